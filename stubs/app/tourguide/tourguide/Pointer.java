/*
 * Stand-in for the one-time guide overlay library the app was built with (no registry serves it):
 * a pointer, a white dot drawn on the centre of the highlighted view.
 */
package d.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class f {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public f() {
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
    }

    void draw(Canvas canvas, float centreX, float centreY, float radius) {
        canvas.drawCircle(centreX, centreY, radius, paint);
    }
}
