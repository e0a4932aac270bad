/*
 * Starts the system image picker for the individual preview screen; the chosen image comes back
 * through the activity's result handling under request code 40.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.IndividualPreviewActivity;

public class PickImageClickListener implements View.OnClickListener {

    final IndividualPreviewActivity activity;

    public PickImageClickListener(IndividualPreviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 40);
    }
}
