package app.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * An activity-result launcher registered once per screen, whose callback is set by whoever
 * launches next: the result goes to the callback that was set last.
 */
public class ActivityResultLauncher<I, O> {
    public ResultCallback callback;
    public androidx.activity.result.ActivityResultLauncher<I> launcher;

    /** Registers for "start activity for result"; must run before the activity is started. */
    public static ActivityResultLauncher<Intent, ActivityResult> register(ComponentActivity activity) {
        ActivityResultLauncher<Intent, ActivityResult> helper = new ActivityResultLauncher<>();
        helper.launcher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (helper.callback != null) {
                        helper.callback.onResult(result);
                    }
                });
        return helper;
    }

    public interface ResultCallback {
        void onResult(Object result);
    }
}
