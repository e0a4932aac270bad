// Stand-in for Firebase Remote Config's activation continuation (not served on Maven Central): true when the put succeeded.
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import config.RemoteSettings;
import configdata.SettingsSnapshot;

public class ActivationStep implements Continuation<SettingsSnapshot, Boolean> {
    public final RemoteSettings settings;

    public ActivationStep(RemoteSettings settings) {
        this.settings = settings;
    }

    @Override
    public Boolean then(Task<SettingsSnapshot> task) {
        return task.isSuccessful();
    }
}
