/*
 * Signs a customer in, opens the home screen and taps the drawer's logout entry. It then checks
 * both ends of the session: locally, the logout toast, the cleared login flag and stored password,
 * and the visible login entry; on the server, that a user-details request is refused with the
 * not-signed-in message.
 */
package ir.ixtavio.drdaroo.model.store;

import static ir.ixtavio.drdaroo.view.activity.CustomerSteps.*;
import static org.junit.Assert.*;

import android.view.View;

import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.controller.util.SessionManager;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.view.activity.ActivityMain;
import ir.ixtavio.drdaroo.view.activity.CustomerSteps;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LogoutTest extends ShopTestCase {

    @Before
    public void forgetEarlierTests() {
        CustomerSteps.reset();
    }

    @Test
    public void logoutFromDrawerEndsServerAndLocalSessions() {
        signInWithCart();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.infoController.logoutLayout.performClick();
        assertEquals("با موفقیت از حساب خود خارج شدید.", ShadowToast.getTextOfLatestToast());
        assertFalse(SessionManager.isUserLoggedIn(main));
        assertEquals("", SessionManager.getPasswordValue(main));
        assertEquals(View.VISIBLE, main.infoController.loginLayout.getVisibility());
        // The server side is polled rather than checked once, because the local checks can pass
        // while the server's logout answer is still pending.
        waitUntil(() -> answer(listener -> Webservices.getUserDetails(listener, 0)).contains("ابتدا وارد حساب کاربری خود شوید!"));
    }
}
