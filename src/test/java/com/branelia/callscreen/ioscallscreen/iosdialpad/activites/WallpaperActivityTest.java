/*
 * Tests the theme hub (WallpaperActivity) and the category grid (CategoriesVideoActivity) against
 * a CatalogueServer that serves a temporary copy of the catalogue files. The server's URL is
 * stored as catalogueUrl in app.VideoStatusPref, which the activities read. The hub fetches the
 * catalogue in the background and stores list, url, imgCnt and the next fetch time,
 * videoNextCallDt; it fetches again only once that time has passed. Tests delete a thumb between
 * opens to tell a fresh list, where Nature is gone, from a stored one. open and waitFor idle the
 * main looper so background results reach the adapters, and waitFor is shared with
 * PreviewSetActivityTest.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.branelia.callscreen.ioscallscreen.R;

import app.ads.AdManager;
import catalogue.CatalogueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The theme hub and a category's grid, fed by the stand-in catalogue server. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the activities read and write, so tests can seed values and check
     * them.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("app.VideoStatusPref", 0);
    private File files;
    private CatalogueServer server;

    @Before
    public void serve() throws Exception {
        // Clears the AdManager singleton and stores app_adShowStatus 0, so each test starts from
        // the same ad state rather than one left by an earlier test.
        AdManager.instance = null;
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putInt("app_adShowStatus", 0).commit();
        // A copy of the stand-in's folder, so that a test can change the catalogue.
        files = Files.createTempDirectory("catalogue").toFile();
        // Two Abstract clips and one Nature clip, plus two photos, each with its thumb.
        for (String path : new String[]{"videos/Abstract/Blue.mp4", "videos/Abstract/thum/Blue.jpg", "videos/Abstract/Purple.mp4",
                "videos/Abstract/thum/Purple.jpg", "videos/Nature/Green.mp4", "videos/Nature/thum/Green.jpg", "images/1.jpg",
                "images/thum/1.jpg", "images/2.jpg", "images/thum/2.jpg"}) {
            File to = new File(files, path);
            to.getParentFile().mkdirs();
            Files.copy(new File("stubs/catalogue/files", path).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        server = new CatalogueServer(files);
        // The server's URL changes with each instance, so it is stored where the activities look
        // for it.
        prefs.edit().putString("catalogueUrl", server.url()).commit();
        // The system keeps the last connectivity change sticky and hands it to each new receiver.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theHubLoadsTheCatalogueOnceADayAndOpensACategory() throws Exception {
        WallpaperActivity hub = open();
        waitFor(() -> hub.sectionAdapter != null && hub.progressBar.getVisibility() == View.GONE);
        // The stored base URL is the server URL plus videos, and imgCnt counts the two photos.
        assertEquals(server.url() + "videos", prefs.getString("url", null));
        assertEquals(2, prefs.getInt("imgCnt", 0));
        // The next fetch is due this time tomorrow, read back on the 24-hour clock.
        long next = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault()).parse(prefs.getString("videoNextCallDt", null)).getTime();
        // The stored time must be within two minutes of 86,400,000 ms after now, which allows for
        // the time the test itself takes.
        assertTrue(Math.abs(next - System.currentTimeMillis() - 24 * 3600_000L) < 120_000);
        // Abstract (the bundled default, Blue, Purple) and Nature (Green), each under its header.
        assertEquals(2, hub.categoryAdapter.getItemCount());
        // Six rows: two headers plus three Abstract items plus one Nature item, so row 4 is the
        // Nature header after Abstract's header and its three items.
        assertEquals(6, hub.sectionAdapter.getItemCount());
        assertEquals("Nature", hub.sectionAdapter.headers.get(4).title);
        // The photo grid: the gallery tile, the two photos, an ad row.
        assertEquals(4, hub.mediaGridAdapter.getItemCount());

        // The same day the stored list is shown, though the catalogue changed.
        new File(files, "videos/Nature/thum/Green.jpg").delete();
        WallpaperActivity again = open();
        assertEquals(2, again.categoryAdapter.getItemCount());

        // The section header and the collapsed bar's chip open their categories too.
        again.trendList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Abstract", shadowOf(again).getNextStartedActivity().getStringExtra("categoryName"));
        again.collapseCategoryList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Nature", shadowOf(again).getNextStartedActivity().getStringExtra("categoryName"));
        // A chip opens its category's grid, which opens a clip's preview.
        again.videoCategoryList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent category = shadowOf(again).getNextStartedActivity();
        assertEquals("Nature", category.getStringExtra("categoryName"));
        // The grid is built from the hub's own intent, and idling lets it load its list.
        CategoriesVideoActivity grid = Robolectric.buildActivity(CategoriesVideoActivity.class, category).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nature", ((TextView) grid.findViewById(R.id.tv_catName)).getText().toString());
        assertEquals(2, grid.adapter.getItemCount());
        // Tapping the first clip opens the preview with the remote path and thumb, and with
        // checkNum because the hub gave no contact.
        grid.recyclerView.getChildAt(0).findViewById(R.id.relvid).performClick();
        Intent preview = shadowOf(grid).getNextStartedActivity();
        assertEquals(PreviewSetActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(server.url() + "videos/Nature/Green.mp4", preview.getStringExtra("path"));
        assertEquals(server.url() + "videos/Nature/thum/Green.jpg", preview.getStringExtra("thumb"));
        assertEquals(".mp4", preview.getStringExtra("ext"));
        assertEquals("checkNum", preview.getStringExtra("ContactNumber"));
    }

    @Test
    public void aDueRefetchFailingStillShowsTheStoredListAndADueOneReplacesIt() {
        open();
        // Waits for the first fetch to store the list, so the next open has something to fall back
        // on.
        waitFor(() -> prefs.getString("list", null) != null);
        // Due an hour ago: with the server gone the stored list is shown, and no new date is stored.
        String due = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() - 3600_000));
        prefs.edit().putString("videoNextCallDt", due).commit();
        // Stopping the server makes the due fetch fail.
        server.stop();
        WallpaperActivity offline = open();
        waitFor(() -> offline.sectionAdapter != null && offline.progressBar.getVisibility() == View.GONE);
        assertEquals(2, offline.categoryAdapter.getItemCount());
        // The due time is left unchanged, so the next open tries to fetch again.
        assertEquals(due, prefs.getString("videoNextCallDt", null));

        new File(files, "videos/Nature/thum/Green.jpg").delete();
        // A new server on the same folder, now without Green's thumb.
        server = serveAgain();
        WallpaperActivity refreshed = open();
        // The stored time moves on only after a fetch succeeds, so the wait also covers the
        // refresh.
        waitFor(() -> !due.equals(prefs.getString("videoNextCallDt", null)) && refreshed.progressBar.getVisibility() == View.GONE);
        assertEquals(1, refreshed.categoryAdapter.getItemCount());
        // One category now: its header plus Abstract's three items make four rows.
        assertEquals(4, refreshed.sectionAdapter.getItemCount());
    }

    @Test
    public void withNoConnectionNothingIsFetched() {
        // With no active network, the hub stores no list and never creates the section adapter.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        WallpaperActivity hub = open();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(prefs.getString("list", null));
        assertNull(hub.sectionAdapter);
    }

    @Test
    public void offlineAClipTappedForAContactKeepsItsCategoryOpen() {
        // Seeds a stored list and URL so the grid has a Nature item to show without a connection.
        prefs.edit().putString("list", "{\"Nature\":[\"Green.jpg\"]}").putString("url", server.url() + "videos").commit();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent category = new Intent(app, CategoriesVideoActivity.class).putExtra("categoryName", "Nature").putExtra("ContactNumber", "5551234");
        CategoriesVideoActivity grid = Robolectric.buildActivity(CategoriesVideoActivity.class, category).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        grid.recyclerView.getChildAt(0).findViewById(R.id.relvid).performClick();
        // The offline message shows on the grid, which stays open to try again.
        assertFalse(grid.isFinishing());
        assertNull(shadowOf(grid).getNextStartedActivity());
    }

    /**
     * Starts a new server on the same folder and stores its URL; the checked exception becomes an
     * AssertionError so the call can sit in an assignment.
     */
    private CatalogueServer serveAgain() {
        try {
            CatalogueServer again = new CatalogueServer(files);
            prefs.edit().putString("catalogueUrl", again.url()).commit();
            return again;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds the hub and idles once so its main-thread posts run before the test reads it.
     */
    private WallpaperActivity open() {
        WallpaperActivity hub = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    /** Waits for work on RxJava's io thread (the fetch, a download) to report to the main thread. */
    static void waitFor(BooleanSupplier done) {
        // Polls up to 400 times at 25 ms, about ten seconds, idling the main looper each round so
        // results posted from the io thread are delivered; the final assert fails if the condition
        // never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
