/*
 * Signs a user in. bindViews wires the login, register and forgot-password controls. attemptLogin
 * trims both fields, requires each to be non-empty and a network to be available, then sends the
 * login with request code 1. onServerAnswer handles code 1 by showing the server's warning, or, on
 * success, saving the credentials in SessionManager, closing and reloading the basket. It handles
 * code 2 as a password-reset reply shown in a snackbar. On opening, a delayed runnable is posted
 * unless GuideHelper already records the "activity_login_goto_register" guide as shown.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import tourguide.tourguide.TourGuide;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.log.LogWriter;
import ir.ixtavio.drdaroo.controller.util.GuideHelper;
import ir.ixtavio.drdaroo.controller.util.NetworkUtils;
import ir.ixtavio.drdaroo.controller.util.SessionManager;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.view.widget.AppEditText;
import ir.ixtavio.drdaroo.view.widget.AppNestedScrollView;

public class ActivityLogin extends BaseActivity implements ServerAnswerListener {

    // Widget
    RelativeLayout loginButton;
    RelativeLayout registerButton;
    LinearLayout forgetPasswordLayout;
    AppEditText userNameEdit;
    AppEditText passwordEdit;
    AppNestedScrollView scrollView;

    TourGuide registerGuide;

    /**
     * --------------------------- View Construction Functions ---------------------------
     */

    // Creating the ui and handling

    private void showGotoRegisterHint() {
        // The check is keyed by guide name, so once GuideHelper records this key the runnable is
        // no longer posted.
        if (!GuideHelper.isGuideShown(this, "activity_login_goto_register")) {
            // The 400 ms delay is counted from onCreate, and the runnable is given this activity.
            new Handler().postDelayed(new ScrollToBottomRunnable(this), 400);
        }
    }

    private void setupViews() {
        setupToolbar();
        bindViews();
    }


    private void setupToolbar() {
        toolbarController.setupToolbar(this);
    }


    private void bindViews() {
        loginButton = (RelativeLayout) findViewById(R.id.rl_btnLogin);
        loginButton.setOnClickListener(new LoginClickListener(this));
        registerButton = (RelativeLayout) findViewById(R.id.rl_btnRegister);
        registerButton.setOnClickListener(new LoginCancelClickListener(this));
        userNameEdit = (AppEditText) findViewById(R.id.et_userName);
        passwordEdit = (AppEditText) findViewById(R.id.et_password);
        forgetPasswordLayout = (LinearLayout) findViewById(R.id.ll_forgetPassword);
        forgetPasswordLayout.setOnClickListener(new ForgotPasswordClickListener(this));
        scrollView = (AppNestedScrollView) findViewById(R.id.nsv);
    }

    /**
     * Only emptiness is checked after trimming, so "  " counts as empty. With no network, no
     * dialog is opened and no request is sent.
     */
    final void attemptLogin() {
        String userName = userNameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        if (userName.length() == 0) {
            showMessage(getString(R.string.please_enter_user_name));
        } else if (password.length() == 0) {
            showMessage(getString(R.string.please_enter_password));
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                showLoadingDialog();
                Webservices.loginUser(userName, password, this, 1);
            } else {
                showNoInternetMessage();
            }
        }
    }

    /**
     * --------------------------- App Life Cycle Functions ---------------------------
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHolder.loginActivity = this;
        setContentView(R.layout.activity_login);
        setupViews();
        showGotoRegisterHint();

    }

    /**
     * --------------------------- Server Answer Function ---------------------------
     */

    @Override
    public void onServerAnswer(String answer, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            case 1:
                AnswerObject.UserLoginAnswer loginAnswer = null;
                try {
                    loginAnswer = new Gson().fromJson(answer, AnswerObject.UserLoginAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Any success value other than "true", such as "false", is a refusal. If no
                // warning comes with it, nothing is shown and the form stays as it was.
                if (loginAnswer != null && loginAnswer.success != null && !loginAnswer.success.equals("true")) {
                    if (loginAnswer.warning != null) {
                        showMessage(loginAnswer.warning);
                    }
                } else if (loginAnswer != null && loginAnswer.success != null && loginAnswer.success.equals("true") && (loginAnswer.error == null || loginAnswer.error.equals(""))) {
                    Toast.makeText(getBaseContext(), "با موفقیت وارد شدید", Toast.LENGTH_LONG).show();
                    // Stores the trimmed values read again from the fields, the same values
                    // attemptLogin sent.
                    SessionManager.login(this, userNameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
                    finish();
                    // finish() runs first. The basket reloads for the signed-in account; any
                    // exception, including a basket never opened, is swallowed so the login still
                    // completes.
                    try {
                        ActivityHolder.basketActivity.reloadBasket();
                    } catch (Exception e) {
                    }
                } else { // something went wrong in server -> response is malformed
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog("ActivityLogin", "onServerAnswer - REQUEST_LOGIN", "response : \n" + answer);
                }
                break;

            case 2:
                // In the password-reset reply for request code 2, success is read as a boolean,
                // not the string compared in case 1.
                AnswerObject.SuccessWarningAnswer resetAnswer = null;
                try {
                    resetAnswer = new Gson().fromJson(answer, AnswerObject.SuccessWarningAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (resetAnswer == null) {
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog("ActivityLogin", "onServerAnswer - RQ_FORGET_PASSWORD", "response : \n" + answer);
                } else if (!resetAnswer.success) {
                    if (!TextUtils.isEmpty(resetAnswer.warning)) {
                        showShortSnackbar(resetAnswer.warning);
                    }
                } else {
                    showShortSnackbar("رمز عبور برای شما ارسال شد");
                }
                break;
        }
    }

}
