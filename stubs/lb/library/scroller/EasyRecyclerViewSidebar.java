// Stand-in for the lb.library A-Z sidebar (not served): draws the sections top to bottom and reports the touched one.
package lb.library.scroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import sections.SectionInfo;
import sections.ImageSection;

public class EasyRecyclerViewSidebar extends View {
    /** A letter section or an image section was touched. */
    public interface OnTouchSectionListener {
        void onTouchLetterSection(int position, SectionInfo section);

        void onTouchImageSection(int position, ImageSection section);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Object[] sections = new Object[0];
    private OnTouchSectionListener listener;

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0, 122, 255));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSections(Object[] sections) {
        this.sections = sections;
        invalidate();
    }

    public void setOnTouchSectionListener(OnTouchSectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float step = sections.length == 0 ? 0 : (float) getHeight() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), getWidth() / 2f, step * i + step / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sections.length == 0 || event.getActionMasked() == MotionEvent.ACTION_UP) return true;
        int index = Math.max(0, Math.min(sections.length - 1, (int) (event.getY() * sections.length / getHeight())));
        // Only letter sections are reported: onTouchImageSection is never called, and any section
        // object is drawn and reported as its string.
        if (listener != null) listener.onTouchLetterSection(index, new SectionInfo(index, String.valueOf(sections[index])));
        return true;
    }
}
