/*
 * A RecyclerView that reads drag-select hotspot sizes from XML attributes when constructed and
 * holds an auto-scroll flag. The constructor fills displayMetrics from the host Activity's default
 * display. A hotspotHeight of -1 means the attribute turned the feature off; otherwise it holds
 * the attribute value or the dsrv_defaultHotspotHeight2 dimension. The other overrides only pass
 * through to RecyclerView.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.dragRv;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.ImageAdapter;

import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.ImageListContent;

public class DragSelectRecyclerView extends RecyclerView {

    /**
     * -1 means disabled; any other value is a height in pixels.
     */
    public int hotspotHeight;
    /**
     * Stays 0 when the view has no attributes, and is -1 when the feature is disabled.
     */
    public int autoScrollHotspot;

    public boolean autoScroll;

    /**
     * Filled once by the constructor, so it reflects the display at creation time.
     */
    public DisplayMetrics displayMetrics = new DisplayMetrics();


    public void setFingerListener(FingerListener fingerListener) {
    }

    public void setImageListContent(ImageListContent imageListContent) {
    }

    public void setSwipable(boolean isSwiping) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This branch runs only while the drag-select feature is enabled.
        if (hotspotHeight > -1) {
            getMeasuredHeight();
            int heightPixels = displayMetrics.heightPixels;
            getMeasuredHeight();
        }
    }


    /**
     * context must be an Activity, otherwise the cast that reads the display metrics throws
     * ClassCastException.
     */
    public DragSelectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Resources resources = context.getResources();
        int heightId = R.dimen.dsrv_defaultHotspotHeight2;
        int defaultHotspotHeight = resources.getDimensionPixelSize(heightId);

        // Without XML attributes, the default hotspot height is used and autoScrollHotspot keeps
        // its default of 0.
        if (attrs != null) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DragSelectRecyclerView, 0, 0);
            try {

                boolean enabledByDefault = true;
                // Index 0 is the enabled flag and defaults to true when it is missing.
                boolean enabled = attributes.getBoolean(0, enabledByDefault);
                int autoScrollHeight = -1;
                if (enabled) {
                    // Index 1 is the hotspot height; index 3 is the auto-scroll height, which
                    // defaults to 0.
                    hotspotHeight = attributes.getDimensionPixelSize(1, defaultHotspotHeight);
                    int autoScrollIndex = 3;
                    autoScrollHeight = attributes.getDimensionPixelSize(autoScrollIndex, 0);
                } else {
                    // When disabled, autoScrollHeight is still -1, so autoScrollHotspot also
                    // becomes -1.
                    hotspotHeight = -1;
                }

                autoScrollHotspot = autoScrollHeight;
                attributes.recycle();
            } catch (Throwable e) {
                attributes.recycle();
            }
        } else {
            hotspotHeight = defaultHotspotHeight;
        }

    }

    @Override
    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        super.addOnItemTouchListener(listener);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * This overload is chosen only where the argument's static type is ImageAdapter; other
     * adapters go to the inherited setAdapter.
     */
    public void setAdapter(ImageAdapter adapter) {
        super.setAdapter(adapter);
    }

    public boolean getAutoScroll() {
        return autoScroll;
    }

    /**
     * The flag is only stored here; no code in this class reads it apart from getAutoScroll.
     */
    public void setAutoScroll(boolean enabled) {
        autoScroll = enabled;
    }

    public interface FingerListener {
    }
}
