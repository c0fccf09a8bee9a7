/*
 * A relative layout sized like IvAdvPager: its height is its measured width divided by the
 * advertisement ratio that VpAdvertise holds when this view is constructed.
 */
package ir.ixtavio.drdaroo.view.widget.AdvPager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RlAdvPager extends RelativeLayout {

    public float aspectRatio;
    
    public RlAdvPager(Context context) {
        super(context);
        aspectRatio = VpAdvertise.ratio;
    }

    public RlAdvPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        aspectRatio = VpAdvertise.ratio;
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
