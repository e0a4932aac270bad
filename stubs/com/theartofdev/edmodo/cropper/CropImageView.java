// Stand-in for android-image-cropper's CropImageView (not served on Maven Central): only the types its callers name.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public static class CropResult {
        /** The cropped image, or null when the crop failed. */
        public final Uri uri;

        public CropResult(Uri uri) {
            this.uri = uri;
        }
    }
}
