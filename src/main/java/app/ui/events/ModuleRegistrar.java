package app.ui.events;

import containers.TrackReader;
import decoder.DecoderStats;
import extractor.ContainerReader;
import extractor.ReaderFactory;
import util.ListenerList;

public final class ModuleRegistrar implements ListenerList.Event, ReaderFactory {
    public static final ModuleRegistrar INSTANCE = new ModuleRegistrar();

    public ModuleRegistrar() {
    }

    public ModuleRegistrar(ViewListener.ListenerState listenerState, DecoderStats decoderStats) {
    }

    @Override
    public ContainerReader[] createReaders() {
        // Each call returns a fresh one-element array holding a new TrackReader built with 0.
        return new ContainerReader[]{new TrackReader(0)};
    }

    @Override
    public void invoke(Object obj) {
        ViewListener viewListener = (ViewListener) obj;
        // Every listener gets onDismiss before onLegacyStart.
        viewListener.onDismiss();
        viewListener.onLegacyStart();
    }
}
