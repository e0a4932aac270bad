package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery;

/** A screen that the image list reports to. */
public interface ItemClickListener {
}
