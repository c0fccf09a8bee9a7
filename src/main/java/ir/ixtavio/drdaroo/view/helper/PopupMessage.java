package ir.ixtavio.drdaroo.view.helper;

import android.support.design.widget.Snackbar;
import android.view.View;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

/**
 * A snackbar message with one action button that runs the given runnable.
 */
public class PopupMessage {

    /**
     * The keyboard is hidden first, as for the other snackbars, so it does not cover the message.
     */
    public static Snackbar make(BaseActivity activity, View view, String text, String actionText, Runnable action) {
        activity.hideKeyboard();

        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        snackbar.setAction(actionText, new PopupActionClickListener(action));
        return snackbar;
    }
}
