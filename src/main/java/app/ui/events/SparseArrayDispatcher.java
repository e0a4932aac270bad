package app.ui.events;

import android.util.SparseArray;

import player.PlaybackController;
import util.Flags;
import util.ListenerList;

import java.util.Objects;

public final class SparseArrayDispatcher implements ListenerList.FinishedEvent {
    public final EventCollector owner;
    public final PlaybackController mapper;

    public SparseArrayDispatcher(EventCollector owner, PlaybackController mapper) {
        this.owner = owner;
        this.mapper = mapper;
    }

    @Override
    public final void onFinished(Object obj, Flags flags) {
        EventCollector eventCollector = this.owner;
        ViewListener viewListener = (ViewListener) obj;
        SparseArray<ViewListener.ListenerState> sparseArray = eventCollector.listenerStates;
        // Every flag must have a state in listenerStates. A missing key throws before onItemClick
        // is reached.
        SparseArray sparseArray2 = new SparseArray(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int key = flags.get(i);
            ViewListener.ListenerState state = sparseArray.get(key);
            Objects.requireNonNull(state);
            // SparseArray.append is cheapest when keys arrive in increasing order.
            sparseArray2.append(key, state);
        }
        viewListener.onItemClick();
    }
}
