// Stand-in for Firebase Remote Config's ConfigCacheClient (not served on Maven Central): keeps the last snapshot put.
package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configdata.SettingsSnapshot;

public class SettingsStore {
    private SettingsSnapshot snapshot;

    public Task<SettingsSnapshot> put(SettingsSnapshot snapshot) {
        this.snapshot = snapshot;
        return Tasks.forResult(snapshot);
    }
}
