package app.listeners2;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Toast;

import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.ImageAdapter;
import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.ImagesSelectorActivity;

import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.ImageItem;
import app.calls4.GlideDefaults;

import java.io.FileDescriptor;

public final /* synthetic */ class ImageSelectClickListener implements View.OnClickListener {
    public final /* synthetic */ ImageAdapter holder;
    public final /* synthetic */ ImageItem item;

    public /* synthetic */ ImageSelectClickListener(ImageAdapter imageAdapter, ImageItem imageItem) {
        this.holder = imageAdapter;
        this.item = imageItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageAdapter imageAdapter = this.holder;
        ImageItem imageItem = this.item;
        // Assumes the adapter's selection callback is the ImagesSelectorActivity. Another type
        // throws ClassCastException.
        ImagesSelectorActivity imagesSelectorActivity = (ImagesSelectorActivity) imageAdapter.selectionCallback;
        // getClass() here only forces a NullPointerException when the callback is null.
        imagesSelectorActivity.getClass();
        String str = imageItem.path;
        Uri uri = Uri.parse(str);
        int i = GlideDefaults.DEFAULT_INDEX;
        // The image counts as valid only if its bounds could be decoded.
        Boolean boolValueOf = Boolean.FALSE;
        try {
            // A missing file or a null descriptor throws here. The exception is caught below and
            // the image stays marked invalid.
            ParcelFileDescriptor parcelFileDescriptor = imagesSelectorActivity.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the header for width and height, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            parcelFileDescriptor.close();
            int i2 = options.outHeight;
            int i3 = options.outWidth;
            // Undecodable data leaves outWidth and outHeight at -1, so both must be positive.
            if (i3 > 0 && i2 > 0) {
                boolValueOf = Boolean.TRUE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (boolValueOf.booleanValue()) {
            Intent intent = new Intent();
            intent.putExtra("selector_results", str);
            intent.putExtra("isArray", false);
            // -1 is RESULT_OK. The caller reads the path from selector_results, with isArray false
            // for a single pick.
            imagesSelectorActivity.setResult(-1, intent);
            imagesSelectorActivity.finish();
            return;
        }
        // 0 is LENGTH_SHORT. The activity stays open so another image can be picked.
        Toast.makeText(imagesSelectorActivity, "Image is corrupted", 0).show();
    }
}
