/*
 * Passes each pinch step's factor and focus point to zoomBy, which clamps the total zoom.
 */
package ir.ixtavio.drdaroo.view.widget;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom of a TouchImageView.
 */
class TouchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final TouchImageView view;

    TouchScaleListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        // Returning true makes the next factor relative to this step.
        return true;
    }
}
