/*
 * Mutable pair of a string key and a string value.
 */
package app.data;

public class KeyValue {
    public String key, value;

    public KeyValue(String k, String v) {
        key = k;
        value = v;
    }
}
