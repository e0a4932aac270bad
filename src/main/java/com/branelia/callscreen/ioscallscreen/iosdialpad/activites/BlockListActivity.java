/*
 * Shows the blocked-contacts screen. onCreate binds the views, loads a native banner ad, fills the
 * two "add" choices and attaches listener objects that are handed the activity, which is why the
 * fields are public. Each onResume either reloads the list or, without the needed permissions,
 * opens the permission screen and closes this one. The reload runs BlockListMapper on an RxJava io
 * thread and delivers its result to BlockListUpdater on the main thread. Tapping add shows a
 * choice dialog whose selection goes to BlockListCallback.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.AutofitRecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import mappers.BlockListMapper;

import app.ads.AdManager;
import app.adapter.BlockedContactAdapter;
import app.calls2.BlockListModel;
import app.calls2.BlockListUpdater;
import app.calls4.DialogHelper;
import app.calls4.PermissionUtils;
import app.listeners2.BlockListActivityHolder;
import app.listeners2.BlockListCallback;
import app.listeners2.BlockListBackClickListener;
import app.listeners2.BlockListAddClickListener;
import app.listeners2.BlockListBackTouchListener;
import app.listeners2.BlockListAddTouchListener;

@SuppressLint("WrongConstant")
public class BlockListActivity extends AppCompatActivity {

    public AutofitRecyclerView recyclerView;
    public BlockedContactAdapter adapter;
    public MaterialTextView addText;
    public RelativeLayout backLayout;
    public LinearLayout emptyLayout;
    /**
     * Options offered by the add dialog; it is filled once from defaultTypes in onCreate, so its
     * order is the order of defaultTypes.
     */
    public final ArrayList<String> typeOptions = new ArrayList<>();
    public final String[] defaultTypes = {
            "Add contact manually",
            "Import from contact"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_list);
        AdManager.getInstance(this).loadNativeBannerAd((ViewGroup) BlockListActivity.this.findViewById(R.id.native_banner_container), (TextView) BlockListActivity.this.findViewById(R.id.txtNoSpace), AdManager.admobNativeBannerId, AdManager.fbNativeBannerId);
        backLayout = findViewById(R.id.back_layout);
        addText = findViewById(R.id.text_add);
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.emptyLayout);
        typeOptions.addAll(Arrays.asList(defaultTypes));
        backLayout.setOnTouchListener(new BlockListBackTouchListener(this));
        backLayout.setOnClickListener(new BlockListBackClickListener(this));
        addText.setOnTouchListener(new BlockListAddTouchListener(this));
        addText.setOnClickListener(new BlockListAddClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PermissionUtils.hasPermissions(this)) {
            // A new model and holder are built on every resume, so the list is reloaded each time
            // the screen returns to the foreground, for example after a contact is added.
            BlockListModel model = new BlockListModel(this);
            BlockListActivityHolder handler = new BlockListActivityHolder(this);
            // The empty string only starts the chain: the mapper does the loading work on the io
            // scheduler, and the updater receives the result on the main thread, where views may
            // be touched.
            io.reactivex.Observable.just("")
                    .map(new BlockListMapper(model))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BlockListUpdater(model, handler));
        } else {
            startActivity(new Intent(this, ColorCallPermissionActivity.class));
            // Finishing removes this screen from the back stack, so leaving the permission screen
            // does not return to a list that could not load.
            finish();
        }
    }


    public void onBackClicked(View view) {
        onBackPressed();
    }

    public void onAddClicked(View view) {
        // The titled dialog lists typeOptions, and the chosen entry is handed to BlockListCallback
        // together with this activity.
        DialogHelper.showPhoneAccountDialog(this, "Select Type", typeOptions, new BlockListCallback(this));
    }
}
