/*
 * Handles a tap on one Bluetooth device row in the audio-route bottom sheet. It asks the
 * InCallService to route call audio to that device, then closes the sheet.
 */
package app.listeners2;

import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.telecom.InCallService;
import android.view.View;

public final class BluetoothDeviceClickListener implements View.OnClickListener {
    public final /* synthetic */ BluetoothDevice device;
    public final /* synthetic */ com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public final /* synthetic */ InCallService service;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // requestBluetoothAudio needs API 28; on older releases the tap only dismisses the sheet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.service.requestBluetoothAudio(this.device);
        }
        this.sheet.dismiss();
    }

    public BluetoothDeviceClickListener(InCallService inCallService, BluetoothDevice bluetoothDevice, com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog) {
        this.service = inCallService;
        this.device = bluetoothDevice;
        this.sheet = sheetDialog;
    }
}
