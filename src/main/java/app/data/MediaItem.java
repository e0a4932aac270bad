/*
 * Mutable holder for a title, subtitle, image Uri and URL.
 */
package app.data;

import android.net.Uri;

public class MediaItem {
    public String title;
    public String subtitle;
    public Uri imageUri;
    public String url;
}
