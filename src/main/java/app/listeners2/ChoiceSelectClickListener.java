package app.listeners2;

import android.view.View;

import app.itemlist.ItemListPresenter;
import app.itemlist.ItemSelectionView;
import app.selection.SelectionState;

public final class ChoiceSelectClickListener implements View.OnClickListener {
    public final ItemListPresenter item;
    public final ItemListPresenter.ItemModel itemModel;
    public final int index;

    public ChoiceSelectClickListener(ItemListPresenter item, ItemListPresenter.ItemModel itemModel, int index) {
        this.item = item;
        this.itemModel = itemModel;
        this.index = index;
    }

    @Override
    public final void onClick(View it) {
        ItemListPresenter item = this.item;
        ItemListPresenter.ItemModel itemModel = this.itemModel;
        int position = this.index;
        SelectionState state = item.selectionState;
        int lastIndex = state.selectedIndex;
        // The state is updated before either row redraws, so the old and new rows both bind
        // against the new selection. 1 is passed as the change payload.
        state.selectedValue = itemModel.value;
        state.selectedIndex = position;
        item.refreshItem(lastIndex);
        item.adapter.notifyItemChanged(position, 1);
        ItemSelectionView callback = item.selectionView;
        // The selection view is optional. When it is null, only the list updates.
        if (callback != null) {
            callback.showSelection(itemModel.value);
        }
    }
}
