/*
 * Applies a contact picked for the fake call screen. It stores the returned name and number in the
 * controller and its fields. It then either starts the thumbnail task on a new thread or clears
 * the custom bitmap and hides the delete button.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;

import app.callscreen.FakeCallSettingsController;
import app.result.ActivityResultLauncher;
import app.loader.ThumbnailTask;

public final class FakeCallerPickResultListener implements ActivityResultLauncher.ResultCallback {

    public final FakeCallSettingsController screen;

    public FakeCallerPickResultListener(FakeCallSettingsController screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Object result) {

        FakeCallSettingsController s = screen;

        // The launcher passes an untyped result, which must be an ActivityResult.
        ActivityResult activityResult = (ActivityResult) result;
        Intent data = activityResult.getData();

        // Nothing changes unless the result is RESULT_OK and holds an intent.
        if (activityResult.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }

        s.savedName = data.getStringExtra("name");
        s.savedNumber = data.getStringExtra("number");

        String filePath = data.getStringExtra("thumb");

        // A missing thumb extra means no custom image, while any non-null path, even an empty one,
        // counts as one.
        s.hasCustomImage = filePath != null;

        s.nameField.setText(s.savedName);
        s.numberField.setText(s.savedNumber);

        if (s.hasCustomImage) {
            // The thumbnail task runs on its own new thread, given the controller and the path.
            new Thread(new ThumbnailTask(s, filePath)).start();
        } else {
            s.customBitmap = null;
            s.deleteButton.setVisibility(View.GONE);
        }
    }
}
