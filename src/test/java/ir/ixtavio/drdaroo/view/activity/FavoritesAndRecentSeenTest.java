/*
 * Drives the men's product list into the favourites and recently seen screens, first before any
 * product is opened so each shows its empty view, then after opening two products and marking only
 * the first as a favourite. CustomerSteps.next gives the screen of the asked type that the earlier
 * screen started, so the same list screen starts both screens at first and the second product's
 * screen starts them later.
 */
package ir.ixtavio.drdaroo.view.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;

import ir.ixtavio.drdaroo.ShopTestCase;

import org.junit.Test;

public class FavoritesAndRecentSeenTest extends ShopTestCase {

    @Test
    public void viewedProductsListedNewestFirstAndFavouritesWithEmptyTextWhenNone() {
        ActivityProducts list = Screens.menProducts();
        list.openFavorites();
        // No product has been opened yet, so the favourites screen must show its empty text and no
        // rows.
        ActivityFavorites noFavorites = CustomerSteps.next(list, ActivityFavorites.class);
        assertEquals("مورد علاقه", noFavorites.toolbarController.titleText.getText().toString());
        assertEquals(View.VISIBLE, noFavorites.emptyTextView.getVisibility());
        assertEquals("موردی وجود ندارد", noFavorites.emptyTextView.getText().toString());
        list.openRecentSeen();
        assertEquals(View.VISIBLE, CustomerSteps.next(list, ActivityRecentSeen.class).emptyView.getVisibility());

        ActivityProduct first = Screens.tapProduct(list.recyclerView, 0);
        // Only the first product is marked, so favourites holds one row while recently seen holds
        // both products.
        first.favoriteButton.performClick();
        ActivityProduct second = Screens.tapProduct(list.recyclerView, 1);

        second.openFavorites();
        ActivityFavorites favorites = CustomerSteps.next(second, ActivityFavorites.class);
        assertEquals(View.GONE, favorites.emptyTextView.getVisibility());
        assertEquals(asList("کفش رسمی سفارشی مدل آرمان | 1,450,000 تومان"), Screens.rows(favorites.recyclerView));
        second.openRecentSeen();
        ActivityRecentSeen recent = CustomerSteps.next(second, ActivityRecentSeen.class);
        assertEquals("بازدید های اخیر", recent.toolbarController.titleText.getText().toString());
        assertEquals(View.GONE, recent.emptyView.getVisibility());
        // The second product viewed comes first here and the first product second, so this list
        // puts the latest view on top.
        assertEquals(asList("کفش رسمی چرم مدل کلاسیک | 980,000 تومان", "کفش رسمی سفارشی مدل آرمان | 1,450,000 تومان"),
                Screens.rows(recent.recyclerView));
    }
}
