package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery;

/** A screen that shows the folder chosen in the folder list. */
public interface FolderSelectionView {
    void onFolderChange(FolderItem folderItem);
}
