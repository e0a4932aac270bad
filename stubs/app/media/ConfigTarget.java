// Stand-in for a Google Mobile Ads internal configuration map (the SDK is not served on Maven Central).
package app.media;

import java.util.HashMap;
import java.util.Map;

public class ConfigTarget {
    public final Map<String, ConfigValue> values = new HashMap<>();

    public void putValue(String key, ConfigValue value) {
        values.put(key, value);
    }
}
