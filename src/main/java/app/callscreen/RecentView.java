/*
 * Looks up the recent-calls tab's layouts, the all/missed frames and their recycler views, and
 * wires the segmented tab group to RecentTabSelectListener, which receives this object. The two
 * adapters stay unassigned here and are set from outside. clearMissedCount resets the stored
 * missed counter, cancels the related notification and shows the tab. fadeIn and fadeOut are alpha
 * helpers for switching between the two frames or their empty layouts.
 */
package app.callscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.AutofitRecyclerView;

import app.adapter.RecentCallsAdapter;
import app.calls.VideoStatusPreferences;
import app.listeners2.RecentTabSelectListener;

/** Shows recent calls tab with two tabs: all & missed. */
public class RecentView {
    public RelativeLayout recentLayout;
    public RecentCallsAdapter recentAllAdapter;
    public RecentCallsAdapter recentMissedAdapter;
    public LinearLayout allEmptyLayout;
    public LinearLayout missedEmptyLayout;
    public SegmentedButtonGroup tabGroup;
    public FrameLayout allFrame;
    public FrameLayout missedFrame;
    public AutofitRecyclerView allRecycler;
    public AutofitRecyclerView missedRecycler;
    /**
     * Stores 0 under "missed_count" and commits synchronously before touching the UI. The stored
     * count is therefore already zero by the time the tab is visible.
     */
    public void clearMissedCount() {
        preferences.editor.putInt("missed_count", 0);
        preferences.editor.commit();
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(4244);
        recentLayout.setVisibility(View.VISIBLE);
        recentLayout.bringToFront();
    }

    /**
     * Also read by clearMissedCount, which is declared above this field.
     */
    public final VideoStatusPreferences preferences;
    public final Activity activity;

    public RecentView(Activity activity, VideoStatusPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
        this.recentLayout = activity.findViewById(R.id.layout_recent);
        this.tabGroup = activity.findViewById(R.id.buttonGroup_recent);
        this.allFrame = activity.findViewById(R.id.frame_all);
        this.missedFrame = activity.findViewById(R.id.frame_missed);
        this.allRecycler = activity.findViewById(R.id.recent_all_recycler_view);
        this.missedRecycler = activity.findViewById(R.id.recent_missed_recycler_view);
        this.allEmptyLayout = activity.findViewById(R.id.recent_all_emptyLayout);
        this.missedEmptyLayout = activity.findViewById(R.id.recent_missed_emptyLayout);
        // The selection animation takes 200 ms, the same duration fadeIn uses.
        tabGroup.setSelectionAnimationDuration(200);
        tabGroup.setOnPositionChangedListener(new RecentTabSelectListener(this));
    }

    /**
     * Fades to alpha 0 over 250 ms. Only when the animation ends is the view set to GONE, so it
     * stays visible for the whole fade and then stops taking layout space.
     */
    public final void fadeOut(View target) {
        target.animate().alpha(0.0f).setDuration(250L).setListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                target.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The view is made VISIBLE before animating so the fade can be seen. If its alpha is already
     * 1, the call just shows it.
     */
    public final void fadeIn(View target) {
        target.setVisibility(View.VISIBLE);
        // Setting this listener replaces the one fadeOut installed on the view's animator, so
        // later animations on this view do not set it GONE when they end.
        target.animate().alpha(1.0f).setDuration(200L).setListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }
}
