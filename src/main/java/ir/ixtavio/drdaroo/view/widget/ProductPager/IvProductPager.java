/*
 * An image view whose measured height follows its measured width at the product ratio, copied from
 * VpProduct.ratio when the view is constructed.
 */
package ir.ixtavio.drdaroo.view.widget.ProductPager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IvProductPager extends ImageView {

    public float aspectRatio;
    
    public IvProductPager(Context context) {
        super(context);
        this.aspectRatio = VpProduct.ratio;
    }

    public IvProductPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.aspectRatio = VpProduct.ratio;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // The height spec is ignored and the result truncates: a width of 400 px gives 400 / 1.56
        // ≈ 256.4, so 256 px.
        int height = (int) (width / aspectRatio);

        setMeasuredDimension(width, height);
    }
}
