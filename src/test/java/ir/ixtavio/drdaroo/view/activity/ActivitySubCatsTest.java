/*
 * Robolectric tests of the subcategory screen, which shows filter rows, child categories and a
 * paged product list for one category. They open it from the category grid and check paging by
 * scroll and opening a child category with its own filters and layout. They also check that filter
 * picks reload from page 0, persist to the next opening and are cleared by the first dialog row. A
 * refused request shows a snackbar and writes a log file. openMen and pick wrap the taps and wait
 * for the loading dialog to close before the checks.
 */
package ir.ixtavio.drdaroo.view.activity;

import static ir.ixtavio.drdaroo.view.activity.Screens.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.ShopTestCase;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

public class ActivitySubCatsTest extends ShopTestCase {

    /**
     * Opens the first top category through ActivityCats.openSubCats and returns the started screen
     * after its load ends; each call builds a new screen, so tests can see what a fresh opening
     * remembers.
     */
    private static ActivitySubCats openMen() {
        ActivityCats cats = Robolectric.buildActivity(ActivityCats.class).setup().get();
        cats.openSubCats(Screens.topCategory(0));
        ActivitySubCats screen = CustomerSteps.next(cats, ActivitySubCats.class);
        waitUntil(() -> !screen.loadingDialog.isShowing());
        return screen;
    }

    /** Taps a filter row, then a row of the dialog it opens, and waits for the reload. */
    private static void pick(ActivitySubCats screen, int filterRow, int dialogRow) {
        screen.filterList.getChildAt(filterRow).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog's RecyclerView lay out its rows before they are read and tapped.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView choices = (RecyclerView) dialog.findViewById(R.id.rv_content);
        // Row 0 of each filter dialog checked here is the all option, which is why dialogRow 0
        // clears that filter.
        assertEquals("همه", rows(choices).get(0));
        choices.getChildAt(dialogRow).performClick();
        // A pick closes the dialog at once, and the reload then runs behind the loading dialog.
        assertFalse(dialog.isShowing());
        waitUntil(() -> !screen.loadingDialog.isShowing());
    }

    @Test
    public void categoryOpensSubcategoriesFilterRowsAndProductsPagedOnScroll() {
        Screens.startApp();
        ActivityCats cats = Robolectric.buildActivity(ActivityCats.class).setup().get();
        RecyclerView grid = cats.findViewById(R.id.rv_content);
        assertEquals(asList("مردانه", "زنانه", "بچگانه", "لوازم جانبی"), rows(grid));

        grid.getChildAt(0).performClick();
        ActivitySubCats men = CustomerSteps.next(cats, ActivitySubCats.class);
        waitUntil(() -> men.productAdapter.getItemCount() > 0);
        assertEquals("مردانه", men.toolbarController.titleText.getText().toString());
        // Each filter row shows its name and its current choice, which starts as all.
        assertEquals(asList("رنگ : همه", "جنس : همه"), rows(men.filterList));
        assertEquals(asList("کفش رسمی", "کفش ورزشی", "صندل و دمپایی"), rows(men.catsList));
        assertEquals("کفش رسمی سفارشی مدل آرمان | 1,450,000 تومان", rows(men.productsList).get(0));
        // One page of 15; the rows below the screen are neither laid out nor paged in yet.
        assertEquals(15, men.productAdapter.getItemCount());
        assertTrue(men.productsList.getChildCount() < 15);

        men.productsList.scrollBy(0, 100000);
        waitUntil(() -> !men.isLoading);
        assertEquals(16, men.productAdapter.getItemCount());
        assertFalse(men.hasMore);
        // After the short page, scrolling away and back to the end starts no load, because hasMore
        // stays false.
        men.productsList.scrollBy(0, -500);
        men.productsList.scrollBy(0, 100000);
        assertFalse("a short page ends paging", men.isLoading);

        // The first child category opens another ActivitySubCats with no children of its own, six
        // products and a third filter row.
        men.catsList.getChildAt(0).performClick();
        ActivitySubCats formal = CustomerSteps.next(men, ActivitySubCats.class);
        waitUntil(() -> !formal.loadingDialog.isShowing());
        assertEquals("کفش رسمی", formal.toolbarController.titleText.getText().toString());
        assertEquals(asList("رنگ : همه", "سایز : همه", "جنس : همه"), rows(formal.filterList));
        assertEquals(0, formal.catAdapter.getItemCount());
        assertEquals(6, formal.productAdapter.getItemCount());
        // Three filter rows in two columns: the odd last one spans both.
        int halfWidth = formal.filterList.getChildAt(0).getWidth();
        assertEquals(halfWidth, formal.filterList.getChildAt(1).getWidth());
        // The odd row must be wider than 1.5 half-widths, so it spans more than one column: with a
        // halfWidth of 100 it must exceed 150.
        assertTrue(formal.filterList.getChildAt(2).getWidth() > halfWidth * 3 / 2);
    }

