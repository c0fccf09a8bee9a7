/*
 * Stores the picked file on the FileOptionView reached through the button listener and refreshes
 * its path text, so a null file shows a dash.
 */
package ir.ixtavio.drdaroo.view.widget.option;

import ir.ixtavio.drdaroo.view.activity.FilePickedListener;

import java.io.File;

class FileSelectListener implements FilePickedListener {
    final FileButtonListener owner;

    FileSelectListener(FileButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFilePicked(File file) {
        owner.owner.file = file;
        owner.owner.updatePathText();
    }
}
