/*
 * Collects a new user's details, checks them locally and sends them to the registration web
 * service. submitRegistration trims six fields and tests them in a fixed order, showing the
 * message for the first rule that fails. Only when all pass, the terms box is checked and the
 * device is online does it show a loading dialog and send the request with reference id 1.
 * onServerAnswer then either shows a server warning or, on success, saves the email and password
 * through SessionManager, closes this screen and the login screen and recreates the main screen. A
 * one-time submit hint is scheduled on creation.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rey.material.widget.CheckBox;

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
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public class ActivityRegister extends BaseActivity implements ServerAnswerListener {

    CheckBox acceptCheckBox;
    AppTextView acceptLabel;
    RelativeLayout submitButton;
    AppEditText
            nameField, lastNameField, phoneField,
            emailField, passwordField, addressField;

    AppNestedScrollView scrollView;
    TourGuide submitGuide;

    /**
     * The hint is keyed "activity_register_submit" in GuideHelper; once that key counts as shown,
     * nothing is posted. Otherwise RegisterScrollRunnable runs 400 ms later on a Handler tied to
     * the main thread, where onCreate runs.
     */
    private void showSubmitHint() {
        if (!GuideHelper.isGuideShown(this, "activity_register_submit")) {
            new Handler().postDelayed(new RegisterScrollRunnable(this), 400);
        }
    }

    private void setupViews() {
        setupToolbar();
        bindViews();
    }

    private void bindViews() {
        acceptCheckBox = (CheckBox) findViewById(R.id.cb_accept);
        acceptLabel = (AppTextView) findViewById(R.id.tv_accept);
        // The label gets its own click listener, separate from the checkbox.
        acceptLabel.setOnClickListener(new RegisterCheckToggleListener(this));
        submitButton = (RelativeLayout) findViewById(R.id.rl_btnRegister);
        submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
        nameField = (AppEditText) findViewById(R.id.et_name);
        lastNameField = (AppEditText) findViewById(R.id.et_lastName);
        phoneField = (AppEditText) findViewById(R.id.et_phoneNumber);
        emailField = (AppEditText) findViewById(R.id.et_email);
        passwordField = (AppEditText) findViewById(R.id.et_password);
        addressField = (AppEditText) findViewById(R.id.et_address);

        scrollView = (AppNestedScrollView) findViewById(R.id.nsv);
    }

    /**
     * Lengths are measured after trim, so surrounding spaces neither count nor get sent. Each
     * check is a negated range test whose else branch, at the matching depth near the bottom,
     * shows that field's message, so only the first failing field is reported.
     */
    final void submitRegistration() {
        String name, lastName, phone, email, password, address;

        name = nameField.getText().toString().trim();
        lastName = lastNameField.getText().toString().trim();
        phone = phoneField.getText().toString().trim();
        email = emailField.getText().toString().trim();
        password = passwordField.getText().toString().trim();
        address = addressField.getText().toString().trim();

        if (!(name.length() < 1 ||
                name.length() > 32)) {

            if (!(lastName.length() < 1 ||
                    lastName.length() > 32)) {

                // Phone must be 10 to 32 characters and start with 0: "0123456789" passes, while
                // "123456789" fails both on length and on the leading digit.
                if (!(phone.length() < 10 ||
                        phone.length() > 32 ||
                        !phone.startsWith("0"))) {

                    // Email must be 3 to 96 characters and also match Android's
                    // Patterns.EMAIL_ADDRESS.
                    if (!(email.length() < 3 ||
                            email.length() > 96 ||
                            !Patterns.EMAIL_ADDRESS.matcher(email).matches())) {

                        // Password must be 4 to 20 characters after trimming, and the trimmed
                        // value is what gets sent and later saved.
                        if (!(password.length() < 4 ||
                                password.length() > 20)) {

                            // Address has a minimum of 3 characters and no upper limit.
                            if (address.length() < 3) {
                                showMessage("آدرس باید حد اقل 3 حرف باشد");
                            } else {
                                // The terms box is only looked at after every field passes.
                                if (!acceptCheckBox.isChecked()) {
                                    showMessage("باید شرایط را قبول کنید");
                                } else { // Everything is ok
                                    // Offline, the user sees the no-internet message and no dialog
                                    // or request is made.
                                    if (NetworkUtils.isOnline(this)) {
                                        showLoadingDialog();
                                        // Reference id 1 routes the answer to case 1 of
                                        // onServerAnswer.
                                        Webservices.registerUser(
                                                name, lastName, phone, email, password, address,
                                                this,
                                                1);
                                    } else {
                                        showNoInternetMessage();
                                    }
                                }
                            }
                        } else {
                            showMessage("رمز عبور باید بین 4 تا 20 کاراکتر باشد");
                        }
                    } else {
                        showMessage("آدرس ایمیل نامعتبر می باشد!");
                    }
                } else {
                    showMessage("تلفن را به صورت صحیح وارد کنید");
                }
            } else {
                showMessage("نام خانوادگی باید بین 1 تا 32 کاراکتر باشد!");
            }
        } else {
            showMessage("نام باید بین 1 تا 32 کاراکتر باشد!");
        }
    }

    private void setupToolbar() {
        toolbarController.setupToolbar(this);
    }

    // region lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ActivityHolder.registerActivity = this;

        setupViews();
        showSubmitHint();
    }

    // endregion

    @Override
    public void onServerAnswer(String response, int referenceId) {
        // The dialog is hidden before the answer is examined, whatever it holds.
        hideLoadingDialog();
        switch (referenceId) {
            case 1:
                AnswerObject.UserRegisterAnswer userRegisterAnswer = null;

                try {
                    userRegisterAnswer = new Gson()
                            .fromJson(response, AnswerObject.UserRegisterAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // A warning is shown only when success is exactly "false" and error carries a
                // warning; the user stays on the form to correct it.
                if (userRegisterAnswer != null &&
                        userRegisterAnswer.success != null &&
                        userRegisterAnswer.error != null &&
                        userRegisterAnswer.success.equals("false") &&
                        userRegisterAnswer.error.warning != null) {
                    showMessage(userRegisterAnswer.error.warning);
                } else if (userRegisterAnswer != null &&
                        (userRegisterAnswer.success == null || userRegisterAnswer.success.equals("true"))) {

                    // Save credentials
                    SessionManager.signUp(
                            this, emailField.getText().toString().trim(),
                            passwordField.getText().toString().trim());

                    // Reached when the answer parsed and success is missing or exactly "true"; the
                    // credentials saved just above are read again from the fields.
                    Toast.makeText(getBaseContext(), getString(R.string.success_register), Toast.LENGTH_LONG).show();
                    // This screen closes first; the login and main screens are then reached
                    // through static holders.
                    ActivityRegister.this.finish();
                    try {
                        // If the holder entry is null or the call throws, the exception is caught
                        // and ignored, so registration still completes; the same holds for the
                        // main screen below.
                        ActivityHolder.loginActivity.finish();
                    } catch (Exception e) {
                    }
                    try {
                        ActivityHolder.mainActivity.recreate();
                    } catch (Exception e) {
                    }
                } else {
                    // Reached for an unparsed answer, a "false" success without a warning, or any
                    // other success value; the raw response is logged.
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog(
                            "ActivityRegister",
                            "onServerAnswer - REQUEST_REGISTER",
                            "response : \n" + response);
                }
                break;
        }
    }
}
