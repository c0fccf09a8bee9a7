/*
 * Single-method listener that receives a File result.
 */
package ir.ixtavio.drdaroo.model.callbacks;

import java.io.File;

public interface FileCallback {

    public void onFile(File file);

}
