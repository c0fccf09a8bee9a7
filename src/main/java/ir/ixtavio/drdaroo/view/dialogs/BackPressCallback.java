package ir.ixtavio.drdaroo.view.dialogs;

import android.content.Context;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

/**
 * Any context that is not a BaseActivity throws ClassCastException when this runs.
 */
final class BackPressCallback implements v{
    final Context context;

    BackPressCallback(Context context) {
        this.context = context;
    }

    @Override
    public void a(h dialog, c_2 which) {
        ((BaseActivity)context).onBackPressed();
    }
}
