package app.listeners2;

import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import anim.ResizeAnimation;
import app.calls.NetworkUtils;
import app.callscreen.ContactsScreenController;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.KeyboardEditText;

/**
 * Slides the search field and clear button into place when the search gains focus, and hides the
 * keyboard when it loses focus.
 */
public final class SearchFocusChangeListener implements View.OnFocusChangeListener {

    public final ContactsScreenController screen;

    public SearchFocusChangeListener(ContactsScreenController screen) {
        this.screen = screen;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ContactsScreenController screen = this.screen;
        String text = screen.searchField.getEditableText().toString();
        if (hasFocus) {
            // The slide runs only while animationRunning is false; this listener never resets it.
            if (!screen.animationRunning) {
                int width = screen.searchBarWidth;
                // All measured sizes must be positive. Before layout they are zero, so the
                // animation is skipped, but animationRunning is still set.
                if (width > 0 && screen.searchBarHeight > 0 && screen.clearButtonWidth > 0 && screen.clearButtonHeight > 0) {
                    KeyboardEditText searchField = screen.searchField;
                    // Narrows the field to the width minus the clear button minus 10 dp, e.g. 1000 -
                    // 120 - 30 px = 850 px at 3x density.
                    Animation animation = new ResizeAnimation(searchField, width, screen.searchBarHeight, width - screen.clearButtonWidth - NetworkUtils.dpToPx(10), screen.searchBarHeight);
                    animation.setDuration(300L);
                    screen.searchField.startAnimation(animation);
                    TextView clearButton = screen.clearButton;
                    int clearTop = screen.clearButtonHeight;
                    float offset;
                    // The clear button moves horizontally from 0 to its own width and keeps the
                    // same vertical offset.
                    Animation clearAnimation = new ResizeAnimation(clearButton, 0.0F, offset = (float) clearTop, screen.clearButtonWidth, offset);
                    clearAnimation.setDuration(300L);
                    screen.clearButton.startAnimation(clearAnimation);
                }
            }
            screen.animationRunning = true;
        } else {
            // Losing focus collapses the bar only when the field is empty.
            if (text.length() == 0) {
                screen.animateSearchBar();
            }
            ((InputMethodManager) screen.activity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(screen.searchField.getWindowToken(), 0);
        }
    }
}
