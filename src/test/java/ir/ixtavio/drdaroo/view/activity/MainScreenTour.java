/*
 * Runs the app from the splash screen to a filled main screen, then checks its slideshow, drawer
 * rows, product lists and basket badge, and the screens that its slides, banner, product cards and
 * categories card start. Each step that waits on the server or on the main looper is awaited with
 * waitUntil or moved on with idleFor before its result is read. The cart is filled through
 * Webservices before ActivityMain is built, so the badge has a count to show.
 */
package ir.ixtavio.drdaroo.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.controller.util.GuideHelper;
import ir.ixtavio.drdaroo.controller.util.SessionManager;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;
import ir.ixtavio.drdaroo.model.store.AppState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher against the shop server stand-in, follows it to the main
 * screen and prints what the main screen shows (README: mvn test -Dtest=MainScreenTour). It is
 * also the test of job 2, the home screen.
 */
public class MainScreenTour extends ShopTestCase {

    @Test
    public void launcherLeadsToFilledMainScreen() {
        // Logging out first makes the splash start with no stored session.
        SessionManager.logout(RuntimeEnvironment.getApplication());
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        waitUntil(() -> splash.loadStatus == SplashStatus.SUCCESS);
        // The next screen starts only after main-looper time passes, so 2000 ms of idle lets that
        // start happen before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());

        // Two of product 1 in the server's cart for this session give the badge its count.
        boolean[] added = {false};
        // The flag sits in a one-element array because the lambda may only capture effectively
        // final locals.
        Webservices.addItemToBasket(1, 2, (answer, code) -> added[0] = true, 0);
        waitUntil(() -> added[0]);

        // Built from the splash's intent, so the main screen gets whatever extras the splash put
        // in it.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        RecyclerView informations = main.findViewById(R.id.rv_informations);
        TextView badge = main.findViewById(R.id.tv_basketCount);
        // Rows, the loading dialog and the badge are filled at different times, so the wait lasts
        // until all three hold and the badge reads 2.
        waitUntil(() -> informations.getChildCount() > 0 && !main.loadingDialog.isShowing()
                && badge.getText().toString().equals("2"));

        List<String> drawer = texts(informations);
        System.out.println("slideshow: " + main.slideshowAdapter.getCount() + " slides\ndrawer information rows: "
                + drawer + "\nbasket badge: " + badge.getText());
        assertEquals(3, main.slideshowAdapter.getCount());
        assertEquals(4, drawer.size());
        for (RecyclerView row : new RecyclerView[]{main.specialProductsView, main.goodSellView, main.newerView}) {
            List<String> shown = texts(row);
            System.out.println(main.getResources().getResourceEntryName(row.getId()) + ": " + shown);
            assertTrue(shown.size() >= 3);
            // texts gives "title / price", so a first row such as "name / 980,000 تومان" matches
            // the pattern: digits and commas followed by the currency word.
            assertTrue(shown.get(0).matches(".+ / [0-9,]+ تومان"));
        }
        assertTrue(GuideHelper.isGuideShown(main, "activity_main_goto_product_page"));

        // The slideshow moves on every 8 s and wraps to the first slide.
        int[] pages = new int[3];
        // Each 8000 ms of idle moves the slideshow one slide, 0 to 1 to 2, and the third step
        // wraps back to 0; this works only because there are exactly three slides, as asserted
        // above.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
            pages[i] = main.advertisePager.getCurrentItem();
        }
        assertArrayEquals(new int[]{1, 2, 0}, pages);

        // The first slide's link "1" opens product 1; the banner's "contact" the contact screen.
        for (int i = 0; i < main.advertisePager.getChildCount(); i++)
            if (main.advertisePager.getChildAt(i).getLeft() == 0)
                main.advertisePager.getChildAt(i).findViewById(R.id.iv_pagerImage).performClick();
        // After the wrap the pager sits at scroll 0, so the child whose left edge is 0 is the
        // first slide, and its tap must start a screen with ProductId 1.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("ProductId", -1));
        main.banner.performClick();
        Intent banner = shadowOf(main).getNextStartedActivity();
        System.out.println("banner opens: " + banner.getComponent().getShortClassName());
        assertEquals(ActivityContactUs.class.getName(), banner.getComponent().getClassName());

        main.specialProductsView.getChildAt(0).findViewById(R.id.cv_container).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityProduct.class.getName(), product.getComponent().getClassName());
        assertEquals(1, product.getIntExtra("ProductId", -1));
        // After the tap the shared AppState.product must hold the same product; its id is a
        // string, so it is parsed first.
        assertEquals(1, Integer.parseInt(AppState.product.product_id));

        main.categoriesCard.performClick();
        assertEquals(ActivityCats.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads each laid-out row's tv_title and adds " / " and its tv_price when the row has one, so
     * rows with no price give their title alone.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            TextView price = list.getChildAt(i).findViewById(R.id.tv_price);
            texts.add(title.getText() + (price == null ? "" : " / " + price.getText()));
        }
        return texts;
    }
}
