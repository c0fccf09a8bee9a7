package ir.ixtavio.drdaroo.view.activity;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span sizes for a two-column grid. For example, a count of 5 gives position 4 a span of 2 and
 * every other position 1.
 */
class SubCatsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final int spanCount;

    final ActivitySubCats activity;

    SubCatsSpanSizeLookup(ActivitySubCats activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
    }

    // With an odd item count the last item fills both columns.
    @Override
    public int getSpanSize(int position) {
        return spanCount % 2 == 1 && spanCount - 1 == position ? 2 : 1;
    }
}
