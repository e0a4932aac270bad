/*
 * Exercises the favourites, recents and contacts list panels against the contacts and call log
 * seeded through PhoneData. The Host activity joins the panels as the main screen does. It
 * inflates the main layout, registers content observers on the contacts and call log URIs, and
 * builds the three panel controllers. It then loads contacts and call history and installs
 * adapters in the load callbacks. When an observer reports a change, onDataChanged reloads,
 * rebuilding the contact adapters or swapping new items into the existing recents adapters. Tests
 * start Host and idle the main looper so the loads have delivered, then click rows and read the
 * shadows, adapters and database.
 */
package app.callscreen;

import static com.branelia.callscreen.ioscallscreen.PhoneData.idle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branelia.callscreen.ioscallscreen.PhoneData;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSubscriptionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.adapter.ContactSectionAdapter;
import app.ads.AdManager;
import app.adapter.FavoriteAdapter;
import app.adapter.RecentCallsAdapter;
import app.calls2.CallHistoryLoader;
import app.calls2.ContactLoader;
import app.data.CallLogGroup;
import app.data.Record;
import observers.CallLogObserver;
import observers.ContactsObserver;

/** The favourites, recents and contacts panels over the phone's contacts and call log. */
@RunWith(RobolectricTestRunner.class)
public class ListsPanelsTest {

