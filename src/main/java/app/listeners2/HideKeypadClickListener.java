package app.listeners2;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.banner.KeypadHideListener;
import app.keypad.KeypadController;

public final class HideKeypadClickListener implements View.OnClickListener {
    public final KeypadController keypad;

    public HideKeypadClickListener(KeypadController keypad) {
        this.keypad = keypad;
    }

    @Override
    public final void onClick(View view) {
        KeypadController keypad = this.keypad;
        // Nothing happens without a banner view. Otherwise the banner slides down over 200 ms and
        // KeypadHideListener handles the animation events.
        if (keypad.callOverlay == null) {
            return;
        } else {
            YoYo.with(Techniques.SlideOutDown).withListener(new KeypadHideListener(keypad)).duration(200L).playOn(keypad.callOverlay);
        }
    }
}
