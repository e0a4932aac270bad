/*
 * Opens FavActivity to pick a speed dial entry after an ad finishes, and sends onSpeedDialSelected
 * then onRetry to listeners. onAdFinished builds an intent tagged from "fromSpeedDial". It
 * installs a SpeedDialResultHandler for this adapter and holder on the adapter's result launcher,
 * then launches.
 */
package app.ui.events;

import android.content.Intent;

import app.adapter.SpeedDialAdapter;
import app.adapter.SpeedDialResultHandler;
import app.ads.AdManager;
import app.result.ActivityResultLauncher;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Objects;

public final class SpeedDialOpener implements ListenerSet.Event, AdManager.AdCallback {

    public final Object adapter;

    public final Object holder;

    public SpeedDialOpener(Object adapter, Object holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAdFinished() {
        SpeedDialAdapter speedDialAdapter = (SpeedDialAdapter) this.adapter;
        SpeedDialAdapter.SpeedDialViewHolder viewHolder = (SpeedDialAdapter.SpeedDialViewHolder) this.holder;
        Objects.requireNonNull(speedDialAdapter);
        Intent intent = new Intent(speedDialAdapter.activity, FavActivity.class);
        intent.putExtra("from", "fromSpeedDial");
        ActivityResultLauncher resultLauncher = speedDialAdapter.activityLauncher;
        // The handler is assigned before the launch so that the result is tied to this holder. A
        // later launch through the same launcher overwrites this field.
        resultLauncher.callback = new SpeedDialResultHandler(speedDialAdapter, viewHolder);
        resultLauncher.launcher.launch(intent, null);
    }

    @Override
    public void invoke(Object obj) {
        ViewListener viewListener = (ViewListener) obj;
        viewListener.onSpeedDialSelected();
        viewListener.onRetry();
    }
}
