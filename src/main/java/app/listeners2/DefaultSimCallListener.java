/*
 * Places a call to the stored number through the SIM picked in a selection dialog, saves that pick
 * as the default, then calls the done listener. The picked index is applied directly to the
 * telecom service's list of call-capable accounts, so the dialog rows must follow that list's
 * order.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;

import app.calls.VideoStatusPreferences;
import app.calls4.DialogHelper;

import java.util.List;

public final class DefaultSimCallListener implements DialogHelper.IndexCallback {
    public final Activity activity;
    public final String number;
    public final VideoStatusPreferences prefs;
    public final View.OnClickListener onDone;

    public DefaultSimCallListener(Activity activity, String number, VideoStatusPreferences prefs, View.OnClickListener onDone) {
        this.activity = activity;
        this.number = number;
        this.prefs = prefs;
        this.onDone = onDone;
    }

    @Override
    public void onIndexSelected(int index) {
        Activity caller = activity;
        String phoneNumber = number;
        VideoStatusPreferences preferences = prefs;
        View.OnClickListener doneListener = onDone;

        TelecomManager telecom = (TelecomManager) caller.getSystemService(Context.TELECOM_SERVICE);
        List<PhoneAccountHandle> accounts = telecom.getCallCapablePhoneAccounts();
        // Builds a tel: URI from the raw number; the empty fragment adds nothing to it.
        Uri uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, phoneNumber, "");

        Bundle extras = new Bundle();
        // An index outside the account list's size throws here, before anything is saved or
        // dialled.
        PhoneAccountHandle handle = accounts.get(index);
        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle);

        // Remember the chosen SIM for later calls
        preferences.editor.putInt("defaultSim", index).commit();
        telecom.placeCall(uri, extras);
        // The done listener receives a null view, so it must not rely on its argument.
        doneListener.onClick(null);
    }
}
