package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery;

import android.widget.PopupWindow;

/** The popup that holds the folder list. */
public class FolderPopup extends PopupWindow {
    public FolderSelectionView owner;
}
