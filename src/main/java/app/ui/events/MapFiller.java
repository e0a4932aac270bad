/*
 * Acts as a listener event that calls onUnbind and then onRetry, and as a Guava Function that
 * returns its Track argument unchanged. Neither constructor stores anything.
 */
package app.ui.events;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.HashMap;

public final class MapFiller implements ListenerSet.Event, Function {
    /**
     * Shared instance; the class has no fields, so one instance serves every caller.
     */
    public static final MapFiller INSTANCE = new MapFiller();

    public MapFiller() {
    }

    public MapFiller(ViewListener.ListenerState listenerState, DecoderCounters decoderStats) {
    }

    /**
     * Each value comes before its key in the parameter list: i goes under str, i2 under str2, i3
     * under str3 and i4 under str4. If two keys are equal, the later put wins.
     */
    public static void putFourEntries(int i, HashMap hashMap, String str, int i2, String str2, int i3, String str3, int i4, String str4) {
        hashMap.put(str, Integer.valueOf(i));
        hashMap.put(str2, Integer.valueOf(i2));
        hashMap.put(str3, Integer.valueOf(i3));
        hashMap.put(str4, Integer.valueOf(i4));
    }

    @Override
    public Object apply(Object obj) {
        // The same Track is returned unchanged. Any other type fails the cast.
        Track trackInfo = (Track) obj;
        // read only for its class-initialization side effect
        ExtractorsFactory defaultFlags = Mp4Extractor.FACTORY;
        return trackInfo;
    }

    @Override
    public void invoke(Object obj) {
        ViewListener viewListener = (ViewListener) obj;
        viewListener.onUnbind();
        viewListener.onRetry();
    }
}
