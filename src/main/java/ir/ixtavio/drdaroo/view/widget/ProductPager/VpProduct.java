/*
 * A view pager for products whose measured height is derived from its measured width through the
 * static ratio below.
 */
package ir.ixtavio.drdaroo.view.widget.ProductPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class VpProduct extends ViewPager {

    // Width-to-height ratio shared by the product pager views
    public static float ratio = 1.56F;

    public VpProduct(Context context) {
        super(context);
    }

    public VpProduct(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // The static ratio is read on every measure, so a width of 1000 px gives 1000 / 1.56 ≈
        // 641.03, truncated to 641 px.
        int height = (int) (width / ratio);

        setMeasuredDimension(width, height);
    }
}
