package app.listeners2;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import app.calls.VideoStatusPreferences;
import app.calls4.DialogHelper;

import java.util.List;

/**
 * Called with the SIM row picked in a dialog. It places the call through that account and
 * remembers the index.
 */
public final class SimSelectionCallback implements DialogHelper.IndexCallback {

    public final Activity activity;
    public final String number;
    public final VideoStatusPreferences prefs;

    // Constructor injection
    public SimSelectionCallback(Activity activity, String number, VideoStatusPreferences prefs) {
        this.activity = activity;
        this.number = number;
        this.prefs = prefs;

    }
    /**
     * Nothing happens unless the first check returns 0.
     */
    @Override
        public void onIndexSelected(int selectedIndex) {
            // Get TelecomManager from system service
            TelecomManager telecomManager =
                    (TelecomManager) this.activity.getSystemService("telecom");
            // Check for READ_PHONE_STATE permission
            if (ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                // Fetch list of available call-capable SIM accounts
                List<PhoneAccountHandle> phoneAccountHandles =
                        telecomManager.getCallCapablePhoneAccounts();

                // Prepare telephony URI for the given number
                Uri uri = Uri.fromParts("tel", this.number, "");

                // Prepare call extras with chosen SIM account
                Bundle extras = new Bundle();
                // selectedIndex must be a valid position in the account list, or get throws
                // IndexOutOfBoundsException.
                extras.putParcelable(
                        "android.telecom.extra.PHONE_ACCOUNT_HANDLE",
                        phoneAccountHandles.get(selectedIndex)
                );

                // Check for CALL_PHONE permission
                if (ContextCompat.checkSelfPermission(this.activity, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                    // Save selected SIM index as default in prefs
                    // Saved only on this path, so if the second check fails, the old default stays
                    // and no call is placed.
                    this.prefs.editor.putInt("defaultSim", selectedIndex);
                    this.prefs.editor.commit();

                    // Place call using the selected SIM
                    telecomManager.placeCall(uri, extras);
                }
            }
        }
    }
