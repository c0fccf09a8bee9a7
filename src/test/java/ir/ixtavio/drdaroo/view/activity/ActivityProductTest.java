/*
 * Robolectric tests drive the product detail screen opened from the men's product list. They check
 * the text it lays out, the quantity stepper and its total, adding to the basket and the badge
 * count, the share intent, and the favourite toggle with its icon. They also check the image
 * viewer's double-tap zoom and the purge of a product the server no longer returns. Each test
 * builds its screens through the Screens and CustomerSteps helpers and uses waitUntil on the
 * loading dialog for answers that arrive later.
 */
package ir.ixtavio.drdaroo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.controller.util.ProgressState;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.database.DbHandler;
import ir.ixtavio.drdaroo.view.widget.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityProductTest extends ShopTestCase {

    /**
     * ProgressState holds the basket count statically across tests, so zeroing it here makes the
     * badge values below depend only on this test.
     */
    @Before
    public void emptyBasketCount() {
        ProgressState.setCount(0);
    }

    /**
     * Reads which drawable resource the favourite button's current image was created from, so the
     * gray and red hearts can be told apart without comparing bitmaps.
     */
    private static int iconOf(ActivityProduct screen) {
        return shadowOf(screen.favoriteButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void productFromListShowsDetailsPricesQuantityAndAddsSharesAndToggles() {
        // The first row of the men's list is product id 1, as the database and share link checks
        // below confirm.
        ActivityProduct screen = Screens.tapProduct(Screens.menProducts().recyclerView, 0);
        // texts joins the visible TextViews under the name's parent with " | ", so this pins the
        // title row's texts, their order and the price shown with thousands separators.
        assertEquals("کفش رسمی سفارشی مدل آرمان | کفش رسمی سفارشی مدل آرمان - فروشگاه کفش | 1,450,000 تومان",
                CustomerSteps.texts((View) screen.nameText.getParent()));
        assertTrue(CustomerSteps.texts(screen.findViewById(R.id.nsv)).contains("- جنس رویه چرم طبیعی\n - جنس زیره پلی‌اورتان\n"
                + " - رنگ مشکی\n - کشور سازنده ایران | توضیحات | کفش رسمی سفارشی مدل آرمان با دوخت محکم"));
        assertEquals(3, screen.imagesAdapter.getCount());
        // Opening the screen has already stored the product locally and recorded it as the most
        // recently seen one.
        assertEquals("کفش رسمی سفارشی مدل آرمان", DbHandler.getOneProduct(1).name);
        assertEquals("1", DbHandler.getAllRecentlyProducts().get(0).product_id);

        // The parent of the count text holds both the quantity and the running total, so one texts
        // call checks both.
        View order = (View) screen.orderCountText.getParent();
        // Two taps from the starting quantity of 1 give 3, and the total is 3 × 1,450,000 =
        // 4,350,000.
        screen.increaseButton.performClick();
        screen.increaseButton.performClick();
        assertEquals("تعداد | 3 | مبلغ کل 4,350,000 تومان", CustomerSteps.texts(order));
        // Three taps down from 3 stop at 1, not 0, so the quantity has a floor of one.
        for (int i = 0; i < 3; i++)
            screen.decreaseButton.performClick();
        assertEquals("تعداد | 1 | مبلغ کل 1,450,000 تومان", CustomerSteps.texts(order));

        // Quantity 2 is added, so the badge shows 2; a second add of the same quantity raises it
        // to 4, so adds accumulate in ProgressState.
        screen.increaseButton.performClick();
        screen.addToBasketButton.performClick();
        waitUntil(() -> !screen.loadingDialog.isShowing());
        assertEquals(2, ProgressState.getCount());
        assertEquals("2", screen.toolbarController.basketCountText.getText().toString());
        // Kept so the second add can be shown to reuse this same guide object rather than make a
        // new one.
        Object basketGuide = screen.basketGuide;
        assertNotNull(basketGuide);
        screen.addToBasketButton.performClick();
        waitUntil(() -> !screen.loadingDialog.isShowing());
        assertEquals("4", screen.toolbarController.basketCountText.getText().toString());
        assertSame("the basket guide shows once", basketGuide, screen.basketGuide);

        // Sharing starts a chooser whose wrapped EXTRA_INTENT carries the product name as subject
        // and the product link with product_id=1 as text.
        screen.shareButton.performClick();
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("کفش رسمی سفارشی مدل آرمان", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://www.shop.example/index.php?route=product/product&product_id=1",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // Hidden, as the first commit has it, the favourite button still toggles.
        assertEquals(R.drawable.ic_favorite_gray, iconOf(screen));
        // Each click flips the favourite flag in the database and swaps the icon, so two clicks
        // return to the starting gray state.
        screen.favoriteButton.performClick();
        assertTrue(DbHandler.isFavorite(1));
        assertEquals(R.drawable.ic_favorite_red, iconOf(screen));
        screen.favoriteButton.performClick();
        assertFalse(DbHandler.isFavorite(1));
        assertEquals(R.drawable.ic_favorite_gray, iconOf(screen));
    }

    /**
     * Returns the X scale entry of the image matrix, which the zoom test compares before and after
     * double taps.
     */
    private static float scale(TouchImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Sends down, up, down, up at 0, 50, 150 and 200 ms after one shared down time, all at (100,
     * 100), so the taps are close enough in time and place to count as a double tap.
     */
    private static void doubleTap(View view) {
        long time = SystemClock.uptimeMillis();
        int[] times = {0, 50, 150, 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + times[i], actions[i], 100, 100, 0));
    }

    @Test
    public void pagerImageOpensViewerAtThatImageWhichZooms() {
        ActivityProduct screen = Screens.tapProduct(Screens.menProducts().recyclerView, 0);
        // Jumps to the second image without animation; idling the main looper lets the pager lay
        // that page out before it is tapped.
        screen.imagesPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.currentPage(screen.imagesPager).findViewById(R.id.iv_pagerImage).performClick();

        // The viewer opens with the product name as its title, all three images, and the tapped
        // index 1 selected.
        ActivityShowImages viewer = CustomerSteps.next(screen, ActivityShowImages.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("کفش رسمی سفارشی مدل آرمان", viewer.toolbarController.titleText.getText().toString());
        assertEquals(3, viewer.viewPager.getAdapter().getCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        TouchImageView image = (TouchImageView) Screens.currentPage(viewer.viewPager);
        // The fitted scale is the baseline: one double tap zooms to 2.5 times it and a second
        // returns to it, within 0.001.
        float fitted = scale(image);
        doubleTap(image);
        assertEquals(fitted * 2.5f, scale(image), 0.001f);
        doubleTap(image);
        assertEquals(fitted, scale(image), 0.001f);
    }

    @Test
    public void productGoneFromServerIsPurgedFromStoreAndOpenLists() {
        // Seen and marked a favourite while the server still had it.
        AnswerObject.Product gone = new AnswerObject.Product();
        // This id is saved only locally, so the lists show it while the server has no such
        // product.
        gone.product_id = "999";
        gone.name = "کفش قدیمی";
        gone.price = "100000";
        DbHandler.saveProduct(gone);
        DbHandler.addToFavorites(999);
        DbHandler.addToRecently(999);
        // Both list screens are open and show the product before the detail screen asks the server
        // about it.
        ActivityFavorites favorites = Robolectric.buildActivity(ActivityFavorites.class).setup().get();
        favorites.openRecentSeen();
        ActivityRecentSeen recent = CustomerSteps.next(favorites, ActivityRecentSeen.class);
        assertEquals(1, recent.productAdapter.getItemCount());
        assertEquals(1, favorites.adapter.getItemCount());

        // Opening the product from favourites finishes the screen with a snackbar and removes the
        // product from favourites, recents and the product table. The adapters of both already
        // open lists also drop to zero items without being rebuilt.
        ActivityProduct screen = Screens.tapProduct(favorites.recyclerView, 0);
        assertTrue(screen.isFinishing());
        assertNotNull(CustomerSteps.snackbar(screen));
        assertFalse(DbHandler.isFavorite(999));
        assertTrue(DbHandler.getAllRecentlyProducts().isEmpty());
        assertNull(DbHandler.getOneProduct(999));
        assertEquals(0, favorites.adapter.getItemCount());
        assertEquals(0, recent.productAdapter.getItemCount());
    }
}
