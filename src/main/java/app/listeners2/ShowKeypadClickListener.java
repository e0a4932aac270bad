/*
 * Opens the in-call overlay on the keypad once an active call exists: it reads the
 * KeypadController from the CallAudioRouter, finds the active call through CallHelper, stores it,
 * shows the overlay with a 200 ms slide-up, hides the delete, recent and bottom bar controls and
 * clears the typed number.
 */
package app.listeners2;

import android.telecom.Call;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import audio.CallAudioRouter;
import app.calls.CallHelper;
import app.keypad.KeypadController;

public final class ShowKeypadClickListener implements View.OnClickListener {
    public final CallAudioRouter router;

    public ShowKeypadClickListener(CallAudioRouter callAudioRouter) {
        this.router = callAudioRouter;
    }

    @Override
    public final void onClick(View view) {
        CallAudioRouter router = this.router;
        KeypadController controller = router.controller;

        // Once set, callStarted blocks repeat taps, so the overlay is set up at most once; nothing
        // in this listener resets it.
        if (controller.callStarted) return;

        Call activeCall = CallHelper.findActiveCall(
                CallHelper.getCalls(router.context.getApplicationContext())
        );
        // With no active call, callStarted stays false so a later tap can try again.
        if (activeCall == null) return;

        controller.currentCall = activeCall;
        controller.callOverlay.setVisibility(View.VISIBLE);
        controller.deleteButton.setVisibility(View.INVISIBLE);
        controller.recentButton.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps these controls' space in the layout, so the keypad does not shift under
        // the overlay.
        controller.bottomBar.setVisibility(View.INVISIBLE);

        YoYo.with(Techniques.SlideInUp)
                .duration(200)
                .playOn(controller.callOverlay);

        controller.numberText.setText("");
        // The flag is set last, after all view changes.
        controller.callStarted = true;
    }
}
