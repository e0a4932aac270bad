/*
 * Sends one of two selection callbacks: kind 0 calls onSelectionCleared, and any other kind calls
 * onSelectionMade. payload is kept as given and listenerState is dropped.
 */
package app.ui.events;

import com.google.android.exoplayer2.util.ListenerSet;

public final class SwitchedAction implements ListenerSet.Event {

    public final Object payload;

    public final int kind;

    public SwitchedAction(ViewListener.ListenerState listenerState, Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((ViewListener) obj).onSelectionCleared();
                return;
            default:
                ((ViewListener) obj).onSelectionMade();
                return;
        }
    }
}
