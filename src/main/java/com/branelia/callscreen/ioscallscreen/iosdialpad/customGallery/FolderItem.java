package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery;

import java.util.ArrayList;
import java.util.List;

/** A folder of images: name tells folders apart, title is what the folder button shows. */
public class FolderItem {
    public final String name;
    public final String title;
    public final List<ImageItem> images = new ArrayList<>();

    public FolderItem(String name, String title) {
        this.name = name;
        this.title = title;
    }
}
