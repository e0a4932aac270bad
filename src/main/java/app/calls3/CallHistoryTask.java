/*
 * Groups several unrelated callbacks in one class, each treating the shared `holder` as a
 * different type, so every method works only when `holder` holds what that method casts it to. The
 * `a`, `b`, `c`, `h` and `m` methods treat `holder` as an array of `ip2` loaders: they merge the
 * loaders' values, advance them, or report whether any loader says so. `apply` reads the newest
 * call-log row for a `PostCallModel`'s number, adds contact and SIM details, and stores the
 * resulting groups in the model. `get` builds a datatransport `SchedulerConfig` with a delay
 * policy per `Priority`, and `g` passes an image web view's load result to an `o90` callback.
 * `mode` only changes `i`, which in mode 1 replaces `holder` and otherwise copies a value under
 * the `xc1` lock.
 */
package app.calls3;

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
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import c6.l2_2;

import app.calls2.PostCallModel;

import app.media.ad1;
import app.media.bp0;
import app.media.ga1;
import app.media.ip2;
import app.media.lr0;
import app.media.o90;
import app.media.re0;
import app.media.xc1;
import app.media.zl0;

import app.data.CallLogGroup;
import app.data.CallLogEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import m7.w2_2;

import app.calls4.CallUtils;

public final class CallHistoryTask
        implements Provider,
                lr0,
                re0,
                ad1,
                ip2,
                Function {
    /**
     * Only `i` reads this; the no-argument constructor fixes it at 1.
     */
    public final int mode;
    /**
     * Its type depends on the method called: `ip2[]`, `w2_2`, `xc1`, `l2_2`, `PostCallModel`, a
     * `Provider` of `Clock`, or `o90`; a mismatched method throws `ClassCastException`, and after
     * the no-argument constructor it is null until `i` sets it.
     */
    public Object holder;

    @Override
    public void b(long time) {
        // Every loader gets the same time, in array order.
        for (ip2 loader : (ip2[]) holder) {
            loader.b(time);
        }
    }

    public CallHistoryTask(Object helper, int mode) {
        this.mode = mode;
        this.holder = helper;
    }

    public CallHistoryTask() {
        this.mode = 1;
    }

    @Override
    public long a() {
        // Long.MIN_VALUE marks a loader with no value and is skipped; for values {MIN_VALUE, 40,
        // 25} the result is 25.
        long minimum = Long.MAX_VALUE;
        for (ip2 loader : (ip2[]) holder) {
            long value = loader.a();
            if (value != Long.MIN_VALUE) {
                minimum = Math.min(minimum, value);
            }
        }
        // An empty array, or one whose loaders all report MIN_VALUE, yields MIN_VALUE, so callers
        // see the same marker for "no value".
        return minimum == Long.MAX_VALUE ? Long.MIN_VALUE : minimum;
    }

    @Override
    public boolean m() {
        // Stops at the first loader that reports true; an empty array gives false.
        for (ip2 loader : (ip2[]) holder) {
            if (loader.m()) {
                return true;
            }
        }
        return false;
    }

    public boolean isDebugLogging() {
        // `&&` short-circuits, so the tag from `z().u()` is only fetched and checked against the
        // DEBUG level when `f()` is true.
        return ((w2_2) holder).f() && Log.isLoggable(((w2_2) holder).z().u(), Log.DEBUG);
    }

    @Override
    public void zza() {
        // Only waits until the lock on the holder can be taken.
        synchronized ((xc1) holder) {
        }
    }

    @Override
    public boolean h(long time) {
        boolean progressed;
        long minimum;
        boolean anyProgress = false;
        // Each pass recomputes the overall minimum through `c()` and advances loaders again, so a
        // loader that moves forward can make others eligible on the next pass.
        do {
            minimum = c();
            // All loaders report MIN_VALUE (or there are none), so nothing is left to advance.
            if (minimum == Long.MIN_VALUE) {
                break;
            }
            progressed = false;
            for (ip2 loader : (ip2[]) holder) {
                long value = loader.c();
                // Advances the loaders at the current minimum and any loader already due by
                // `time`; with time 100 and loader values 50 and 200, only the first advances, and
                // a loader at MIN_VALUE never does, since the minimum cannot be MIN_VALUE here.
                if (value == minimum || (value != Long.MIN_VALUE && value <= time)) {
                    progressed |= loader.h(time);
                }
            }
            anyProgress |= progressed;
        } while (progressed);
        // True when any pass advanced at least one loader.
        return anyProgress;
    }

    @Override
    public long c() {
        long minimum = Long.MAX_VALUE;
        for (ip2 loader : (ip2[]) holder) {
            long value = loader.c();
            if (value != Long.MIN_VALUE) {
                minimum = Math.min(minimum, value);
            }
        }
        return minimum == Long.MAX_VALUE ? Long.MIN_VALUE : minimum;
    }

    @Override
    public void i(Object obj) {
        // In mode 1 the argument simply becomes the new `holder`.
        switch (mode) {
            case 1:
                this.holder = obj;
                break;
            default:
                // The field copy and `b()` run under the same `xc1` lock that `zza` waits on, so
                // `zza` cannot return while this block is running.
                synchronized ((xc1) holder) {
                    ((xc1) holder).c = ((zl0) obj).f;
                    ((zl0) obj).b();
                }
                break;
        }
    }

    @Override
    public void d_4(Object obj) {
        ((bp0) obj).q((l2_2) holder);
    }

    /** Loads the latest call with the model's number and stores it, grouped with contact and SIM details, in the model. */
    @Override
    public Object apply(Object obj) {
        // The limit and offset parameters together with the date-descending order ask for just the
        // newest row whose number exactly matches the model's number.
        Cursor callCursor = ((PostCallModel) holder).context.getContentResolver().query(
                CallLog.Calls.CONTENT_URI.buildUpon().appendQueryParameter("limit", String.valueOf(1)).appendQueryParameter("offset", String.valueOf(0)).build(),
                new String[]{"number", "type", "date", "duration", "_id", "subscription_id"},
                "number = ?",
                new String[]{((PostCallModel) holder).phoneNumber},
                "date DESC"
        );
        // A null cursor leaves the model's items untouched; an empty Observable is returned either
        // way.
        if (callCursor != null) {
            int numberIndex = callCursor.getColumnIndex("number");
            int typeIndex = callCursor.getColumnIndex("type");
            int dateIndex = callCursor.getColumnIndex("date");
            int durationIndex = callCursor.getColumnIndex("duration");
            int idIndex = callCursor.getColumnIndex("_id");
            int subscriptionIndex = callCursor.getColumnIndex("subscription_id");
            ArrayList<CallLogGroup> history = new ArrayList<>();
            ArrayList<CallLogGroup> missedCalls = new ArrayList<>();
            List<SubscriptionInfo> activeSubscriptions = CallUtils.getActiveSubscriptions(((PostCallModel) holder).context);
            TelecomManager telecomManager = (TelecomManager) ((PostCallModel) holder).context.getSystemService(Context.TELECOM_SERVICE);
            // Without READ_PHONE_STATE the method returns before reading any row, so `items` is
            // not replaced.
            if (ContextCompat.checkSelfPermission(((PostCallModel) holder).context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return Observable.fromIterable(new ArrayList<>());
            }
            List<PhoneAccountHandle> callCapablePhoneAccounts = telecomManager.getCallCapablePhoneAccounts();
            // Each row is read by position; with the query's limit there is normally at most one.
            for (int position = 0; position < callCursor.getCount(); position++) {
                callCursor.moveToPosition(position);
                String number = callCursor.getString(numberIndex);
                int callType = callCursor.getInt(typeIndex);
                String date = callCursor.getString(dateIndex);
                String formatDuration = CallUtils.formatDuration(callCursor.getString(durationIndex));
                String callId = callCursor.getString(idIndex);
                String subscriptionId = callCursor.getString(subscriptionIndex);
                StringBuilder simSlot = new StringBuilder();
                // Rows with a null or empty number produce no group at all.
                if (number != null && !number.equals("")) {
                    String simName;
                    int iconTint = 1;
                    // With no active subscriptions the SIM name stays empty and the tint stays 1.
                    if (activeSubscriptions == null || activeSubscriptions.size() <= 0) {
                        simName = "";
                    } else {
                        simName = "";
                        // Subscriptions and call-capable accounts are paired by list index, up to
                        // the shorter list; a pair counts when the row's subscription_id equals
                        // the account handle's ID, and if several match, the last one's name, slot
                        // and tint win.
                        for (int index = 0; index < callCapablePhoneAccounts.size() && index < activeSubscriptions.size(); index++) {
                            SubscriptionInfo subscriptionInfo = activeSubscriptions.get(index);
                            PhoneAccountHandle phoneAccountHandle = callCapablePhoneAccounts.get(index);
                            if (subscriptionInfo != null && phoneAccountHandle != null && subscriptionId != null && subscriptionId.equals(phoneAccountHandle.getId())) {
                                simName = subscriptionInfo.getDisplayName().toString();
                                simSlot.append(subscriptionInfo.getSimSlotIndex());
                                iconTint = subscriptionInfo.getIconTint();
                            }
                        }
                    }
                    Cursor contactCursor = null;
                    try {
                        // The number is URI-encoded for the phone lookup; a RuntimeException only
                        // logs and leaves the cursor null.
                        contactCursor = ((PostCallModel) holder).context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), new String[]{"display_name", "_id", "photo_uri", "type", "label", "lookup"}, null, null, null);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    String displayName = null;
                    String photoUri = "";
                    // With no lookup cursor the display name falls back to the no_name string
                    // resource and the photo URI is null.
                    if (contactCursor == null) {
                        photoUri = null;
                        try {
                            displayName = ((PostCallModel) holder).context.getResources().getString(com.branelia.callscreen.ioscallscreen.R.string.no_name);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                    String contactId;
                    String contactName;
                    String typeLabel;
                    String lookupKey;
                    // Columns 3 and 4 are `type` and `label` in the lookup projection; a
                    // SecurityException inside the try leaves the remaining fields null.
                    if (contactCursor != null && contactCursor.moveToFirst()) {
                        displayName = contactCursor.getString(contactCursor.getColumnIndex("display_name"));
                        contactName = null;
                        typeLabel = null;
                        contactId = null;
                        photoUri = null;
                        lookupKey = null;
                        try {
                            typeLabel = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(((PostCallModel) holder).context.getResources(), contactCursor.getInt(3), contactCursor.getString(4));
                            contactId = contactCursor.getString(contactCursor.getColumnIndex("_id"));
                            photoUri = contactCursor.getString(contactCursor.getColumnIndex("photo_uri"));
                            lookupKey = contactCursor.getString(contactCursor.getColumnIndex("lookup"));
                            contactName = displayName;
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    } else {
                        contactId = "0";
                        contactName = null;
                        typeLabel = "";
                        lookupKey = "";
                    }
                    // The lookup cursor is closed once its values have been copied into locals.
                    if (contactCursor != null && !contactCursor.isClosed()) {
                        contactCursor.close();
                    }
                    // The first kept row always starts a new group.
                    if (history.size() == 0) {
                        ArrayList<CallLogEntry> calls = new ArrayList<>();
                        try {
                            calls.add(new CallLogEntry(Long.parseLong(date), formatDuration, callType, callId));
                            history.add(new CallLogGroup(contactId, contactName, displayName, photoUri, number, calls, typeLabel, date, simName, simSlot.toString(), iconTint, lookupKey));
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    } else if (history.get(history.size() - 1).number != null) {
                        try {
                            // Calls from the same number over the same SIM with the same type are grouped
                            CallLogGroup lastItem = history.get(history.size() - 1);
                            CallLogEntry lastCall = lastItem.items.get(lastItem.items.size() - 1);
                            // A missed call after an incoming call from the same number starts a
                            // new group, while two missed calls on the same SIM share one.
                            if (lastItem.simName.equals(simName) && lastItem.number.equals(number) && lastCall.type == callType) {
                                lastItem.items.add(new CallLogEntry(Long.parseLong(date), formatDuration, callType, callId));
                            } else {
                                ArrayList<CallLogEntry> calls = new ArrayList<>();
                                calls.add(new CallLogEntry(Long.parseLong(date), formatDuration, callType, callId));
                                history.add(new CallLogGroup(contactId, contactName, displayName, photoUri, number, calls, typeLabel, date, simName, simSlot.toString(), iconTint, lookupKey));
                            }
                            // Missed calls also go into their own list, grouped by SIM name and
                            // number alone.
                            if (callType == CallLog.Calls.MISSED_TYPE) {
                                if (missedCalls.size() == 0) {
                                    ArrayList<CallLogEntry> calls = new ArrayList<>();
                                    calls.add(new CallLogEntry(Long.parseLong(date), formatDuration, callType, callId));
                                    missedCalls.add(new CallLogGroup(contactId, contactName, displayName, photoUri, number, calls, typeLabel, date, simName, simSlot.toString(), iconTint, lookupKey));
                                } else if (missedCalls.get(missedCalls.size() - 1).number != null) {
                                    try {
                                        CallLogGroup lastMissed = missedCalls.get(missedCalls.size() - 1);
                                        if (lastMissed.simName.equals(simName) && lastMissed.number.equals(number)) {
                                            lastMissed.items.add(new CallLogEntry(Long.parseLong(date), formatDuration, callType, callId));
                                        } else {
                                            ArrayList<CallLogEntry> calls = new ArrayList<>();
                                            calls.add(new CallLogEntry(Long.parseLong(date), formatDuration, callType, callId));
                                            missedCalls.add(new CallLogGroup(contactId, contactName, displayName, photoUri, number, calls, typeLabel, date, simName, simSlot.toString(), iconTint, lookupKey));
                                        }
                                    } catch (SecurityException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The call cursor is closed once every row has been read.
            if (!callCursor.isClosed()) {
                callCursor.close();
            }
            ((PostCallModel) holder).items = history;
        }
        return Observable.fromIterable(new ArrayList<>());
    }

    @Override
    public Object get() {
        // The clock is fetched before the map is built but only checked for null afterwards.
        Clock clock = (Clock) ((Provider) holder).get();
        HashMap<Priority, SchedulerConfig.ConfigValue> configs = new HashMap<>();
        Priority defaultPriority = Priority.DEFAULT;
        SchedulerConfig.ConfigValue.Builder defaultBuilder = SchedulerConfig.ConfigValue.builder();
        // Delta and maximum delay are in milliseconds: DEFAULT waits 30 s, HIGHEST 1 s, and
        // VERY_LOW a full day (86,400,000 ms); all three allow at most one day of delay.
        defaultBuilder.setDelta(30000L);
        defaultBuilder.setMaxAllowedDelay(86400000L);
        configs.put(defaultPriority, defaultBuilder.build());
        Priority highestPriority = Priority.HIGHEST;
        SchedulerConfig.ConfigValue.Builder highestBuilder = SchedulerConfig.ConfigValue.builder();
        highestBuilder.setDelta(1000L);
        highestBuilder.setMaxAllowedDelay(86400000L);
        configs.put(highestPriority, highestBuilder.build());
        Priority veryLowPriority = Priority.VERY_LOW;
        SchedulerConfig.ConfigValue.Builder veryLowBuilder = SchedulerConfig.ConfigValue.builder();
        veryLowBuilder.setDelta(86400000L);
        veryLowBuilder.setMaxAllowedDelay(86400000L);
        // Only the VERY_LOW entry carries flags, unmetered network and device idle, set through
        // the builder.
        Set flags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(SchedulerConfig.Flag.NETWORK_UNMETERED, SchedulerConfig.Flag.DEVICE_IDLE)));
        Objects.requireNonNull(flags, "Null flags");
        veryLowBuilder.setFlags(flags);
        configs.put(veryLowPriority, veryLowBuilder.build());
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Every Priority needs an entry here, so a new priority constant makes this throw
        // until it is configured.
        if (configs.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        // The clock and each priority's policy go into one builder, which produces the config.
        SchedulerConfig.Builder config = SchedulerConfig.builder().setClock(clock);
        configs.forEach(config::addConfig);
        return config.build();
    }

    @Override
    public void g(boolean loaded) {
        o90 callback = (o90) holder;
        // On success the callback receives its own `w` field; on failure it gets a `ga1` with code
        // 1 and a fixed message.
        if (loaded) {
            callback.a(callback.w);
        } else {
            callback.b(new ga1(1, "Image Web View failed to load."));
        }
    }

}
