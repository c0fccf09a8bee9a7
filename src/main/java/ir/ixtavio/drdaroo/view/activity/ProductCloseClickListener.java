/*
 * On tap, opens the basket from the product screen, then removes the basket guide if one is
 * showing.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class ProductCloseClickListener
        implements View.OnClickListener {
    final ActivityProduct activity;

    ProductCloseClickListener(ActivityProduct activityProduct) {
        activity = activityProduct;
    }

    @Override
    public void onClick(View view) {
        activity.openBasket();
        if (activity.basketGuide != null)
            activity.basketGuide.cleanUp();
    }
}
