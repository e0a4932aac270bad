/*
 * Opens the contact picker for one speed dial slot. It tags the intent "fromSpeedDial" so the
 * picker replies with a contact id. It also sets the launcher's callback to a listener bound to
 * this slot before launching.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import app.callscreen.KeypadView;
import app.result.ActivityResultLauncher;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

public final class OpenSpeedDialContactListener implements View.OnClickListener {
    public final KeypadView dialer;
    public final String slot;

    public OpenSpeedDialContactListener(KeypadView dialer, String slot) {
        this.dialer = dialer;
        this.slot = slot;
    }

    @Override
    public void onClick(View v) {
        KeypadView keypad = dialer;
        String speedDialSlot = slot;
        Intent intent = new Intent(keypad.activity, FavActivity.class);
        intent.putExtra("from", "fromSpeedDial");
        ActivityResultLauncher pickLauncher = keypad.launcher;
        // The callback is replaced right before launch, so the result goes to the listener for the
        // slot tapped last.
        pickLauncher.callback = new ContactPickResultListener(keypad, speedDialSlot);
        pickLauncher.launcher.launch(intent, null);
    }
}
