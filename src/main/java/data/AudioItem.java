package data;

import android.net.Uri;

/** One audio file of the device as the music picker lists it. */
public class AudioItem {
    public String name;
    public String artist;
    /** The file name's extension with its dot, e.g. ".mp3". */
    public String extension;
    public Uri uri;
}
