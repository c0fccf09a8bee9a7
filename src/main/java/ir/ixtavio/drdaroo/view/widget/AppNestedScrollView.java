package ir.ixtavio.drdaroo.view.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The app's scrolling container; the screens scroll it with smoothScrollTo.
 */
public class AppNestedScrollView extends NestedScrollView {

    public AppNestedScrollView(Context context) {
        super(context);
    }

    public AppNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
