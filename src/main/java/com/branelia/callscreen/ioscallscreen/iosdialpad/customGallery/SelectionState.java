package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery;

import java.util.ArrayList;
import java.util.List;

/** The folders found on the device, all images first, and the folder chosen in the folder list. */
public class SelectionState {
    public final List<FolderItem> folders = new ArrayList<>();
    public FolderItem folder;
    /** The row of the chosen folder in the folder list. */
    public int selectedIndex;
}
