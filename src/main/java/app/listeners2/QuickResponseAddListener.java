/*
 * Takes the text entered for a new quick response, appends it to the adapter's list and saves the
 * list.
 */
package app.listeners2;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.QuickResponseActivity;

import app.adapter.QuickResponseAdapter;
import app.calls4.DialogHelper;
import app.data.NamedFlag;

public final class QuickResponseAddListener implements DialogHelper.StringCallback {
    public final QuickResponseActivity activity;

    @Override
    public final void onSelected(String inputText) {
        QuickResponseAdapter adapter = activity.responseAdapter;
        if (adapter != null) {
            NamedFlag newResponse = new NamedFlag(inputText, true);
            adapter.responses.add(newResponse);
            // The new item always goes last. Example: with 3 responses before the add, it sits at
            // position 3, and one inserted row is announced there.
            int newItemPosition = adapter.responses.size() - 1;
            adapter.notifyItemRangeInserted(newItemPosition, 1);
            // The list is saved under "quickResList" after every add. When the adapter is null,
            // the entered text is dropped.
            adapter.store.putList("quickResList", adapter.responses);
        }
    }

    public QuickResponseAddListener(QuickResponseActivity activity) {
        this.activity = activity;
    }
}
