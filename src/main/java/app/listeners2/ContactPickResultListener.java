/*
 * Stores a contact picked for a speed dial slot: the activity result carries a contact_id extra,
 * which is looked up for name and number through CallUtils, and the pair is saved in the keypad's
 * speedDials.
 */
package app.listeners2;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import app.calls4.CallUtils;
import app.callscreen.KeypadView;
import app.data.NameValue;
import app.result.ActivityResultLauncher;

public final class ContactPickResultListener implements ActivityResultLauncher.ResultCallback {
    public final KeypadView keypadView;
    public final String speedDialKey;

    public ContactPickResultListener(KeypadView keypadView, String speedDialKey) {
        this.keypadView = keypadView;
        this.speedDialKey = speedDialKey;
    }

    @Override
    public final void onResult(Object res) {
        KeypadView controller = this.keypadView;
        String speedDialKey = this.speedDialKey;
        // The cast assumes the launcher always delivers an ActivityResult; any other type throws
        // ClassCastException.
        ActivityResult result = (ActivityResult) res;

        // -1 is Activity.RESULT_OK
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String key = result.getData().getStringExtra("contact_id");
            NameValue nameValue = new NameValue(
                    CallUtils.getContactNameById(controller.activity, key),
                    CallUtils.getContactNumberById(controller.activity, key)
            );
            // The entry key is the slot key with a "speedDial_" prefix, e.g. key "2" gives
            // "speedDial_2"; a cancelled result or one with no data writes nothing.
            controller.speedDials.put("speedDial_" + speedDialKey, nameValue);
        }
    }
}
