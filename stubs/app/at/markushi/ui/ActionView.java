/*
 * Stand-in for the ActionView library (at.markushi:android-ui) the app was built with (no
 * registry serves it): a view that draws its action's lines in its colour. With no action set it
 * draws three bars, the menu sign.
 */
package at.markushi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import at.markushi.ui.action.Action;

public class ActionView extends View {

    private static final float[] MENU_LINES = {
            0.15f, 0.25f, 0.85f, 0.25f,
            0.15f, 0.5f, 0.85f, 0.5f,
            0.15f, 0.75f, 0.85f, 0.75f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Action action;

    public ActionView(Context context) {
        this(context, null);
    }

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * In this stub the new action's lines show at the next draw with no transition, unlike the
     * library's ActionView, which animates the change from one action to the next.
     */
    public void setAction(Action action) {
        this.action = action;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] lines = action != null ? action.getLineData() : MENU_LINES;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        left += (width - size) / 2;
        top += (height - size) / 2;
        for (int i = 0; i + 3 < lines.length; i += 4) {
            canvas.drawLine(left + lines[i] * size, top + lines[i + 1] * size,
                    left + lines[i + 2] * size, top + lines[i + 3] * size, paint);
        }
    }
}
