package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class LoginCancelClickListener implements View.OnClickListener {

    final ActivityLogin login;

    LoginCancelClickListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        // registerGuide is set only once GotoRegisterTooltipRunnable has run, so it can still be
        // null here.
        if (login.registerGuide != null) {
            login.registerGuide.cleanUp();
        }
        login.openRegister();
    }
}
