/*
 * Builds ActivityMain signed out before each test and drives its drawer through the toolbar menu
 * button, checking which entries each login state shows and what each entry starts. Because
 * Robolectric runs no frames, settle advances the drawer's animation by hand; tap opens the
 * drawer, clicks, waits for the drawer to close and reads the one activity started. The
 * information rows, their page, and the login and logout calls are answered by the server
 * ShopTestCase starts, so those steps poll with waitUntil.
 */
package ir.ixtavio.drdaroo.model.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.controller.util.SessionManager;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.database.DbHandler;
import ir.ixtavio.drdaroo.view.activity.ActivityAboutCreator;
import ir.ixtavio.drdaroo.view.activity.ActivityBuyingHistory;
import ir.ixtavio.drdaroo.view.activity.ActivityEditUserProfile;
import ir.ixtavio.drdaroo.view.activity.ActivityInformation;
import ir.ixtavio.drdaroo.view.activity.ActivityLogin;
import ir.ixtavio.drdaroo.view.activity.ActivityMain;
import ir.ixtavio.drdaroo.view.activity.ActivityRegister;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen's drawer (job 3) and the information page it opens. */
public class InformationControllerTest extends ShopTestCase {
    private ActivityMain main;
    private InformationController drawer;

    @Before
    public void startMain() {
        // Clears any stored login so the drawer starts in its signed-out state.
        SessionManager.logout(RuntimeEnvironment.getApplication());
        // setup runs create, start and resume, so the views and controllers exist.
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        drawer = main.infoController;
    }

    /** Runs 1 s of frames; Robolectric draws nothing, so each frame asks the drawer to scroll. */
    private void settle() {
        // 60 frames of 16 ms make 960 ms, about one second.
        for (int frame = 0; frame < 60; frame++) {
            drawer.drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private void openDrawer() {
        main.toolbarController.menuAction.performClick();
        settle();
        assertTrue(drawer.isDrawerOpen());
    }

    /** Taps the entry in the open drawer; answers what it started, once the drawer is shut. */
    private Intent tap(View entry) {
        openDrawer();
        entry.performClick();
        settle();
        assertFalse(drawer.isDrawerOpen());
        // getNextStartedActivity takes the intent off the queue, so each tap reads only its own.
        return shadowOf(main).getNextStartedActivity();
    }

    private String tapForScreen(View entry) {
        return tap(entry).getComponent().getClassName();
    }

    private void assertShown(boolean shown, View... entries) {
        // Hidden entries must be GONE, not merely INVISIBLE.
        for (View entry : entries)
            assertEquals(shown ? View.VISIBLE : View.GONE, entry.getVisibility());
    }

    @Test
    public void signedOutDrawerOpensItsScreensAndInformationPage() {
        assertShown(true, drawer.loginLayout, drawer.registerLayout);
        assertShown(false, drawer.buyHistoryLayout, drawer.editProfileLayout, drawer.logoutLayout);

        openDrawer();
        // Back with the drawer open closes the drawer and leaves the activity running.
        main.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen());
        assertFalse(main.isFinishing());

        assertEquals(ActivityLogin.class.getName(), tapForScreen(drawer.loginLayout));
        assertEquals(ActivityRegister.class.getName(), tapForScreen(drawer.registerLayout));
        assertEquals(ActivityAboutCreator.class.getName(), tapForScreen(drawer.aboutCreatorText));
        // Share app opens a chooser that wraps an intent carrying the installed APK file from
        // sourceDir as its stream.
        Intent chooser = tap(drawer.shareAppLayout);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/vnd.android.package-archive", share.getType());
        assertEquals(Uri.fromFile(new File(main.getApplicationInfo().sourceDir)), share.getParcelableExtra(Intent.EXTRA_STREAM));

        DbHandler.addToFavorites(1);
        // The favourites label's count, in the form ( n ), follows the new favourite.
        assertTrue(drawer.favoriteText.getText().toString().endsWith(" ( 1 ) "));

        RecyclerView rows = main.findViewById(R.id.rv_informations);
        // The four rows load from the server, so the test waits for them.
        waitUntil(() -> rows.getChildCount() == 4);
        Intent page = tap(rows.getChildAt(0));
        assertEquals(ActivityInformation.class.getName(), page.getComponent().getClassName());
        // Building the page from the row's intent lets its extras choose which page loads.
        ActivityInformation information = Robolectric.buildActivity(ActivityInformation.class, page).setup().get();
        TextView text = information.findViewById(R.id.tv_content);
        waitUntil(() -> text.length() > 0);
        System.out.println("information page: " + information.toolbarController.titleText.getText() + ": " + text.getText());
        // The expected title and opening text are those the server serves for the first row.
        assertEquals("درباره ما", information.toolbarController.titleText.getText().toString());
        assertTrue(text.getText().toString().startsWith("فروشگاه کفش از سال ۱۳۹۰"));
    }

    @Test
    public void signedInDrawerShowsAccountEntriesAndLogsOut() {
        // A one-element array lets the callback lambda set the flag.
        boolean[] signedIn = {false};
        // Signs in on the server, which the final check needs; the drawer's entries follow the
        // SessionManager.login call below.
        Webservices.loginUser("demo@shop.example", "demo1234", (answer, code) -> signedIn[0] = true, 0);
        waitUntil(() -> signedIn[0]);
        SessionManager.login(main, "demo@shop.example", "demo1234");
        assertShown(false, drawer.loginLayout, drawer.registerLayout);
        assertShown(true, drawer.buyHistoryLayout, drawer.editProfileLayout, drawer.logoutLayout);
        assertEquals(ActivityBuyingHistory.class.getName(), tapForScreen(drawer.buyHistoryLayout));
        assertEquals(ActivityEditUserProfile.class.getName(), tapForScreen(drawer.editProfileLayout));

        openDrawer();
        drawer.logoutLayout.performClick();
        settle();
        assertFalse(drawer.isDrawerOpen());
        assertEquals("با موفقیت از حساب خود خارج شدید.", ShadowToast.getTextOfLatestToast());
        assertFalse(SessionManager.isUserLoggedIn(main));
        assertShown(true, drawer.loginLayout, drawer.registerLayout);
        assertShown(false, drawer.buyHistoryLayout, drawer.editProfileLayout, drawer.logoutLayout);

        // The server has signed the session out too.
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits until the AsyncTask pool has nothing running or queued, so the logout request has
        // reached the server.
        waitUntil(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
        String[] details = {null};
        Webservices.getUserDetails((answer, code) -> details[0] = answer, 0);
        waitUntil(() -> details[0] != null);
        // The details text doubles as the failure message.
        assertTrue(details[0], details[0].contains("ابتدا وارد حساب کاربری خود شوید!"));
    }
}
