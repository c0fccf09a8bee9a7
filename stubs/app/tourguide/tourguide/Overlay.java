/*
 * Stand-in for the one-time guide overlay library the app was built with (no registry serves it):
 * the overlay's look and its answer to touches.
 */
package d.a;

import android.graphics.Color;
import android.view.View;

public class d_2 {

    int color = Color.TRANSPARENT;
    boolean blocksTouches;
    View.OnClickListener clickListener;

    public d_2 a(int color) {
        this.color = color;
        return this;
    }

    /** True keeps touches on the overlay from reaching the screen below it. */
    public d_2 a(boolean blocksTouches) {
        this.blocksTouches = blocksTouches;
        return this;
    }

    /** Runs when the overlay itself is clicked. */
    public d_2 a(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
