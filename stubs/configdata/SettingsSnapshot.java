// Stand-in for Firebase Remote Config's ConfigContainer (not served on Maven Central): a fetched set of values and its fetch time.
package configdata;

import java.util.Date;

public class SettingsSnapshot {
    public final Date fetchTime;

    public SettingsSnapshot(Date fetchTime) {
        this.fetchTime = fetchTime;
    }
}
