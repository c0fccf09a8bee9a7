package ir.ixtavio.drdaroo.view.dialogs;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

final class RunnableCallback implements v{
    final Runnable runnable;

    RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }


    @Override
    public void a(h dialog, c_2 which) {
        // With a null runnable the click becomes a no-op instead of throwing.
        if (runnable != null)
            runnable.run();
    }
}
