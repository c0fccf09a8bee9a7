package ir.ixtavio.drdaroo.view.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Double tap on a TouchImageView: zooms in at the tap, or back to the fitted size when zoomed.
 */
class TouchDoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    final TouchImageView view;

    TouchDoubleTapListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (view.zoom > 1F)
            view.fitImage();
        else
            view.zoomBy(TouchImageView.DOUBLE_TAP_ZOOM, event.getX(), event.getY());
        return true;
    }
}
