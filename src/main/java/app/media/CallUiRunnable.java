/*
 * Runnable holding three untyped slots and a kind code, which picks one of three jobs in run. Kind
 * 1 passes two strings to a session's UI listener. Kind 0 rejects a pending call record under its
 * lock and queues a LoadTask. Any other kind refreshes a ParentCallActivity from a CallStateEvent
 * and a list of calls. The four-argument constructor stores object in second, other in third and
 * extra in first, and run casts the slots by that order.
 */
package app.media;

import android.telecom.Call;
import android.telecom.CallAudioState;
import android.util.Log;
import android.view.View;

import app.calls.CallHelper;
import app.tasks.LoadTask;
import app.tasks.LogSink;
import model.CallStateEvent;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;
import com.branelia.callscreen.ioscallscreen.CallerId.service.CallService;

import java.util.List;
import java.util.Objects;

public final class CallUiRunnable implements Runnable {
    /**
     * 1 and 0 select fixed jobs in run; every other value selects the call-screen update.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Always builds the kind 1 job, with the session in first and the two strings in second and
     * third.
     */
    public CallUiRunnable(CallSession callSession, String string, String message) {
        this.kind = 1;
        this.first = callSession;
        this.second = string;
        this.third = message;
    }

    public CallUiRunnable(Object object, Object other, Object extra, int kind) {
        this.kind = kind;
        this.second = object;
        this.third = other;
        this.first = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Call-screen path: second is the activity, third the state snapshot and first the
                // list of calls.
                ParentCallActivity parentCallActivity = (ParentCallActivity) this.second;
                CallStateEvent callStateSnapshot = (CallStateEvent) this.third;
                List list = (List) this.first;
                Objects.requireNonNull(parentCallActivity);
                // With no snapshot or no calls there is nothing to show, so the screen drops its
                // wake lock and finishes.
                if (callStateSnapshot == null || list == null || list.size() == 0) {
                    parentCallActivity.releaseWakeLock();
                    parentCallActivity.finish();
                    return;
                }
                // Any exception in the update, a failed cast of the application context included,
                // is printed and not rethrown.
                try {
                    Call call = CallHelper.getCurrentCall(parentCallActivity.getApplicationContext());
                    Call stateCall = callStateSnapshot.call;
                    int state = callStateSnapshot.state;
                    // isCurrent is true when the snapshot's call equals the current call, or when
                    // both are null, and it is passed on to most activity calls below.
                    boolean isCurrent = call != null ? call.equals(stateCall) : stateCall == null;
                    parentCallActivity.callLoaded = isCurrent;
                    // Contact info is shown in non-held mode here only when no call in the list is
                    // held.
                    if (CallHelper.findHeldCall(list) == null) {
                        parentCallActivity.updateContactInfo(false, stateCall, isCurrent);
                    }
                    CallService callService = ((ICallApplication) parentCallActivity.getApplicationContext()).callService;
                    // Outside ringing, the activity follows the service's audio route and holds
                    // the wake lock only while audio goes to the earpiece; a ringing call always
                    // releases it.
                    if (state != Call.STATE_RINGING) {
                        if (callService != null && callService.getCallAudioState() != null) {
                            parentCallActivity.audioRouter.onAudioStateChanged(callService.getCallAudioState());
                            if (callService.getCallAudioState().getRoute() == CallAudioState.ROUTE_EARPIECE) {
                                parentCallActivity.acquireWakeLock();
                            } else {
                                parentCallActivity.releaseWakeLock();
                            }
                        }
                    } else {
                        parentCallActivity.releaseWakeLock();
                    }
                    // Ringing shows the incoming controls. New binds audio, resets the controls
                    // and updates the display. Connecting, select-phone-account, pulling and
                    // disconnecting only bind audio and reset. Dialing also loads details.
                    // Disconnected and unlisted states get nothing more here.
                    if (state != Call.STATE_RINGING) {
                        if (state != Call.STATE_NEW) {
                            if (state != Call.STATE_CONNECTING) {
                                if (state == Call.STATE_DIALING) {
                                    parentCallActivity.loadCallDetails(callService, stateCall, isCurrent);
                                    parentCallActivity.audioRouter.bindCall(stateCall, isCurrent);
                                    parentCallActivity.callController.reset();
                                    parentCallActivity.updateCallDisplay(stateCall, isCurrent);
                                } else if (state != Call.STATE_SELECT_PHONE_ACCOUNT && state != Call.STATE_PULLING_CALL && state != Call.STATE_DISCONNECTING) {
                                    if (state != Call.STATE_DISCONNECTED) {
                                        // A held call with no parent gets the single-call layout
                                        // (details, contact info, audio binding) only when there
                                        // is at most one root call; with more, contact info is
                                        // shown in held mode. A held call that has a parent gets
                                        // only the controller reset.
                                        if (state == Call.STATE_HOLDING) {
                                            parentCallActivity.callController.reset();
                                            if (call == null) {
                                                Call parent = stateCall != null ? stateCall.getParent() : null;
                                                if (parent == null) {
                                                    if (CallHelper.getRootCalls(list).size() > 1) {
                                                        parentCallActivity.updateContactInfo(true, stateCall, isCurrent);
                                                    } else {
                                                        parentCallActivity.loadCallDetails(callService, stateCall, isCurrent);
                                                        parentCallActivity.updateContactInfo(false, stateCall, isCurrent);
                                                        parentCallActivity.audioRouter.bindCall(stateCall, isCurrent);
                                                    }
                                                }
                                            } else if (call.equals(stateCall)) {
                                                // The held call is the current one: with at most one
                                                // root call, contact info is set non-held first and
                                                // then switched to held if the call is still
                                                // holding.
                                                if (CallHelper.getRootCalls(list).size() <= 1) {
                                                    parentCallActivity.loadCallDetails(callService, stateCall, isCurrent);
                                                    parentCallActivity.updateContactInfo(false, stateCall, isCurrent);
                                                    if (stateCall != null && stateCall.getState() == Call.STATE_HOLDING) {
                                                        parentCallActivity.updateContactInfo(true, stateCall, isCurrent);
                                                    }
                                                } else {
                                                    parentCallActivity.updateContactInfo(true, stateCall, isCurrent);
                                                }
                                            } else {
                                                // A different call is current: handled the same way
                                                // as when there is no current call.
                                                Call parent = stateCall != null ? stateCall.getParent() : null;
                                                if (parent == null) {
                                                    if (CallHelper.getRootCalls(list).size() > 1) {
                                                        parentCallActivity.updateContactInfo(true, stateCall, isCurrent);
                                                    } else {
                                                        parentCallActivity.loadCallDetails(callService, stateCall, isCurrent);
                                                        parentCallActivity.updateContactInfo(false, stateCall, isCurrent);
                                                        parentCallActivity.audioRouter.bindCall(stateCall, isCurrent);
                                                    }
                                                }
                                            }
                                        } else if (state == Call.STATE_ACTIVE) {
                                            // An active current call is shown instead of the
                                            // snapshot's call and treated as current.
                                            if (call != null && call.getState() == Call.STATE_ACTIVE) {
                                                parentCallActivity.audioRouter.bindCall(call, true);
                                                parentCallActivity.callController.reset();
                                                parentCallActivity.callLoaded = true;
                                                parentCallActivity.updateCallDisplay(call, true);
                                                parentCallActivity.loadCallDetails(callService, call, true);
                                            } else {
                                                parentCallActivity.audioRouter.bindCall(stateCall, isCurrent);
                                                parentCallActivity.callController.reset();
                                                parentCallActivity.callLoaded = isCurrent;
                                                parentCallActivity.updateCallDisplay(stateCall, isCurrent);
                                                parentCallActivity.loadCallDetails(callService, stateCall, isCurrent);
                                            }
                                        }
                                    }
                                } else {
                                    parentCallActivity.audioRouter.bindCall(stateCall, isCurrent);
                                    parentCallActivity.callController.reset();
                                }
                            } else {
                                parentCallActivity.audioRouter.bindCall(stateCall, isCurrent);
                                parentCallActivity.callController.reset();
                            }
                        } else {
                            parentCallActivity.audioRouter.bindCall(stateCall, isCurrent);
                            parentCallActivity.callController.reset();
                            parentCallActivity.updateCallDisplay(stateCall, isCurrent);
                        }
                    } else {
                        parentCallActivity.callController.showIncoming(stateCall);
                        // The audio controls are hidden while the call rings.
                        parentCallActivity.audioRouter.controlsView.setVisibility(View.GONE);
                        parentCallActivity.updateCallDisplay(stateCall, isCurrent);
                    }
                    // stateName stays null for an unlisted state, so the log text then ends in
                    // "null".
                    StringBuilder stringBuilder = new StringBuilder().append("setCallUi: ").append(state).append(" --- ");
                    String stateName = state == Call.STATE_RINGING ? "STATE_RINGING" : (state == Call.STATE_NEW ? "STATE_NEW" : (state == Call.STATE_CONNECTING ? "STATE_CONNECTING" : (state == Call.STATE_DIALING ? "STATE_DIALING" : (state == Call.STATE_SELECT_PHONE_ACCOUNT ? "STATE_SELECT_PHONE_ACCOUNT" : (state == Call.STATE_PULLING_CALL ? "STATE_PULLING_CALL" : (state == Call.STATE_DISCONNECTING ? "STATE_DISCONNECTING" : (state == Call.STATE_DISCONNECTED ? "STATE_DISCONNECTED" : (state == Call.STATE_HOLDING ? "STATE_HOLDING" : (state == Call.STATE_ACTIVE ? "STATE_ACTIVE" : null)))))))));
                    Log.d("erewtherter", stringBuilder.append(stateName).toString());
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            // Message path: skipped when the session has no UI host; otherwise the host must also
            // be a CallUiListener, or the cast throws.
            case 1: {
                CallUiHost callUiHost = ((CallSession) this.first).uiHost;
                if (callUiHost == null) return;
                String string = (String) this.second;
                String message = (String) this.third;
                CallUiListener callUiListener = (CallUiListener) callUiHost;
                callUiListener.onMessage(string, message);
                return;
            }
            // Kind 0 has no body here and falls through to the code after the switch; the other
            // cases return before it.
            case 0:
        }
        // Timeout path: second is the lock, third the record and first the info handed to the
        // LoadTask.
        CallLock callLock = (CallLock) this.second;
        CallRecord callRecord = (CallRecord) this.third;
        CallInfo callInfo = (CallInfo) this.first;
        // The state checks and the reject run under the shared lock; states -1 and 1 leave the
        // record alone, and any other state is rejected.
        synchronized (callLock.lock) {
            if (callRecord.getState() == -1) return;
            if (callRecord.getState() == 1) {
                return;
            }
            callRecord.reject();
            // After the reject, a LoadTask built from the info and 1 is queued on the registered
            // runner's executor; that runner must be a CallServiceImpl.
            LoadTask loadTask = new LoadTask(callInfo, 1);
            ((CallServiceImpl) CallServiceRegistry.runner).executor.execute(loadTask);
            LogSink.warn("Could not receive loaded message in a timely manner. Rejecting.");
            return;
        }
    }
}
