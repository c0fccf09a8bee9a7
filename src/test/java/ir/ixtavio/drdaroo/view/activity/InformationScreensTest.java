/*
 * Checks the contact, about-us and about-creator screens by tapping their rows and reading the
 * intent each tap starts through Robolectric's shadow, with tap unwrapping chooser intents. The
 * contact screen is checked once without and once with the Telegram package installed, because
 * that changes the link's host and sets its package; the first test also reads the map's markers
 * and camera.
 */
package ir.ixtavio.drdaroo.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 17: the contact and about screens (the information page is in InformationControllerTest). */
public class InformationScreensTest extends ShopTestCase {

    /** Taps the view; answers the intent it started, the chooser's inner intent for a chooser. */
    private static Intent tap(BaseActivity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        // The shadow hands back started intents in order and gives null when the tap started
        // nothing, which then fails on the next line.
        Intent started = shadowOf(screen).getNextStartedActivity();
        // A chooser carries the intent to run in EXTRA_INTENT, so it is unwrapped and callers can
        // check action and data the same way whether or not the screen used a chooser.
        return Intent.ACTION_CHOOSER.equals(started.getAction())
                ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
    }

    @Test
    public void contactRowsOpenDialerMailTelegramAndTheMapShowsTheShop() {
        ActivityContactUs contact = Robolectric.buildActivity(ActivityContactUs.class).setup().get();
        // Runs the work waiting on the main looper; the map fragment hands over its map in a
        // posted callback, so without this the markers and camera read below may not be set yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("تماس با ما", contact.toolbarController.titleText.getText().toString());
        assertEquals("tel:02155501234", tap(contact, R.id.tv_phoneNumber).getDataString());
        assertEquals("tel:02155505678", tap(contact, R.id.tv_phoneNumberConsultation).getDataString());
        Intent mail = tap(contact, R.id.tv_emailAddress);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:info@shop.example", mail.getDataString());
        assertArrayEquals(new String[]{""}, mail.getStringArrayExtra(Intent.EXTRA_CC)); // mail apps read a list
        assertEquals("https://www.telegram.me/joinchat/ExampleGroupInvite", tap(contact, R.id.tv_telegramChannel).getDataString());
        Intent page = tap(contact, R.id.tv_telegramUser);
        assertEquals("http://www.telegram.me/example_user", page.getDataString());
        // With Telegram not installed the link is a plain web intent with no package set, so any
        // app that opens links may take it.
        assertNull(page.getPackage());

        System.out.println("contact map: " + ((TextView) contact.findViewById(R.id.map)).getText());
        assertEquals(1, contact.googleMap.getMarkers().size());
        // A delta of 0 asks for exactly these doubles, so the screen's coordinates must match bit
        // for bit, as must the zoom of 16.
        assertEquals(35.787455, contact.googleMap.getMarkers().get(0).getPosition().latitude, 0);
        assertEquals(51.373348, contact.googleMap.getCameraPosition().target.longitude, 0);
        assertEquals(16.0f, contact.googleMap.getCameraPosition().zoom, 0);
    }

    @Test
    public void telegramLinkGoesToTheAppWhenItIsInstalled() {
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        ActivityContactUs contact = Robolectric.buildActivity(ActivityContactUs.class).setup().get();
        // The package is installed only after setup, yet the tap below still sees it, so the check
        // for Telegram is made at each tap and not when the screen starts.
        shadowOf(contact.getPackageManager()).installPackage(telegram);
        Intent page = tap(contact, R.id.tv_telegramUser);
        assertEquals("http://telegram.me/example_user", page.getDataString());
        assertEquals("org.telegram.messenger", page.getPackage());
        contact.openTelegram("https://t.me/some/channel_name/");
        assertEquals("http://telegram.me/channel_name", shadowOf(contact).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutScreensShowTheirTitlesAndOpenWebsiteAndMail() {
        ActivityAboutUs aboutUs = Robolectric.buildActivity(ActivityAboutUs.class).setup().get();
        assertEquals("درباره ما", aboutUs.toolbarController.titleText.getText().toString());
        ActivityAboutCreator creator = Robolectric.buildActivity(ActivityAboutCreator.class).setup().get();
        System.out.println("about screens: " + aboutUs.toolbarController.titleText.getText() + ", " + creator.toolbarController.titleText.getText());
        // The title is compared with the string resource rather than a literal, so it follows
        // whatever R.string.about_creator holds.
        assertEquals(creator.getString(R.string.about_creator), creator.toolbarController.titleText.getText().toString());
        Intent website = tap(creator, R.id.tv_content2);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("http://www.studio.example", website.getDataString());
        assertEquals("mailto:sales@vendor.example", tap(creator, R.id.tv_content3).getDataString());
    }
}
