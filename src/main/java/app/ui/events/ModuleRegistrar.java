/*
 * Serves as an ExtractorsFactory for plain MP4 and as a listener event that calls onDismiss and
 * then onLegacyStart. The class has no fields, so INSTANCE can be shared.
 */
package app.ui.events;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ModuleRegistrar implements ListenerSet.Event, ExtractorsFactory {
    public static final ModuleRegistrar INSTANCE = new ModuleRegistrar();

    public ModuleRegistrar() {
    }

    /**
     * Both constructor arguments are dropped.
     */
    public ModuleRegistrar(ViewListener.ListenerState listenerState, DecoderCounters decoderStats) {
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call returns a fresh one-element array holding a new Mp4Extractor built with 0.
        return new Extractor[]{new Mp4Extractor(0)};
    }

    @Override
    public void invoke(Object obj) {
        ViewListener viewListener = (ViewListener) obj;
        viewListener.onDismiss();
        viewListener.onLegacyStart();
    }
}
