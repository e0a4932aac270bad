/*
 * Watches touches on a RecyclerView without consuming them. Events over a row go to a
 * GestureDetector, and when it reports a single tap, the row view and its adapter position go to
 * the ButtonThemeListener.
 */
package recycler;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CallButtonAdapter.ButtonThemeListener;

/** Turns a single tap on a row of the list into onItemClick(row view, adapter position). */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    public final RecyclerView recyclerView;
    public final ButtonThemeListener listener;
    public final GestureDetector gestureDetector;

    public RecyclerItemTouchListener(Context context, RecyclerView recyclerView, ButtonThemeListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes the detector's onTouchEvent return true on the up
                // event that ends a tap. That is the signal checked below.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // child is tested first, so events that are not over a row never reach the detector.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION (-1) for a row being removed or not yet
            // bound.
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Always false, so the list still scrolls and the rows still receive their own touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
