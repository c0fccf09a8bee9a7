/*
 * Robolectric test of the search results screen reached from the toolbar search dialog. It checks
 * the title and first page, and that paging asks for nothing while offline and later resumes
 * without losing a page. It also checks that a short last page ends paging, that pull-to-refresh
 * resets it, and that a query with no match gives an empty list without a snackbar while an HTML
 * answer gives the error one.
 */
package ir.ixtavio.drdaroo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.ixtavio.drdaroo.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ActivitySearchTest extends ShopTestCase {

    /**
     * Opens the toolbar search dialog on any screen, submits the text and returns the started
     * results screen once its loading dialog has closed.
     */
    private static ActivitySearch search(BaseActivity from, String text) {
        from.toolbarController.searchIcon.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("جستجو", dialog.getTitleView().getText().toString());
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ActivitySearch results = CustomerSteps.next(from, ActivitySearch.class);
        waitUntil(() -> !results.loadingDialog.isShowing());
        return results;
    }

    @Test
    public void toolbarSearchShowsPagedResultsAndNoMatchAnEmptyList() throws Exception {
        Screens.startApp();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ActivitySearch results = search(main, "مدل");
        assertEquals("نتیجه جستجوی \"مدل\"", results.toolbarController.titleText.getText().toString());
        assertEquals("کفش رسمی سفارشی مدل آرمان | 1,450,000 تومان", Screens.rows(results.recyclerView).get(0));
        assertEquals(15, results.productAdapter.getItemCount());
        // Offline the end of the list asks for no page and keeps the next one for later.
        ConnectivityManager network = (ConnectivityManager) results.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the scroll to the end starts no request: the progress view stays
        // invisible and a connect-to-the-internet snackbar is shown instead.
        shadowOf(network).setActiveNetworkInfo(null);
        results.recyclerView.scrollBy(0, 100000);
        assertEquals(View.INVISIBLE, results.progressView.getVisibility());
        assertEquals("لطفا به اینترنت متصل شوید", CustomerSteps.snackbar(results));
        // Once the network is back, scrolling up and down again re-runs the load-more check, which
        // fetches page 1: 15 + 15 = 30, then a last page of 9 gives 39 and clears hasMore.
        shadowOf(network).setActiveNetworkInfo(online);
        results.recyclerView.scrollBy(0, -500);
        results.recyclerView.scrollBy(0, 100000);
        waitUntil(() -> !results.isLoading);
        assertEquals(30, results.productAdapter.getItemCount()); // page 1, none skipped
        results.recyclerView.scrollBy(0, 100000);
        waitUntil(() -> !results.isLoading);
        assertEquals(39, results.productAdapter.getItemCount());
        assertFalse(results.hasMore);

        results.recyclerView.scrollToPosition(0);
        Screens.pullDown(results.swipeRefresh);
        waitUntil(() -> !results.swipeRefresh.isRefreshing());
        assertEquals(15, results.productAdapter.getItemCount());
        assertTrue(results.hasMore);

        // Searching from the results screen starts another results screen; no product matches, and
        // an empty answer is not treated as an error.
        ActivitySearch none = search(results, "کفشش");
        assertEquals(0, none.productAdapter.getItemCount());
        assertNull(CustomerSteps.snackbar(none));
        none.onServerAnswer("<html>502 Bad Gateway</html>", 1);
        assertEquals("خطایی رخ داده", CustomerSteps.snackbar(none));
    }
}
