package ir.ixtavio.drdaroo.view.helper;

import android.view.View;

/**
 * The action button of a PopupMessage: runs its runnable.
 */
class PopupActionClickListener implements View.OnClickListener {

    final Runnable action;

    PopupActionClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action != null) {
            action.run();
        }
    }
}
