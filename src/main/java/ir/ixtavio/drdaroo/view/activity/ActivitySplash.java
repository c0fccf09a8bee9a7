/*
 * Runs a 2-second timer alongside a chain of web requests and opens the main screen once both are
 * done. The chain is an app login (reference 12) whose cookie goes into AppState, then the full
 * category list (14), which is saved to the local database, then autoLogin, which signs in a saved
 * user (13) or finishes at once. loadStatus records how the chain ended and isTimerFinished
 * whether the timer has run out. Each answer handler opens the main screen only if the timer is
 * already done. isExiting, set by the back key, keeps the main screen from opening afterwards.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.log.LogWriter;
import ir.ixtavio.drdaroo.controller.util.NetworkUtils;
import ir.ixtavio.drdaroo.controller.util.SessionManager;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.SplashStyleConfig;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;
import ir.ixtavio.drdaroo.model.database.DbHandler;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.model.store.AppState;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public class ActivitySplash extends BaseActivity implements ServerAnswerListener {

    ImageView backgroundView, logoView;
    AppTextView titleView;

    /**
     * PENDING from onCreate, FAILED when the app login fails, SUCCESS after the user-login step or
     * when no user is saved.
     */
    SplashStatus loadStatus;
    boolean isTimerFinished = false;
    private boolean isExiting = false;

    private void bindViews() {
        titleView = (AppTextView) findViewById(R.id.tv_title);
        backgroundView = (ImageView) findViewById(R.id.iv_splash_bg);
        logoView = (ImageView) findViewById(R.id.iv_splashLogo);

        // The first style hides logo and title, the second shows both; any other value leaves the
        // layout's own visibility.
        switch (SplashStyleConfig.splashStyle) {
            case SPLASH_DRAWER_STYLE1:
                logoView.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.INVISIBLE);
                break;
            case SPLASH_DRAWER_STYLE2:
                logoView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the base retry dialog and gives it SplashLoginRunnable to run.
     */
    final void showLoginRetryDialog() {
        showRetryDialog(new SplashLoginRunnable(this));
    }

    /**
     * With no saved user, no request is made and the chain ends here with SUCCESS.
     */
    private void autoLogin() {
        // If user signed in, call login to get session
        if (SessionManager.isUserLoggedIn(this)) {
            // Reference 13 routes the answer to the user-login case.
            Webservices.loginUser(SessionManager.getUsernameValue(this),
                    SessionManager.getPasswordValue(this),
                    this,
                    13);
        } else {
            loadStatus = SplashStatus.SUCCESS;
            if (isTimerFinished) {
                openMainAndFinish();
            }
        }
    }


    /**
     * Does nothing once the user has backed out, so a late answer cannot reopen the app.
     */
    public void openMainAndFinish() {
        if (!isExiting) {
            openMain();
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish, and keep the main screen from being opened later
        finish();
        // Read by openMainAndFinish, so later calls to it do nothing.
        isExiting = true;
    }

    // region lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ActivityHolder.splashActivity = ActivitySplash.this;
        bindViews();

        loadStatus = SplashStatus.PENDING;

        if (!NetworkUtils.isOnline(this)) { // Disconnected
        }

        // The request is sent before the timer starts, so both run at the same time.
        Webservices.login(this, 12);
        new SplashTimer(this, 2000, 2000).start();
    }

    // endregion lifecycle


    @Override
    public void onServerAnswer(String response, int referenceId) {
        switch (referenceId) {
            case 12:
                AnswerObject.LoginAnswer loginAnswer = null;
                try {
                    // A malformed body leaves loginAnswer null and takes the failure branch; the
                    // exception is not logged here.
                    loginAnswer = new Gson().fromJson(response, AnswerObject.LoginAnswer.class);
                } catch (JsonSyntaxException e) {
                }

                // Only presence and non-emptiness are tested, not the content of success.
                if (loginAnswer != null &&
                        loginAnswer.cookie != null &&
                        loginAnswer.success != null &&
                        loginAnswer.cookie.length() != 0 &&
                        loginAnswer.success.length() != 0) {
                    // The cookie is stored before the category request is sent.
                    AppState.cookie = loginAnswer.cookie;
                    // Success
                    Webservices.getAllCategoryList(this,
                            this, 14);
                } else {
                    // The retry dialog appears now if the timer is done; otherwise only FAILED is
                    // recorded.
                    loadStatus = SplashStatus.FAILED;
                    if (isTimerFinished) {
                        showLoginRetryDialog();
                    }
                    LogWriter.getInstance(this).writeLog(
                            "ActivitySplash",
                            "onServerAnswer - REQUEST_LOGIN",
                            "response : \n" + response);
                }
                break;

            case 13:
                AnswerObject.UserLoginAnswer userLoginAnswer = null;
                try {
                    userLoginAnswer = new Gson().fromJson(response, AnswerObject.UserLoginAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // A success value other than "true" shows the server warning, if any, and clears
                // the saved session.
                if (userLoginAnswer != null &&
                        userLoginAnswer.success != null &&
                        !userLoginAnswer.success.equals("true")) {
                    if (userLoginAnswer.warning != null)
                        showMessage(userLoginAnswer.warning);

                    SessionManager.logout(ActivitySplash.this);

                } else if (userLoginAnswer == null ||
                        userLoginAnswer.success == null ||
                        !userLoginAnswer.success.equals("true") ||
                        (userLoginAnswer.error != null && !userLoginAnswer.error.equals(""))) {
                    // Reached for an unparsed answer, a missing success, or "true" with a
                    // non-empty error; the session is cleared as well.
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog(
                            "ActivitySplash",
                            "onServerAnswer - RQ_LOGIN_USER",
                            "response : \n" + response);

                    SessionManager.logout(ActivitySplash.this);
                }

                // Either way the chain ends as SUCCESS, so the main screen opens even after a
                // failed user login, with the session cleared.
                loadStatus = SplashStatus.SUCCESS;
                if (isTimerFinished) {
                    openMainAndFinish();
                }

                break;

            case 14:

                AnswerObject.AllCategoriesAnswer allCategoriesAnswer = null;
                try {
                    allCategoriesAnswer = new Gson().fromJson(response,
                            AnswerObject.AllCategoriesAnswer.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // A failed category answer shows an error but does not stop the chain.
                if (allCategoriesAnswer == null) {
                    showErrorMessage();
                    LogWriter.getInstance(this).writeLog(
                            "ActivitySplash",
                            "onServerAnswer - RQ_GET_ALL_CATEGORIES",
                            "response : \n" + response);
                } else {
                    // Saved only when the answer parsed.
                    DbHandler.saveAllCats(allCategoriesAnswer.items);
                }

                // Runs after both outcomes, so the user-login step always follows the category
                // request.
                autoLogin();
                break;
        }
    }

}
