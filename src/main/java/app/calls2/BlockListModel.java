/*
 * Holds the activity and a list of UriEntry items, empty at first, which BlockListUpdater shows on
 * the block-list screen.
 */
package app.calls2;

import android.app.Activity;

import app.data.UriEntry;

import java.util.ArrayList;

public class BlockListModel {
    public interface Callback {
    }

    public final Activity activity;
    public final ArrayList<UriEntry> blockedItems = new ArrayList<>();

    public BlockListModel(Activity activity) {
        this.activity = activity;
    }
}
