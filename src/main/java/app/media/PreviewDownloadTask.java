/*
 * Streams the file named by the intent's "path" extra to disk inside an RxJava chain and returns
 * its absolute path. Progress goes to the UI thread only when the whole-number percent changes, so
 * a known-length download posts at most about a hundred updates. Any failure propagates as an
 * exception to the chain.
 */
package app.media;

import app.listeners.LoadingProgressUpdater;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the preview's "path" into appDir/fileName, reporting progress through
 * LoadingProgressUpdater and activity.progressValue, which reaches 100 only when the whole file
 * arrived.
 */
public class PreviewDownloadTask implements Function<Object, String> {
    public final PreviewSetActivity activity;

    public PreviewDownloadTask(PreviewSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public String apply(Object ignored) throws Exception {
        // A missing "path" extra makes new URL throw before any connection exists.
        HttpURLConnection connection = (HttpURLConnection) new URL(activity.getIntent().getStringExtra("path")).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        File file = new File(activity.appDir, activity.fileName);
        try {
            // Any status other than 200 fails here, before the output file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Download answered " + connection.getResponseCode());
            }
            // getContentLength returns -1 when the server sends no length. In that case no
            // percentages are posted, and progress is set to 100 after the copy.
            int total = connection.getContentLength();
            long read = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    if (total > 0) {
                        // Long arithmetic avoids overflow: 3,000,000 of 12,000,000 bytes gives
                        // 300,000,000 / 12,000,000 = 25.
                        int percent = (int) (read * 100 / total);
                        if (percent != activity.progressValue) {
                            activity.progressValue = percent;
                            activity.runOnUiThread(new LoadingProgressUpdater(activity, read, total));
                        }
                    }
                }
            }
            if (total <= 0) {
                activity.progressValue = 100;
            }
            return file.getAbsolutePath();
        } finally {
            // Runs on success and on every exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
