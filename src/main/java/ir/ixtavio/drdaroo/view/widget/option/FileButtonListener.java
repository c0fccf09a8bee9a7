/*
 * Asks the view's context, cast to BaseActivity, to pick a file and gives it a FileSelectListener
 * that reports back to this owner.
 */
package ir.ixtavio.drdaroo.view.widget.option;

import android.view.View;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

class FileButtonListener implements View.OnClickListener {
    final FileOptionView owner;

    FileButtonListener(FileOptionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FileSelectListener listener = new FileSelectListener(this);
        ((BaseActivity) owner.getContext()).pickFile(listener);
    }
}
