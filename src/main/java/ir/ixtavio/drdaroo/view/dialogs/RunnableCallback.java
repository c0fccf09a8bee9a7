/*
 * Dialog button callback that runs the wrapped Runnable when the button is clicked. It does
 * nothing when the Runnable is null, so createConfirmDialog can be given null.
 */
package ir.ixtavio.drdaroo.view.dialogs;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class RunnableCallback implements MaterialDialog.SingleButtonCallback {
    final Runnable runnable;

    RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }


    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        if (runnable != null)
            runnable.run();
    }
}
