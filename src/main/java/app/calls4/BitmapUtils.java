package app.calls4;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import app.cache.MemoryCache;

/** Holds the photo cache that the favourites list shares, an eighth of the heap in kilobytes. */
public class BitmapUtils {
    public static final BitmapUtils instance = new BitmapUtils();
    public final MemoryCache<String, Bitmap> memoryCache = new BitmapCache(this, (int) (Runtime.getRuntime().maxMemory() / 1024 / 8));

    /** A contact photo as a round avatar: the centred square of the photo, cut to a circle. */
    public static Bitmap prepareAvatar(Bitmap photo) {
        int size = Math.min(photo.getWidth(), photo.getHeight());
        Bitmap avatar = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Bitmap square = Bitmap.createBitmap(photo, (photo.getWidth() - size) / 2, (photo.getHeight() - size) / 2, size, size);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(avatar).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return avatar;
    }
}
