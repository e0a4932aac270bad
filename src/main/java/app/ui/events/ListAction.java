/*
 * Keeps the given list in items and calls onListChanged when invoked; listenerState is dropped.
 */
package app.ui.events;

import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class ListAction implements ListenerSet.Event {

    public final List items;

    public ListAction(ViewListener.ListenerState listenerState, List list) {
        this.items = list;
    }

    @Override
    public final void invoke(Object obj) {
        ((ViewListener) obj).onListChanged();
    }
}
