/*
 * Gives each RecyclerView item four fixed pixel insets chosen at construction;
 * SpacingItemDecoration passes one dimension for all four.
 */
package ir.ixtavio.drdaroo.model.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same spacing, in pixels, around every item of a list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    int left;
    int top;
    int right;
    int bottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbours each add their own inset, so rows with top and bottom 8 end up 16 px apart.
        outRect.set(left, top, right, bottom);
    }
}
