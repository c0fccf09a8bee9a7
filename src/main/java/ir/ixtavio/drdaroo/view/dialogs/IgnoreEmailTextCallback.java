/*
 * Passed to the email dialog's input() call. It ignores each text change, since the positive
 * button reads the field instead.
 */
package ir.ixtavio.drdaroo.view.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class IgnoreEmailTextCallback implements MaterialDialog.InputCallback {

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {

    }
}
