/*
 * Click listener that passes a button press on the login screen to the activity's attemptLogin.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final ActivityLogin login;

    LoginClickListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        login.attemptLogin();
    }
}
