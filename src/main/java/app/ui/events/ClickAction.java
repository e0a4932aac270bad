/*
 * Holds static helpers beside a listener event that calls onSwap; neither constructor argument is
 * stored.
 */
package app.ui.events;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ClickAction implements ListenerSet.Event {

    public ClickAction(ViewListener.ListenerState listenerState, Format trackFormat) {
    }

    /**
     * The message is message followed by the decimal value; capacity only presizes the builder.
     */
    public static ParserException buildParseError(int capacity, String message, int value, Throwable cause) {
        return ParserException.createForMalformedContainer(new StringBuilder(capacity).append(message).append(value).toString(), cause);
    }

    /**
     * Codes 1 to 4 map to impression type names. Any other code runs throw null, which raises a
     * NullPointerException.
     */
    public static String impressionTypeName(int code) {
        switch (code) {
            case 1:
                return "beginToRender";
            case 2:
                return "definedByJavascript";
            case 3:
                return "onePixel";
            case 4:
                return "unspecified";
            default:
                throw null;
        }
    }

    @Override
    public void invoke(Object obj) {
        ((ViewListener) obj).onSwap();
    }
}
