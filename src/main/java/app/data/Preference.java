/*
 * Key and value pair with an enabled flag that stays false unless the three-argument constructor
 * sets it.
 */
package app.data;

public class Preference {
    public boolean enabled=false;
    public String key, value;

    public Preference(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public Preference(String key, String value, boolean enabled) {
        this.key = key;
        this.value = value;
        this.enabled = enabled;
    }
}
