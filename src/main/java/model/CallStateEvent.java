package model;

import android.telecom.Call;

/**
 * A call and the state it has just entered, as posted under "update_call_state".
 */
public class CallStateEvent {
    public final Call call;
    public final int state;

    public CallStateEvent(Call call, int state) {
        this.call = call;
        this.state = state;
    }
}
