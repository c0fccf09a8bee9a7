package ir.ixtavio.drdaroo.view.activity;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span sizes for a two-column grid. For example, a count of 5 gives position 4 a span of 2 and
 * every other position 1.
 */
class SubCatsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final int itemCount;

    final ActivitySubCats activity;

    SubCatsSpanSizeLookup(ActivitySubCats activity, int itemCount) {
        this.activity = activity;
        this.itemCount = itemCount;
    }

    // With an odd item count the last item fills both columns.
    @Override
    public int getSpanSize(int position) {
        return itemCount % 2 == 1 && itemCount - 1 == position ? 2 : 1;
    }
}
