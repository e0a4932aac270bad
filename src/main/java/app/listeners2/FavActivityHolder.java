/*
 * Keeps a reference to FavActivity as a BlockedContactsHolder callback and declares no methods of
 * its own.
 */
package app.listeners2;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

import app.calls2.BlockedContactsHolder;

public final class FavActivityHolder implements BlockedContactsHolder.Callback {
    public final FavActivity activity;

    public FavActivityHolder(FavActivity activity) {
        this.activity = activity;
    }
}