    /** The main screen's layout and list panels, joined as MainActivity and its load callbacks join them. */
    public static class Host extends AppCompatActivity implements ContactsObserver.Listener, CallLogObserver.Listener {
        /**
         * Set in onCreate; the adapters inside them are assigned only when the loads deliver, so
         * they stay null until the looper has run.
         */
        FavoritesView favorites;
        RecentView recents;
        ContactsScreenController contacts;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate and before the layout, so the views inflate
            // under it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            // The contacts observer watches only the contacts URI itself, while the call log
            // observer also takes changes on descendant URIs.
            getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, false, new ContactsObserver(this));
            getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, new CallLogObserver(this));
            favorites = new FavoritesView(this);
            recents = new RecentView(this, new app.calls.VideoStatusPreferences(this));
            contacts = new ContactsScreenController(this);
            // The contact load hands back all contacts and the starred ones, which become the
            // contacts list and the favourites.
            new ContactLoader(this).load(this::showContacts);
            // The first history load creates both recents adapters; later reloads in onDataChanged
            // only call setItems on them, so this load must have delivered before any change is
            // handled.
            new CallHistoryLoader(this, true, false).load((all, missed) -> {
                recents.allRecycler.setLayoutManager(new LinearLayoutManager(this));
                recents.recentAllAdapter = new RecentCallsAdapter(this, all, true);
                recents.allRecycler.setAdapter(recents.recentAllAdapter);
                recents.missedRecycler.setLayoutManager(new LinearLayoutManager(this));
                recents.recentMissedAdapter = new RecentCallsAdapter(this, missed, true);
                recents.missedRecycler.setAdapter(recents.recentMissedAdapter);
            });
        }

        void showContacts(ArrayList<Record> all, ArrayList<Record> starred) {
            // Runs on every contact reload and builds new adapters each time, so code must read
            // contactsAdapter and favoritesAdapter again after a reload rather than keep an old
            // reference.
            contacts.contactsList.setSideBarView(contacts.sidebar);
            contacts.contactsList.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.pinned_header_listview_side_header, contacts.contactsList, false));
            contacts.contactsAdapter = new ContactSectionAdapter(this, all, new ContactClickCallback(contacts));
            contacts.contactsAdapter.headerTextColor = Color.parseColor("#959191");
            contacts.contactsList.setAdapter(contacts.contactsAdapter);
            contacts.contactsList.setOnScrollListener(contacts.contactsAdapter);
            // Sidebar sections come from the adapter, so they match the initials actually present,
            // here A, B and C.
            contacts.sidebar.setSections(contacts.contactsAdapter.getSections());
            contacts.sidebar.setOnTouchSectionListener(new SidebarSectionListener(contacts));
            favorites.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            favorites.favoritesAdapter = new FavoriteAdapter(this, starred, new FavoritesCallback(favorites));
            favorites.recyclerView.setAdapter(favorites.favoritesAdapter);
        }

        @Override
        public void onDataChanged(String changeType) {
            // A change of type call reloads only the history; any other type also reloads contacts
            // and favourites.
            if (!changeType.equals("call")) new ContactLoader(this).load(this::showContacts);
            new CallHistoryLoader(this, true, false).load((all, missed) -> {
                recents.recentAllAdapter.setItems(all);
                recents.recentMissedAdapter.setItems(missed);
            });
        }
    }

    private final Application application = RuntimeEnvironment.getApplication();
    private long ann, bob;

    @Before
    public void setUp() {
        // The static AdManager instance is cleared so that none carries over from an earlier test.
        AdManager.instance = null;
        PhoneData.register();
        // Written with commit, so the value is stored before any activity starts.
        application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE).edit().putInt("app_adShowStatus", 0).commit();
        shadowOf(application).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE");
        TelecomManager telecom = application.getSystemService(TelecomManager.class);
        PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName(application, "Sim"), "1");
        telecom.registerPhoneAccount(PhoneAccount.builder(sim, "SIM 1").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        // A default outgoing account makes row taps dial at once, and the SIM 1 subscription
        // supplies the simName shown on recents.
        shadowOf(telecom).setDefaultOutgoingPhoneAccount("tel", sim);
        shadowOf(application.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setDisplayName("SIM 1").buildSubscriptionInfo());
        // bob and Ann are starred and Carl is not, giving two favourites; the four calls are two
        // outgoing to Ann's number and two missed from 5550199, which no contact has.
        bob = PhoneData.addContact("bob=5550102;star");
        PhoneData.addContact("Carl=5550103");
        ann = PhoneData.addContact("Ann=5550101;star");
        PhoneData.addCall("5550101=outgoing@4+65");
        PhoneData.addCall("5550101=outgoing@3+65");
        PhoneData.addCall("5550199=missed@2+65");
        PhoneData.addCall("5550199=missed@1+65");
    }

    private Host start() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Drains the main looper so both loads have delivered before the test reads the adapters.
        idle();
        return host;
    }

    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out at 1080 by 1920 by hand, because no view holders are
        // bound until a layout pass runs; calling this again also binds rows after data changes.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String lastDialed() {
        // The scheme-specific part of the tel URI is the dialled number.
        return shadowOf(application.getSystemService(TelecomManager.class)).getLastOutgoingCall().address.getSchemeSpecificPart();
    }

    private int starred(long id) {
        // Reads the starred column straight from the PhoneData database, so the test sees what the
        // unstar wrote rather than what the adapter shows.
        Cursor cursor = PhoneData.db.rawQuery("SELECT starred FROM contacts WHERE _id = " + id, null);
        cursor.moveToFirst();
        return cursor.getInt(0);
    }

    @Test
    public void favouritesListStarredContactsCallUnstarAddAndView() {
        Host host = start();
        FavoriteAdapter adapter = host.favorites.favoritesAdapter;
        // Only the two starred contacts appear, with Ann first.
        assertEquals(2, adapter.getItemCount());
        View annRow = row(host.favorites.recyclerView, 0);
        assertEquals("Ann", ((TextView) annRow.findViewById(R.id.tvName)).getText().toString());

        // Tapping the row dials the contact, and its view button opens the call history detail
        // with the contact id.
        annRow.findViewById(R.id.itemLyt).performClick();
        assertEquals("5550101", lastDialed());

        annRow.findViewById(R.id.viewBtn).performClick();
        Intent history = shadowOf(host).getNextStartedActivity();
        assertEquals(CallHistoryDetailActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(String.valueOf(ann), history.getStringExtra("contact_id"));

        // Delete unstars the contact in the database and drops its row, leaving bob.
        annRow.findViewById(R.id.delete).performClick();
        assertEquals(0, starred(ann));
        assertEquals(1, adapter.getItemCount());

        // The add button opens FavActivity tagged fromFav.
        host.findViewById(R.id.add_new).performClick();
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(FavActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("fromFav", picker.getStringExtra("from"));
    }

    @Test
    public void recentsGroupCallsAllAndMissedDeleteCallAndView() {
        Host host = start();
        RecentCallsAdapter all = host.recents.recentAllAdapter;
        // newest first: two missed calls from 5550199 in one group, two outgoing to Ann in another, the ad row last
        assertEquals(3, all.getItemCount());
        // The missed group from 5550199 comes first and holds both of its calls; Ann's group comes
        // second and carries the SIM name.
        assertEquals("5550199", all.items.get(0).number);
        assertEquals(2, all.items.get(0).items.size());
        assertEquals("Ann", all.items.get(1).name);
        assertEquals("SIM 1", all.items.get(1).simName);
        assertEquals(2, host.recents.recentMissedAdapter.getItemCount());

        View annRow = row(host.recents.allRecycler, 1);
        // The name is followed by the group's call count in parentheses and a trailing space, so
        // Ann's two calls give Ann (2).
        assertEquals("Ann (2) ", ((TextView) annRow.findViewById(R.id.contactNameTextView)).getText().toString());
        annRow.findViewById(R.id.infoLayout).performClick();
        assertEquals("5550101", lastDialed());

        // The recents view button passes the number and the whole CallLogGroup rather than a
        // contact id.
        annRow.findViewById(R.id.viewBtn).performClick();
        Intent history = shadowOf(host).getNextStartedActivity();
        assertEquals(CallHistoryDetailActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("5550101", history.getStringExtra("phone_number"));
        assertEquals("Ann", ((CallLogGroup) history.getSerializableExtra("contact")).name);

        host.recents.tabGroup.getChildAt(1).performClick();
        // The tab switch takes effect only once the looper advances, so it is run forward one
        // second before checking that the missed frame shows and the full one is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, host.recents.missedFrame.getVisibility());
        assertEquals(View.GONE, host.recents.allFrame.getVisibility());

        // Deleting row 0 of the full list, the 5550199 group, removes both of its calls from the
        // calls table and leaves Ann's two, whose group moves to the top; the manual layout in row
        // lets this work while the full frame is hidden.
        row(host.recents.allRecycler, 0).findViewById(R.id.delete).performClick();
        Cursor left = PhoneData.db.rawQuery("SELECT number FROM calls", null);
        assertEquals(2, left.getCount());
        assertEquals("5550101", all.items.get(0).number);
    }

    @Test
    public void contactsSortedInSectionsWithSidebarSearchClearAndView() {
        Host host = start();
        ContactSectionAdapter adapter = host.contacts.contactsAdapter;
        // Sorting ignores case, so Ann comes before bob, and there is one section per initial.
        assertEquals(3, adapter.getCount());
        assertEquals("Ann", ((Record) adapter.getItem(0)).name);
        assertEquals("bob", ((Record) adapter.getItem(1)).name);
        assertEquals("[A, B, C]", java.util.Arrays.toString(adapter.getSections()));
        View bobRow = adapter.getView(1, null, host.contacts.contactsList);
        // bob is the first row of section B, so his header shows the letter.
        assertEquals("B", ((TextView) bobRow.findViewById(R.id.header_text)).getText().toString());

        host.contacts.sidebar.layout(0, 0, 60, 300);
        // The sidebar is given a size by hand; a touch at y 250 of its 300 px height picks section
        // index 2, C.
        host.contacts.sidebar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 30, 250, 0));
        assertEquals(2, host.contacts.selectedSection);

        // The upper-case query BO matches bob, so the search ignores case; the clear button then
        // empties the field and restores all three rows.
        host.contacts.searchField.setText("BO");
        idle();
        assertEquals(1, adapter.getCount());
        host.contacts.clearButton.performClick();
        idle();
        assertEquals(3, adapter.getCount());
        assertEquals("", host.contacts.searchField.getText().toString());

        // A contacts row click opens the detail screen with the contact id, and each Record's id
        // is that contact id as a string.
        adapter.getView(0, null, host.contacts.contactsList).findViewById(R.id.root_click).performClick();
        Intent history = shadowOf(host).getNextStartedActivity();
        assertEquals(CallHistoryDetailActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(String.valueOf(ann), history.getStringExtra("contact_id"));
        assertEquals(String.valueOf(bob), ((Record) adapter.getItem(1)).id);
    }

    @Test
    public void listsFollowNewCallsAndContacts() {
        Host host = start();
        // A new incoming call from Carl's number fires the call log observer; after idle the
        // reloaded recents show it at the top with his name resolved.
        PhoneData.addCall("5550103=incoming@0+65");
        idle();
        assertEquals("Carl", host.recents.recentAllAdapter.items.get(0).name);

        // Adding a starred contact triggers a contacts reload that rebuilds the contact adapters,
        // so the fields are read anew and show four contacts and three favourites.
        PhoneData.addContact("Dan=5550104;star");
        idle();
        assertEquals(4, host.contacts.contactsAdapter.getCount());
        assertEquals(3, host.favorites.favoritesAdapter.getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFavouritesPhotoShowsOnTheCircle() throws Exception {
        // Native graphics mode makes bitmaps hold real pixels, so the drawn photo can be sampled;
        // a solid red 40 by 40 PNG is written to the cache as Dan's photo.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(application.getCacheDir(), "dan.png");
        try (FileOutputStream png = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // Dan sorts after Ann and bob, so his favourite is row 2.
        PhoneData.addContact("Dan=5550104;star;photo=" + file);
        Host host = start();
        // The row binds, then its photo decodes off the UI thread.
        row(host.favorites.recyclerView, 2);
        idle();
        View photo = row(host.favorites.recyclerView, 2).findViewById(R.id.contact_photo);
        Bitmap shown = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(shown));
        // The centre pixel is red and the pixel at (1,1) is fully transparent, so the photo is
        // drawn clipped to a circle rather than as the square bitmap.
        assertEquals(Color.RED, shown.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
        assertEquals(0, Color.alpha(shown.getPixel(1, 1)));
    }
}
