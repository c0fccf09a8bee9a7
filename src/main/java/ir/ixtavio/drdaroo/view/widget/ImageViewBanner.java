package ir.ixtavio.drdaroo.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The main screen's banner. It takes the full measured width and a height that keeps the loaded
 * image's own proportions; before an image is loaded it measures as a plain ImageView.
 */
public class ImageViewBanner extends ImageView {

    public ImageViewBanner(Context context) {
        super(context);
    }

    public ImageViewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = getMeasuredWidth();
            // A 1000 x 250 image on a 400 px wide banner gives 100 px.
            int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();

            setMeasuredDimension(width, height);
        }
    }
}
