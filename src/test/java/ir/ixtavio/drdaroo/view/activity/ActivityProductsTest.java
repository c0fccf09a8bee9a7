/*
 * Robolectric test of the category product list screen, started directly with the
 * selectedCategoryId extra and AppState.category. It checks the title and first row, and paging on
 * scroll until a short page clears hasMore. It also checks that pull-to-refresh reloads page 0,
 * and that an HTML answer leads to the error snackbar.
 */
package ir.ixtavio.drdaroo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.model.store.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityProductsTest extends ShopTestCase {

    @Test
    public void categoryProductsPageOnScrollAndReloadOnPull() throws Exception {
        Screens.startApp();
        // Nothing in the app starts this screen yet: started as its extra and AppState say.
        AppState.category = Screens.topCategory(1);
        // The extra carries the category id as an int parsed from the category object's string id.
        Intent intent = new Intent().putExtra("selectedCategoryId", Integer.parseInt(AppState.category.category_id));
        ActivityProducts women = Robolectric.buildActivity(ActivityProducts.class, intent).setup().get();
        waitUntil(() -> women.productAdapter.getItemCount() > 0);
        assertEquals("زنانه", women.toolbarController.titleText.getText().toString());
        assertEquals("کفش پاشنه‌بلند مدل ستاره | 940,000 تومان", Screens.rows(women.recyclerView).get(0));
        // A full first page holds 15 products; page 1 adds one, 15 + 1 = 16, and because it is
        // shorter than a full page, hasMore turns false.
        assertEquals(15, women.productAdapter.getItemCount());

        // The next page after page 0 is page 1, whose one product ends paging.
        women.recyclerView.scrollBy(0, 100000);
        waitUntil(() -> !women.isLoading);
        assertEquals(16, women.productAdapter.getItemCount());
        assertFalse(women.hasMore);

        women.recyclerView.scrollToPosition(0);
        Screens.pullDown(women.swipeRefresh);
        waitUntil(() -> !women.swipeRefresh.isRefreshing());
        // The refresh replaces the list with page 0 alone and sets hasMore again, so scrolling
        // pages to 16 once more.
        assertEquals(15, women.productAdapter.getItemCount());
        assertTrue(women.hasMore);
        women.recyclerView.scrollBy(0, 100000);
        waitUntil(() -> !women.isLoading);
        assertEquals(16, women.productAdapter.getItemCount());
        // An HTML gateway page given as the answer to request code 1 leads to the generic error
        // snackbar.
        women.onServerAnswer("<html>502 Bad Gateway</html>", 1);
        assertEquals("خطایی رخ داده", CustomerSteps.snackbar(women));
    }
}
