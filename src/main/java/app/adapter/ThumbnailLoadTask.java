/*
 * Loads one favorite contact's photo off the main thread and shows it in the row it was started
 * for. doInBackground decodes the photo at the adapter's imageSize and center-crops it to a square
 * of that side. onPostExecute runs on the main thread, stores the result in BitmapUtils' memory
 * cache under photoUri + "/fav" (the key FavoriteAdapter checks on bind) and sets it on the
 * holder's photo view.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;

import app.cache.MemoryCache;
import app.calls4.BitmapUtils;
import app.calls4.ThumbnailDecoder;
import app.data.Record;

public class ThumbnailLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final FavoriteAdapter adapter;
    public final Record contact;
    public final FavoriteAdapter.FavoriteViewHolder holder;

    @Override
    public Bitmap doInBackground(Void... voids) {
       Bitmap photo = null;
        if (isCancelled()) {
            return null;
        }
        try {
            photo = ThumbnailDecoder.decodeThumbnail(this.adapter.activity, contact.photoUri, this.adapter.imageSize);
        } catch (Throwable error) {
            error.printStackTrace();
        }
        if (photo != null) {
            // Example: with an imageSize of 120, a 300×200 decoded photo becomes a 120×120 center
            // crop.
            return ThumbnailUtils.extractThumbnail(photo, this.adapter.imageSize, this.adapter.imageSize);
        }
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            BitmapUtils bitmapUtils = BitmapUtils.instance;
            String key = this.contact.photoUri + "/fav";
            if (key != null) {
                MemoryCache<String, Bitmap> cache = bitmapUtils.memoryCache;
                // Only cache the thumbnail if it is not cached yet.
                if (cache != null && cache.get(key) == null) {
                    bitmapUtils.memoryCache.put(key, bitmap);
                }
            }
            this.holder.photoView.setImageBitmap(bitmap);
        }
    }

    public ThumbnailLoadTask(FavoriteAdapter favoriteAdapter, Record record, FavoriteAdapter.FavoriteViewHolder favoriteViewHolder) {
        this.adapter = favoriteAdapter;
        this.contact = record;
        this.holder = favoriteViewHolder;
    }
}
