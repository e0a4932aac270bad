package app.component;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Observes the system settings for ICallApplication, holding the application's listener.
 */
public class ApplicationComponent extends ContentObserver {
    public final Context context;
    public final ApplicationComponentListener listener;

    public ApplicationComponent(Context context, Handler handler, ApplicationComponentListener listener) {
        super(handler);
        this.context = context;
        this.listener = listener;
    }

    public interface ApplicationComponentListener {
    }
}
