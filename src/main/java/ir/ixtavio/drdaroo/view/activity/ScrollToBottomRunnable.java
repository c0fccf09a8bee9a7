/*
 * Smoothly scrolls the login screen's scroll view toward its bottom. After 500 ms it runs
 * GotoRegisterTooltipRunnable, which shows the register guide.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Handler;

class ScrollToBottomRunnable implements Runnable {

    final ActivityLogin login;

    ScrollToBottomRunnable(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        login.scrollView.smoothScrollTo(0, login.scrollView.getBottom());

        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the UI thread.
        new Handler().postDelayed(new GotoRegisterTooltipRunnable(this), 500);
    }
}
