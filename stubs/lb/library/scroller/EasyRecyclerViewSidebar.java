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
import sections.SectionListener;

public class EasyRecyclerViewSidebar extends View {
    /** a: a letter section was touched; b: an image section was touched. */
    public interface a_2 {
        void a(int position, SectionInfo section);

        void b(int position, SectionListener section);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Object[] sections = new Object[0];
    private a_2 listener;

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

    public void setOnTouchSectionListener(a_2 listener) {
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
        if (listener != null) listener.a(index, new SectionInfo(index, String.valueOf(sections[index])));
        return true;
    }
}
