package ir.ixtavio.drdaroo.view.helper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The vertical grid of the app's product and category lists.
 */
public class AppGridLayoutManager extends GridLayoutManager {

    public AppGridLayoutManager(Context context, int spans) {
        super(context, spans);
    }
}
