package app.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import app.callscreen.FakeCallSettingsController;
import app.callscreen.PhotoUpdater;

/** Loads the picked contact's photo for the fake caller and shows it on the UI thread. */
public final class ThumbnailTask implements Runnable {
    public final FakeCallSettingsController owner;
    public final String path;

    public ThumbnailTask(FakeCallSettingsController owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        try (InputStream in = owner.activity.getContentResolver().openInputStream(Uri.parse(path))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // A plain file path, not a URI.
            bitmap = BitmapFactory.decodeFile(path);
        }
        owner.customBitmap = bitmap;
        owner.activity.runOnUiThread(new PhotoUpdater(owner));
    }
}
