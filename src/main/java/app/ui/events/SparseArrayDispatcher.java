/*
 * Relays an iteration-finished event to a listener by calling onItemClick, after looking up the
 * owner's ListenerState for each flag in the set.
 */
package app.ui.events;

import android.util.SparseArray;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Objects;

public final class SparseArrayDispatcher implements ListenerSet.IterationFinishedEvent {
    public final EventCollector owner;
    public final Player mapper;

    public SparseArrayDispatcher(EventCollector owner, Player mapper) {
        this.owner = owner;
        this.mapper = mapper;
    }

    @Override
    public final void invoke(Object obj, FlagSet flags) {
        EventCollector eventCollector = this.owner;
        ViewListener viewListener = (ViewListener) obj;
        SparseArray<ViewListener.ListenerState> sparseArray = eventCollector.listenerStates;
        // Presized to the number of flags. States are copied in flag order, and a flag with no
        // entry in listenerStates throws a NullPointerException before onItemClick runs.
        SparseArray sparseArray2 = new SparseArray(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int key = flags.get(i);
            ViewListener.ListenerState state = sparseArray.get(key);
            Objects.requireNonNull(state);
            sparseArray2.append(key, state);
        }
        viewListener.onItemClick();
    }
}
