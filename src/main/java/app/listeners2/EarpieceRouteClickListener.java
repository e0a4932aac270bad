/*
 * Audio-route sheet option that sends call audio to the wired headset or earpiece through the
 * InCallService, then closes the sheet.
 */
package app.listeners2;

import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EarpieceRouteClickListener implements View.OnClickListener {
    public final InCallService service;
    public final BottomSheetDialog dialog;

    public EarpieceRouteClickListener(InCallService service, BottomSheetDialog dialog) {
        this.service = service;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        InCallService service = this.service;
        BottomSheetDialog dialog = this.dialog;
        // ROUTE_WIRED_OR_EARPIECE lets the platform pick the wired headset when one is connected
        // and the earpiece otherwise.
        service.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
        dialog.dismiss();
    }
}
