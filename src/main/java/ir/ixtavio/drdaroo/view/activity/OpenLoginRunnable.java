/*
 * Popup action that opens the login screen by calling openLogin on the held screen.
 */
package ir.ixtavio.drdaroo.view.activity;

class OpenLoginRunnable implements Runnable {

    final BaseActivity activity;

    OpenLoginRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openLogin();
    }
}
