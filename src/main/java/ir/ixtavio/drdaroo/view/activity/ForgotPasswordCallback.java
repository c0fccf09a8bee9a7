/*
 * Receives the text typed into the forgot-password dialog and validates it as an email address. If
 * it is valid and the network is available, it shows a loading dialog and sends the address
 * through Webservices.forgetPassword with request code 2. Otherwise it shows an error or
 * no-internet message on the login activity.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.util.Patterns;

import ir.ixtavio.drdaroo.controller.util.NetworkUtils;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.callbacks.StringCallback;

class ForgotPasswordCallback implements StringCallback {

    final ForgotPasswordClickListener parent;

    ForgotPasswordCallback(ForgotPasswordClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onString(String result) {
        String input = result.trim();
        // Input is trimmed first, so a valid address with surrounding spaces passes; anything
        // under 3 or over 96 characters, or not matching Android's email pattern, gets the error
        // message.
        if (input.length() < 3 || input.length() > 96 || !Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
            parent.login.showMessage("آدرس ایمیل نامعتبر می باشد!");
        } else {
            if (NetworkUtils.isNetworkAvailable(parent.login)) {
                parent.login.showLoadingDialog();
                Webservices.forgetPassword(input, parent.login, 2);
            } else {
                parent.login.showNoInternetMessage();
            }
        }
    }
}
