/*
 * Robolectric tests of the registration screen. One walks from the main screen's login entry
 * through login to register and meets the duplicate-email refusal. It then registers and checks
 * the stored credentials, the closed login screen and the restarted main screen. The other submits
 * one bad field at a time to pin the order and the bounds of the field checks.
 */
package ir.ixtavio.drdaroo.view.activity;

import static ir.ixtavio.drdaroo.view.activity.CustomerSteps.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.controller.util.SessionManager;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ActivityRegisterTest extends ShopTestCase {

    /**
     * The session and the screen holders are static, and ActivityHolder.mainActivity is compared
     * by identity below, so nothing may carry over from another test.
     */
    @Before
    public void forgetEarlierTests() {
        CustomerSteps.reset();
    }

    /** Types the value into the field, taps the submit button and answers the message shown. */
    static String submit(ActivityRegister register, EditText field, String value) {
        field.setText(value);
        register.submitButton.performClick();
        // snackbar idles the main looper first, so the returned message is the one produced by
        // this click's validation.
        return snackbar(register);
    }

    @Test
    public void registerSignsInClosesLoginAndRestartsMain() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.infoController.loginLayout.performClick();
        ActivityLogin login = next(main, ActivityLogin.class);
        login.registerButton.performClick();
        ActivityRegister register = next(login, ActivityRegister.class);
        register.nameField.setText("علی");
        register.lastNameField.setText("رضایی");
        register.phoneField.setText("09351234567");
        register.passwordField.setText("pass1");
        register.addressField.setText("تهران، خیابان آزادی");
        // Tapping the label ticks the terms checkbox, which is the last check before the request
        // is sent.
        register.acceptLabel.performClick();
        // The seed customer's email is already registered on the server, so this submission is
        // refused with a snackbar and the screen stays open.
        submit(register, register.emailField, "demo@shop.example");
        waitUntil(() -> !register.loadingDialog.isShowing());
        assertEquals("این ایمیل قبلاً ثبت شده است!", snackbar(register));

        submit(register, register.emailField, "ali@shop.example");
        // Success closes the register screen, shows a toast and saves the email and password as
        // the session. It also finishes login and puts a new main screen in
        // ActivityHolder.mainActivity.
        waitUntil(register::isFinishing);
        assertEquals("ثبت نام با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
        assertEquals("ali@shop.example", SessionManager.getUsernameValue(register));
        assertEquals("pass1", SessionManager.getPasswordValue(register));
        assertTrue(login.isFinishing());
        assertNotSame(main, ActivityHolder.mainActivity); // restarted
    }

    @Test
    public void fieldChecksRunInOrderAtTheirBoundaries() {
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        // One expected message per check, listed in the order the screen runs the checks.
        String name = "نام باید بین 1 تا 32 کاراکتر باشد!", lastName = "نام خانوادگی باید بین 1 تا 32 کاراکتر باشد!",
                phone = "تلفن را به صورت صحیح وارد کنید", email = "آدرس ایمیل نامعتبر می باشد!",
                password = "رمز عبور باید بین 4 تا 20 کاراکتر باشد", address = "آدرس باید حد اقل 3 حرف باشد";
        // Each line fixes the field the previous line failed and probes the next check. Names
        // allow 1 to 32 characters, so "" and 33 fail while 1 and 32 pass. The phone fails at 9
        // digits and at 10 without a leading 0, but passes at 10 with one. The email needs a
        // dotted domain, the password 4 to 20 characters, and the address at least 3.
        assertEquals(name, submit(register, register.nameField, ""));
        assertEquals(name, submit(register, register.nameField, "ن".repeat(33)));
        assertEquals(lastName, submit(register, register.nameField, "ن"));
        assertEquals(lastName, submit(register, register.lastNameField, "ر".repeat(33)));
        assertEquals(phone, submit(register, register.lastNameField, "ر".repeat(32)));
        assertEquals(phone, submit(register, register.phoneField, "091234567"));
        assertEquals(phone, submit(register, register.phoneField, "9123456789"));
        assertEquals(email, submit(register, register.phoneField, "0912345678"));
        assertEquals(email, submit(register, register.emailField, "new@shop"));
        assertEquals(password, submit(register, register.emailField, "new@shop.example"));
        assertEquals(password, submit(register, register.passwordField, "abc"));
        assertEquals(password, submit(register, register.passwordField, "a".repeat(21)));
        assertEquals(address, submit(register, register.passwordField, "abcd"));
        assertEquals(address, submit(register, register.addressField, "ab"));
        assertEquals("باید شرایط را قبول کنید", submit(register, register.addressField, "abc"));

        // The label toggles the box, so two taps leave it unchecked and a third checks it; the
        // submission then passes every check and the screen finishes.
        register.acceptLabel.performClick();
        register.acceptLabel.performClick(); // the label toggles the box off again
        assertEquals(false, register.acceptCheckBox.isChecked());
        register.acceptLabel.performClick();
        register.submitButton.performClick();
        waitUntil(register::isFinishing);
    }
}
