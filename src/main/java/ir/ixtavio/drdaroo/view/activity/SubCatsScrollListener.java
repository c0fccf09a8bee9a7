/*
 * Loads the next product page as the subcategory list scrolls, storing the visible, total and
 * first-visible counts on the screen.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.support.v7.widget.RecyclerView;

class SubCatsScrollListener extends RecyclerView.OnScrollListener {

    final ActivitySubCats activity;

    SubCatsScrollListener(ActivitySubCats activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.visibleCount = activity.productsLayoutManager.getChildCount();
        activity.totalCount = activity.productsLayoutManager.getItemCount();
        activity.firstVisiblePosition = activity.productsLayoutManager.findFirstVisibleItemPosition();
        if (!activity.isLoading && activity.hasMore) {
            // True once the last item is on screen: 10 visible from position 30 with 40 total
            // gives 40 >= 40.
            if (activity.visibleCount + activity.firstVisiblePosition >= activity.totalCount) {
                // Set before the request so later scroll events skip loading until it is cleared.
                activity.isLoading = true;
                activity.loadNextPage();
            }
        }
    }
}
