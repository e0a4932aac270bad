/*
 * Supplies a searchable, alphabet-sectioned list of Record rows to the base
 * SearchableSectionAdapter. The base class reads getContacts, matchesFilter and the section
 * indexer set up in the constructor. getView fills each row with the name, the number, a check
 * icon and a section header. The selection list it checks depends on block, so the check marks
 * follow whichever list the caller changed before the list redraws.
 */
package adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.Record;
import app.sections.AlphabetSectionIndexer;
import app.sections.SearchableSectionAdapter;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ContactListActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The contact list's sectioned rows, each with a check mark for the selection (the numbers in
 * block mode are the activity's selectedIds), searched by name or number.
 */
public class ContactListController extends SearchableSectionAdapter {
    public final ContactListActivity activity;
    public final ArrayList<Record> contacts;
    public final ArrayList<String> selected;
    public final Boolean block;
    public final String videoUri;
    public final Filter contactFilter = filter;

    public ContactListController(ContactListActivity activity, ArrayList<Record> contacts, ArrayList<String> selected, Boolean block, String videoUri) {
        this.activity = activity;
        this.contacts = contacts;
        this.selected = selected;
        this.block = block;
        this.videoUri = videoUri;
        // Section headers are built once from the list as passed, so contacts added later get no
        // new sections unless the indexer is rebuilt.
        this.sectionIndexer = new AlphabetSectionIndexer(buildSectionHeaders(contacts), true);
    }

    @Override
    public CharSequence getSectionTitle(int section) {
        // The cast requires getSections to return AlphabetSectionIndexer.Section objects; anything
        // else throws.
        return ((AlphabetSectionIndexer.Section) getSections()[section]).title;
    }

    @Override
    public boolean matchesFilter(Object item, CharSequence query) {
        Record contact = (Record) item;
        // Only the name side is lowercased to match this; numbers are compared as typed, so "555"
        // matches "+15551234" but "(555)" does not.
        String text = query.toString().toLowerCase(Locale.getDefault());
        // An empty query keeps every item, and a null name or number simply fails that half of the
        // test.
        return TextUtils.isEmpty(query) || (contact.name != null && contact.name.toLowerCase(Locale.getDefault()).contains(text))
                || (contact.number != null && contact.number.contains(text));
    }

    @Override
    public ArrayList<Record> getContacts() {
        return contacts;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused, and a layout is inflated only when none is offered.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.contact_list_item, parent, false);
        }
        Record contact = (Record) getItem(position);
        ((TextView) view.findViewById(R.id.txtName)).setText(contact.name);
        ((TextView) view.findViewById(R.id.txtNumber)).setText(contact.number);
        // In block mode the check state comes from the activity's selectedIds, otherwise from the
        // selected list passed in; both are matched by the raw number string.
        boolean checked = (block ? activity.selectedIds : selected).contains(contact.number);
        ((ImageView) view.findViewById(R.id.checkContact)).setImageResource(checked ? R.drawable.ic_checked_row_fill : R.drawable.ic_uncheck_row);
        // The base class shows or hides the header text and divider according to where this
        // position falls in its section.
        bindSectionHeader((TextView) view.findViewById(R.id.header_text), view.findViewById(R.id.dividerView), position);
        return view;
    }
}
