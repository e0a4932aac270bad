/*
 * Shows a vertical list of audio items for picking music. onCreate binds the views, gives the list
 * an adapter that starts empty, and starts MusicScanTask with argument 1 on a plain background
 * thread. That task, the item listener, the back listener and the app-bar offset listener all
 * receive this activity and work through its public fields.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tasks.MusicScanTask;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;

import base.BaseActivity;

import java.util.ArrayList;

import app.adapter.AudioListAdapter;
import app.calls.VideoStatusPreferences;
import app.listeners2.MusicPickerBackClickListener;
import app.listeners2.MusicPickerListener;
import app.listeners2.MusicPickerOffsetListener;

@SuppressLint("WrongConstant")
public class MusicPickerActivity extends BaseActivity {
    /**
     * The fields are public so the listeners and the scan task, which get only this activity, can
     * reach the views and the adapter.
     */
    public RelativeLayout backLayout;

    public AppBarLayout appBar;
    public View bottomLine;
    public Toolbar toolbar;
    public MaterialTextView toolbarTitle;
    public TextView emptyText;
    public RecyclerView recyclerView;
    public AudioListAdapter audioAdapter;

    public VideoStatusPreferences preferences;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_picker);
        backLayout = findViewById(R.id.back_layout);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        appBar = findViewById(R.id.appbarLayout);
        bottomLine = findViewById(R.id.viewBottomLine);
        recyclerView = findViewById(R.id.recyclerView);
        emptyText = findViewById(R.id.tvEmpty);


        preferences = new VideoStatusPreferences(this);
        backLayout.setOnClickListener(new MusicPickerBackClickListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list, and MusicPickerListener is handed to it.
        audioAdapter = new AudioListAdapter(this, new ArrayList<>(), new MusicPickerListener(this));
        recyclerView.setAdapter(audioAdapter);

        // The scan runs off the main thread; the thread is not kept, so nothing here can cancel or
        // join it.
        Thread thread = new Thread(new MusicScanTask(this, 1));
        thread.start();
        appBar.addOnOffsetChangedListener(new MusicPickerOffsetListener(this));
    }


    @Override
    public void onBackPressed() {
        // Delegates to the backPressedDispatcher inherited from BaseActivity.
        backPressedDispatcher.onBackPressed();
    }

    /**
     * Has the View-parameter signature that a layout's onClick attribute needs, and behaves like a
     * back press.
     */
    public void onBackClick(View view) {
        onBackPressed();
    }
}
