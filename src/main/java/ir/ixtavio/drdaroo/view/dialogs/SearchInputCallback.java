/*
 * Positive-button handler for the search dialog. It reads the input field's current text when the
 * button is pressed and passes it unchanged to MessageCallback.onMessage.
 */
package ir.ixtavio.drdaroo.view.dialogs;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.ixtavio.drdaroo.model.callbacks.MessageCallback;

final class SearchInputCallback implements MaterialDialog.SingleButtonCallback {
    final MessageCallback callback;

    SearchInputCallback(MessageCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        callback.onMessage(dialog.getInputEditText().getText().toString());
    }
}
