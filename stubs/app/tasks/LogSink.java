// Stand-in for a Google Mobile Ads internal logger (the SDK is not served on Maven Central).
package app.tasks;

import android.util.Log;

public final class LogSink {
    public static void warn(String message) {
        Log.w("Ads", message);
    }
}
