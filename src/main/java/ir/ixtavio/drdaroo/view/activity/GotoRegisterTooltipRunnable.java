package ir.ixtavio.drdaroo.view.activity;

import android.view.Gravity;

import tourguide.tourguide.Pointer;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.GuideHelper;

/**
 * Shows the register guide on the register button and keeps it in registerGuide, which
 * LoginCancelClickListener checks before opening registration.
 */
class GotoRegisterTooltipRunnable implements Runnable {
    final ScrollToBottomRunnable parent;

    GotoRegisterTooltipRunnable(ScrollToBottomRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.login.registerGuide = GuideHelper.showGuide(parent.login, parent.login.registerButton,
                parent.login.getString(R.string.activity_login_goto_register),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL, new Pointer(), "activity_login_goto_register");
    }
}
