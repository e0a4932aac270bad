package app.ui.events;

import com.google.android.exoplayer2.util.ListenerSet;

public final class ValueAction implements ListenerSet.Event {

    public final Object value;

    public ValueAction(ViewListener.ListenerState listenerState, Object value, long j) {
        // Only value is kept. listenerState and j are ignored.
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        ((ViewListener) obj).onValueChanged();
    }
}
