package app.ui.events;

import decoder.DecoderStats;
import extractor.ContainerReader;
import extractor.ReaderFactory;
import streams.StreamReader;
import util.ListenerList;

public final class PayloadRegistrar implements ListenerList.Event, ReaderFactory {
    public static final PayloadRegistrar INSTANCE = new PayloadRegistrar();

    public PayloadRegistrar() {
    }

    public PayloadRegistrar(ViewListener.ListenerState listenerState, DecoderStats decoderStats) {
    }

    public static StringBuilder appendAll(String str, String str2, String str3, String str4, String str5) {
        // A null argument is appended as the text "null" rather than failing.
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    @Override
    public ContainerReader[] createReaders() {
        // Each call returns a fresh one-element array holding a new StreamReader built with 0.
        return new ContainerReader[]{new StreamReader(0)};
    }

    @Override
    public void invoke(Object obj) {
        ViewListener viewListener = (ViewListener) obj;
        // Every listener gets onDetach before onLegacyStart.
        viewListener.onDetach();
        viewListener.onLegacyStart();
    }
}
