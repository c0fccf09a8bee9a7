package ir.ixtavio.drdaroo.view.activity;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.GuideHelper;

/**
 * Shows the register guide on the register button and keeps it in loadingDialog2, which
 * LoginCancelClickListener checks before opening registration.
 */
class GotoRegisterTooltipRunnable implements Runnable {
    final ScrollToBottomRunnable parent;

    GotoRegisterTooltipRunnable(ScrollToBottomRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // 49 = Gravity.TOP | Gravity.CENTER_HORIZONTAL
        parent.login.loadingDialog2 = GuideHelper.showGuide(parent.login, parent.login.registerButton,
                parent.login.getString(R.string.activity_login_goto_register),
                49, new d.a.f(), "activity_login_goto_register");
    }
}
