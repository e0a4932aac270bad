/*
 * Handles the speaker row of the audio-route bottom sheet. It routes call audio to the speaker
 * through the InCallService, then dismisses the sheet.
 */
package app.listeners2;

import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.view.View;

public final /* synthetic */ class SpeakerRouteClickListener implements View.OnClickListener {
    public final /* synthetic */ com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public final /* synthetic */ InCallService service;

    public /* synthetic */ SpeakerRouteClickListener(InCallService inCallService, com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog) {
        this.service = inCallService;
        this.sheet = sheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Unlike the Bluetooth row, this call is made without any API-level check.
        this.service.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
        this.sheet.dismiss();
    }
}
