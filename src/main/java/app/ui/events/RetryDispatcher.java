/*
 * Static helpers for manifest parse errors, registration status names, a retry schedule and
 * service loading, beside a listener event that calls onDestroy. The constructor keeps nothing.
 */
package app.ui.events;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class RetryDispatcher implements ListenerSet.Event {

    public RetryDispatcher(ViewListener.ListenerState listenerState, String str) {
    }

    public static ParserException createError(String prefix, long value, String suffix, Throwable cause) {
        // The message is prefix, then value in decimal, then suffix, with no separators added.
        return ParserException.createForMalformedManifest(new StringBuilder().append(prefix).append(value).append(suffix).toString(), cause);
    }

    /**
     * Codes 1 to 5 map to status names; any other code returns the string "null", not a null
     * reference.
     */
    public static String registrationStatusName(int code) {
        switch (code) {
            case 1:
                return "ATTEMPT_MIGRATION";
            case 2:
                return "NOT_GENERATED";
            case 3:
                return "UNREGISTERED";
            case 4:
                return "REGISTERED";
            case 5:
                return "REGISTER_ERROR";
            default:
                return "null";
        }
    }

    /**
     * Builds a new array on each call, so a caller that changes it does not affect later callers.
     */
    public static int[] getRetrySchedule() {
        return new int[]{1, 2, 3, 4, 5};
    }

    /**
     * Returns an iterator over one new AndroidExceptionPreHandler. Any Throwable raised while
     * building it is rethrown as a ServiceConfigurationError with the same message and cause.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    @Override
    public void invoke(Object obj) {
        ((ViewListener) obj).onDestroy();
    }
}
