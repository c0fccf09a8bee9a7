/*
 * Toggles the current product in the favorites table: if the database already marks its id as a
 * favorite, the id is removed, otherwise it is added. The activity's favorite icon is then
 * refreshed to match.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

import ir.ixtavio.drdaroo.model.database.DbHandler;

/**
 * Listener for add or remove current product to favorites
 */
class FavoriteClickListener
        implements View.OnClickListener {

    final ActivityProduct activity;

    FavoriteClickListener(ActivityProduct activityProduct) {
        activity = activityProduct;
    }

    @Override
    public void onClick(View view) {

        if (DbHandler.isFavorite(Long.valueOf(activity.product.product_id))) {
            DbHandler.removeFromFavorites(Long.valueOf(activity.product.product_id));
        } else {
            DbHandler.addToFavorites(Long.valueOf(activity.product.product_id));
        }
        activity.updateFavoriteIcon();
    }
}
