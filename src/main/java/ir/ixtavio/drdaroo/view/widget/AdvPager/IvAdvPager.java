/*
 * An image view whose measured height follows its measured width at the advertisement ratio,
 * copied from VpAdvertise.ratio when the view is constructed.
 */
package ir.ixtavio.drdaroo.view.widget.AdvPager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IvAdvPager extends ImageView {

    public float aspectRatio;
    
    public IvAdvPager(Context context) {
        super(context);
        this.aspectRatio = VpAdvertise.ratio;
    }

    public IvAdvPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.aspectRatio = VpAdvertise.ratio;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // The height spec is ignored and the result truncates: a width of 400 px gives 400 / 1.96
        // ≈ 204.08, so 204 px.
        int height = (int) (width / aspectRatio);

        setMeasuredDimension(width, height);
    }
}
