/*
 * Opens the private preference file app.VideoStatusPref and creates a single editor up front;
 * edits made through that editor take effect only after a caller commits or applies them.
 */
package app.calls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class VideoStatusPreferences {
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    @SuppressLint({"CommitPrefEdits"})
    public VideoStatusPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app.VideoStatusPref", Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        this.editor = sharedPreferences.edit();
    }
}
