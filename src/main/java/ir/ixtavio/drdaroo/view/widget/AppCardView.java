/*
 * Adds nothing to the support CardView; one constructor serves code, the other inflation from
 * layout XML.
 */
package ir.ixtavio.drdaroo.view.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * The app's card.
 */
public class AppCardView extends CardView {

    public AppCardView(Context context) {
        super(context);
    }

    public AppCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
