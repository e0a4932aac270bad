package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery;

/** One image of the device, by its content URI. */
public class ImageItem {
    public final String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
