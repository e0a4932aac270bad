/*
 * Builds a round avatar from two children that fill the frame: an ImageView clipped to its
 * background's outline, and a centred white TextView added after it, so drawn above it. Each of
 * the three setters swaps the background circle and the image and shows or hides the text.
 * Whichever setter ran last decides what the avatar shows.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/** A round contact avatar: the contact's photo, or a letter on a coloured circle. */
public class CircularContactView extends FrameLayout {
    public final ImageView imageView;
    public final TextView textView;

    public CircularContactView(Context context) {
        this(context, null);
    }

    public CircularContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With clipToOutline, the oval GradientDrawable set as background supplies the outline, so
        // the image is cut to the circle.
        imageView.setClipToOutline(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFFFFFFFF);
        // Added after the image, so it draws on top of it.
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextSize(float sp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** Shows the text, e.g. the name's first letter, on a circle of the colour. */
    public void setTextAndBackgroundColor(String text, int color) {
        // Clears any photo, so only the coloured circle is left behind the text.
        imageView.setImageDrawable(null);
        imageView.setBackground(circle(color));
        textView.setText(text);
        textView.setVisibility(VISIBLE);
    }

    /** Shows the photo cut to the circle. */
    public void setImageBitmap(Bitmap bitmap) {
        RoundedBitmapDrawable photo = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        photo.setCircular(true);
        // A circle of colour 0 (fully transparent ARGB) keeps the oval outline for clipping
        // without painting any colour behind the photo.
        imageView.setBackground(circle(0));
        imageView.setImageDrawable(photo);
        textView.setVisibility(GONE);
    }

    /** Shows the drawable on a circle of the colour. */
    public void setDefaultImage(int drawableRes, int color) {
        imageView.setBackground(circle(color));
        // The drawable is drawn over the coloured circle. The text is hidden but keeps its value
        // until setTextAndBackgroundColor sets it again.
        imageView.setImageResource(drawableRes);
        textView.setVisibility(GONE);
    }

    /**
     * Makes a filled oval in the given ARGB colour. Used as a background, it is stretched to the
     * view's size.
     */
    public static GradientDrawable circle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }
}
