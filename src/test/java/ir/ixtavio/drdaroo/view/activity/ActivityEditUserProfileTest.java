/*
 * Opens the profile editor for a signed-in customer and checks the loaded details and that the
 * email cannot be edited. It then saves a new phone number: a three-character password is refused
 * on the form, while an empty one is accepted and leaves the stored password unchanged.
 */
package ir.ixtavio.drdaroo.view.activity;

import static ir.ixtavio.drdaroo.view.activity.CustomerSteps.*;
import static org.junit.Assert.*;

import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.controller.util.SessionManager;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityEditUserProfileTest extends ShopTestCase {

    @Before
    public void forgetEarlierTests() {
        CustomerSteps.reset();
    }

    @Test
    public void loadsDetailsAndSavesWithAnEmptyPasswordLeftUnchanged() {
        signInWithCart();
        ActivityEditUserProfile profile = Robolectric.buildActivity(ActivityEditUserProfile.class).setup().get();
        waitUntil(() -> !profile.loadingDialog.isShowing());
        assertEquals("سارا", profile.nameEdit.getText().toString());
        assertEquals("09121234567", profile.phoneEdit.getText().toString());
        assertEquals("demo@shop.example", profile.emailEdit.getText().toString());
        assertFalse(profile.emailEdit.isEnabled());

        profile.phoneEdit.setText("02188776655");
        profile.passwordEdit.setText("abc");
        profile.acceptTextView.performClick();
        profile.registerButton.performClick();
        // abc has 3 characters, below the 4 to 20 range, so the save is refused with a snackbar.
        assertEquals("رمز عبور باید بین 4 تا 20 کاراکتر باشد", snackbar(profile));
        // An empty password is accepted and keeps the current one.
        profile.passwordEdit.setText("");
        profile.registerButton.performClick();
        // Waits for the screen to close after the save.
        waitUntil(profile::isFinishing);

        // The server now holds the new phone number.
        assertTrue(answer(listener -> Webservices.getUserDetails(listener, 0)).contains("02188776655"));
        assertEquals(PASSWORD, SessionManager.getPasswordValue(profile)); // orders still carry a valid token
    }
}
