package ir.ixtavio.drdaroo.view.helper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.ixtavio.drdaroo.R;

/**
 * Spacing around each product of the main screen's horizontal lists: product_margin on every side.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    int space;

    public SpacingItemDecoration(Context context) {
        space = context.getResources().getDimensionPixelSize(R.dimen.product_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
