/*
 * Checks the splash load status when the countdown ends: SUCCESS opens the main screen and
 * finishes, FAILED offers a login retry, and PENDING takes no action. In every case
 * isTimerFinished is then set to true, and the ticks themselves are ignored.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.CountDownTimer;

/**
 * Wait for triggers to resolve
 */
class SplashTimer
        extends CountDownTimer {

    final ActivitySplash activity;

    SplashTimer(ActivitySplash activitySplash, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = activitySplash;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {

        if (activity.loadStatus == SplashStatus.SUCCESS) {
            activity.openMainAndFinish();
        } else if (activity.loadStatus == SplashStatus.FAILED) {
            activity.showLoginRetryDialog();
        } else if (activity.loadStatus == SplashStatus.PENDING) {

        }
        activity.isTimerFinished = true;
    }
}
