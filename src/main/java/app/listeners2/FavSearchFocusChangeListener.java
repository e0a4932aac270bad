/*
 * Handles focus on the favourites search field. Gaining focus slides the field and its clear
 * button into a narrower layout. Losing focus hides the keyboard and restores the bar when nothing
 * was typed. The animating flag and the recorded positions are shared with FavActivity.
 */
package app.listeners2;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import anim.ResizeAnimation;
import app.calls.NetworkUtils;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

public final class FavSearchFocusChangeListener implements View.OnFocusChangeListener {
    public final FavActivity fav;

    public FavSearchFocusChangeListener(FavActivity fav) {
        this.fav = fav;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FavActivity fav = this.fav;

        String query = fav.searchEditText.getEditableText().toString();

        if (hasFocus) {
            // slide the search field and the clear button into place once the positions are known
            if (!fav.animating && fav.searchViewX > 0 && fav.searchViewY > 0 && fav.clearViewX > 0 && fav.clearViewY > 0) {
                Animation searchAnimation = new ResizeAnimation(
                        fav.searchEditText,
                        fav.searchViewX,
                        fav.searchViewY,
                        fav.searchViewX - fav.clearViewX - NetworkUtils.dpToPx(10),
                        (float) fav.searchViewY
                );
                searchAnimation.setDuration(300L);
                fav.searchEditText.startAnimation(searchAnimation);

                TextView clearView = fav.clearTextView;
                float clearY = (float) fav.clearViewY;
                Animation clearAnimation = new ResizeAnimation(clearView, 0.0f, clearY, (float) fav.clearViewX, clearY);
                clearAnimation.setDuration(300L);
                fav.clearTextView.startAnimation(clearAnimation);
            }
            // The flag is set even when the slide was skipped, so later focus gains do not animate
            // while it stays true.
            fav.animating = true;
        }
        else {
            // The query was read before branching; only an empty field restores the bar, while
            // typed text keeps the narrowed layout.
            if (query.length() == 0) {
                fav.animateSearchBar();
            }
            ((InputMethodManager) fav.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(fav.searchEditText.getWindowToken(), 0);
        }
    }
}
