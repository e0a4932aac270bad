/*
 * Returning false from each callback leaves Glide's default handling in place, so the thumbnail
 * view gets the bitmap on success and any error drawable on failure. The adapter passed to the
 * constructor is not kept.
 */
package app.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Both callbacks return false in every case and keep no state.
 */
public class CallThumbListener implements RequestListener<Bitmap> {

    public CallThumbListener(CallButtonAdapter adapter) {
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
