package telephony;

import android.telecom.Call;

/**
 * The telecom call that a notification stands for.
 */
public class TelephonyCall {
    public final Call telecomCall;

    public TelephonyCall(Call telecomCall) {
        this.telecomCall = telecomCall;
    }
}
