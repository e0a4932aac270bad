package app.notification;

import telephony.TelephonyCall;

/**
 * Who is calling, as the incoming-call notification shows it. A fake call has no telecom call.
 */
public class CallerInfo {
    public final String name;
    public final String number;
    public final TelephonyCall call;

    public CallerInfo(String name, String number) {
        this(name, number, null);
    }

    public CallerInfo(String name, String number, TelephonyCall call) {
        this.name = name;
        this.number = number;
        this.call = call;
    }
}
