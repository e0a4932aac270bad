package app.listeners;

import android.view.animation.Animation;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

/** Listens to the preview's back button sliding out; the bar is already hidden, so nothing is left to do. */
public class SlideEndListener implements Animation.AnimationListener {
    public final PreviewSetActivity activity;

    public SlideEndListener(PreviewSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
