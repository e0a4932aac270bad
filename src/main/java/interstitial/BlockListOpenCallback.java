/*
 * An ad-flow callback: once AdManager reports the ad finished, it starts BlockListActivity from
 * the activity reached through the click listener that created it.
 */
package interstitial;

import android.content.Intent;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.BlockListActivity;

import app.ads.AdManager;
import app.callscreen.BlockListEntryClickListener;

/** Opens the block list once the ad flow is done. */
public final class BlockListOpenCallback implements AdManager.AdCallback {
    public final BlockListEntryClickListener parent;

    public BlockListOpenCallback(BlockListEntryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdFinished() {
        parent.owner.activity.startActivity(new Intent(parent.owner.activity, BlockListActivity.class));
    }
}
