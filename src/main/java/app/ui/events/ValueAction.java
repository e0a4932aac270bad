package app.ui.events;

import com.google.android.exoplayer2.util.ListenerSet;

public final class ValueAction implements ListenerSet.Event {

    public final Object value;

    public ValueAction(ViewListener.ListenerState listenerState, Object obj, long j) {
        // Only obj is kept. listenerState and j are ignored.
        this.value = obj;
    }

    @Override
    public final void invoke(Object obj) {
        ((ViewListener) obj).onValueChanged();
    }
}
