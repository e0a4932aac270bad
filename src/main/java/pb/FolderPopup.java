package pb;

import android.widget.PopupWindow;

/** The popup that holds the folder list. */
public class FolderPopup extends PopupWindow {
    public ItemSelectionView owner;
}
