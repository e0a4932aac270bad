package app.listeners2;

import android.content.Context;
import android.telecom.Call;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;

import app.calls.CallHelper;
import app.calls4.CallUtils;

import java.util.List;

/**
 * Gathers the caller's name, SIM account label and icon, and contact photo, then hands them to the
 * UI thread unless the call is already loaded.
 */
public final class CallAccountLoader implements Runnable {
    public final ParentCallActivity activity;
    public final String number;
    public final Call call;

    public CallAccountLoader(ParentCallActivity activity, String number, Call call) {
        this.activity = activity;
        this.number = number;
        this.call = call;
    }

    @Override
    public void run() {
        ParentCallActivity a = activity;
        String n = number;
        Call c = call;

        // If callLoaded is already set, every lookup is skipped and only updateUi runs.
        if (!a.callLoaded) {
            String name = CallUtils.lookupContactName(a, n);
            PhoneAccountHandle handle = c.getDetails().getAccountHandle();

            PhoneAccount account = null;

            try {
                List<PhoneAccountHandle> accounts = CallHelper.getPhoneAccounts(a);
                if (accounts != null && !accounts.isEmpty()) {
                    TelecomManager telecom = (TelecomManager) a.getSystemService(Context.TELECOM_SERVICE);
                    if (telecom != null) {
                        PhoneAccount found = telecom.getPhoneAccount(handle);
                        if (found != null) {
                            account = found;
                        }
                    }
                }
            } catch (SecurityException e) {
                // A SecurityException leaves account null, so no SIM label or icon is applied.
                e.printStackTrace();
            }

            // The SIM's label and icon are only taken when the account has a label
            if (account != null && account.getLabel() != null) {
                a.pendingNumber = account.getLabel().toString();
                // An account may have a label and no icon.
                if (account.getIcon() != null) {
                    a.background = account.getIcon().loadDrawable(a);
                }
            }

            String photoUri = CallUtils.getContactPhotoUri(a, n);

            // callLoaded is checked again after the lookups; if it became true meanwhile,
            // updateUi runs instead of the screen update.
            if (!a.callLoaded) {
                a.runOnUiThread(new CallerScreenUpdater(a, name, n, photoUri));
                return;
            }
        }

        a.updateUi();
    }
}
