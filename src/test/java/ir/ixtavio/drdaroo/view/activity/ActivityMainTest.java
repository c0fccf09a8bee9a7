/*
 * Checks the home screen's behaviour with no network, on an unreadable page answer, when routing
 * links, when a slideshow link is tapped after a fresh start, and when showing the basket badge
 * count. Most tests start the screen offline, so no page request runs and answers can be fed to
 * onServerAnswer or the basket handler by hand.
 */
package ir.ixtavio.drdaroo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.store.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules the home screen rests on: offline start, link routing, the basket badge. */
public class ActivityMainTest extends ShopTestCase {

    private ActivityMain startOffline() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Clears the active network before the activity is built, so its start sees no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    @Test
    public void offlineShowsNoInternetAndAsksNoPage() {
        ActivityMain main = startOffline();
        // Waits a full second of wall-clock time, so start-up work scheduled after launch has had
        // a chance to run before the checks.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        TextView message = main.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals("لطفا به اینترنت متصل شوید", message.getText().toString());
        assertFalse(main.loadingDialog.isShowing());
        // Nothing was requested, so neither the slideshow nor the special products list has any
        // items.
        assertEquals(0, main.slideshowAdapter.getCount());
        assertEquals(0, main.specialProductsAdapter.getItemCount());
    }

    @Test
    public void unreadableMainPageShowsErrorAndHidesLoading() {
        ActivityMain main = startOffline();
        main.showLoadingDialog();
        // An HTML error page in place of JSON must not leave the loading dialog showing.
        main.onServerAnswer("<html>502 Bad Gateway</html>", 1);
        assertFalse(main.loadingDialog.isShowing());
        assertEquals("خطایی رخ داده", CustomerSteps.snackbar(main));
    }

    @Test
    public void linksRouteByTheirForm() {
        ActivityMain main = startOffline();
        // Each route gives the link, the expected activity class, and the expected ProductId
        // extra, or null where no extra is checked.
        String[][] routes = {
                {"7", ActivityProduct.class.getName(), "7"},
                {"product-28", ActivityProduct.class.getName(), "28"},
                {"contact", ActivityContactUs.class.getName(), null},
                {"about", ActivityAboutUs.class.getName(), null}};
        for (String[] route : routes) {
            main.routeLink(route[0]);
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // start caused by its own link.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(route[0], route[1], started.getComponent().getClassName());
            if (route[2] != null)
                assertEquals(Integer.parseInt(route[2]), started.getIntExtra("ProductId", -1));
        }
        // An empty or null link, an unknown word, a product prefix without a number and a full web
        // address each start nothing.
        for (String other : new String[]{"", null, "shop", "product-x", "http://www.shop.example"}) {
            main.routeLink(other);
            assertNull(other, shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void slideLinkOnFreshStartOpensThatProduct() {
        // A new empty product replaces whatever AppState held, so no earlier product is carried
        // into this start.
        AppState.product = new AnswerObject.Product(); // no list tapped since the start
        Screens.startApp();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Waits until the main page's three slides have arrived and loading has ended.
        waitUntil(() -> main.slideshowAdapter.getCount() == 3 && !main.loadingDialog.isShowing());
        main.advertisePager.setCurrentItem(1, false); // its link is "product-28"
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the current page's image follows that slide's link.
        Screens.currentPage(main.advertisePager).findViewById(R.id.iv_pagerImage).performClick();

        ActivityProduct product = CustomerSteps.next(main, ActivityProduct.class);
        waitUntil(() -> !product.loadingDialog.isShowing());
        assertEquals("بوت چرم زنانه مدل برف", product.toolbarController.titleText.getText().toString());
        assertEquals("بوت چرم زنانه مدل برف | بوت چرم زنانه مدل برف - فروشگاه کفش | 1,480,000 تومان",
                CustomerSteps.texts((View) product.nameText.getParent()));
        product.increaseButton.performClick();
        // One more of the product raises the total to 2 × 1,480,000 = 2,960,000.
        assertEquals("تعداد | 2 | مبلغ کل 2,960,000 تومان", CustomerSteps.texts((View) product.orderCountText.getParent()));
    }

    @Test
    public void badgeSumsQuantitiesShownZeroToNinetyNine() {
        ActivityMain main = startOffline();
        TextView badge = main.findViewById(R.id.tv_basketCount);
        BasketAnswerHandler handler = new BasketAnswerHandler(main);
        // The badge shows the sum of quantities: 2 + 3 = 5.
        handler.onServerAnswer("{\"products\":[{\"quantity\":2},{\"quantity\":3}]}", 34);
        assertEquals("5", badge.getText().toString());
        // An answer without products shows 0.
        handler.onServerAnswer("{}", 34);
        assertEquals("0", badge.getText().toString());
        // 60 + 50 = 110, which is shown as 99.
        handler.onServerAnswer("{\"products\":[{\"quantity\":60},{\"quantity\":50}]}", 34);
        assertEquals("99", badge.getText().toString());
        // A negative sum, here -2, is shown as 0.
        handler.onServerAnswer("{\"products\":[{\"quantity\":-2}]}", 34);
        assertEquals("0", badge.getText().toString());
    }
}
