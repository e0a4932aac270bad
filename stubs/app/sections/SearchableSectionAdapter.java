// Stand-in for lb.library's searchable pinned-header list adapter (not served): sectioned rows, a filter, the pinned header.
package app.sections;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import app.data.Record;
import lb.library.PinnedHeaderListView;

public abstract class SearchableSectionAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {
    public AlphabetSectionIndexer sectionIndexer;
    public int headerBgColor, headerTextColor;
    /** The rows the last filter kept; null before any filtering. */
    public ArrayList<Record> shown;

    public abstract CharSequence getSectionTitle(int section);

    public abstract boolean matchesFilter(Object item, CharSequence query);

    public abstract ArrayList<Record> getContacts();

    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence query) {
            ArrayList<Record> kept = new ArrayList<>();
            for (Record record : getContacts()) if (matchesFilter(record, query)) kept.add(record);
            FilterResults results = new FilterResults();
            results.values = kept;
            results.count = kept.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence query, FilterResults results) {
            shown = (ArrayList<Record>) results.values;
            sectionIndexer = new AlphabetSectionIndexer(buildSectionHeaders(shown), true);
            notifyDataSetChanged();
        }
    };

    private ArrayList<Record> rows() {
        return shown != null ? shown : getContacts();
    }

    /** Each row's section title: the upper-cased first letter of its name. */
    public String[] buildSectionHeaders(ArrayList<Record> records) {
        String[] titles = new String[records.size()];
        for (int i = 0; i < titles.length; i++) {
            String name = records.get(i).name;
            titles[i] = name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault());
        }
        return titles;
    }

    /** Shows the header above the first row of a section and hides the divider under the last one. */
    public void bindSectionHeader(TextView header, View divider, int position) {
        if (isSectionStart(position)) {
            header.setText(getSectionTitle(getSectionForPosition(position)));
            header.setBackgroundColor(headerBgColor);
            header.setTextColor(headerTextColor);
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
        if (divider != null) {
            divider.setVisibility(position + 1 < getCount() && isSectionStart(position + 1) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean isSectionStart(int position) {
        return getPositionForSection(getSectionForPosition(position)) == position;
    }

    @Override
    public void configurePinnedHeader(View header, int position) {
        TextView text = (TextView) header;
        text.setText(getSectionTitle(getSectionForPosition(position)));
        text.setBackgroundColor(headerBgColor);
        text.setTextColor(headerTextColor);
    }

    @Override
    public Object[] getSections() {
        return sectionIndexer.sections;
    }

    @Override
    public int getPositionForSection(int section) {
        return sectionIndexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionIndexer.getSectionForPosition(position);
    }

    @Override
    public int getCount() {
        return rows().size();
    }

    @Override
    public Object getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
    }
}
