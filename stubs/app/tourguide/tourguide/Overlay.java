/*
 * Stand-in for TourGuide, the one-time guide overlay library the app was built with (no registry
 * serves it): the overlay's look and its answer to touches.
 */
package tourguide.tourguide;

import android.graphics.Color;
import android.view.View;

public class Overlay {

    int color = Color.TRANSPARENT;
    boolean blocksTouches;
    View.OnClickListener clickListener;

    public Overlay setBackgroundColor(int color) {
        this.color = color;
        return this;
    }

    /** True keeps touches on the overlay from reaching the screen below it. */
    public Overlay disableClick(boolean blocksTouches) {
        this.blocksTouches = blocksTouches;
        return this;
    }

    /** Runs when the overlay itself is clicked. */
    public Overlay setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
