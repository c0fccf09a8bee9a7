package ir.ixtavio.drdaroo.view.dialogs;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.p;

/**
 * Per-change input is dropped on purpose. SearchInputCallback reads the text instead.
 */
final class IgnoreSearchTextCallback implements p{
    @Override
    public void a(h dialog, CharSequence input) {

    }
}
