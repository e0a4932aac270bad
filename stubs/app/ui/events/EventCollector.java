// Stand-in for ExoPlayer's DefaultAnalyticsCollector, whose map of event times is private there.
package app.ui.events;

import android.util.SparseArray;

public class EventCollector {
    public final SparseArray<ViewListener.ListenerState> listenerStates = new SparseArray<>();
}
