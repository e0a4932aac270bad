// Stand-in for android-image-cropper's CropImageOptions (not served on Maven Central): the options its callers set.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageOptions {
    /** The crop window's shape. */
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    /** When the guidelines show; the stand-in draws none. */
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    /** Where the cropped image is written; null writes a new file in the cache folder. */
    public Uri outputUri;
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;

    /** Checks the options, as the library does before it starts. */
    public void validate() {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }
}
