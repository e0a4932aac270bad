/*
 * Keeps four objects whose roles depend on the method called. `get` resolves each one as a
 * `Provider` and builds a datatransport `JobInfoScheduler` from the context, event store and
 * scheduler config. `zza` instead casts the same fields to `gb1`, `ym1`, `qm1` and `n71`, so the
 * field names fit only the `get` path.
 */
package app.calls3;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

import app.media.bp1;
import app.media.en1;
import app.media.gb1;
import app.media.n71;
import app.media.qm1;
import app.media.ym1;

import javax.inject.Provider;

public final class ClientFactory implements Provider, bp1 {
    public final Object clockProvider;
    public final Object contextProvider;
    public final Object configProvider;
    public final Object eventStoreProvider;

    public ClientFactory(Object contextProvider, Object eventStoreProvider, Object configProvider, Object clockProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public void zza() throws en1 {
        // The first object's `b` receives the other three; any `en1` it throws passes straight to
        // the caller.
        gb1 owner = (gb1) contextProvider;
        ym1 request = (ym1) eventStoreProvider;
        qm1 parameters = (qm1) configProvider;
        n71 listener = (n71) clockProvider;
        owner.b.a(request, parameters, listener);
    }

    @Override
    public Object get() {
        // Each provider is resolved on every call, in field order context, event store, config,
        // clock.
        Context context = (Context) ((Provider) contextProvider).get();
        EventStore eventStore = (EventStore) ((Provider) eventStoreProvider).get();
        SchedulerConfig config = (SchedulerConfig) ((Provider) configProvider).get();
        Clock clock = (Clock) ((Provider) clockProvider).get();
        return new JobInfoScheduler(context, eventStore, config);
    }
}
