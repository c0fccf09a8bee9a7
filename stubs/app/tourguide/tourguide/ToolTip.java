/*
 * Stand-in for TourGuide, the one-time guide overlay library the app was built with (no registry
 * serves it): a tooltip, a content view placed beside the highlighted view on the side its gravity
 * names.
 */
package tourguide.tourguide;

import android.view.Gravity;
import android.view.View;

public class ToolTip {

    View contentView;
    int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    public ToolTip setCustomView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /** Gravity.TOP or BOTTOM puts it above or below the view, LEFT or RIGHT beside it. */
    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
