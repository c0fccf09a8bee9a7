/*
 * Robolectric tests of the launch screen. The happy path logs in, stores the categories and opens
 * the main screen after a two-second timer. A refused API login leads to a retry dialog whose
 * retry succeeds once the server accepts again. A direct basket request still refused after the
 * API re-login returns the server's refusal to the listener. The title and logo are checked too.
 */
package ir.ixtavio.drdaroo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.database.DbHandler;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

import java.net.CookieHandler;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

public class ActivitySplashTest extends ShopTestCase {

    @Test
    public void launcherShowsTitleAndLogo() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        AppTextView title = splash.findViewById(R.id.tv_title);
        assertEquals(splash.getString(R.string.app_name), title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_splashLogo).getVisibility());
    }

    @Test
    public void loginStoresCategoriesThenOpensMainAfterTimer() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // loadStatus reaches SUCCESS before the timer fires, so the categories are stored while no
        // activity has started yet.
        waitUntil(() -> splash.loadStatus == SplashStatus.SUCCESS);
        assertFalse(DbHandler.getAllCats().isEmpty());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Advancing the main looper by 2000 ms fires the timer, which starts ActivityMain and
        // finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void requestStillRefusedAfterApiReLoginAnswersTheRefusal() {
        CookieHandler cookies = CookieHandler.getDefault();
        CookieHandler.setDefault(null); // the session cookie of each API login travels nowhere
        try {
            // Without a cookie handler the basket call is refused even after the re-login, and the
            // listener receives the server's permission error JSON as it is.
            assertEquals("{\"error\":\"error_permission\"}",
                    CustomerSteps.answer(listener -> Webservices.getBasketItems(listener, 0)));
        } finally {
            CookieHandler.setDefault(cookies);
        }
    }

    @Test
    public void refusedLoginShowsRetryDialogWhoseRetryGoesOn() throws Exception {
        // The server built while this property is set expects another API password, so the app's
        // login is refused; clearing it right away keeps later servers from reading it.
        System.setProperty("shopserver.apiPassword", "another");
        try {
            useServer(new ShopServer());
        } finally {
            System.clearProperty("shopserver.apiPassword");
        }
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        waitUntil(() -> splash.loadStatus == SplashStatus.FAILED);
        // The retry dialog shows only after the two-second timer runs, and no screen has been
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        MaterialDialog retry = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // A new server built without the property accepts the login, so the dialog's positive
        // button retries and ActivityMain starts.
        useServer(new ShopServer());
        retry.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(ActivityMain.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
