/*
 * Runnable that fills a contact header by setting the name text and loading the contact picture,
 * with a fallback for each when the primary value is null.
 */
package app.listeners2;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContactHeaderUpdater implements Runnable {
    public final String name;
    public final MaterialTextView nameView;
    public final String fallbackName;
    public final String photoUrl;
    public final Activity context;
    public final CircleImageView imageView;

    public ContactHeaderUpdater(String name, MaterialTextView nameView, String fallbackName, String photoUrl, Activity context, CircleImageView imageView) {
        this.name = name;
        this.nameView = nameView;
        this.fallbackName = fallbackName;
        this.photoUrl = photoUrl;
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        String name = this.name;
        TextView nameView = this.nameView;
        String fallbackName = this.fallbackName;
        String photoUrl = this.photoUrl;
        Activity context = this.context;
        CircleImageView imageView = this.imageView;
        // A null name shows fallbackName instead, but an empty non-null name is still used as it
        // is.
        if (name != null) {
            nameView.setText(name);
        } else {
            nameView.setText(fallbackName);
        }
        if (photoUrl != null) {
            // Glide decodes the photo URL as a bitmap, center-crops it to the circular view and
            // loads it asynchronously, tied to the activity's lifecycle.
            com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(photoUrl)
                    .centerCrop()
                    .into(imageView);
        } else {
            // With no photo URL, the bundled default contact drawable is shown.
            imageView.setImageResource(R.drawable.contdefault);
        }
    }
}
