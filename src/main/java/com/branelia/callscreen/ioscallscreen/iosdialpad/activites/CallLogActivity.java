/*
 * Shows the recent-calls screen, with all-calls and missed-calls lists switched by a segmented
 * button group. onCreate binds the views, registers a content observer on the call log and starts
 * an initial history load. Each change the observer reports triggers a full reload with a
 * different flag and listener. The observer registered in onCreate is unregistered in onDestroy.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.AutofitRecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.RecentCallsAdapter;

import app.calls2.CallHistoryLoader;

import observers.CallLogObserver;

import app.listeners2.CallLogAppBarOffsetListener;
import app.listeners2.CallLogBackClickListener;
import app.listeners2.CallLogListsCallback;
import app.listeners2.CallLogLoadListener;
import app.listeners2.CallLogTabSelectListener;
import app.listeners2.CallLogTouchListener;

@SuppressLint({"WrongConstant"})
public class CallLogActivity extends AppCompatActivity implements CallLogObserver.Listener {
    public FrameLayout allCallsFrame,missedCallsFrame;
    public AutofitRecyclerView allCallsRecyclerView,missedCallsRecyclerView;
    public LinearLayout allCallsEmptyLayout,missedCallsEmptyLayout;
    public RecentCallsAdapter allCallsAdapter,missedCallsAdapter;
    public RelativeLayout progressLayout;
    public RelativeLayout backLayout;
    public AppBarLayout appBarLayout;
    public SegmentedButtonGroup recentButtonGroup;
    public View bottomLine;


    // Kept in a field so onDestroy can unregister the same instance.
    public CallLogObserver callLogObserver;
    public Toolbar toolbar;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log);
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appbarLayout);
        bottomLine=findViewById(R.id.viewBottomLine);
        backLayout = findViewById(R.id.back_layout);
        recentButtonGroup = findViewById(R.id.buttonGroup_recent);
        progressLayout = findViewById(R.id.loutProgressBar);
        allCallsFrame = findViewById(R.id.frame_all);
        missedCallsFrame = findViewById(R.id.frame_missed);
        allCallsRecyclerView = findViewById(R.id.recent_all_recycler_view);
        missedCallsRecyclerView = findViewById(R.id.recent_missed_recycler_view);

        allCallsEmptyLayout = findViewById(R.id.recent_all_emptyLayout);
        missedCallsEmptyLayout = findViewById(R.id.recent_missed_emptyLayout);

        backLayout.setOnTouchListener(new CallLogTouchListener(this));
        backLayout.setOnClickListener(new CallLogBackClickListener(this));

        // Tab switches animate the selection over 200 ms.
        recentButtonGroup.setSelectionAnimationDuration(200);
        recentButtonGroup.setOnPositionChangedListener(new CallLogTabSelectListener(this));

        callLogObserver = new CallLogObserver(this);
        // Passing true also reports changes under descendant URIs of the call log.
        getApplicationContext().getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
        // The initial load passes false for its first flag; reloads from onDataChanged pass true.
        new CallHistoryLoader(this,false,false).load(new CallLogListsCallback(this));

        appBarLayout.addOnOffsetChangedListener(new CallLogAppBarOffsetListener(this));
    }

    // The change type is ignored; the whole history is reloaded.
    @Override
    public void onDataChanged(String changeType) {
        new CallHistoryLoader(this,true,false).load(new CallLogLoadListener(this));
    }

    // Fades the view to alpha 0 over 250 ms and sets it to GONE only when the animation ends.
    public final void fadeOut(final View view) {
        view.animate().alpha(0).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
    }

    public final void fadeIn(final View view) {
        view.setVisibility(View.VISIBLE);
        // Visibility is set before animating so the fade is seen. This listener replaces
        // fadeOut's, so an interrupted fade-out no longer hides the view when it ends.
        view.animate().alpha(1).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that happens before onCreate assigned the observer.
        if (callLogObserver != null) {
            getContentResolver().unregisterContentObserver(this.callLogObserver);
        }
    }
}
