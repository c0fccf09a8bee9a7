package ir.ixtavio.drdaroo.view.widget;

import android.content.Context;
import android.widget.RelativeLayout;
import android.util.AttributeSet;

/**
 * The container of a category cell (category_item's rl_container), the view CategoryAdapter makes clickable.
 */
public class CatRlBg extends RelativeLayout {

    public CatRlBg(Context context) {
        super(context);
    }

    public CatRlBg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
