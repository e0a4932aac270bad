/*
 * Shows loading progress on the preview screen: the bar gets elapsed as a percentage of total,
 * e.g. 300 of 1200 gives 25.
 */
package app.listeners;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

public class LoadingProgressUpdater implements Runnable {

    final PreviewSetActivity activity;
     final long elapsed;
     final int total;

    public LoadingProgressUpdater(PreviewSetActivity activity, long elapsed, int total) {
        this.activity = activity;
        this.elapsed = elapsed;
        this.total= total;
    }

    @Override
    public void run() {
        // total must be non-zero or the integer division throws; the label text comes from
        // activity.progressValue, not from this computation.
        activity.progressBar.setProgress((int)((elapsed * 100) / total));
        activity.loadingProcessText.setText("Loading " + activity.progressValue + "%");
    }
}
