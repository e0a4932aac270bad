/*
 * Wires the contacts screen. The constructor looks up every view from the activity's layout, posts
 * two startup tasks, and attaches listeners for adding a contact, key presses, focus changes,
 * clearing and live filtering. Text typed in the search field goes straight into the adapter's
 * Filter, but only after contactsAdapter has been assigned from outside this class.
 * animateSearchBar resizes the search field and clear button using the four measurement fields,
 * which start at 0. showContacts brings the layout to the front and clears any leftover query
 * through the clear button's own listener.
 */
package app.callscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anim.ResizeAnimation;
import app.calls.NetworkUtils;
import app.listeners2.ContactsAddContactClickListener;
import app.listeners2.SearchClearClickListener;
import app.listeners2.SearchFocusChangeListener;
import app.listeners2.SearchKeyListener;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.KeyboardEditText;

import app.adapter.ContactSectionAdapter;
import lb.library.PinnedHeaderListView;
import lb.library.scroller.EasyRecyclerViewSidebar;

import runnables.SearchFieldTask;
import tasks.TempTextViewTask;

@SuppressLint("WrongConstant")
public class ContactsScreenController {

    public final Activity activity;
    public RelativeLayout contactLayout;
    public LinearLayout emptyLayout;
    public PinnedHeaderListView contactsList;
    public TextView clearButton;
    public TextView tempTextView;

    public EasyRecyclerViewSidebar sidebar;
    public ImageView addContactButton;
    public KeyboardEditText searchField;

    public ContactSectionAdapter contactsAdapter;
    /**
     * These sizes start at 0, and animateSearchBar does nothing until all four are positive.
     */
    public int clearButtonHeight = 0;
    public int clearButtonWidth = 0;
    /**
     * Reset to false at the start of animateSearchBar; nothing in this class sets it to true.
     */
    public boolean animationRunning = false;
    /**
     * Index of the last sidebar section touched. SidebarSectionListener compares against it so the
     * list only jumps and vibrates when the section changes.
     */
    public int selectedSection = 0;

    public int searchBarHeight = 0;
    public int searchBarWidth = 0;

    public ContactsScreenController(Activity act) {
        this.activity = act;

        contactLayout = act.findViewById(R.id.contact_layout);
        emptyLayout = act.findViewById(R.id.contactEmptyLayout);
        contactsList = act.findViewById(R.id.rv_contacts);
        clearButton = act.findViewById(R.id.tvClear);
        tempTextView = act.findViewById(R.id.tempTextView);

        sidebar = act.findViewById(R.id.section_sidebar);
        addContactButton = act.findViewById(R.id.add_new_contact);
        searchField = act.findViewById(R.id.search_contact);

        // Both tasks are posted rather than run inline, so they run on a later pass of the UI
        // thread's queue, after this constructor returns.
        tempTextView.post(new TempTextViewTask(this, 1));
        searchField.post(new SearchFieldTask(this, 1));

        addContactButton.setOnClickListener(new ContactsAddContactClickListener(this));
        searchField.setOnKeyListener(new SearchKeyListener(this));

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String txt = String.valueOf(s);
                // Until the adapter and its filter field are set, typing filters nothing and
                // causes no error.
                if (contactsAdapter != null) {
                    Filter filter = contactsAdapter.filter;
                    if (filter != null) filter.filter(txt);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchField.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        clearButton.setOnClickListener(new SearchClearClickListener(this));
    }

    public final void animateSearchBar() {

        // Cleared before the early returns, so the flag ends up false even when no animation
        // starts.
        animationRunning = false;

        // Only animate once both views have been measured
        if (searchBarWidth <= 0 || searchBarHeight <= 0) return;

        if (clearButtonWidth <= 0 || clearButtonHeight <= 0) return;

        // For example, width 1000, clear button width 800 and 10dp = 30 px at density 3 give narrowWidth = 1000
        // - 800 - 30 = 170.
        float narrowWidth = searchBarWidth - clearButtonWidth - NetworkUtils.dpToPx(10);
        int height = searchBarHeight;

        Animation anim = new ResizeAnimation(searchField, narrowWidth, height, searchBarWidth, height);
        // The field and the clear button both use the same 300 ms duration, so they move together.
        anim.setDuration(300);
        searchField.startAnimation(anim);

        int clearHeight = clearButtonHeight;

        Animation anim2 = new ResizeAnimation(clearButton, clearButtonWidth, clearHeight, 0, clearHeight);
        anim2.setDuration(300);
        clearButton.startAnimation(anim2);

    }

    public void showContacts() {
        contactLayout.setVisibility(View.VISIBLE);
        contactLayout.bringToFront();

        // Only a non-empty query triggers performClick, which runs the SearchClearClickListener
        // registered in the constructor.
        if (!searchField.getEditableText().toString().equals("")) {
            clearButton.performClick();
        }

    }

}
