/*
 * Resizes the contact name text, the text inside the contact image and the image's own width and
 * height as the app bar collapses. The scale comes from the bar's current y position and total
 * scroll range, and every size is written in pixels from the base sizes given at construction.
 */
package app.listeners2;

import android.util.TypedValue;

import com.google.android.material.appbar.AppBarLayout;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

import app.calls.NetworkUtils;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CallHistoryDetailActivity activity;
    /**
     * Base title text size in pixels; each offset change multiplies it by the current scale.
     */
    public final float titleSize;
    public final float subtitleSize;

    public AppBarOffsetListener(CallHistoryDetailActivity activity, float titleSize, float subtitleSize) {
        this.activity = activity;
        this.titleSize = titleSize;
        this.subtitleSize = subtitleSize;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        CallHistoryDetailActivity detail = activity;
        float baseTitleSize = titleSize;
        float baseSubtitleSize = subtitleSize;
        // The image's full size is a fixed 80dp square, converted to pixels on every call.
        int width = NetworkUtils.dpToPx(80);
        int height = NetworkUtils.dpToPx(80);

        // Shrinks the title and contact image as the app bar collapses, down to half size
        float y = appBarLayout.getY();
        float range = appBarLayout.getTotalScrollRange();
        // The scale is 1 when the bar is fully expanded (y 0) and 0 when fully collapsed (y equal
        // to minus the range). For example, a range of 400 and a y of -100 give 0.75.
        float scale = (y / range) + 1f;

        // At or below 0.5 nothing is written, so the views keep whatever sizes were last set above
        // half.
        if (scale > 0.5) {
            detail.contactNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTitleSize * scale);
            detail.contactImage.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSubtitleSize * scale);
            detail.contactImage.getLayoutParams().width = (int) (width * scale);
            detail.contactImage.getLayoutParams().height = (int) (height * scale);
        }
    }
}
