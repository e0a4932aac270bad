// Stand-in for a Google Mobile Ads internal background runner with its executor (the SDK is not served on Maven Central).
package app.media;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CallServiceImpl {
    public final Executor executor = Executors.newSingleThreadExecutor();
}
