/*
 * Defines DEFAULT_INDEX as 0 and, on class load, builds Glide RequestOptions using
 * DiskCacheStrategy.ALL.
 */
package app.calls4;

public class GlideDefaults {

    public static final int DEFAULT_INDEX = 0;

    static {
        com.bumptech.glide.request.RequestOptions defaultOption = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
    }

}
