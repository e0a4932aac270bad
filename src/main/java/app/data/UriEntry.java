/*
 * Serializable entry pairing a Uri with a title and a label, all set at construction and publicly
 * mutable.
 */
package app.data;

import android.net.Uri;

import java.io.Serializable;

public class UriEntry implements Serializable {
    public Uri uri;
    public String title, label;

    public UriEntry(Uri uri, String title, String label) {
        this.uri = uri;
        this.title = title;
        this.label = label;
    }
}
