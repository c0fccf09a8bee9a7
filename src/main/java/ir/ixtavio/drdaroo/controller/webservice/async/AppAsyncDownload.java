/*
 * Downloads one file from a URL into local storage on a background thread and reports it to a
 * FileCallback on the main thread. The constructor picks the target file through DownloadFiles,
 * using the last path segment of the URL. doInBackground streams the response into that file, and
 * onPostExecute hands over the file, or null if the download failed.
 */
package ir.ixtavio.drdaroo.controller.webservice.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import ir.ixtavio.drdaroo.controller.util.DownloadFiles;
import ir.ixtavio.drdaroo.model.callbacks.FileCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class AppAsyncDownload extends AsyncTask<String, String, File> {

    String downloadUrl;
    String fileName;
    FileCallback listener;
    Context mContext;
    File downloadingFile;

    public AppAsyncDownload(Context context, String downloadUrl, FileCallback listener) {
        // Takes the text after the last slash, so ".../files/a.pdf" becomes "a.pdf"; a URL ending
        // in a slash gives an empty name.
        this.fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        this.downloadUrl = downloadUrl;
        this.mContext = context;
        this.listener = listener;

        // An existing file with the same name is reused and overwritten from the start by
        // FileOutputStream.
        downloadingFile = DownloadFiles.getDownloadFile(fileName);
        if (!downloadingFile.exists()) {
            downloadingFile = DownloadFiles.createDownloadFile(fileName);
        }
    }


    /**
     * Ignores its varargs and reads only downloadUrl from the constructor.
     */
    @Override
    protected File doInBackground(String... f_url) {
        try {
            URL url = new URL(downloadUrl);
            URLConnection connection = url.openConnection();
            connection.connect();
            try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    OutputStream output = new FileOutputStream(downloadingFile)) {

                byte data[] = new byte[1024];
                int count;

                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();
            }
            return downloadingFile;

        } catch (Exception e) {
            Log.e("Error: ", e.toString());
            // A partial file would pass for a finished download in later checks
            downloadingFile.delete();
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * file is null when doInBackground failed, so listeners must handle null.
     */
    @Override
    protected void onPostExecute(File file) {
        if (listener != null) {
            listener.onFile(file);
        }
    }

    /**
     * From HONEYCOMB on, runs on the thread pool so several downloads can proceed in parallel.
     */
    public void executeSafe() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            execute();
    }
}
