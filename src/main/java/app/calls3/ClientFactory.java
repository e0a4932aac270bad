package app.calls3;

import android.content.Context;

import app.media.bp1;
import app.media.en1;
import app.media.gb1;
import app.media.n71;
import app.media.qm1;
import app.media.ym1;

public final class ClientFactory implements qd.a_2, bp1 {
    public final Object clockProvider;
    public final Object contextProvider;
    public final Object configProvider;
    public final Object statsProvider;

    /**
     * The constructor takes its arguments in a different order from the field declarations. Each
     * one is stored in the field with the same name.
     */
    public ClientFactory(Object contextProvider, Object statsProvider, Object configProvider, Object clockProvider) {
        this.contextProvider = contextProvider;
        this.statsProvider = statsProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public void zza() throws en1 {
        // Here the fields are used as gb1, ym1, qm1 and n71 rather than as providers. Any en1 from
        // the delegate passes straight to the caller.
        gb1 owner = (gb1) contextProvider;
        ym1 request = (ym1) statsProvider;
        qm1 parameters = (qm1) configProvider;
        n71 listener = (n71) clockProvider;
        owner.b.a(request, parameters, listener);
    }

    @Override
    public Object get() {
        Context context = (Context) ((qd.a_2) contextProvider).get();
        w3.c_2 eventStore = (w3.c_2) ((qd.a_2) statsProvider).get();
        v3.f_2 config = (v3.f_2) ((qd.a_2) configProvider).get();
        y3.a_2 clock = (y3.a_2) ((qd.a_2) clockProvider).get();
        return new v3.d_2(context, eventStore, config);
    }
}
