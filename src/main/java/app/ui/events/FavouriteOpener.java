/*
 * Starts FavActivity from the host activity after an ad finishes, tagging the intent from
 * "fromFav", and passes onFavouriteSelected to listeners.
 */
package app.ui.events;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdManager;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

import com.google.android.exoplayer2.util.ListenerSet;

public final class FavouriteOpener implements ListenerSet.Event, AdManager.AdCallback {

    public final Object host;

    public FavouriteOpener(Object host) {
        this.host = host;
    }

    @Override
    public void onAdFinished() {
        // host must be an Activity; any other type fails the cast before an Intent exists.
        Activity activity = (Activity) this.host;
        Intent intent = new Intent(activity, FavActivity.class);
        intent.putExtra("from", "fromFav");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void invoke(Object obj) {
        ((ViewListener) obj).onFavouriteSelected();
    }
}
