/*
 * Runs when the contact loader delivers favourite contacts and sets up FavActivity's pinned-header
 * list. It gives the list an empty view, the section sidebar and a pinned header inflated from a
 * layout. It then builds a new ContactSectionAdapter from the primary items, with contact picks
 * going to FavContactPickListener. The adapter also serves as the list's scroll listener. Its
 * sections feed the sidebar, whose touches go to FavSidebarListener.
 */
package app.listeners2;

import android.graphics.Color;
import android.view.LayoutInflater;

import app.adapter.ContactSectionAdapter;
import app.calls2.ContactLoader;
import app.calls4.AppUtils;
import app.listeners.FavSidebarListener;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

import java.util.ArrayList;

public final class FavContactsLoadedCallback implements ContactLoader.LoadCallback {

    public final FavActivity activity;

    public FavContactsLoadedCallback(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(ArrayList primaryItems, ArrayList secondaryItems) {
        FavActivity activity = this.activity;
        activity.contactList.setEmptyView(activity.emptyLayout);
        activity.contactList.setSideBarView(activity.sectionSidebar);
        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // params without being added as a child.
        activity.contactList.setPinnedHeaderView(LayoutInflater.from(activity).inflate(R.layout.pinned_header_listview_side_header, activity.contactList, false));
        activity.contactList.setEnableHeaderTransparencyChanges(false);
        (activity.adapter = new ContactSectionAdapter(activity, primaryItems, new FavContactPickListener(activity))).headerBgColor = AppUtils.getColor(activity.getApplicationContext(), R.color.contact_header_color);
        // The header text colour is a fixed value, while the background colour comes from a
        // resource.
        activity.adapter.headerTextColor = Color.parseColor("#959191");
        activity.contactList.setAdapter(activity.adapter);
        activity.contactList.setOnScrollListener(activity.adapter);
        activity.contactList.setEnableHeaderTransparencyChanges(false);
        // Sections are read only after the adapter exists, so the sidebar reflects the loaded
        // items.
        activity.sectionSidebar.setSections(activity.adapter.getSections());
        activity.sectionSidebar.setOnTouchSectionListener(new FavSidebarListener(activity));
    }
}
