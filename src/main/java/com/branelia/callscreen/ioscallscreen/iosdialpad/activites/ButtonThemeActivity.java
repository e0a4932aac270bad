/*
 * Shows a two-column grid of call-button theme thumbnails taken from the "btnthumb" asset folder.
 * onCreate lists that folder and turns each file name into an asset-relative path in themeItems.
 * It then gives the list to CallButtonAdapter and attaches a RecyclerItemTouchListener whose taps
 * go to ButtonThemeCallback, which is handed the activity. Back navigation through the toolbar
 * home item, the back layout and the system back button all ends in onBackPressed.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branelia.callscreen.ioscallscreen.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import app.ads.AdManager;
import app.adapter.CallButtonAdapter;
import app.calls.VideoStatusPreferences;
import app.listeners.ButtonThemeCallback;
import app.listeners2.ButtonThemeBackClickListener;
import recycler.RecyclerItemTouchListener;

public class ButtonThemeActivity extends AppCompatActivity {
    public TextView headerText;
    /**
     * Set inside the asset loop to the same list object as themeItems, so it stays null when the
     * folder has no files.
     */
    public ArrayList<String> imagePaths;
    public ArrayList<String> themeItems = new ArrayList<>();
    public Context context;
    public VideoStatusPreferences prefs;
    public RecyclerView themeList;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // Calling finish after dispatching closes the screen even if a registered back callback
        // consumes the event.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_button_theme);
        AdManager.getInstance(this).loadNativeBannerAd((ViewGroup) this.findViewById(R.id.native_banner_container), (TextView) this.findViewById(R.id.txtNoSpace), AdManager.admobNativeBannerId, AdManager.fbNativeBannerId);
        findViewById(R.id.loutBack).setOnClickListener(new ButtonThemeBackClickListener(this));
        this.prefs = new VideoStatusPreferences(this);
        this.context = this;
        this.headerText = findViewById(R.id.my_header_text);
        this.themeList = findViewById(R.id.rcvcall);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.headerText.setText(R.string.cbtn);
        this.themeList.setLayoutManager(new GridLayoutManager(this.context, 2));
        this.themeItems.clear();
        // Starts empty so that if listing the assets throws, the loop runs zero times and the grid
        // is simply empty.
        String[] fileNames = new String[0];
        try {
            AssetManager assets = getApplicationContext().getResources().getAssets();
            fileNames = assets.list("btnthumb");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String fileName : fileNames) {
            ArrayList<String> items = this.themeItems;
            this.imagePaths = items;
            // For example, "red.png" becomes "btnthumb/red.png", a path relative to the assets
            // root.
            items.add("btnthumb/" + fileName);
        }
        CallButtonAdapter callButtonAdapter = new CallButtonAdapter(this, this.themeItems);
        this.themeList.setAdapter(callButtonAdapter);
        RecyclerView recyclerView = this.themeList;
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this.context, recyclerView, new ButtonThemeCallback(this)));
    }

    public void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here; every other item goes to the default
        // handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }
}
