/*
 * Smoothly scrolls the register form to the bottom. After 500 ms it posts the step that points the
 * guide at the submit button.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Handler;

class RegisterScrollRunnable
        implements Runnable {
    final ActivityRegister activity;

    RegisterScrollRunnable(ActivityRegister activityRegister) {
        activity = activityRegister;
    }

    @Override
    public void run() {
        activity.scrollView.smoothScrollTo(0, activity.scrollView.getBottom());
        new Handler().postDelayed(new RegisterSubmitButtonRunnable(this), 500);
    }
}
