/*
 * Stand-in for TourGuide, the one-time guide overlay library the app was built with (no registry
 * serves it): a guide. It covers the activity's window with an overlay that leaves the target view
 * uncovered, shows the tooltip's content beside the target and, with a pointer, a dot on it.
 */
package tourguide.tourguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TourGuide {

    /**
     * How the user answers a guide. Click: the highlighted view stays visible and takes the user's
     * click through the overlay.
     */
    public enum Technique {
        /**
         * Click is the only technique in this stub, whereas the TourGuide library's Technique enum
         * also has HorizontalLeft, HorizontalRight, VerticalUpward and VerticalDownward.
         */
        Click
    }

    private final Activity activity;
    private Technique technique;
    private Pointer pointer;
    private ToolTip tooltip;
    private Overlay overlay;
    private OverlayView overlayView;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide with(Technique technique) {
        this.technique = technique;
        return this;
    }

    /** The pointer, or null for none. */
    public TourGuide setPointer(Pointer pointer) {
        this.pointer = pointer;
        return this;
    }

    public TourGuide setToolTip(ToolTip tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    /** Shows the guide over the target view. */
    public TourGuide playOn(View target) {
        overlayView = new OverlayView(activity, target);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlayView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Removes the guide. */
    public void cleanUp() {
        if (overlayView != null && overlayView.getParent() != null) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
        overlayView = null;
    }

    private final class OverlayView extends FrameLayout {

        private final View target;
        private final Paint paint = new Paint();
        private final Rect targetBounds = new Rect();

        OverlayView(Context context, View target) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            if (overlay != null) {
                paint.setColor(overlay.color);
                setClickable(overlay.blocksTouches);
                if (overlay.clickListener != null) {
                    setOnClickListener(overlay.clickListener);
                }
            }
            if (tooltip != null && tooltip.contentView != null) {
                View content = tooltip.contentView;
                if (content.getParent() != null) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /** The target's bounds in this view's coordinates. */
        private Rect targetBounds() {
            int[] own = new int[2];
            int[] other = new int[2];
            getLocationInWindow(own);
            target.getLocationInWindow(other);
            int left = other[0] - own[0];
            int top = other[1] - own[1];
            targetBounds.set(left, top, left + target.getWidth(), top + target.getHeight());
            return targetBounds;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (getChildCount() == 0) {
                return;
            }
            View content = getChildAt(0);
            Rect bounds = targetBounds();
            int width = content.getMeasuredWidth();
            int height = content.getMeasuredHeight();
            int horizontal = tooltip.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = tooltip.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int x = horizontal == Gravity.LEFT ? bounds.left - width
                    : horizontal == Gravity.RIGHT ? bounds.right
                    : bounds.centerX() - width / 2;
            int y = vertical == Gravity.TOP ? bounds.top - height
                    : vertical == Gravity.BOTTOM ? bounds.bottom
                    : bounds.centerY() - height / 2;
            x = Math.max(0, Math.min(x, getWidth() - width));
            y = Math.max(0, Math.min(y, getHeight() - height));
            content.layout(x, y, x + width, y + height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Rect bounds = targetBounds();
            if (technique == Technique.Click) {
                // everything but the target
                canvas.drawRect(0, 0, getWidth(), bounds.top, paint);
                canvas.drawRect(0, bounds.bottom, getWidth(), getHeight(), paint);
                canvas.drawRect(0, bounds.top, bounds.left, bounds.bottom, paint);
                canvas.drawRect(bounds.right, bounds.top, getWidth(), bounds.bottom, paint);
            } else {
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            }
            if (pointer != null) {
                pointer.draw(canvas, bounds.exactCenterX(), bounds.exactCenterY(),
                        12 * getResources().getDisplayMetrics().density);
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // With Click, a touch on the target passes through to it.
            if (technique == Technique.Click && event.getActionMasked() == MotionEvent.ACTION_DOWN
                    && targetBounds().contains((int) event.getX(), (int) event.getY())) {
                return false;
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
