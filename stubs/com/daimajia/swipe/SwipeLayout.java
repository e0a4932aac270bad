// Stand-in for AndroidSwipeLayout's SwipeLayout (not served): the last child slides left to show the ones under it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public final List<SimpleSwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private boolean dragging, open;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private int reach() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    /**
     * Opening and closing snap without sliding, and only onOpen is called, unlike the library,
     * which animates and also calls listeners such as onClose.
     */
    public void open() {
        open = true;
        surface().setTranslationX(-reach());
        for (SimpleSwipeListener listener : new ArrayList<>(swipeListeners)) listener.onOpen(this);
    }

    public void close() {
        open = false;
        surface().setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float start = open ? -reach() : 0;
        float x = Math.max(-reach(), Math.min(0, start + event.getX() - downX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                surface().setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (x < -reach() / 2f) open(); else close();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
