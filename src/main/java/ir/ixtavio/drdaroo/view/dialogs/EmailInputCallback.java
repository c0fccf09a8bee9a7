/*
 * Positive-button handler for the email dialog. It reads the input field at click time and passes
 * its full text, untrimmed, to the wrapped StringCallback.
 */
package ir.ixtavio.drdaroo.view.dialogs;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.ixtavio.drdaroo.model.callbacks.StringCallback;

final class EmailInputCallback implements MaterialDialog.SingleButtonCallback {

    final StringCallback callback;

    EmailInputCallback(StringCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        callback.onString(dialog.getInputEditText().getText().toString());
    }
}
