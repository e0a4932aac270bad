package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery;

/** The image list's shared content; the selector hands it to its list and adapter, which keep nothing of it. */
public class ImageListContent {
}
