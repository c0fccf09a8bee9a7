package ir.ixtavio.drdaroo.view.dialogs;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

import ir.ixtavio.drdaroo.model.callbacks.StringCallback;

final class EmailInputCallback implements v{

    final StringCallback callback;

    EmailInputCallback(StringCallback callback) {
        this.callback = callback;
    }


    @Override
    public void a(h dialog, c_2 which) {
        // Forwards the text untrimmed and unchecked, so the receiving callback has to validate it.
        callback.onString(dialog.f().getText().toString());
    }
}
