package app.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.ads.AdManager;
import app.ui.events.SpeedDialOpener;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.Objects;

public final class SpeedDialMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SpeedDialAdapter adapter;

    public final SpeedDialAdapter.SpeedDialViewHolder holder;

    public SpeedDialMenuListener(SpeedDialAdapter adapter, SpeedDialAdapter.SpeedDialViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Objects.requireNonNull(adapter);
        // Edit takes the same route as tapping an empty slot: the interstitial, then
        // SpeedDialOpener.
        if (menuItem.getItemId() == R.id.edit_speed_dial) {
            AdManager.getInstance(adapter.activity).showInterstitial(new SpeedDialOpener(adapter, holder), AdManager.mainClickCountAd, AdManager.admobInterstitialId, AdManager.fbInterstitialId);
            return true;
        } else if (menuItem.getItemId() == R.id.remove_speed_dial) {
            // The slot is set to null rather than removed, so later slots keep their numbers and
            // stored keys. The stored key number is one more than the adapter position.
            adapter.speedDials.set(holder.getAdapterPosition(), null);
            adapter.prefs.put("speedDial_" + (holder.getAdapterPosition() + 1), null);
            adapter.notifyItemChanged(holder.getAdapterPosition());
            return true;
        } else {
            // Menu items that are not recognised still return true.
            return true;
        }
    }
}
