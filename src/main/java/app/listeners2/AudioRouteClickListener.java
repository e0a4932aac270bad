/*
 * Decides what the in-call audio button does, based on the current CallAudioState from the
 * router's InCallService. When Bluetooth is among the supported routes, it opens a route chooser
 * through DialogHelper; otherwise it switches the route directly. Nothing happens when the service
 * is null.
 */
package app.listeners2;

import android.os.Build;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.view.View;

import audio.CallAudioRouter;
import app.calls4.DialogHelper;

public final /* synthetic */ class AudioRouteClickListener implements View.OnClickListener {
    public final /* synthetic */ CallAudioRouter presenter;

    public /* synthetic */ AudioRouteClickListener(CallAudioRouter callAudioRouter) {
        this.presenter = callAudioRouter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallAudioRouter callAudioRouter = this.presenter;
        InCallService inCallService = callAudioRouter.service;
        if (inCallService != null) {
            CallAudioState callAudioState = inCallService.getCallAudioState();
            // With Bluetooth available a two-way toggle cannot cover every route, so the chooser
            // dialog is shown instead.
            if ((callAudioState.getSupportedRouteMask() & CallAudioState.ROUTE_BLUETOOTH) != 0) {
                // The Bluetooth device list and the active device can be read only from API 28
                // (P); older releases pass null for both.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    DialogHelper.showSpeakerDialog(callAudioRouter.activity, callAudioState.getSupportedBluetoothDevices(), (callAudioState.getSupportedRouteMask() & CallAudioState.ROUTE_WIRED_HEADSET) != 0, inCallService, callAudioState.getRoute(), callAudioState.getActiveBluetoothDevice());
                    return;
                } else {
                    DialogHelper.showSpeakerDialog(callAudioRouter.activity, null, (callAudioState.getSupportedRouteMask() & CallAudioState.ROUTE_WIRED_HEADSET) != 0, inCallService, callAudioState.getRoute(), null);
                    return;
                }
            }
            // Toggle rule: any route other than speaker switches to speaker. From speaker, the
            // route goes to the wired headset when one is supported, otherwise to the earpiece.
            // For example, EARPIECE goes to SPEAKER, and SPEAKER with no headset goes back to
            // EARPIECE.
            if (callAudioState.getRoute() != CallAudioState.ROUTE_SPEAKER) {
                inCallService.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
            } else if ((callAudioState.getSupportedRouteMask() & CallAudioState.ROUTE_WIRED_HEADSET) != 0) {
                callAudioRouter.service.setAudioRoute(CallAudioState.ROUTE_WIRED_HEADSET);
            } else {
                callAudioRouter.service.setAudioRoute(CallAudioState.ROUTE_EARPIECE);
            }
        }
    }
}
