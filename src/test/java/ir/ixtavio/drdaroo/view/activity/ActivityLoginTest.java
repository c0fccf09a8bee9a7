/*
 * Covers the login screen, reached from the home drawer, and the forgotten-password dialog. The
 * login helper fills both fields, taps login, waits out the loading dialog and returns the
 * snackbar text, so each failing case takes one call. askForPassword opens the dialog, checks its
 * title, types the address and confirms. The tests cover blank fields and wrong passwords, what a
 * successful login stores and shows in the drawer, and which addresses are refused before a
 * request and which reach the server.
 */
package ir.ixtavio.drdaroo.view.activity;

import static ir.ixtavio.drdaroo.view.activity.CustomerSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.controller.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActivityLoginTest extends ShopTestCase {

    @Before
    public void forgetEarlierTests() {
        CustomerSteps.reset();
    }

    static String login(ActivityLogin login, String userName, String password) {
        login.userNameEdit.setText(userName);
        login.passwordEdit.setText(password);
        login.loginButton.performClick();
        // Waiting on the loading dialog means any server answer has been handled before the
        // snackbar is read.
        waitUntil(() -> !login.loadingDialog.isShowing());
        return snackbar(login);
    }

    static void askForPassword(ActivityLogin login, String email) {
        login.forgetPasswordLayout.performClick();
        // Idling lets the dialog show, so it can then be found as the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("فراموشی رمز عبور", dialog.getTitleView().getText().toString());
        dialog.getInputEditText().setText(email);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void loginFromDrawerKeepsCredentialsAndShowsAccountEntries() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.infoController.loginLayout.performClick();
        ActivityLogin login = next(main, ActivityLogin.class);
        // A single space counts as no email, and likewise as no password on the next line.
        assertEquals("لطفا ایمیل خود را وارد کنید", login(login, " ", PASSWORD));
        assertEquals("لطفا رمز عبور را وارد کنید", login(login, EMAIL, " "));
        // A wrong password gets the server's rejection message.
        assertEquals("ایمیل یا رمز عبور نادرست است!", login(login, EMAIL, "demo12345"));
        // A correct pair closes the screen; its snackbar is not checked.
        login(login, EMAIL, PASSWORD);

        assertEquals(true, login.isFinishing());
        assertEquals("با موفقیت وارد شدید", ShadowToast.getTextOfLatestToast());
        assertEquals(EMAIL, SessionManager.getUsernameValue(login));
        assertEquals(PASSWORD, SessionManager.getPasswordValue(login));
        // The drawer of the home screen, which is still open, switches from the login entry to the
        // logout entry.
        assertEquals(View.GONE, main.infoController.loginLayout.getVisibility());
        assertEquals(View.VISIBLE, main.infoController.logoutLayout.getVisibility());
    }

    @Test
    public void forgottenPasswordChecksTheAddressThenAsksTheServer() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // This address is refused before any request, so the loading dialog never shows.
        askForPassword(login, "demo@shop");
        assertFalse(login.loadingDialog.isShowing());
        assertEquals("آدرس ایمیل نامعتبر می باشد!", snackbar(login));
        // 84 letters plus the 13 characters of the domain part give 97; an address this long is
        // also stopped before any request.
        askForPassword(login, "a".repeat(84) + "@shop.example"); // 97 characters
        assertFalse(login.loadingDialog.isShowing());

        // Spaces around a known address do not stop the request, and the server reports that the
        // password was sent.
        askForPassword(login, " demo@shop.example ");
        waitUntil(() -> !login.loadingDialog.isShowing());
        assertEquals("رمز عبور برای شما ارسال شد", snackbar(login));
        // An address the shop does not know gets the not-registered message from the server.
        askForPassword(login, "nobody@shop.example");
        waitUntil(() -> !login.loadingDialog.isShowing());
        assertEquals("این ایمیل در فروشگاه ثبت نشده است!", snackbar(login));

        // The register button opens the registration screen.
        login.registerButton.performClick();
        next(login, ActivityRegister.class);
    }
}
