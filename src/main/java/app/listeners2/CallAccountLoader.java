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
        ParentCallActivity screen = activity;
        String phoneNumber = number;
        Call telecomCall = call;

        // If callLoaded is already set, every lookup is skipped and only updateUi runs.
        if (!screen.callLoaded) {
            String name = CallUtils.lookupContactName(screen, phoneNumber);
            PhoneAccountHandle handle = telecomCall.getDetails().getAccountHandle();

            PhoneAccount account = null;

            try {
                List<PhoneAccountHandle> accounts = CallHelper.getPhoneAccounts(screen);
                if (accounts != null && !accounts.isEmpty()) {
                    TelecomManager telecom = (TelecomManager) screen.getSystemService(Context.TELECOM_SERVICE);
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
                screen.pendingNumber = account.getLabel().toString();
                // An account may have a label and no icon.
                if (account.getIcon() != null) {
                    screen.background = account.getIcon().loadDrawable(screen);
                }
            }

            String photoUri = CallUtils.getContactPhotoUri(screen, phoneNumber);

            // callLoaded is checked again after the lookups; if it became true meanwhile,
            // updateUi runs instead of the screen update.
            if (!screen.callLoaded) {
                screen.runOnUiThread(new CallerScreenUpdater(screen, name, phoneNumber, photoUri));
                return;
            }
        }

        screen.updateUi();
    }
}
