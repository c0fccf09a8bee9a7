/*
 * Passes a swipe-to-refresh gesture on the search screen on to the activity's onRefresh method.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class SearchRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {
    final ActivitySearch activity;

    SearchRefreshListener(ActivitySearch activitySearch) {
        activity = activitySearch;
    }

    @Override
    public void onRefresh() {
        activity.onRefresh();
    }
}
