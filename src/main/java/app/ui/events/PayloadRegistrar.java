/*
 * Serves as an ExtractorsFactory for fragmented MP4 and as a listener event that calls onDetach
 * and then onLegacyStart. The class has no fields.
 */
package app.ui.events;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PayloadRegistrar implements ListenerSet.Event, ExtractorsFactory {
    /**
     * Shared instance; with no state, it is interchangeable with any other instance.
     */
    public static final PayloadRegistrar INSTANCE = new PayloadRegistrar();

    public PayloadRegistrar() {
    }

    public PayloadRegistrar(ViewListener.ListenerState listenerState, DecoderCounters decoderStats) {
    }

    /**
     * Concatenates the five strings in order into a new builder. StringBuilder appends a null
     * argument as the text "null".
     */
    public static StringBuilder appendAll(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call returns a fresh one-element array holding a new FragmentedMp4Extractor built with 0.
        return new Extractor[]{new FragmentedMp4Extractor(0)};
    }

    @Override
    public void invoke(Object obj) {
        ViewListener viewListener = (ViewListener) obj;
        viewListener.onDetach();
        viewListener.onLegacyStart();
    }
}
