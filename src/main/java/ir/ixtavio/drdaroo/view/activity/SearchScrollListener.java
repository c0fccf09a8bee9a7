/*
 * On each scroll, copies the layout manager's visible, total and first-visible counts into the
 * search activity. It asks for the next page when the end of the list is in view.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.support.v7.widget.RecyclerView;

class SearchScrollListener
        extends RecyclerView.OnScrollListener {

    final ActivitySearch activity;

    SearchScrollListener(ActivitySearch activitySearch) {
        activity = activitySearch;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        activity.visibleCount = activity.layoutManager.getChildCount();
        activity.totalCount = activity.layoutManager.getItemCount();
        activity.firstVisiblePosition = activity.layoutManager.findFirstVisibleItemPosition();

        // A request needs no load running, more results left and searchStarted false; isLoading is
        // set first, so repeated scroll events send only one request.
        if (!activity.isLoading && activity.hasMore && !activity.searchStarted && (activity.visibleCount + activity.firstVisiblePosition >= activity.totalCount)) {

            activity.isLoading = true;
            activity.onScrolledToEnd();
        }
    }
}
