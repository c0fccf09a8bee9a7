/*
 * On each scroll, copies the layout manager's visible, total and first-visible counts into the
 * products activity. It asks for the next page when the end of the list is in view.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.support.v7.widget.RecyclerView;

/**
 * When list reaches end, check for load more products
 */
class ProductsScrollListener
        extends RecyclerView.OnScrollListener {

    final ActivityProducts activity;

    ProductsScrollListener(ActivityProducts activityProducts) {
        activity = activityProducts;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        activity.visibleCount = activity.layoutManager.getChildCount();
        activity.totalCount = activity.layoutManager.getItemCount();
        activity.firstVisiblePosition = activity.layoutManager.findFirstVisibleItemPosition();

        // Needs no load running and more pages left; for example, 6 visible from position 14 with
        // 20 items gives 20 >= 20. isLoading is set first, so later scroll events do not repeat
        // the request.
        if (!activity.isLoading && activity.hasMore && (activity.visibleCount + activity.firstVisiblePosition >= activity.totalCount)) {

            activity.isLoading = true;
            activity.onScrolledToEnd();
        }
    }
}
