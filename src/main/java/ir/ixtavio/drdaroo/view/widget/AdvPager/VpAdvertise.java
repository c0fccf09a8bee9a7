/*
 * A view pager for advertisements whose measured height is derived from its measured width through
 * the static ratio below.
 */
package ir.ixtavio.drdaroo.view.widget.AdvPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class VpAdvertise extends ViewPager {

    // Width-to-height ratio shared by the advertisement pager views
    public static float ratio = 1.96F;

    public VpAdvertise(Context context) {
        super(context);
    }

    public VpAdvertise(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // The static ratio is read on every measure, so a width of 1000 px gives 1000 / 1.96 ≈
        // 510.2, truncated to 510 px.
        int height = (int) (width / ratio);

        setMeasuredDimension(width, height);
    }
}
