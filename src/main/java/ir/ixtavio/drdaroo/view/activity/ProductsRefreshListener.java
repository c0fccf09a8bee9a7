/*
 * Passes a swipe-to-refresh gesture on the products list on to the activity's onRefresh method.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Listener for reload products
 */
class ProductsRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {
    final ActivityProducts activity;

    ProductsRefreshListener(ActivityProducts activityProducts) {
        activity = activityProducts;
    }

    @Override
    public void onRefresh() {
        activity.onRefresh();
    }
}
