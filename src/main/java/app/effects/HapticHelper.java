/*
 * Keeps one process-wide wrapper around the system Vibrator, created lazily, and plays a series of
 * equal pulses as a single non-repeating waveform.
 */
package app.effects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** Vibrates the phone as feedback. */
public class HapticHelper {
    @SuppressLint("StaticFieldLeak")
    public static HapticHelper instance;
    public final Vibrator vibrator;

    public HapticHelper(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static synchronized HapticHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the static instance does not hold on to an
            // activity.
            instance = new HapticHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** Vibrates count times for durationMs each, with a pause as long between them. */
    public void play(long durationMs, int count) {
        // The timings alternate off and on, and the first off is 0 so the first pulse starts at
        // once. For duration 50 and count 2, this gives {0,50,50,50}: buzz, pause, buzz.
        long[] timings = new long[count * 2];
        for (int i = 0; i < count; i++) {
            timings[2 * i] = i == 0 ? 0 : durationMs;
            timings[2 * i + 1] = durationMs;
        }
        // A repeat index of -1 plays the pattern once.
        vibrator.vibrate(VibrationEffect.createWaveform(timings, -1));
    }
}
