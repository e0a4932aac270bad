/*
 * Shows a searchable list of contacts with a section sidebar, where typing filters the list and a
 * clear control resets the search. onCreate binds the views, reads the "from" extra and posts two
 * tasks to run once the temp text view and search field have been laid out. It then attaches key,
 * text, focus and click listeners and starts an asynchronous contact load whose callback receives
 * this activity. The fields are public so these helper objects, each given this activity, can read
 * and update the shared view references, the measured positions and the animating flag.
 * animateSearchBar depends on those positions having been filled in first.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.ContactSectionAdapter;
import anim.ResizeAnimation;
import base.BaseActivity;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.KeyboardEditText;
import app.listeners2.FavClearClickListener;
import app.listeners2.FavContactsLoadedCallback;
import app.listeners2.FavKeyListener;
import app.listeners2.FavSearchFocusChangeListener;
import lb.library.PinnedHeaderListView;
import lb.library.scroller.EasyRecyclerViewSidebar;
import app.listeners.FavSearchWatcher;
import app.calls2.ContactLoader;
import app.media.FavClearTextMeasureTask;
import tasks.FavSearchFieldTask;
import app.calls.NetworkUtils;

@SuppressLint("WrongConstant")
public class FavActivity extends BaseActivity {
    public static final int DEFAULT_ZERO = 0;
    public LinearLayout emptyLayout;
    public PinnedHeaderListView contactList;
    public TextView clearTextView;
    public ContactSectionAdapter adapter;
    public KeyboardEditText searchEditText;
    public TextView tempTextView;
    public int clearViewY = DEFAULT_ZERO;
    public int clearViewX = DEFAULT_ZERO;
    public String fromSource = "";
    public EasyRecyclerViewSidebar sectionSidebar;
    public boolean animating = false;
    public int searchOffset = DEFAULT_ZERO;
    public int searchViewY = DEFAULT_ZERO;
    public int searchViewX = DEFAULT_ZERO;

    /**
     * Clears the adapter's filter and the field, then animates the bar back and hides the
     * keyboard. Turning focusable off drops focus from the field, and turning it back on lets a
     * later tap focus it again.
     */
    public void onClearClick(View view) {
        adapter.filter.filter("");
        searchEditText.setText("");
        animateSearchBar();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEditText.getWindowToken(), DEFAULT_ZERO);
        searchEditText.setFocusable(false);
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
    }

    @Override
    public void onBackPressed() {
        // Delegates to the inherited dispatcher first, then overrides the transition with the exit
        // animation pair.
        backPressedDispatcher.onBackPressed();
        overridePendingTransition(R.anim.exit_left_to_right, R.anim.exit_right_to_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        this.emptyLayout = findViewById(R.id.contactEmptyLayout);
        this.contactList = findViewById(R.id.rv_contacts);
        this.searchEditText = findViewById(R.id.search_contact);
        this.clearTextView = findViewById(R.id.tvClear);
        this.tempTextView = findViewById(R.id.tempTextView);
        this.sectionSidebar = findViewById(R.id.section_sidebar);
        this.fromSource = getIntent().getStringExtra("from");
        this.tempTextView.post(new FavClearTextMeasureTask(this));
        this.searchEditText.post(new FavSearchFieldTask(this, 5));
        this.searchEditText.setOnKeyListener(new FavKeyListener(this));
        this.searchEditText.addTextChangedListener(new FavSearchWatcher(this));

        this.searchEditText.setOnFocusChangeListener(new FavSearchFocusChangeListener(this));
        this.clearTextView.setOnClickListener(new FavClearClickListener(this));
        new ContactLoader(this).load(new FavContactsLoadedCallback(this));
    }

    /**
     * Clears the animating flag before the position check, so the flag is reset even when no
     * animation runs.
     */
    public final void animateSearchBar() {
        this.animating = false;
        float stopX = 0.0f;

        // All four positions start at DEFAULT_ZERO, so until they have been set to positive values
        // the method does nothing. Example: searchViewX 900, clearViewX 150 and dpToPx(10) of 30
        // give 720 as the first argument and 900 as the third.
        if (searchViewX > DEFAULT_ZERO && searchViewY > DEFAULT_ZERO && clearViewX > DEFAULT_ZERO && clearViewY > DEFAULT_ZERO) {
            ResizeAnimation animation = new ResizeAnimation(this.searchEditText, (float) ((searchViewX - clearViewX) - NetworkUtils.dpToPx(10)), (float) searchViewY, (float) searchViewX, (float) searchViewY);
            animation.setDuration(300);
            this.searchEditText.startAnimation(animation);
            float startX = (float) clearViewX;
            float startY = (float) clearViewY;
            // The clear view gets its own measured X and Y as the first pair, with 0 as the third
            // argument and its Y repeated. It uses the same 300 ms as the search field, so both
            // run together.
            Animation clearAnimation = new ResizeAnimation(this.clearTextView, startX, startY, stopX, startY);
            clearAnimation.setDuration(300);
            this.clearTextView.startAnimation(clearAnimation);
        }
    }

}
