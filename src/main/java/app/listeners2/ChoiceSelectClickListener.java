package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.FolderListAdapter;
import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.FolderSelectionView;
import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.FolderItem;
import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.SelectionState;

public final class ChoiceSelectClickListener implements View.OnClickListener {
    public final FolderListAdapter item;
    public final FolderItem itemModel;
    public final int index;

    public ChoiceSelectClickListener(FolderListAdapter item, FolderItem itemModel, int index) {
        this.item = item;
        this.itemModel = itemModel;
        this.index = index;
    }

    @Override
    public final void onClick(View it) {
        FolderListAdapter item = this.item;
        FolderItem itemModel = this.itemModel;
        int position = this.index;
        SelectionState state = item.selectionState;
        int lastIndex = state.selectedIndex;
        // The state is updated before either row redraws, so the old and new rows both bind
        // against the new selection. 1 is passed as the change payload.
        state.folder = itemModel;
        state.selectedIndex = position;
        item.notifyItemChanged(lastIndex);
        item.notifyItemChanged(position, 1);
        FolderSelectionView callback = item.view;
        // The selection view is optional. When it is null, only the list updates.
        if (callback != null) {
            callback.onFolderChange(itemModel);
        }
    }
}
