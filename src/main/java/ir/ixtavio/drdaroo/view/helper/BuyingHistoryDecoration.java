package ir.ixtavio.drdaroo.view.helper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.ixtavio.drdaroo.R;

/**
 * Spacing of the buying history rows: size1x at the sides and above each row, and below the last.
 */
public class BuyingHistoryDecoration extends RecyclerView.ItemDecoration {

    int space;

    public BuyingHistoryDecoration(Context context) {
        space = context.getResources().getDimensionPixelSize(R.dimen.size1x);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int bottom = position == state.getItemCount() - 1 ? space : 0;
        outRect.set(space, space, space, bottom);
    }
}
