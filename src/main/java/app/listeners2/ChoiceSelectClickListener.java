/*
 * Handles a tap on a row in the gallery folder list. It records the folder and its position in the
 * adapter's shared SelectionState and refreshes the old and new rows. It then tells the attached
 * FolderSelectionView, if there is one, which folder is now chosen.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.FolderListAdapter;
import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.FolderSelectionView;
import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.FolderItem;
import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.SelectionState;

public final class ChoiceSelectClickListener implements View.OnClickListener {
    public final FolderListAdapter presenter;
    public final FolderItem folder;
    public final int index;

    public ChoiceSelectClickListener(FolderListAdapter presenter, FolderItem folder, int index) {
        this.presenter = presenter;
        this.folder = folder;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        FolderListAdapter presenter = this.presenter;
        FolderItem folder = this.folder;
        int position = this.index;
        SelectionState state = presenter.selectionState;
        // The previous position is read before it is overwritten, so that row can be redrawn as
        // well.
        int lastIndex = state.selectedIndex;
        state.folder = folder;
        state.selectedIndex = position;
        presenter.notifyItemChanged(lastIndex);
        // The payload 1 asks the adapter for a partial rebind of the new row. Tapping the selected
        // row again sends both notifications to that one row.
        presenter.notifyItemChanged(position, 1);
        FolderSelectionView selectionView = presenter.view;
        if (selectionView != null) {
            selectionView.onFolderChange(folder);
        }
    }
}
