package app.ui.events;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ClickAction implements ListenerSet.Event {

    public ClickAction(ViewListener.ListenerState listenerState, Format trackFormat) {
    }

    /**
     * The message is str followed by the decimal i2; capacity only presizes the builder.
     */
    public static ParserException buildParseError(int capacity, String str, int i2, Throwable th) {
        return ParserException.createForMalformedContainer(new StringBuilder(capacity).append(str).append(i2).toString(), th);
    }

    public static String impressionTypeName(int i) {
        switch (i) {
            case 1:
                return "beginToRender";
            case 2:
                return "definedByJavascript";
            case 3:
                return "onePixel";
            case 4:
                return "unspecified";
            default:
                // Any code outside 1 to 4 ends here, and throw null raises a NullPointerException.
                throw null;
        }
    }

    @Override
    public void invoke(Object obj) {
        ((ViewListener) obj).onSwap();
    }
}
