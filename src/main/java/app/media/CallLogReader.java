/*
 * Runs as an RxJava function whose work is all side effect: it fills loader.calls and
 * loader.blockedCalls, and the observable it returns is always empty. Each call-log row becomes a
 * CallLogEntry and gets SIM details by matching its subscription id against the call-capable phone
 * accounts. The entry then either joins the last group of a list or starts a new one through
 * group(), which looks up the contact. The lists are appended to, not cleared, so anything already
 * in them stays and the first row may join their last group.
 */
package app.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.calls2.CallHistoryLoader;
import app.calls4.CallUtils;
import app.data.CallLogGroup;
import app.data.CallLogEntry;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Reads the whole call log, newest first, into the loader: calls in a row from one number over one
 * SIM with one type make one group (calls), missed calls from one number over one SIM in a row
 * make one group (blockedCalls, the missed list). A group is a CallLogGroup as CallHistoryTask
 * builds it, with one CallLogEntry per call.
 */
public final class CallLogReader implements Function<Object, Observable<Object>> {
    public final CallHistoryLoader loader;

    public CallLogReader(CallHistoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<Object> apply(Object ignored) {
        Context context = loader.context;
        // Columns are read below by position (0 number through 5 subscription_id), so this
        // projection's order must match those getString and getInt indexes. Sorting by date DESC
        // makes both lists newest first.
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{"number", "type", "date", "duration", "_id", "subscription_id"}, null, null, "date DESC");
        // A null cursor leaves both lists untouched and still completes the chain with no items.
        if (cursor == null) {
            return Observable.empty();
        }
        List<SubscriptionInfo> subscriptions = CallUtils.getActiveSubscriptions(context);
        // Without READ_PHONE_STATE the account list is empty, so the SIM loop never runs and every
        // entry keeps a blank SIM name and slot and tint 1.
        List<PhoneAccountHandle> accounts = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                ? ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).getCallCapablePhoneAccounts() : new ArrayList<>();
        while (cursor.moveToNext()) {
            String number = cursor.getString(0);
            // Rows with a null or empty number are skipped, so they appear in neither list.
            if (number == null || number.equals("")) {
                continue;
            }
            int callType = cursor.getInt(1);
            String date = cursor.getString(2);
            // Long.parseLong throws on a null or non-numeric date, which ends the whole read. A
            // null duration reaches formatDuration as the text "null" through String.valueOf.
            CallLogEntry call = new CallLogEntry(Long.parseLong(date), CallUtils.formatDuration(String.valueOf(cursor.getString(3))), callType, cursor.getString(4));
            String subscriptionId = cursor.getString(5);
            String simName = "";
            String simSlot = "";
            int iconTint = 1;
            // Subscriptions and accounts are paired by list index, so the i-th active subscription
            // stands for the i-th account. The loop stops at the shorter list, and if several
            // accounts match, the last one wins.
            for (int i = 0; subscriptions != null && i < subscriptions.size() && i < accounts.size(); i++) {
                if (subscriptionId != null && subscriptionId.equals(accounts.get(i).getId())) {
                    simName = subscriptions.get(i).getDisplayName().toString();
                    simSlot = String.valueOf(subscriptions.get(i).getSimSlotIndex());
                    iconTint = subscriptions.get(i).getIconTint();
                }
            }
            // Only the most recent group is compared. For example, calls A, A, B, A from one SIM
            // with one type give three groups (A twice, B, A), not two.
            CallLogGroup last = loader.calls.isEmpty() ? null : loader.calls.get(loader.calls.size() - 1);
            // The type is checked against the group's latest entry, and SIMs are compared by
            // display name, so two SIMs with the same name count as one.
            if (last != null && last.simName.equals(simName) && last.number.equals(number) && last.items.get(last.items.size() - 1).type == callType) {
                last.items.add(call);
            } else {
                loader.calls.add(group(context, number, call, date, simName, simSlot, iconTint));
            }
            // A missed call goes into both lists. Missed grouping ignores type because every entry
            // in that list is missed.
            if (callType == CallLog.Calls.MISSED_TYPE) {
                CallLogGroup lastMissed = loader.blockedCalls.isEmpty() ? null : loader.blockedCalls.get(loader.blockedCalls.size() - 1);
                if (lastMissed != null && lastMissed.simName.equals(simName) && lastMissed.number.equals(number)) {
                    lastMissed.items.add(call);
                } else {
                    loader.blockedCalls.add(group(context, number, call, date, simName, simSlot, iconTint));
                }
            }
        }
        cursor.close();
        // Results travel only through the loader's lists; the stream itself emits nothing.
        return Observable.empty();
    }

    /** A new group for one call, with the contact that has the number (contact id "0" when none). */
    private static CallLogGroup group(Context context, String number, CallLogEntry call, String date, String simName, String simSlot, int iconTint) {
        // These defaults cover a number with no contact: id "0", a null name and photo, and an
        // empty type label and lookup key.
        String contactId = "0", name = null, photo = null, typeLabel = "", lookupKey = "";
        // One contacts lookup runs per new group, not per call, and only the first matching row is
        // used.
        Cursor contact = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{"display_name", "_id", "photo_uri", "type", "label", "lookup"}, null, null, null);
        if (contact != null) {
            if (contact.moveToFirst()) {
                name = contact.getString(0);
                contactId = contact.getString(1);
                photo = contact.getString(2);
                // getTypeLabel turns the stored type code, plus any custom label, into the text
                // shown for the number.
                typeLabel = String.valueOf(ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), contact.getInt(3), contact.getString(4)));
                lookupKey = contact.getString(5);
            }
            contact.close();
        }
        ArrayList<CallLogEntry> calls = new ArrayList<>();
        calls.add(call);
        return new CallLogGroup(contactId, name, name, photo, number, calls, typeLabel, date, simName, simSlot, iconTint, lookupKey);
    }
}
