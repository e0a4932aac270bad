/*
 * Acts as a Task continuation that decides whether a fetched settings snapshot should replace the
 * active one, and as a listener event. then ignores its own argument and reads the two tasks held
 * in the fields. If the fetched task succeeded with a snapshot whose fetchTime differs from the
 * active one, it stores that snapshot in activatedStore and continues on the settings executor
 * with ActivationStep. Every other path returns a finished task holding FALSE.
 */
package app.ui.events;

import config.RemoteSettings;
import configdata.SettingsSnapshot;
import continuations.ActivationStep;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Objects;

public final class ChainedLoader implements ListenerSet.Event, Continuation {

    public final Object settings;

    public final Object fetchedTask;

    public final Object activeTask;

    public ChainedLoader(Object settings, Object fetchedTask, Object activeTask) {
        this.settings = settings;
        this.fetchedTask = fetchedTask;
        this.activeTask = activeTask;
    }

    @Override
    public Object then(Task result) {
        RemoteSettings remoteSettings = (RemoteSettings) this.settings;
        Task fetched = (Task) this.fetchedTask;
        Task active = (Task) this.activeTask;
        Objects.requireNonNull(remoteSettings);
        // A failed fetch or a null result skips activatedStore entirely and yields FALSE.
        if (fetched.isSuccessful() && fetched.getResult() != null) {
            SettingsSnapshot fetchedSnapshot = (SettingsSnapshot) fetched.getResult();
            // If reading the active snapshot failed, or it is null, the fetched snapshot is stored
            // anyway.
            if (active.isSuccessful()) {
                SettingsSnapshot activeSnapshot = (SettingsSnapshot) active.getResult();
                // nothing to activate when the active snapshot has the same fetch time
                if (activeSnapshot != null && fetchedSnapshot.fetchTime.equals(activeSnapshot.fetchTime)) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            return remoteSettings.activatedStore.put(fetchedSnapshot).continueWith(remoteSettings.executor, new ActivationStep(remoteSettings));
        }
        return Tasks.forResult(Boolean.FALSE);
    }

    @Override
    public void invoke(Object obj) {
        ViewListener viewListener = (ViewListener) obj;
        viewListener.onLoadFinished();
        viewListener.onRefresh();
        viewListener.onLoadFailed();
    }
}
