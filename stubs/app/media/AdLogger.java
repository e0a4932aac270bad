// Stand-in for a Google Mobile Ads internal logger (the SDK is not served on Maven Central).
package app.media;

import android.util.Log;

public final class AdLogger {
    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
