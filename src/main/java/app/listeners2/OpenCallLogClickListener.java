/*
 * Click handler on the recent-calls list that opens the full call log by starting CallLogActivity
 * from the adapter's activity, with no extras or flags.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import app.adapter.RecentCallsAdapter;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallLogActivity;

public final class OpenCallLogClickListener implements View.OnClickListener{
    public final RecentCallsAdapter presenter;

    public OpenCallLogClickListener(RecentCallsAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        RecentCallsAdapter presenter = this.presenter;
        presenter.activity.startActivity(new Intent(presenter.activity, CallLogActivity.class));
    }
}
