package ir.ixtavio.drdaroo.view.helper;

import android.content.Context;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.model.decoration.SpaceItemDecoration;

/**
 * Spacing around each product of the main screen's horizontal lists: product_margin on every side.
 */
public class SpacingItemDecoration extends SpaceItemDecoration {

    public SpacingItemDecoration(Context context) {
        this(context.getResources().getDimensionPixelSize(R.dimen.product_margin));
    }

    private SpacingItemDecoration(int space) {
        super(space, space, space, space);
    }
}
