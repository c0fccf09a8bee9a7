package ir.ixtavio.drdaroo.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoomable image: pinch to zoom up to MAX_ZOOM times the fitted size, drag to move a zoomed image,
 * double tap to zoom in or back to the fitted size. The image is drawn through its image matrix.
 */
public class TouchImageView extends ImageView {

    static final float MAX_ZOOM = 4F;
    static final float DOUBLE_TAP_ZOOM = 2.5F;

    Matrix imageMatrix;
    float zoom = 1F;
    PointF lastTouch = new PointF();
    ScaleGestureDetector scaleDetector;
    GestureDetector tapDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        imageMatrix = new Matrix();
        scaleDetector = new ScaleGestureDetector(context, new TouchScaleListener(this));
        tapDetector = new GestureDetector(context, new TouchDoubleTapListener(this));
        setScaleType(ScaleType.MATRIX);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitImage();
    }

    /**
     * Centres the whole image in the view at zoom 1. The ImageView constructor can set a drawable
     * before the matrix exists; init() fits it then.
     */
    void fitImage() {
        Drawable drawable = getDrawable();
        if (imageMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
            return;

        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        float scale = Math.min(getWidth() / imageWidth, getHeight() / imageHeight);

        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - imageWidth * scale) / 2, (getHeight() - imageHeight * scale) / 2);
        zoom = 1F;
        setImageMatrix(imageMatrix);
    }

    /**
     * Scales about the point (focusX, focusY), keeping the zoom between 1 and MAX_ZOOM.
     */
    void zoomBy(float factor, float focusX, float focusY) {
        float newZoom = Math.max(1F, Math.min(MAX_ZOOM, zoom * factor));
        factor = newZoom / zoom;
        zoom = newZoom;

        imageMatrix.postScale(factor, factor, focusX, focusY);
        keepInView();
    }

    /**
     * Keeps a larger image covering the view and centres a smaller one.
     */
    void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null)
            return;

        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);

        float dx;
        if (bounds.width() <= getWidth())
            dx = (getWidth() - bounds.width()) / 2 - bounds.left;
        else
            dx = Math.max(Math.min(0, -bounds.left), getWidth() - bounds.right);

        float dy;
        if (bounds.height() <= getHeight())
            dy = (getHeight() - bounds.height()) / 2 - bounds.top;
        else
            dy = Math.max(Math.min(0, -bounds.top), getHeight() - bounds.bottom);

        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && zoom > 1F) {
                    imageMatrix.postTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    keepInView();
                }
                lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on dragging from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastTouch.set(event.getX(remaining), event.getY(remaining));
                break;
        }

        // In the image pager, a zoomed image or a pinch keeps the drag from turning the page.
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(zoom > 1F || event.getPointerCount() > 1);
        return true;
    }
}
