/*
 * Dialog button callback that triggers back-press handling on the context it was given. It casts
 * that context to BaseActivity, so the context must be one. DialogFactory uses it for the confirm
 * dialog's exit button.
 */
package ir.ixtavio.drdaroo.view.dialogs;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

final class BackPressCallback implements MaterialDialog.SingleButtonCallback {
    final Context context;

    BackPressCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        ((BaseActivity)context).onBackPressed();
    }
}
