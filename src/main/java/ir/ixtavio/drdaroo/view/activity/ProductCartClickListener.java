/*
 * On tap, removes the add-to-basket guide if one is showing, then adds the current product to the
 * basket.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

/**
 * Listener for add current product to basket
 */
class ProductCartClickListener
    implements View.OnClickListener {

    final ActivityProduct activity;

    ProductCartClickListener(ActivityProduct activityProduct) {
        activity = activityProduct;
    }

    @Override
    public void onClick(View view) {

        if (activity.productGuide != null)
            activity.productGuide.cleanUp();
        activity.addToBasket();
    }
}
