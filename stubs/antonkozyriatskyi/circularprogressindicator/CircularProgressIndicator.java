package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for antonkozyriatskyi's CircularProgressIndicator: an arc that fills as progress grows. */
public class CircularProgressIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progress, max = 100;

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0, 122, 255));
    }

    public void setProgress(double current, double max) {
        this.progress = current;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        // Draws only the progress arc, with no background ring and no progress text, both of which
        // the library's indicator draws by default.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, (float) (360 * progress / max), false, paint);
    }
}
