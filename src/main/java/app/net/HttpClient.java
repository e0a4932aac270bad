/*
 * Performs one blocking HTTP exchange: it writes the JSON body as UTF-8, then reads the response
 * back as a UTF-8 string. Error statuses do not throw; their error body is returned like a
 * success, and an absent error stream yields an empty string. Network failures and timeouts
 * surface as IOException.
 */
package app.net;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends a JSON body to the ad-config server and returns the answer's body.
 */
public class HttpClient {

    public String request(String url, String method, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // A body is always written, so the method passed in must be one that carries a request
            // body, and body must not be null.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // For codes of 400 and above, the error stream is read instead of the input stream.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
                return answer.toString("UTF-8");
            }
        } finally {
            // Reached on every path, including exceptions thrown while writing or reading.
            connection.disconnect();
        }
    }
}
