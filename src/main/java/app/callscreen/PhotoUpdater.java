/*
 * Runnable that syncs the avatar and delete button with owner.customBitmap. A bitmap is shown with
 * the delete button visible. A null bitmap hides the button and leaves the avatar's current image
 * as it is.
 */
package app.callscreen;

import android.view.View;

public class PhotoUpdater implements Runnable {

    public final FakeCallSettingsController owner;

    public PhotoUpdater(FakeCallSettingsController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.customBitmap != null) {
            owner.avatarView.setImageBitmap(owner.customBitmap);
            owner.deleteButton.setVisibility(View.VISIBLE);
        } else {
            owner.deleteButton.setVisibility(View.GONE);
        }
    }

}
