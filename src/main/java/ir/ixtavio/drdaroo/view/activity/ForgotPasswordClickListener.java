/*
 * On click, opens the login activity's forgot-password dialog with a ForgotPasswordCallback that
 * reaches the activity again through this listener's login field.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {

    final ActivityLogin login;

    ForgotPasswordClickListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.showForgotPasswordDialog(new ForgotPasswordCallback(this));
    }
}
