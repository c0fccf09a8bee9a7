/*
 * On tap, raises the product screen's quantity through increaseQuantity; the clicked view is not
 * used.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class ProductRefreshClickListener
        implements View.OnClickListener {
    final ActivityProduct activity;

    ProductRefreshClickListener(ActivityProduct activityProduct) {
        activity = activityProduct;
    }

    @Override
    public void onClick(View view) {
        activity.increaseQuantity();
    }
}
