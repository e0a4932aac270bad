/*
 * Confirms the individual preview by handing the contact number back to the caller under the extra
 * "ContactNumber", then closes the screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.IndividualPreviewActivity;

public class IndividualPreviewConfirmListener implements View.OnClickListener {

    final IndividualPreviewActivity activity;

    public IndividualPreviewConfirmListener(IndividualPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("ContactNumber", activity.contactNumber);
        // The caller has to check for result code 902, not RESULT_OK, to read this result.
        activity.setResult(902, intent);
        activity.finish();
    }
}
