package app.listeners2;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.banner.KeypadHideListener;
import app.keypad.KeypadController;

public final class SlideOutDismissClickListener implements View.OnClickListener {
    public final KeypadController banner;

    public SlideOutDismissClickListener(KeypadController banner) {
        this.banner = banner;
    }

    @Override
    public final void onClick(View it) {
        KeypadController accountBanner = this.banner;
        // Nothing happens without a banner view. Otherwise the banner slides down over 200 ms and
        // KeypadHideListener handles the animation events.
        if (accountBanner.callOverlay == null) {
            return;
        } else {
            YoYo.with(Techniques.SlideOutDown).withListener(new KeypadHideListener(accountBanner)).duration(200L).playOn(accountBanner.callOverlay);
        }
    }
}
