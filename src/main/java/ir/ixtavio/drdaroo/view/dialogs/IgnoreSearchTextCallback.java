/*
 * Passed to the search dialog's input() call. It ignores each text change, since the search button
 * reads the field instead.
 */
package ir.ixtavio.drdaroo.view.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class IgnoreSearchTextCallback implements MaterialDialog.InputCallback {
    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {

    }
}
