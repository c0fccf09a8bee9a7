/*
 * Stand-in for TourGuide, the one-time guide overlay library the app was built with (no registry
 * serves it): a pointer, a white dot drawn on the centre of the highlighted view.
 */
package tourguide.tourguide;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Pointer {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Pointer() {
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
    }

    void draw(Canvas canvas, float centreX, float centreY, float radius) {
        canvas.drawCircle(centreX, centreY, radius, paint);
    }
}
