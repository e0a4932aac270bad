/*
 * Locates and ends in-progress telephony calls for the call screen. Every lookup goes through
 * getCalls, which reads the InCallService held by the application object, so these helpers see
 * calls only while that service field is set. endCurrentCall uses findConferenceCall,
 * findActiveCall and getCurrentCall to choose one call. It then hands that call to
 * rejectOrDisconnect, which declines a ringing call and hangs up any other. getPhoneAccounts
 * separately lists the call-capable phone accounts once phone permissions are held.
 */
package app.calls;

import android.annotation.SuppressLint;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.widget.Toast;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.calls4.PermissionUtils;

@SuppressLint({"WrongConstant"})
public class CallHelper {

    // Returns an empty list, never null, unless the first gate passes (PermissionUtils phone
    // access or READ_PHONE_STATE), the telecom service exists, and both CALL_PHONE and
    // READ_PHONE_STATE are held. A missing one of those two also shows a toast asking for the
    // permission.
    public static List<PhoneAccountHandle> getPhoneAccounts(Context context) {
        if (PermissionUtils.hasPhoneAccess(context) || hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            ArrayList accounts = new ArrayList();
            // A null telecom service yields an empty list rather than an exception.
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager == null) {
                return accounts;
            }
            if (!hasPermission(context, Manifest.permission.CALL_PHONE) || !hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                Toast.makeText(context, context.getString(R.string.allow_phone_permission), Toast.LENGTH_LONG).show();
                return accounts;
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return new ArrayList();
            } else {
                return telecomManager.getCallCapablePhoneAccounts();
            }
        } else {
            return new ArrayList();
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // Checked for this process's pid and uid.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    // With a conference in state 3 and a top-level call in state 4, that call is ended. Any other conference is ended itself. Without
    // a conference, no calls finishes the activity and one call is ended. With several calls, the
    // first top-level call in state 4 is ended, else the current call.
    public static void endCurrentCall(Activity activity) {
        List<Call> calls = getCalls(activity.getApplicationContext());
        Call conferenceCall = findConferenceCall(activity.getApplicationContext());
        if (conferenceCall != null) {
            // In this case the top-level active call is the one ended, and the held conference is
            // left as it is.
            if ((conferenceCall.getState() == Call.STATE_HOLDING) && findActiveCall(calls) != null) {
                // Walks the calls in order and ends the same top-level active call findActiveCall
                // found just above.
                if (calls != null && !calls.isEmpty()) {
                    int i = 0;
                    while (true) {
                        if (i >= calls.size()) {
                            break;
                        }
                        Call call = calls.get(i);
                        if (call.getParent() == null && call.getState() == Call.STATE_ACTIVE) {
                            rejectOrDisconnect(call);
                            return;
                        }
                        i++;
                    }
                }
            } else {
                rejectOrDisconnect(conferenceCall);
                return;
            }
        } else if (calls == null || calls.isEmpty()) {
            // With no calls there is nothing to end, so the screen itself is closed.
            activity.finish();
            return;
        } else if (calls.size() > 1) {
            Call activeCall = findActiveCall(calls);
            // Example: one held and one active top-level call end the active one. Two held calls
            // end whichever getCurrentCall picks, which is the first top-level held call.
            rejectOrDisconnect(activeCall != null ? activeCall : getCurrentCall(activity.getApplicationContext()));
        } else {
            rejectOrDisconnect(calls.get(0));
        }
    }

    public static void rejectOrDisconnect(Call call) {
        if (call != null) {
            // A ringing call is declined with reject(false, null), sending no text reply; dialing,
            // active or held calls are disconnected. A null call is ignored.
            if (call.getState() == Call.STATE_RINGING) {
                call.reject(false, null);
            } else {
                call.disconnect();
            }
        }
    }

    // Returns the first call that is active and has no parent, so calls inside a conference are
    // skipped; a null or empty list gives null.
    public static Call findActiveCall(List<Call> list) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                Call call = list.get(i);
                if (call.getState() == Call.STATE_ACTIVE && call.getParent() == null) {
                    return call;
                }
            }
        }
        return null;
    }

    public static List<Call> getCalls(Context context) {
        // The context must be the application object implementing ICallApplication or the cast
        // throws, which is why callers pass getApplicationContext(). A null service gives null
        // rather than an empty list, so callers test for both.
        InCallService inCallService = ((ICallApplication) context).callService;
        if (inCallService == null) {
            return null;
        }
        return inCallService.getCalls();
    }

    // The list must not be null. An empty list gives null, while a list holding only conference
    // children gives an empty list.
    public static List<Call> getRootCalls(List<Call> list) {
        if (list.isEmpty()) {
            return null;
        }
        ArrayList rootCalls = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            Call call = list.get(i);
            if (call.getParent() == null) {
                rootCalls.add(call);
            }
        }
        return rootCalls;
    }

    public static Call findConferenceCall(Context context) {
        List<Call> calls = getCalls(context);
        if (calls == null || calls.isEmpty()) {
            return null;
        }
        // Returns the first conference in list order that passes the child count test.
        for (Call call : calls) {
            // More than one child is required.
            if (call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE) && call.getChildren().size() > 1) {
                return call;
            }
        }
        return null;
    }

    // Unlike findActiveCall it does not skip child calls, so a held call inside a conference can
    // be returned.
    public static Call findHeldCall(List<Call> list) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                Call call = list.get(i);
                if (call.getState() == Call.STATE_HOLDING) {
                    return call;
                }
            }
        }
        return null;
    }

    // The call the screen shows: the first top-level call that is not held or ended, else the
    // first top-level call; null while no call is up.
    public static Call getCurrentCall(Context context) {
        List<Call> calls = getCalls(context);
        if (calls == null || calls.isEmpty()) {
            return null;
        }
        Call first = null;
        for (Call call : calls) {
            if (call.getParent() == null) {
                if (call.getState() != Call.STATE_HOLDING && call.getState() != Call.STATE_DISCONNECTED) {
                    return call;
                }
                // Example: calls [held A, child B, active C] return C; [held A, disconnected D]
                // return A, the remembered first top-level call.
                if (first == null) {
                    first = call;
                }
            }
        }
        return first;
    }
}
