package app.listeners;

import android.graphics.Color;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ContactSectionAdapter;
import app.adapter.FavoriteAdapter;
import app.calls2.ContactLoader;
import app.calls4.AppUtils;
import app.callscreen.ContactClickCallback;
import app.callscreen.ContactsScreenController;
import app.callscreen.FavoritesCallback;
import app.callscreen.FavoritesView;
import app.callscreen.SidebarSectionListener;
import app.data.Record;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;

/**
 * Receives the loaded contacts and favorites for the main screen and builds each panel's list the
 * first time only. On that first call the contacts panel gets its empty view, sidebar, pinned
 * header, section adapter with header colors, scroll listener and sidebar sections. The favorites
 * panel gets a vertical linear layout, an over-scroll effect and its adapter. Later calls find the
 * adapters already set and change nothing, so the lists passed then are not shown.
 */
public class MainContactsCallback implements ContactLoader.LoadCallback {

    final MainActivity activity;

    public MainContactsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList<Record> contacts, ArrayList<Record> favorites) {
        ContactsScreenController contactsPanel = activity.contactsPanel;
        // A null adapter marks the first load; the guard keeps repeat loads from adding further
        // header views and listeners.
        if (contactsPanel.contactsAdapter == null) {
            contactsPanel.contactsList.setEmptyView(contactsPanel.emptyLayout);
            contactsPanel.contactsList.setSideBarView(contactsPanel.sidebar);
            // The header is inflated with the list as parent for its layout params but is not
            // attached, so the list places it itself.
            contactsPanel.contactsList.setPinnedHeaderView(LayoutInflater.from(contactsPanel.activity).inflate(R.layout.pinned_header_listview_side_header, contactsPanel.contactsList, false));
            contactsPanel.contactsList.setEnableHeaderTransparencyChanges(false);
            contactsPanel.contactsAdapter = new ContactSectionAdapter(contactsPanel.activity, contacts, new ContactClickCallback(contactsPanel));
            contactsPanel.contactsAdapter.headerBgColor = AppUtils.getColor(contactsPanel.activity, R.color.contact_header_color);
            contactsPanel.contactsAdapter.headerTextColor = Color.parseColor("#959191");
            contactsPanel.contactsList.setAdapter(contactsPanel.contactsAdapter);
            // The adapter is both the scroll listener and the source of the sidebar's sections, so
            // it has to exist before the sidebar is filled.
            contactsPanel.contactsList.setOnScrollListener(contactsPanel.contactsAdapter);
            contactsPanel.contactsList.setEnableHeaderTransparencyChanges(false);
            contactsPanel.sidebar.setSections(contactsPanel.contactsAdapter.getSections());
            contactsPanel.sidebar.setOnTouchSectionListener(new SidebarSectionListener(contactsPanel));
        }
        FavoritesView favoritesPanel = activity.favoritesPanel;
        if (favoritesPanel.favoritesAdapter == null) {
            favoritesPanel.recyclerView.setEmptyView(favoritesPanel.emptyLayout);
            favoritesPanel.recyclerView.setLayoutManager(new LinearLayoutManager(favoritesPanel.activity));
            OverScrollDecoratorHelper.setUpOverScroll(favoritesPanel.recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
            favoritesPanel.favoritesAdapter = new FavoriteAdapter(favoritesPanel.activity, favorites, new FavoritesCallback(favoritesPanel));
            favoritesPanel.recyclerView.setAdapter(favoritesPanel.favoritesAdapter);
        }
    }
}
