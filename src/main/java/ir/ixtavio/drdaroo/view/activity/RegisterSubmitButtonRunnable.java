/*
 * Shows a tour guide pointer above the register screen's submit button and keeps it in
 * submitGuide, which the submit click listener clears. It reaches the activity through the
 * RegisterScrollRunnable that posted this step.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.Gravity;

import tourguide.tourguide.Pointer;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.GuideHelper;

class RegisterSubmitButtonRunnable
        implements Runnable {
    final RegisterScrollRunnable registerScrollRunnable;

    RegisterSubmitButtonRunnable(RegisterScrollRunnable registerScrollRunnable) {
        this.registerScrollRunnable = registerScrollRunnable;
    }

    @Override
    public void run() {
        registerScrollRunnable.activity.submitGuide = GuideHelper.showGuide(registerScrollRunnable.activity, registerScrollRunnable.activity.submitButton, registerScrollRunnable.activity.getString(R.string.activity_register_submit), Gravity.TOP | Gravity.CENTER_HORIZONTAL, new Pointer(), "activity_register_submit");
    }
}
