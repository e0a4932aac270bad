/*
 * Handles a tap on a gallery image. It checks that the image's content can be opened and its
 * dimensions decoded; if so, it returns the path as the selector activity's result and finishes.
 * Otherwise it shows a toast, and the activity stays open. The adapter's selection callback must
 * be the ImagesSelectorActivity.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Toast;

import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.ImageAdapter;
import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.ImagesSelectorActivity;

import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.ImageItem;

import java.io.FileDescriptor;

public final /* synthetic */ class ImageSelectClickListener implements View.OnClickListener {
    public final /* synthetic */ ImageAdapter adapter;
    public final /* synthetic */ ImageItem item;

    public /* synthetic */ ImageSelectClickListener(ImageAdapter imageAdapter, ImageItem imageItem) {
        this.adapter = imageAdapter;
        this.item = imageItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageAdapter imageAdapter = this.adapter;
        ImageItem imageItem = this.item;
        // The cast throws ClassCastException if the adapter's callback is any other type.
        ImagesSelectorActivity imagesSelectorActivity = (ImagesSelectorActivity) imageAdapter.selectionCallback;
        imagesSelectorActivity.getClass();
        String path = imageItem.path;
        // The stored path is parsed as a URI, so it must use a scheme that the content resolver
        // can open.
        Uri uri = Uri.parse(path);
        // The image counts as valid only if its bounds could be decoded.
        Boolean valid = Boolean.FALSE;
        try {
            ParcelFileDescriptor parcelFileDescriptor = imagesSelectorActivity.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding only the bounds fills outWidth and outHeight without allocating pixels, so
            // even a large image is cheap to check.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            parcelFileDescriptor.close();
            int height = options.outHeight;
            int width = options.outWidth;
            // A failed decode leaves both values at -1, and a zero size is rejected too; for
            // example, 1080x1920 passes, while -1x-1 leads to the toast.
            if (width > 0 && height > 0) {
                valid = Boolean.TRUE;
            }
        } catch (Exception e) {
            // Any failure, such as a missing file or an unreadable stream, is printed and leaves
            // valid false, which leads to the toast.
            e.printStackTrace();
        }
        if (valid.booleanValue()) {
            Intent intent = new Intent();
            intent.putExtra("selector_results", path);
            intent.putExtra("isArray", false);
            imagesSelectorActivity.setResult(Activity.RESULT_OK, intent);
            imagesSelectorActivity.finish();
            return;
        }
        Toast.makeText(imagesSelectorActivity, "Image is corrupted", Toast.LENGTH_SHORT).show();
    }
}
