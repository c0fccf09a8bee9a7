package ir.ixtavio.drdaroo.view.dialogs;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

import ir.ixtavio.drdaroo.model.callbacks.MessageCallback;

final class SearchInputCallback implements v{
    final MessageCallback callback;

    SearchInputCallback(MessageCallback callback) {
        this.callback = callback;
    }


    @Override
    public void a(h dialog, c_2 which) {
        // Forwards the text untrimmed and possibly empty. A null callback throws here.
        callback.onMessage(dialog.f().getText().toString());
    }
}
