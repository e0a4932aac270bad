/*
 * Turns a press-and-hold on a view into repeated keypad actions. A press calls onHold(true) at
 * once; after initialDelay ms, onHold(false) runs every repeatInterval ms until the finger lifts
 * or the gesture is cancelled. The callback is declared as the empty Callback interface but is
 * cast to KeypadHoldCallback on each use, so it must be one.
 */
package app.calls4;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.callscreen.KeypadView.KeypadHoldCallback;

public class RepeatTouchListener implements View.OnTouchListener {
    public View pressedView;

    /**
     * Handler() binds to the creating thread's looper, so the listener must be built on a looper
     * thread, normally the UI thread.
     */
    public Handler handler = new Handler();

    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-posting itself first keeps the chain going; removeCallbacks on up or cancel ends
            // it.
            handler.postDelayed(this, repeatInterval);
            ((KeypadHoldCallback) callback).onHold(false);
        }
    };

    public final int initialDelay;
    public final int repeatInterval;
    public final Callback callback;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Up -> refresh the contact name, then clean up like cancel
            case MotionEvent.ACTION_UP:
      ((KeypadHoldCallback) callback).keypadView.updateContactName(((KeypadHoldCallback) callback).keypadView.numberText.getText().toString());
            // Cancel -> remove the runnable and clean up
           case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                pressedView.setPressed(false);
                pressedView = null;
                return true;
            // Down -> start repeating
            case MotionEvent.ACTION_DOWN:
                ((KeypadHoldCallback) callback).onHold(true);

                // Clearing first keeps a second down, arriving without an up, from starting a
                // second repeat chain.
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, initialDelay);

                pressedView = v;
                pressedView.setPressed(true);
                return true;
        }

        return false;
    }

    public RepeatTouchListener(int initialDelay, int repeatInterval, Callback callback) {
        if (initialDelay < 0 || repeatInterval < 0) {
            throw new IllegalArgumentException("negative interval");
        }

        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.callback = callback;
    }

    public interface Callback {
    }
}
