/*
 * Decodes an image from a content URI in two passes. The first pass reads only the dimensions, and
 * the second decodes at a power-of-two downsample. The stream is opened twice because the first
 * one is consumed.
 */
package app.calls4;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Decodes a contact photo, halved while it stays at least size pixels on both sides. */
public class ThumbnailDecoder {
    public static Bitmap decodeThumbnail(Activity activity, String photoUri, int size) throws IOException {
        Uri uri = Uri.parse(photoUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag, the decode returns no bitmap and only fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(input, null, options);
        }
        int sample = 1;
        // For 1000x800 at size 200, the halves are 500x400, so sample becomes 2, then 250x200, so
        // it becomes 4. Next would be 125x100, which fails, so the result is 250x200.
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        // Fresh options so that the real decode is not bounds-only.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input, null, options);
        }
    }
}
