/*
 * Lets a signed-in user edit their profile. onCreate inflates the registration layout and binds
 * the fields, then requests the current details from the server with request code 2; the answer
 * fills the form. On save, validateForm checks the fields in a fixed order and stops at the first
 * failure with a message; if all pass, it sends an edit request with code 1. onServerAnswer hides
 * the loading dialog for both codes. It then shows the server's warning, or stores the email and
 * password in the session and closes, or logs the raw response.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.util.Patterns;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rey.material.widget.CheckBox;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.log.LogWriter;
import ir.ixtavio.drdaroo.controller.util.SessionManager;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.view.widget.AppEditText;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

/**
 * Two request codes go to Webservices and come back through onServerAnswer: 1 saves the edits and
 * 2 loads the current details.
 */
public class ActivityEditUserProfile extends BaseActivity implements ServerAnswerListener {

    // Widget
    AppEditText nameEdit;
    AppEditText lastNameEdit;
    AppEditText phoneEdit;
    AppEditText emailEdit;
    AppEditText passwordEdit;
    AppEditText addressEdit;
    AppTextView acceptTextView;
    RelativeLayout registerButton;
    CheckBox acceptCheckBox;
    /**
     * --------------------------- View Construction Functions ---------------------------
     */

    // Creating the ui and handling



    private void setupViews() {
        setupToolbar();
        bindViews();
    }


    private void bindViews() {
        acceptCheckBox = (CheckBox) findViewById(R.id.cb_accept);
        acceptTextView = (AppTextView) findViewById(R.id.tv_accept);
        acceptTextView.setOnClickListener(new ProfileCheckToggleListener(this));
        registerButton = (RelativeLayout) findViewById(R.id.rl_btnRegister);
        registerButton.setOnClickListener(new ProfileSaveClickListener(this));
        nameEdit = (AppEditText) findViewById(R.id.et_name);
        lastNameEdit = (AppEditText) findViewById(R.id.et_lastName);
        phoneEdit = (AppEditText) findViewById(R.id.et_phoneNumber);
        emailEdit = (AppEditText) findViewById(R.id.et_email);
        // The email is filled from the server's details but the user cannot edit it. It is still
        // sent with every edit request and reused as the session login.
        emailEdit.setEnabled(false);
        passwordEdit = (AppEditText) findViewById(R.id.et_password);
        addressEdit = (AppEditText) findViewById(R.id.et_address);
    }

    /**
     * Only the first failing rule produces a message, so a form with both a short name and a bad
     * email reports only the name. Every value is trimmed first, so a name of three spaces has
     * length 0 and is rejected.
     */
    final void validateForm() {
        String name = nameEdit.getText().toString().trim();
        String lastName = lastNameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();

        if (name.length() < 1 || name.length() > 32) {
            showMessage("نام باید بین 1 تا 32 کاراکتر باشد!");
        } else if (lastName.length() < 1 || lastName.length() > 32) {
            showMessage("نام خانوادگی باید بین 1 تا 32 کاراکتر باشد!");
        } else if (phone.length() < 10 || phone.length() > 32 || !phone.startsWith("0")) {
            showMessage("تلفن را به صورت صحیح وارد کنید");
        } else if (email.length() < 3 || email.length() > 96 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showMessage("آدرس ایمیل نامعتبر می باشد!");
        } else if ((password.equals("") || password.length() >= 4) && password.length() <= 20) {
            if (address.length() < 3) {
                showMessage("آدرس باید حد اقل 3 حرف باشد");
            } else if (!acceptCheckBox.isChecked()) {
                showMessage("باید شرایط را قبول کنید");
            } else {
                // This dialog is hidden again when the answer for code 1 reaches onServerAnswer.
                showLoadingDialog();
                Webservices.editUser(email, password, name, lastName, phone, address, this, 1);
            }
        } else {
            showMessage("رمز عبور باید بین 4 تا 20 کاراکتر باشد");
        }
    }


    private void setupToolbar() {
        toolbarController.setupToolbar(this);
    }

    /**
     * --------------------------- App Life Cycle Functions ---------------------------
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ActivityHolder.editUserProfileActivity = this;
        setupViews();
        // The loading dialog stays up until the details answer (code 2) arrives in onServerAnswer.
        showLoadingDialog();
        Webservices.getUserDetails(this, 2);
    }

    /**
     * --------------------------- Server Answer Function ---------------------------
     */

    @Override
    public void onServerAnswer(String answer, int requestCode) {
        // Hidden before the switch so it closes for every request code, including the failure
        // paths.
        hideLoadingDialog();
        switch (requestCode) {
            case 1:
                AnswerObject.UserRegisterAnswer registerAnswer = null;
                try {
                    registerAnswer = new Gson().fromJson(answer, AnswerObject.UserRegisterAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // There are three outcomes. A success of "false" with a warning shows that
                // warning. A success that is missing or "true" counts as saved. Anything else
                // falls to the generic error and log, such as unparseable JSON or
                // {"success":"false"} with no error object.
                if (registerAnswer != null && registerAnswer.success != null && registerAnswer.success.equals("false") && registerAnswer.error != null && registerAnswer.error.warning != null) {
                    showMessage(registerAnswer.error.warning);
                } else if (registerAnswer != null && (registerAnswer.success == null || registerAnswer.success.equals("true"))) {
                    // if successful registration
                    Toast.makeText(getBaseContext(), "SuccessRegister", Toast.LENGTH_LONG).show();
                    // Stored credentials are read again from the fields, trimmed the same way as
                    // when they were sent; an empty password left it unchanged, so the stored one stays.
                    String password = passwordEdit.getText().toString().trim();
                    SessionManager.signUp(this, emailEdit.getText().toString().trim(), password.isEmpty() ? SessionManager.getPasswordValue(this) : password);
                    finish();
                } else { // something went wrong in server -> response is malformed
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog("ActivityEditUserProfile", "onServerAnswer - REQUEST_EDIT_PROFILE", "response : \n" + answer);
                }
                break;

            case 2:
                try {
                    AnswerObject.UserDetailsAnswer detailsAnswer = new Gson().fromJson(answer, AnswerObject.UserDetailsAnswer.class);
                    // The email is the only field checked, so a reply that has an email fills the
                    // form with whatever values it holds for the other fields.
                    if (detailsAnswer == null || detailsAnswer.email == null) {
                        showErrorMessage();
                        LogWriter.getInstance(this).writeLog("ActivityEditUserProfile", "onServerAnswer - REQUEST_GET_PROFILE_DETAILS", "response : \n" + answer);
                    } else {
                        addressEdit.setText(detailsAnswer.address);
                        emailEdit.setText(detailsAnswer.email);
                        lastNameEdit.setText(detailsAnswer.lastname);
                        nameEdit.setText(detailsAnswer.firstname);
                        lastNameEdit.setText(detailsAnswer.lastname);
                        phoneEdit.setText(detailsAnswer.mobile);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog("ActivityEditUserProfile", "onServerAnswer - REQUEST_GET_PROFILE_DETAILS", "response : \n" + answer);
                }
                break;
        }
    }

}