    @Test
    public void filterPicksReloadFromPageZeroAreRememberedAndAllClearsThem() {
        Screens.startApp();
        ActivitySubCats men = openMen();

        // Picking the second value of the first filter reloads with that filter: 7 products, fewer
        // than a page of 15, so hasMore is false.
        pick(men, 0, 1);
        assertEquals(asList("رنگ : مشکی", "جنس : همه"), rows(men.filterList));
        assertEquals(7, men.productAdapter.getItemCount());
        assertFalse(men.hasMore);
        // Both ids go to the server, which answers the products having both.
        pick(men, 1, 1);
        assertEquals(asList("رنگ : مشکی", "جنس : چرم طبیعی"), rows(men.filterList));
        assertEquals(asList("کفش رسمی سفارشی مدل آرمان | 1,450,000 تومان",
                "کفش رسمی چرم مدل کلاسیک | 980,000 تومان", "کفش رسمی چرم مدل مونک | 1,280,000 تومان"),
                rows(men.productsList));

        // A new screen for the same category shows both picks and loads the 3 filtered products,
        // so the choices outlast the screen.
        ActivitySubCats again = openMen();
        assertEquals(asList("رنگ : مشکی", "جنس : چرم طبیعی"), rows(again.filterList));
        assertEquals(3, again.productAdapter.getItemCount());

        // Picking row 0 in both dialogs clears the filters: page resets to 0, a full page of 15
        // loads, paging reaches 16, and the next opening shows all for both.
        pick(again, 0, 0);
        pick(again, 1, 0);
        assertEquals(asList("رنگ : همه", "جنس : همه"), rows(again.filterList));
        assertEquals(0, again.page);
        assertEquals(15, again.productAdapter.getItemCount());
        again.productsList.scrollBy(0, 100000);
        waitUntil(() -> !again.isLoading);
        assertEquals(16, again.productAdapter.getItemCount());
        assertEquals(asList("رنگ : همه", "جنس : همه"), rows(openMen().filterList));
    }

    @Test
    public void refusedRequestShowsErrorAndIsLogged() throws Exception {
        Screens.startApp();
        // The server built while the property is set expects another API password, so the product
        // request made by the screen is refused.
        System.setProperty("shopserver.apiPassword", "another");
        try {
            useServer(new ShopServer());
        } finally {
            System.clearProperty("shopserver.apiPassword");
        }
        ActivitySubCats men = openMen();
        assertEquals("خطایی رخ داده", CustomerSteps.snackbar(men));
        assertEquals(0, men.productAdapter.getItemCount());
        // The refusal is also written as a file ending in .aw somewhere under external storage,
        // found by walking the whole tree.
        assertTrue(Files.walk(Environment.getExternalStorageDirectory().toPath()).anyMatch(path -> path.toString().endsWith(".aw")));

        ActivitySubCats again = openMen();
        // An HTML page given as the REQUEST_GET_PRODUCTS answer shows the same generic error.
        again.onServerAnswer("<html>502 Bad Gateway</html>", ActivitySubCats.REQUEST_GET_PRODUCTS);
        assertEquals("خطایی رخ داده", CustomerSteps.snackbar(again));
    }
}
