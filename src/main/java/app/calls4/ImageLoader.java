/*
 * Loads an image file from a path into an ImageView through Glide as a center-cropped bitmap,
 * showing a small thumbnail first and a fallback drawable on failure.
 */
package app.calls4;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import com.branelia.callscreen.ioscallscreen.R;

import java.io.File;

public class ImageLoader {
    public static void loadImage(ImageView imageView, String currentPhotoPath) {
        // thumbnail(0.01f) requests the same image at 1% of the target size, e.g. about 4 by 3
        // pixels for a 400 by 300 view, shown until the full load finishes.
        Glide.with(imageView.getContext()).asBitmap().load(currentPhotoPath).thumbnail(0.01f)
                .centerCrop()
                .listener(new RequestListener<Bitmap>() {
                    // Both callbacks return false so Glide goes on with its default handling:
                    // setting the bitmap, or the error drawable.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                // the file's modification time keys the cache, so an edited photo is reloaded
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.no_image).signature(new ObjectKey(String.valueOf(new File(currentPhotoPath).lastModified()))))
                .into(imageView);
    }
}
