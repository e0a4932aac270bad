/*
 * Animates a view's real layout size by rewriting its LayoutParams on every frame instead of
 * scaling it, so the neighbouring views reflow while it grows or shrinks.
 */
package anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Resizes a view from one width and height to another (the search bar and its clear button). */
public class ResizeAnimation extends Animation {
    public final View view;
    public final float fromWidth, fromHeight, toWidth, toHeight;

    public ResizeAnimation(View view, float fromWidth, float fromHeight, float toWidth, float toHeight) {
        this.view = view;
        this.fromWidth = fromWidth;
        this.fromHeight = fromHeight;
        this.toWidth = toWidth;
        this.toHeight = toHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A linear blend by the frame's fraction: going from 100 to 300 at 0.5 gives 200, and the
        // int cast truncates.
        params.width = (int) (fromWidth + (toWidth - fromWidth) * interpolatedTime);
        params.height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
        // Without this, the changed params would not be applied until some other layout pass.
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
