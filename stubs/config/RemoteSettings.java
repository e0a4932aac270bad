// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served on Maven Central): its activated store and executor.
package config;

import java.util.concurrent.Executor;

public class RemoteSettings {
    public final SettingsStore activatedStore = new SettingsStore();
    public final Executor executor = Runnable::run;
}
