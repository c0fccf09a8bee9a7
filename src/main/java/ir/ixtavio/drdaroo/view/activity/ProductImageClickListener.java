/*
 * On tap, shares the product the product screen currently holds, through its shareProduct method.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class ProductImageClickListener
        implements View.OnClickListener {
    final ActivityProduct activity;

    ProductImageClickListener(ActivityProduct activityProduct) {
        activity = activityProduct;
    }

    @Override
    public void onClick(View view) {
        activity.shareProduct(activity.product);
    }
}
