/*
 * Builds File objects for names inside the public Downloads directory and can create the file or
 * check that it exists.
 */
package ir.ixtavio.drdaroo.controller.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class DownloadFiles {
    /**
     * Resolved once when the class loads; every method joins it to the name with a slash.
     */
    public static File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    public static File getDownloadFile(String filename) {
        return new File(downloadsDir + "/" + filename);
    }

    public static File createDownloadFile(String filename) {
        File file = new File(downloadsDir + "/" + filename);
        try {
            // An existing file is left as is. An IOException is printed and the File is still
            // returned, so callers get an object even when nothing was created.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static boolean downloadFileExists(String filename) {
        return new File(downloadsDir + "/" + filename).exists();
    }
}
