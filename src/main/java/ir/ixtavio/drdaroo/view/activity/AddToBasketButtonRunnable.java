/*
 * Shows the tour guide pointer above the product screen's add-to-basket button and stores the
 * guide in the activity's productGuide, where the cart click listener can clean it up. It reaches
 * the activity through the ProductScrollRunnable that posts it.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.Gravity;

import tourguide.tourguide.Pointer;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.GuideHelper;

class AddToBasketButtonRunnable
        implements Runnable {
    final ProductScrollRunnable productScrollRunnable;

    AddToBasketButtonRunnable(ProductScrollRunnable productScrollRunnable) {
        this.productScrollRunnable = productScrollRunnable;
    }

    @Override
    public void run() {
        productScrollRunnable.activity.productGuide = GuideHelper.showGuide(productScrollRunnable.activity, productScrollRunnable.activity.addToBasketButton, productScrollRunnable.activity.getString(R.string.activity_product_add_to_basket), Gravity.TOP | Gravity.CENTER_HORIZONTAL, new Pointer(), "activity_product_add_to_basket");
    }
}
