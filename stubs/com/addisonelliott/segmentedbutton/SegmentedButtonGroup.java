// Stand-in for the SegmentedButton library's group (not served): a row of children, one selected at a time.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    /** Told the newly selected position. */
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private OnPositionChangedListener listener;
    private int duration;

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setPosition(indexOfChild(v)));
        if (getChildCount() == 1) child.setSelected(true);
    }

    public void setPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
        if (listener != null) listener.onPositionChanged(position);
    }

    /**
     * Only stored here; nothing animates selection, unlike the library, which animates it over
     * this duration.
     */
    public void setSelectionAnimationDuration(int duration) {
        this.duration = duration;
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }
}
