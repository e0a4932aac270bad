/*
 * Clears the contacts search. It resets the adapter filter with an empty query, empties the search
 * field, runs the search bar animation, hides the keyboard and drops the field's focus. Nothing
 * happens until both the adapter and its filter exist.
 */
package app.listeners2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;

import app.callscreen.ContactsScreenController;
import app.adapter.ContactSectionAdapter;

public final class SearchClearClickListener implements View.OnClickListener {
    public final ContactsScreenController searchController;

    public SearchClearClickListener(ContactsScreenController contactsScreenController) {
        this.searchController = contactsScreenController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContactsScreenController searchController = this.searchController;
        ContactSectionAdapter adapter = searchController.contactsAdapter;
        if (adapter != null) {
            Filter filter = adapter.filter;
            if (filter != null) {
                filter.filter("");
                searchController.searchField.setText("");
                searchController.animateSearchBar();
                ((InputMethodManager) searchController.activity.getSystemService("input_method"))
                        .hideSoftInputFromWindow(searchController.searchField.getWindowToken(), 0);
                // Turning focusable off clears the field's focus; turning it back on, including in
                // touch mode, lets a later tap focus it again.
                searchController.searchField.setFocusable(false);
                searchController.searchField.setFocusable(true);
                searchController.searchField.setFocusableInTouchMode(true);
            }
        }
    }
}
