/*
 * Reacts to the contact load stream for the contact picker: completion builds a
 * ContactListController over the activity's contacts, wires a click handler that toggles selection
 * per row, attaches the adapter and scroll listener, and swaps the spinner for the check-all
 * control. All selection state lives on the activity. After each tap the check-all icon is filled
 * only when the size of the set being edited equals the contact count.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.data.Record;
import adapter.ContactListController;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ContactListActivity;

/**
 * Builds the selectable contact list only once loading completes; onNext, onSubscribe and onError
 * change nothing on screen but the spinner, which onError hides.
 */
public class ContactListLoadCallback implements Observer<Object> {


    final ContactListActivity activity;

    public ContactListLoadCallback(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object s) {
        String value = (String) s;

    }

    @Override
    public void onError(Throwable e) {
        // A failed load leaves no list to check, so only the spinner goes.
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // Each completion replaces activity.adapter with a new controller over the activity's
        // current contacts, selection set, block flag and video uri.
        activity.adapter = new ContactListController(this.activity, activity.contacts, activity.selectedNumbers, activity.checkBlock, activity.videoUri);
        activity.contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.i("ClickOnList", " Individual List : " + position);
                // The clicked Record is read through the list's own adapter at that position
                // rather than by indexing contacts directly.
                Record item = (Record) adapterView.getItemAtPosition(position);
                Log.i("ClickOnList", " Individual getPhoneNumber : " + item.number);
                Log.i("ClickOnList", " Individual getDisplayName : " + item.name);
                // item.number is the value used as the contact's number for selection.
                activity.searchText = item.number;
                String contactName = item.name;
                // The check icon is changed on the tapped row view itself, so the new state shows
                // without notifying the adapter.
                ImageView checkContact = view.findViewById(R.id.checkContact);
                // checkBlock picks which sets a tap edits: block mode keeps numbers in selectedIds
                // and names in pendingNumbers, any other mode uses selectedNumbers only.
                if (activity.checkBlock) {
                    if (activity.selectedIds.contains(activity.searchText)) {
                        checkContact.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_uncheck_row));
                        activity.selectedIds.remove(activity.searchText);
                        // pendingNumbers holds display names, so it is edited by name while
                        // selectedIds is edited by number.
                        activity.pendingNumbers.remove(contactName);
                        Log.i("onClick", " Block: False");
                        Log.i("onClick", " Block:  contactNumber " + activity.searchText);
                        Log.i("onClick", " Block:  contactNumber size " + activity.selectedIds.size());
                    } else {
                        checkContact.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_checked_row_fill));
                        activity.selectedIds.add(activity.searchText);
                        activity.pendingNumbers.add(contactName);
                        Log.i("onClick", " Block: True");
                        Log.i("onClick", " Block:  contactNumber " + activity.searchText);
                        Log.i("onClick", " Block:  contactNumber size " + activity.selectedIds.size());
                    }
                    // Check-all shows selected only when the counts match, e.g. 5 picked of 5
                    // contacts; 4 of 5 shows it unselected.
                    if (activity.selectedIds.size() != activity.contacts.size()) {
                        activity.checkAllIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_check_unselected));
                        return;
                    } else {
                        activity.checkAllIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_check_selected));
                        return;
                    }
                } else if (activity.selectedNumbers.contains(activity.searchText)) {
                    checkContact.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_uncheck_row));
                    activity.selectedNumbers.remove(activity.searchText);
                    Log.i("onClick", " : False");
                    Log.i("onClick", " :  contactNumber " + activity.searchText);
                    Log.i("onClick", " :  contactNumber size " + activity.selectedNumbers.size());
                    if (activity.selectedNumbers.size() != activity.contacts.size()) {
                        activity.checkAllIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_check_unselected));
                        return;
                    } else {
                        activity.checkAllIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_check_selected));
                        return;
                    }
                } else {
                    checkContact.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_checked_row_fill));
                    activity.selectedNumbers.add(activity.searchText);
                    Log.i("onClick", " : True");
                    Log.i("onClick", " :  contactNumber " + activity.searchText);
                    Log.i("onClick", " :  contactNumber size " + activity.selectedNumbers.size());
                    if (activity.selectedNumbers.size() != activity.contacts.size()) {
                        activity.checkAllIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_check_unselected));
                        return;
                    } else {
                        activity.checkAllIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_check_selected));
                        return;
                    }
                }
            }
        });
        // The header colors are assigned after the adapter is attached, so the
        // notifyDataSetChanged below is what redraws the rows with those colors in place.
        activity.contactListView.setAdapter(activity.adapter);
        activity.adapter.headerBgColor = activity.getColor(R.color.setting_bg_color);
        activity.adapter.headerTextColor = activity.getColor(R.color.setting_pinned_header_text);
        // The adapter also serves as the list's scroll listener.
        activity.contactListView.setOnScrollListener(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        // The spinner hides and check-all appears after the list is ready.
        activity.progressLayout.setVisibility(View.GONE);
        activity.checkAllLayout.setVisibility(View.VISIBLE);
    }
}
