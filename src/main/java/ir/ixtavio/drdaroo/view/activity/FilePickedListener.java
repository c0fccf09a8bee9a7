/*
 * Receives the file chosen through BaseActivity.pickFile, which may be null.
 */
package ir.ixtavio.drdaroo.view.activity;

import java.io.File;

public interface FilePickedListener {
    void onFilePicked(File file);
}
