/*
 * Shows the speed-dial screen: a native banner ad at the top and a grid of NameValue entries
 * filled off the main thread. onCreate binds the views, creates the JsonPrefsStore and wires the
 * back control. It then starts SpeedDialLoader on a new thread, handing it the activity, which
 * exposes items, adapter, helper and recyclerView as public fields.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import app.ads.AdManager;
import app.adapter.SpeedDialAdapter;
import app.calls4.JsonPrefsStore;
import app.data.NameValue;
import app.listeners2.SpeedDialBackClickListener;
import app.listeners2.SpeedDialFadeTouchListener;
import app.listeners2.SpeedDialLoader;
import app.result.ActivityResultLauncher;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.AutofitRecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class SpeedDialActivity extends AppCompatActivity {

    public RelativeLayout backLayout;

    public JsonPrefsStore
            helper;
    public SpeedDialAdapter adapter;
    public final  ArrayList<NameValue> items = new ArrayList<>();

    public AutofitRecyclerView recyclerView;

    /**
     * Created during construction, before onCreate runs, with this activity passed to register.
     */
    public final ActivityResultLauncher<Intent, ActivityResult> resultLauncher = ActivityResultLauncher.register(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_dial);
        AdManager.getInstance(this).loadNativeBannerAd((ViewGroup) findViewById(R.id.native_banner_container),(TextView) findViewById(R.id.txtNoSpace),
                AdManager.admobNativeBannerId,AdManager.fbNativeBannerId);

        backLayout = findViewById(R.id.back_layout);
        recyclerView = findViewById(R.id.recyclerView);

        // The store is created before the loader thread starts, so the loader can use it.
        helper = new JsonPrefsStore(this);

        backLayout.setOnTouchListener(new SpeedDialFadeTouchListener(this));

        backLayout.setOnClickListener(new SpeedDialBackClickListener(this));

        // The thread is not kept or joined, so loading can continue after the activity finishes.
        new Thread(new SpeedDialLoader(this)).start();
    }

    /**
     * The View-taking signature suits a layout onClick attribute; the view is ignored and normal
     * back handling runs.
     */
    public void onBackClick(View ignoredView) {
        onBackPressed();
    }
}
