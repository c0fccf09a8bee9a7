/*
 * A relative layout sized like IvProductPager: its height is its measured width divided by the
 * product ratio that VpProduct holds when this view is constructed.
 */
package ir.ixtavio.drdaroo.view.widget.ProductPager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RlProductPager extends RelativeLayout {

    public float aspectRatio;
    
    public RlProductPager(Context context) {
        super(context);
        this.aspectRatio = VpProduct.ratio;
    }

    public RlProductPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.aspectRatio = VpProduct.ratio;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // Children were already measured by super against the original height spec, not against
        // this derived height.
        int height = (int) (width / aspectRatio);

        setMeasuredDimension(width, height);
    }
}
