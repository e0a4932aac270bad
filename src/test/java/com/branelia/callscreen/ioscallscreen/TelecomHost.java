package com.branelia.callscreen.ioscallscreen;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.DisconnectCause;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInCallService;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's telecom system for the app's in-call service under Robolectric: it binds the service
 * and hands it its calls as Telecom does (through the service's binder and Robolectric's in-call
 * shadows), and carries out what the app asks of a call (answer, reject, end, hold, swap,
 * conference, split, mute, audio route, DTMF) the way Telecom would. Every request is kept in
 * {@link #requests}, e.g. "rejectCall 1 true I'm busy" or "playDtmfTone 1 5". A call that ends gets
 * its call-log row (through the ContentResolver) before the service hears of it, as Telecom writes it.
 */
public class TelecomHost implements InvocationHandler {
    private static final int CAPABILITIES = Call.Details.CAPABILITY_HOLD | Call.Details.CAPABILITY_SUPPORT_HOLD
            | Call.Details.CAPABILITY_MUTE;
    private static final int CHILD_CAPABILITIES = CAPABILITIES | Call.Details.CAPABILITY_SEPARATE_FROM_CONFERENCE
            | Call.Details.CAPABILITY_DISCONNECT_FROM_CONFERENCE;

    public final InCallService service;
    public final List<String> requests = new ArrayList<>();
    private final IInCallService binder;
    private final Map<String, Line> lines = new LinkedHashMap<>();
    private int nextId = 1;
    private boolean muted;
    private int route = CallAudioState.ROUTE_EARPIECE;
    private int routes = CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER;
    /** The Bluetooth headset that is connected, or null. */
    private BluetoothDevice headset;

    /** One call as Telecom knows it. */
    private static final class Line {
        String id;
        int state;
        Uri handle;
        boolean incoming;
        PhoneAccountHandle account;
        long created = System.currentTimeMillis();
        /** When it connected on the app's clock (SystemClock, which waits move), 0 before. */
        long connectTime;
        String parent;
        int properties;
        int capabilities = CAPABILITIES;
        int disconnectCode = DisconnectCause.UNKNOWN;
        boolean blocked;
        /** A withheld caller's call: no handle, its presentation restricted. */
        boolean withheld;
    }

    /** Binds the created service as Telecom does, giving it this host as its in-call adapter. */
    public TelecomHost(InCallService service) {
        this.service = service;
        binder = IInCallService.Stub.asInterface(service.onBind(new Intent(InCallService.SERVICE_INTERFACE)));
        try {
            binder.setInCallAdapter((IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                    new Class<?>[]{IInCallAdapter.class}, this));
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        audioChanged();
    }

    /**
     * A Bluetooth headset ("Headset") comes and goes among the audio routes; the call's audio leaves it when it goes.
     * As Android 12 and later, it tells its name only to an app that holds BLUETOOTH_CONNECT: one that targets 30
     * or less holds it when it declares BLUETOOTH (split from that at install), one that targets more when granted.
     */
    public void setBluetooth(boolean connected) throws PackageManager.NameNotFoundException {
        routes = connected ? routes | CallAudioState.ROUTE_BLUETOOTH : routes & ~CallAudioState.ROUTE_BLUETOOTH;
        headset = connected ? BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55") : null;
        if (connected) {
            shadowOf(headset).setName("Headset");
            shadowOf(headset).setShouldThrowSecurityExceptions(true);
            String[] declared = service.getPackageManager().getPackageInfo(service.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (service.getApplicationInfo().targetSdkVersion <= 30 && Arrays.asList(declared).contains(Manifest.permission.BLUETOOTH)) {
                shadowOf(service.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
            }
        }
        if (!connected && route == CallAudioState.ROUTE_BLUETOOTH) route = CallAudioState.ROUTE_EARPIECE;
        audioChanged();
    }

    /**
     * An incoming call from the number starts ringing; null when the number is blocked (Telecom turns the call away).
     * A null number is a withheld caller: the call has no handle, and its presentation is restricted.
     */
    public Call ring(String number) {
        return add(number, Call.STATE_RINGING);
    }

    /** The user (or the app) has placed a call to the number: it is dialing. */
    public Call dial(String number) {
        return add(number, Call.STATE_DIALING);
    }

    /** The other side changes the call's state: answers (ACTIVE), hangs up (DISCONNECTED), ... */
    public void setState(Call call, int state) {
        Line line = lines.get(id(call));
        if (state == Call.STATE_DISCONNECTED && line.disconnectCode == DisconnectCause.UNKNOWN) {
            // A ringing call that the other side gives up on is a missed call.
            line.disconnectCode = line.state == Call.STATE_RINGING ? DisconnectCause.MISSED : DisconnectCause.REMOTE;
        }
        move(line, state);
        if (state == Call.STATE_DISCONNECTED && line.parent != null) dissolveIfSmall(lines.get(line.parent));
        publish();
    }

    public Call call(int index) {
        return service.getCalls().get(index);
    }

    public static String id(Call call) {
        return ReflectionHelpers.getField(call, "mTelecomCallId");
    }

    private Call add(String number, int state) {
        Line line = new Line();
        line.id = String.valueOf(nextId++);
        line.state = state;
        line.handle = number == null ? null : Uri.fromParts("tel", number, null);
        line.withheld = number == null;
        line.incoming = state == Call.STATE_RINGING;
        // The call goes over the phone's first call-capable account (its SIM), if it has one.
        List<PhoneAccountHandle> accounts = service.getSystemService(TelecomManager.class).getCallCapablePhoneAccounts();
        line.account = accounts.isEmpty() ? null : accounts.get(0);
        // Telecom turns away a call from a blocked number: the in-call service never hears of it, the log keeps it as blocked.
        // A withheld call has no number to match against the block list.
        if (line.incoming && number != null && BlockedNumberContract.isBlocked(service, number)) {
            line.blocked = true;
            log(line);
            return null;
        }
        lines.put(line.id, line);
        // A call dialled while another is active puts that one on hold.
        if (state == Call.STATE_DIALING) holdOthers(line);
        ((ShadowInCallService) Shadow.extract(service)).addCall(build(line));
        Start.idle();
        publish();
        return call(service.getCalls().size() - 1);
    }

    private void move(Line line, int state) {
        if (state == Call.STATE_ACTIVE && line.connectTime == 0) line.connectTime = SystemClock.elapsedRealtime();
        line.state = state;
    }

    private ParcelableCall build(Line line) {
        List<String> children = new ArrayList<>();
        List<String> conferenceable = new ArrayList<>();
        for (Line other : lines.values()) {
            if (line.id.equals(other.parent)) children.add(other.id);
            boolean single = line.parent == null && other.parent == null && (line.properties & Call.Details.PROPERTY_CONFERENCE) == 0;
            if (other != line && single && other.state != Call.STATE_RINGING && line.state != Call.STATE_RINGING
                    && other.state != Call.STATE_DISCONNECTED) {
                conferenceable.add(other.id);
            }
        }
        return new ParcelableCall.ParcelableCallBuilder()
                .setId(line.id)
                .setState(line.state)
                .setHandle(line.handle)
                .setHandlePresentation(line.withheld ? TelecomManager.PRESENTATION_RESTRICTED : TelecomManager.PRESENTATION_ALLOWED)
                .setAccountHandle(line.account)
                .setCapabilities(line.parent != null ? CHILD_CAPABILITIES : line.capabilities)
                .setProperties(line.properties)
                .setConnectTimeMillis(line.connectTime == 0 ? 0 : wallClock(line.connectTime))
                .setCreationTimeMillis(line.created)
                .setParentCallId(line.parent)
                .setChildCallIds(children)
                .setConferenceableCallIds(conferenceable)
                .setDisconnectCause(new DisconnectCause(line.disconnectCode))
                .setCannedSmsResponses(new ArrayList<>())
                .setIntentExtras(new android.os.Bundle())
                .setExtras(new android.os.Bundle())
                .setCallDirection(line.incoming ? Call.Details.DIRECTION_INCOMING : Call.Details.DIRECTION_OUTGOING)
                .createParcelableCall();
    }

    /** Sends every call's present state to the service, the way Telecom updates its calls. */
    private void publish() {
        try {
            for (Line line : new ArrayList<>(lines.values())) {
                if (line.state == Call.STATE_DISCONNECTED) log(line);
                binder.updateCall(build(line));
                if (line.state == Call.STATE_DISCONNECTED) lines.remove(line.id);
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        Start.idle();
    }

    /**
     * Writes the ended call's row to the call log as Telecom does: incoming, outgoing, missed (it
     * rang out) or rejected (declined), when it started, how many seconds it was connected, and its
     * account. A conference's own line has no number: its calls are logged one by one. A withheld
     * caller's row has an empty number, as the phone's call log keeps it.
     */
    private void log(Line line) {
        if (line.handle == null && !line.withheld) return;
        ContentValues row = new ContentValues();
        row.put(CallLog.Calls.NUMBER, line.withheld ? "" : line.handle.getSchemeSpecificPart());
        row.put(CallLog.Calls.TYPE, line.blocked ? CallLog.Calls.BLOCKED_TYPE : !line.incoming ? CallLog.Calls.OUTGOING_TYPE : line.connectTime != 0 ? CallLog.Calls.INCOMING_TYPE
                : line.disconnectCode == DisconnectCause.MISSED ? CallLog.Calls.MISSED_TYPE : CallLog.Calls.REJECTED_TYPE);
        row.put(CallLog.Calls.DATE, line.created);
        row.put(CallLog.Calls.DURATION, line.connectTime == 0 ? 0 : (SystemClock.elapsedRealtime() - line.connectTime) / 1000);
        row.put(CallLog.Calls.PHONE_ACCOUNT_ID, line.account == null ? null : line.account.getId());
        service.getContentResolver().insert(CallLog.Calls.CONTENT_URI, row);
    }

    /**
     * The app's clock time on the wall clock that the app reads (the real one, which waits don't move):
     * as far back from now as it is on the app's clock, so the app counts a call's time as the waits pass it.
     */
    private static long wallClock(long elapsed) {
        return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - elapsed);
    }

    private void audioChanged() {
        try {
            binder.onCallAudioStateChanged(new CallAudioState(muted, route, routes, route == CallAudioState.ROUTE_BLUETOOTH ? headset : null,
                    headset == null ? List.of() : List.of(headset)));
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        Start.idle();
    }

    /** Holds every top-level call that is active, but the given one. */
    private void holdOthers(Line keep) {
        for (Line other : lines.values()) {
            if (other != keep && other.parent == null && other.state == Call.STATE_ACTIVE) move(other, Call.STATE_HOLDING);
        }
    }

    private void end(Line line, int code) {
        if (line == null) return;
        line.disconnectCode = code;
        move(line, Call.STATE_DISCONNECTED);
        for (Line child : lines.values()) {
            if (line.id.equals(child.parent)) {
                child.disconnectCode = code;
                move(child, Call.STATE_DISCONNECTED);
            }
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (name.equals("asBinder")) return null;
        StringBuilder request = new StringBuilder(name);
        if (args != null) for (Object a : args) request.append(' ').append(a);
        requests.add(request.toString());
        Line line = args != null && args.length > 0 && args[0] instanceof String ? lines.get(args[0]) : null;
        switch (name) {
            case "answerCall":
                holdOthers(line);
                move(line, Call.STATE_ACTIVE);
                break;
            case "rejectCall":
            case "rejectCallWithReason":
                end(line, DisconnectCause.REJECTED);
                break;
            case "disconnectCall":
                end(line, DisconnectCause.LOCAL);
                if (line != null && line.parent != null) dissolveIfSmall(lines.get(line.parent));
                break;
            case "holdCall":
                move(line, Call.STATE_HOLDING);
                break;
            case "unholdCall":
                holdOthers(line);
                move(line, Call.STATE_ACTIVE);
                break;
            case "conference":
            case "mergeConference":
                merge(line, name.equals("conference") ? lines.get(args[1]) : null);
                break;
            case "splitFromConference":
                split(line);
                break;
            case "mute":
                muted = (Boolean) args[0];
                audioChanged();
                return null;
            case "setAudioRoute":
                route = (Integer) args[0];
                // Telecom picks the one of the two that is there.
                if (route == CallAudioState.ROUTE_WIRED_OR_EARPIECE) {
                    route = (routes & CallAudioState.ROUTE_WIRED_HEADSET) != 0 ? CallAudioState.ROUTE_WIRED_HEADSET : CallAudioState.ROUTE_EARPIECE;
                }
                audioChanged();
                return null;
            default:
                return null;
        }
        publish();
        return null;
    }

    /** Joins the call and the other (or every call it can join) into one conference call. */
    private void merge(Line line, Line other) {
        List<Line> members = new ArrayList<>();
        for (Line l : lines.values()) {
            if (l.parent == null && l.state != Call.STATE_RINGING && (other == null || l == line || l == other)) members.add(l);
        }
        if (members.size() < 2) return;
        Line conference = new Line();
        conference.id = String.valueOf(nextId++);
        conference.properties = Call.Details.PROPERTY_CONFERENCE;
        conference.capabilities = CAPABILITIES | Call.Details.CAPABILITY_MANAGE_CONFERENCE;
        conference.handle = null;
        move(conference, Call.STATE_ACTIVE);
        lines.put(conference.id, conference);
        ((ShadowInCallService) Shadow.extract(service)).addCall(build(conference));
        Start.idle();
        for (Line member : members) {
            member.parent = conference.id;
            move(member, Call.STATE_ACTIVE);
        }
    }

    /** Takes the call out of its conference as a call of its own; a conference of one ends. */
    private void split(Line line) {
        Line conference = lines.get(line.parent);
        line.parent = null;
        holdOthers(line);
        move(line, Call.STATE_ACTIVE);
        if (conference == null) return;
        List<Line> left = new ArrayList<>();
        for (Line l : lines.values()) if (conference.id.equals(l.parent)) left.add(l);
        move(conference, Call.STATE_HOLDING);
        for (Line l : left) move(l, Call.STATE_HOLDING);
        dissolveIfSmall(conference);
    }

    /** A conference left with one call ends; that call goes on by itself. */
    private void dissolveIfSmall(Line conference) {
        if (conference == null) return;
        List<Line> left = new ArrayList<>();
        for (Line l : lines.values()) if (conference.id.equals(l.parent) && l.state != Call.STATE_DISCONNECTED) left.add(l);
        if (left.size() >= 2) return;
        for (Line l : left) l.parent = null;
        conference.disconnectCode = DisconnectCause.OTHER;
        move(conference, Call.STATE_DISCONNECTED);
    }

    @Override
    public String toString() {
        return "TelecomHost" + Arrays.toString(lines.keySet().toArray());
    }
}
