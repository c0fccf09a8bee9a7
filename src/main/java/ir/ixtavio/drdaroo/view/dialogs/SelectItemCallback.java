/*
 * Wraps the caller's IntCallback for the select-item dialog. On a row selection it first dismisses
 * the dialog when cancelOnSelect is set, then forwards the row position unchanged, so the caller
 * sees the same index the adapter reported.
 */
package ir.ixtavio.drdaroo.view.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.ixtavio.drdaroo.model.callbacks.IntCallback;

final class SelectItemCallback implements IntCallback {

    final boolean cancelOnSelect;
    final MaterialDialog dialog;
    final IntCallback callback;

    SelectItemCallback(boolean cancelOnSelect, MaterialDialog dialog, IntCallback callback) {
        this.cancelOnSelect = cancelOnSelect;
        this.dialog = dialog;
        this.callback = callback;
    }


    @Override
    public void onInt(int position) {
        if (cancelOnSelect)
            dialog.dismiss();

        callback.onInt(position);
    }
}
