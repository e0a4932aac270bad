/*
 * Shows a two-column grid of the videos listed for one category in a JSON catalogue kept in
 * preferences. onCreate reads the category and an optional contact number from the launching
 * intent. It then takes the category's array from the "list" value and the base "url" value, sorts
 * the names, and hands them with the category and number to the adapter. A result with request
 * code 9 and RESULT_OK sets result 200 and closes the screen. The toolbar home item and the back
 * view both route through onBackPressed.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.adapter.VideoListAdapter;
import app.calls.VideoStatusPreferences;

import com.branelia.callscreen.ioscallscreen.R;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesVideoActivity extends BaseActivity {
    public String category = "Funny" ;
    public String contactNumber = "checkNum";
    public RecyclerView recyclerView;
    public VideoListAdapter adapter;
    public VideoStatusPreferences prefs;
    public RelativeLayout trendLayout;

    /**
     * Back goes through the back dispatcher, which finishes the screen.
     */
    @Override
    public void onBackPressed() {
        backPressedDispatcher.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_video);


        AdManager.getInstance(this).loadNativeBannerAd((ViewGroup) findViewById(R.id.native_banner_container),(TextView) findViewById(R.id.txtNoSpace),AdManager.admobNativeBannerId,AdManager.fbNativeBannerId);
        TextView header = findViewById(R.id.tv_catName);
        findViewById(R.id.loutBack).setOnClickListener(this::onBackButtonClicked);


        recyclerView = findViewById(R.id.rcvtrend);
        trendLayout = findViewById(R.id.reltrendmain);
        recyclerView.setVisibility(View.VISIBLE);
        prefs = new VideoStatusPreferences(this);

        // This overwrites the "Funny" default even when the extra is absent, unlike contactNumber
        // below.
        category = getIntent().getStringExtra("categoryName");
        header.setText(category);

        // Without the extra, contactNumber stays "checkNum" and is still passed to the adapter.
        if(getIntent().getStringExtra("ContactNumber")!=null){
            contactNumber = getIntent().getStringExtra("ContactNumber");
        }

        ArrayList<String> videoNames = new ArrayList<String>();
        try {
            // A missing "list" value parses as an empty object, so getJSONArray throws for any
            // category name. The same happens when the catalogue lacks this category. Either way
            // the catch shows a toast and no adapter or layout manager is set.
            JSONObject catalogue = new JSONObject(prefs.preferences.getString("list", "{}"));
            JSONArray array = catalogue.getJSONArray(category);
            String url = prefs.preferences.getString("url", null);
            for (int i = 0; i < array.length(); i++) {
                // The default image is added once, just before the first element, and only when
                // the array is non-empty. For ["b.mp4","a.mp4"] the list becomes
                // ["IOSDefault.jpg","b.mp4","a.mp4"]; the sort then orders it as
                // "IOSDefault.jpg","a.mp4","b.mp4", since uppercase 'I' sorts before lowercase
                // letters.
                if(category.equalsIgnoreCase("Abstract") && i == 0)
                    videoNames.add("IOSDefault.jpg");
                videoNames.add(array.getString(i));
            }

            // Case-sensitive natural order, with duplicates kept, so the adapter sees names in
            // this order and not in catalogue order.
            Collections.sort(videoNames, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });

            adapter = new VideoListAdapter(this,videoNames,url,trendLayout,category,contactNumber);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);


            // items of view type 1 take the full row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup reads the adapter field when layout runs, so the adapter must be
                    // assigned before this manager is attached to the view.
                    if (adapter.getItemViewType(position) == 1) {
                        return 2;
                    }
                    return 1;
                }
            });

            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    public void onBackButtonClicked(View view) {
        this.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            Log.i("OnActivityResult", " : no");
            // Any other request code or result leaves the screen open and its result unset.
            if ((requestCode) == 9) {
                if ((resultCode) == RESULT_OK) {
                    Log.i("OnActivityResult", " : yes");
                    setResult(200);
                    this.finish();
                }
            }
        }catch (Exception e){}

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar up arrow behaves the same as the back view.
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
