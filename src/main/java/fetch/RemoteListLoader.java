/*
 * Runs as an RxJava Function whose apply blocks on HTTP, so it belongs off the main thread. It
 * reads the address from VideoStatusPreferences, downloads the whole body and parses it as JSON.
 * It then writes four settings in one commit before handing the list string to the shared result
 * holder. A missing address, a non-200 answer, or an I/O or JSON error is thrown out of apply, and
 * result is then not set.
 */
package fetch;

import android.content.Context;

import app.calls.VideoStatusPreferences;

import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Fetches the theme catalogue from the address in the "catalogueUrl" setting and stores what the
 * screens read: "list" (category -> thumbnail names), "url", "imgUrl" and "imgCnt". On success the
 * list goes into result; changed tells whether it differs from the stored one.
 */
public class RemoteListLoader implements Function<Object, String> {
    public final Context context;
    public final AtomicReference<Object> result;
    public final AtomicBoolean changed;

    public RemoteListLoader(Context context, AtomicReference result, AtomicBoolean changed) {
        this.context = context;
        this.result = result;
        this.changed = changed;
    }

    @Override
    public String apply(Object ignored) throws Exception {
        VideoStatusPreferences prefs = new VideoStatusPreferences(context);
        // With no address stored, apply fails with an IOException before any connection is opened.
        String address = prefs.preferences.getString("catalogueUrl", null);
        if (address == null) {
            throw new IOException("No catalogue address set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // A connect or a single read that stalls fails with a timeout after 15000 ms instead of
        // blocking the worker thread indefinitely.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // getResponseCode sends the request. Any answer other than 200 ends the call here, and
            // finally still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Catalogue answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream. Only the n bytes read each time are copied,
                // because the rest of the buffer may hold data from an earlier read.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The body is decoded as UTF-8. The top-level object must hold list, url, imgUrl and
            // imgCnt, or the getters throw JSONException.
            JSONObject catalogue = new JSONObject(body.toString("UTF-8"));
            String list = catalogue.getJSONObject("list").toString();
            // Compares the new list's JSON text with the stored text, so equality is exact string
            // equality. On a first run nothing is stored, so the null compares unequal and changed
            // becomes true.
            changed.set(!list.equals(prefs.preferences.getString("list", null)));
            // All four values go into one commit, which writes synchronously, so later readers of
            // these preferences see them together.
            prefs.editor.putString("list", list)
                    .putString("url", catalogue.getString("url"))
                    .putString("imgUrl", catalogue.getString("imgUrl"))
                    .putInt("imgCnt", catalogue.getInt("imgCnt"))
                    .commit();
            // The holder is set only after the commit succeeds, so a reader of result never gets a
            // list that is not yet stored.
            result.set(list);
            return list;
        } finally {
            // Runs on success and on every exception thrown after the connection is opened.
            connection.disconnect();
        }
    }
}
