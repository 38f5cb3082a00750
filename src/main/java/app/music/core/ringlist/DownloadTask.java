/*
 * The constructor starts the work at once: a new thread opens the URL, requires HTTP 200 and
 * streams the body in 8 KB chunks into a file named from the URL. Any exception removes the
 * partial file and reports its message on the main thread; success reports the path on the worker
 * thread, so a caller that touches views must post the result itself.
 */
package app.music.core.ringlist;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into the public Download folder on a worker thread. The file keeps the last
 * segment of the URL's path as its name, extension included. onDownloaded gets the file's path
 * from the worker thread; error is posted to the main thread.
 */
public class DownloadTask {

    public interface Callback {
        void onDownloaded(String path);

        void error(String message);
    }

    public DownloadTask(Context context, final String url, final Callback callback) {
        final File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(dir, Uri.parse(url).getLastPathSegment());
                try {
                    // The result of mkdirs is ignored; if the folder can't be made, the
                    // FileOutputStream fails and the catch reports it.
                    dir.mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Any non-200 status, such as 404, becomes an IOException with the message
                    // "HTTP 404", which the catch reports.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode());
                    }
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        // finally disconnects after try-with-resources has closed both streams, on
                        // success and on failure alike.
                        connection.disconnect();
                    }
                } catch (final Exception e) {
                    // Deleting drops a partly written file, so a failed download leaves nothing at
                    // that name.
                    file.delete();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.error(e.getMessage());
                        }
                    });
                    return;
                }
                callback.onDownloaded(file.getAbsolutePath());
            }
        }).start();
    }
}
