/*
 * Lets ImageView measure first, then overrides the height with the measured width, whatever height
 * spec the parent gave.
 */
package ir.ixtavio.drdaroo.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Square image: its height is its measured width.
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();

        // A 300 px wide view ends up 300 x 300 even when the parent offered only 200 px of height.
        setMeasuredDimension(width, width);
    }
}
