/*
 * Feeds a sectioned, searchable contact list in which each row shows a contact's name, optionally
 * under an alphabet section header, and reports taps to a ContactClickListener. This class
 * overrides getContacts, matchesFilter and getSectionTitle for the base SearchableSectionAdapter.
 * When building rows it calls the inherited getItem and bindSectionHeader. Section titles come
 * from an AlphabetSectionIndexer that the constructor builds from buildSectionHeaders.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.Record;
import app.sections.AlphabetSectionIndexer;
import app.sections.SearchableSectionAdapter;

import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;
import java.util.Locale;

public class ContactSectionAdapter extends SearchableSectionAdapter {
    /**
     * Receives the Record of a tapped row and is called from the click listener set in getView.
     */
    public final ContactClickListener listener;
    public final LayoutInflater inflater;
    public ArrayList<Record> contacts = new ArrayList<>();

    public interface ContactClickListener {
        void onContactClick(Record record);
    }

    public ContactSectionAdapter(Activity activity, ArrayList<Record> arrayList, ContactClickListener contactClickListener) {
        this.listener = contactClickListener;
        this.contacts = arrayList;
        // Section headers are computed here, once, from the list as given, and the indexer is
        // stored in the inherited sectionIndexer field.
        this.sectionIndexer = new AlphabetSectionIndexer(buildSectionHeaders(arrayList), true);
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Assumes getSections returns AlphabetSectionIndexer.Section objects and that i is a valid
     * section index. Otherwise the cast or the array access throws.
     */
    @Override
    public CharSequence getSectionTitle(int i) {
        return ((AlphabetSectionIndexer.Section) getSections()[i]).title;
    }

    @Override
    public boolean matchesFilter(Object obj, CharSequence charSequence) {
        Record contact = (Record) obj;
        // An empty or null query matches every record.
        if (TextUtils.isEmpty(charSequence)) {
            return true;
        }
        String searchName = contact.searchName;
        String number = contact.number;
        // Case-insensitive substring test using the default locale. A record matches if either searchName
        // or number is non-empty and contains the query, so "ann" matches a searchName of "Joanna".
        if ((TextUtils.isEmpty(searchName) || !searchName.toLowerCase(Locale.getDefault()).contains(charSequence.toString().toLowerCase(Locale.getDefault()))) && (TextUtils.isEmpty(number) || !number.toLowerCase(Locale.getDefault()).contains(charSequence.toString().toLowerCase(Locale.getDefault())))) {
            return false;
        }
        return true;
    }

    @Override
    public ArrayList<Record> getContacts() {
        return this.contacts;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView;
        ContactRowHolder viewHolder;

        // A new row inflates listview_item and caches its child views in a ContactRowHolder set as
        // its tag. A recycled row reads that tag back instead of searching its view tree again.
        if (view == null) {
            viewHolder = new ContactRowHolder();
            rowView = this.inflater.inflate(R.layout.listview_item, viewGroup, false);
            viewHolder.nameView = rowView.findViewById(R.id.listview_item__friendNameTextView);
            viewHolder.rootView = rowView.findViewById(R.id.root_click);
            viewHolder.headerView = rowView.findViewById(R.id.header_text);
            viewHolder.dividerView = rowView.findViewById(R.id.dividerView);
            rowView.setTag(viewHolder);
        } else {
            rowView = view;
            viewHolder = (ContactRowHolder) view.getTag();
        }
        final Record contact = (Record) getItem(i);
        viewHolder.nameView.setText(contact.name);
        // The listener is replaced on every call, otherwise a recycled row would report the
        // contact it showed before.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactSectionAdapter.this.listener.onContactClick(contact);
            }
        });
        // Lets the base class decide from position i whether this row shows a section header and a
        // divider.
        bindSectionHeader(viewHolder.headerView, viewHolder.dividerView, i);
        return rowView;
    }

    public static class ContactRowHolder {
        public View dividerView;
        public TextView nameView;
        public TextView headerView;
        public LinearLayout rootView;

        public ContactRowHolder() {
        }
    }
}
