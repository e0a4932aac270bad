/*
 * Handles a tap on a speed-dial row, reading the slot at the holder's current adapter position. An
 * empty slot asks AdManager to show an interstitial and hands it a SpeedDialOpener to run. A
 * filled slot opens a popup menu whose choices go to SpeedDialMenuListener.
 */
package app.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import app.ads.AdManager;
import app.ui.events.SpeedDialOpener;
import com.branelia.callscreen.ioscallscreen.R;

public final class SpeedDialClickListener implements View.OnClickListener {
    public final SpeedDialAdapter adapter;
    public final SpeedDialAdapter.SpeedDialViewHolder holder;

    public SpeedDialClickListener(SpeedDialAdapter adapter, SpeedDialAdapter.SpeedDialViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.speedDials.get(holder.getAdapterPosition()) == null) {
            AdManager.getInstance(adapter.activity).showInterstitial(new SpeedDialOpener(adapter, holder), AdManager.mainClickCountAd, AdManager.admobInterstitialId, AdManager.fbInterstitialId);
            return;
        }
        final PopupMenu popupMenu = new PopupMenu(adapter.activity, view);
        // Aligns the popup with the end edge of the tapped row.
        popupMenu.setGravity(Gravity.END);
        popupMenu.getMenuInflater().inflate(R.menu.speed_dial_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new SpeedDialMenuListener(adapter, holder));
        popupMenu.show();
    }
}
