package app.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.keypad.KeypadController;

/**
 * Once the keypad has slid out, hides it and gives the screen its own buttons back.
 */
public final class KeypadHideListener extends AnimatorListenerAdapter {
    public final KeypadController keypad;

    public KeypadHideListener(KeypadController keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        keypad.callOverlay.setVisibility(View.GONE);
        keypad.deleteButton.setVisibility(View.VISIBLE);
        keypad.recentButton.setVisibility(View.VISIBLE);
        keypad.bottomBar.setVisibility(View.VISIBLE);
        keypad.currentCall = null;
        keypad.callStarted = false;
    }
}
