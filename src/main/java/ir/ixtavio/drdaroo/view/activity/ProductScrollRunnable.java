/*
 * Smoothly scrolls the product screen to the bottom. After 500 ms it posts the step that shows the
 * add-to-basket guide, so the scroll has time to finish first.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Handler;

class ProductScrollRunnable
        implements Runnable {
    final ActivityProduct activity;

    ProductScrollRunnable(ActivityProduct activityProduct) {
        activity = activityProduct;
    }

    @Override
    public void run() {
        activity.scrollView.smoothScrollTo(0, activity.scrollView.getBottom());
        new Handler().postDelayed(new AddToBasketButtonRunnable(this), 500);
    }
}
