/*
 * Popup menu handler on the preview screen: choosing report_issue opens ContactUsActivity with the
 * previewed file's fileName as the "fileName" extra.
 */
package app.listeners2;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ContactUsActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

public final class ReportIssueMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PreviewSetActivity activity;

    public ReportIssueMenuListener(PreviewSetActivity previewSetActivity) {
        this.activity = previewSetActivity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        PreviewSetActivity activity = this.activity;
        if (menuItem.getItemId() == R.id.report_issue) {
            Intent intent = new Intent(activity, ContactUsActivity.class);
            intent.putExtra("fileName", activity.fileName);
            activity.startActivity(intent);
        }
        // true is returned for every item, so each menu click counts as handled even though only
        // report_issue has an action.
        return true;
    }
}
