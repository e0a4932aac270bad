// Stand-in for a Google Mobile Ads internal web view payload: its path handlers and result sink (the SDK is not served on Maven Central).
package app.media;

import java.util.HashMap;
import java.util.Map;

public class ResultPayload {
    public final Map<String, Object> handlers = new HashMap<>();
    private final ResultSink sink = new ResultWriter();

    public void registerHandler(String path, Object handler) {
        handlers.put(path, handler);
    }

    public ResultSink getResultSink() {
        return sink;
    }
}
