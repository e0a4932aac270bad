package app.media;

import android.app.Activity;

/** Hands a dialog's choice back to the screen that opened it. */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
