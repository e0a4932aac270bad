// Stand-in for the lb.library pinned-header list (not served): a ListView that draws the current section's header over its top.
package lb.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {
    /** Binds the pinned header to the section of a position, and tells where sections start. */
    public interface PinnedHeaderAdapter {
        void configurePinnedHeader(View header, int position);

        boolean isSectionStart(int position);
    }

    private View header, sideBar;
    private boolean headerVisible, transparencyChanges = true;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View header) {
        this.header = header;
        requestLayout();
    }

    public void setEnableHeaderTransparencyChanges(boolean enable) {
        this.transparencyChanges = enable;
    }

    public void setSideBarView(View sideBar) {
        this.sideBar = sideBar;
    }

    /** Called by the adapter on scroll with the first visible position. */
    public void configureHeaderView(int position) {
        ListAdapter adapter = getAdapter();
        headerVisible = header != null && adapter instanceof PinnedHeaderAdapter && adapter.getCount() > 0;
        if (sideBar != null) sideBar.setVisibility(adapter == null || adapter.getCount() == 0 ? GONE : VISIBLE);
        if (headerVisible) {
            PinnedHeaderAdapter pinned = (PinnedHeaderAdapter) adapter;
            pinned.configurePinnedHeader(header, position);
            header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, getWidth(), header.getMeasuredHeight());
            // The next section's first row pushes the header up as it reaches the top.
            View next = getChildAt(1);
            int offset = 0;
            if (next != null && position + 1 < adapter.getCount() && pinned.isSectionStart(position + 1)) {
                offset = Math.min(0, next.getTop() - header.getMeasuredHeight());
            }
            header.setTranslationY(offset);
            if (transparencyChanges) header.setAlpha(1f + offset / (float) Math.max(1, header.getMeasuredHeight()));
        }
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            canvas.save();
            canvas.translate(0, header.getTranslationY());
            header.draw(canvas);
            canvas.restore();
        }
    }
}
