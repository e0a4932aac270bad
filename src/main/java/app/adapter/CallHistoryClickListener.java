package app.adapter;

import android.content.Intent;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

import app.ads.AdManager;

/**
 * Opens the call detail screen once the interstitial flow calls back.
 */
public final class CallHistoryClickListener implements AdManager.AdCallback {
    public final RecentCallsAdapter adapter;
    public final int position;

    @Override
    public final void onAdFinished() {
        Intent intent = new Intent(adapter.activity, CallHistoryDetailActivity.class);
        // The row is looked up when the callback runs, not at click time, so a list changed in
        // between yields another row. CallLogGroup must fit a putExtra overload such as
        // Serializable or Parcelable.
        intent.putExtra("contact", adapter.items.get(position));
        intent.putExtra("phone_number", adapter.items.get(position).number);
        intent.putExtra("show_logs", true);
        intent.putExtra("title", "Recents");
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    public CallHistoryClickListener(RecentCallsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
