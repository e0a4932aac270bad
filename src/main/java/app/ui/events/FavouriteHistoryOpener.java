/*
 * Opens the call history detail screen for a favourite contact after an ad finishes, and passes
 * onContactSelected to listeners. onAdFinished casts the fields to FavoritesCallback and Record.
 * It then starts CallHistoryDetailActivity from the callback's view activity with the record id,
 * show_logs false and the title "Favourites", using a slide transition.
 */
package app.ui.events;

import android.content.Intent;

import app.ads.AdManager;
import app.callscreen.FavoritesCallback;
import app.data.Record;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Objects;

public final class FavouriteHistoryOpener implements ListenerSet.Event, AdManager.AdCallback {

    public final Object callback;

    public final Object record;

    public FavouriteHistoryOpener(Object callback, Object record) {
        this.callback = callback;
        this.record = record;
    }

    @Override
    public void onAdFinished() {
        FavoritesCallback favoritesCallback = (FavoritesCallback) this.callback;
        Record contact = (Record) this.record;
        // Casting null does not fail, so requireNonNull is what makes a null callback throw,
        // before any Intent is built.
        Objects.requireNonNull(favoritesCallback);
        Intent intent = new Intent(favoritesCallback.view.activity, CallHistoryDetailActivity.class);
        intent.putExtra("contact_id", contact.id);
        intent.putExtra("show_logs", false);
        intent.putExtra("title", "Favourites");
        favoritesCallback.view.activity.startActivity(intent);
        favoritesCallback.view.activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void invoke(Object obj) {
        ((ViewListener) obj).onContactSelected();
    }
}
