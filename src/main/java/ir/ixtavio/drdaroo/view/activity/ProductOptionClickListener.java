/*
 * On tap, lowers the product screen's quantity by calling its decreaseQuantity method; the clicked
 * view is not used.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class ProductOptionClickListener
        implements View.OnClickListener {

    final ActivityProduct activity;

    ProductOptionClickListener(ActivityProduct activityProduct) {
        activity = activityProduct;
    }

    @Override
    public void onClick(View view) {

        activity.decreaseQuantity();
    }
}
