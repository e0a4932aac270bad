/*
 * Click handler for a bottom-sheet option that asks the in-call service to send call audio over
 * Bluetooth and then closes the sheet.
 */
package app.listeners2;

import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.view.View;

public final class BluetoothRouteClickListener implements View.OnClickListener {
    public final InCallService inCallService;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public BluetoothRouteClickListener(InCallService inCallService, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.inCallService = inCallService;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.inCallService.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH);
        // The sheet closes right after the request, whether or not the route actually changes.
        this.dialog.dismiss();
    }
}
