package app.media;

import android.app.Activity;

/** Hands a dialog's choice back to the screen that opened it; kind tells which dialog it is. */
public final class ActivityHolder {
    public final Activity activity;
    public final int kind;

    public ActivityHolder(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
