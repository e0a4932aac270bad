package app.listeners2;

import android.view.View;

import pb.ItemListPresenter;
import pb.ItemSelectionView;
import qb.FolderItem;
import qb.SelectionState;

public final class ChoiceSelectClickListener implements View.OnClickListener {
    public final ItemListPresenter presenter;
    public final FolderItem folder;
    public final int index;

    public ChoiceSelectClickListener(ItemListPresenter presenter, FolderItem folder, int index) {
        this.presenter = presenter;
        this.folder = folder;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ItemListPresenter presenter = this.presenter;
        FolderItem folder = this.folder;
        int position = this.index;
        SelectionState state = presenter.selectionState;
        int lastIndex = state.selectedIndex;
        // The state is updated before either row redraws, so the old and new rows both bind
        // against the new selection. 1 is passed as the change payload.
        state.folder = folder;
        state.selectedIndex = position;
        presenter.notifyItemChanged(lastIndex);
        presenter.notifyItemChanged(position, 1);
        ItemSelectionView selectionView = presenter.view;
        // The selection view is optional. When it is null, only the list updates.
        if (selectionView != null) {
            selectionView.onFolderChange(folder);
        }
    }
}
