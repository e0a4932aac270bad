package app.ui.events;

import player.MalformedDataException;
import player.TrackFormat;
import util.ListenerList;

public final class ClickAction implements ListenerList.Event {

    public ClickAction(ViewListener.ListenerState listenerState, TrackFormat trackFormat) {
    }

    /**
     * The message is str followed by the decimal i2; capacity only presizes the builder.
     */
    public static MalformedDataException buildParseError(int capacity, String str, int i2, Throwable th) {
        return MalformedDataException.create(new StringBuilder(capacity).append(str).append(i2).toString(), th);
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
