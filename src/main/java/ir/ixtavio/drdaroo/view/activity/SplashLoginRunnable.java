/*
 * Marks the splash load as pending, then sends the login request with request code 12, so a timer
 * that ends before the answer sees PENDING.
 */
package ir.ixtavio.drdaroo.view.activity;

import ir.ixtavio.drdaroo.controller.webservice.Webservices;

class SplashLoginRunnable
        implements Runnable {
    final ActivitySplash activity;

    SplashLoginRunnable(ActivitySplash activitySplash) {
        activity = activitySplash;
    }

    @Override
    public void run() {

        activity.loadStatus = SplashStatus.PENDING;
        Webservices.login(activity, 12);
    }
}
