/*
 * Content observer whose callbacks arrive on the supplied handler; it keeps the context and
 * listener given at construction as public fields.
 */
package app.component;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Observes the system settings for ICallApplication, holding the application's listener.
 */
public class SettingsObserver extends ContentObserver {
    public final Context context;
    public final Listener listener;

    public SettingsObserver(Context context, Handler handler, Listener listener) {
        super(handler);
        this.context = context;
        this.listener = listener;
    }

    public interface Listener {
    }
}
