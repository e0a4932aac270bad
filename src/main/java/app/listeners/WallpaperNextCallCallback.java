/*
 * Finishes a wallpaper fetch. On completion it shows the stored list, hides the spinner and, when
 * resultRef holds a value, saves the same moment tomorrow as videoNextCallDt using the activity's
 * date format. shouldReopen then decides whether the image cache is cleared.
 */
package app.listeners;

import android.view.View;

import app.calls.VideoStatusPreferences;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.WallpaperActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class WallpaperNextCallCallback implements Observer {

    final WallpaperActivity activity;
    final AtomicReference resultRef;
    final AtomicBoolean shouldReopen;


    public WallpaperNextCallCallback(WallpaperActivity activity, AtomicReference resultRef, AtomicBoolean shouldReopen) {
        this.activity =activity;
        this.resultRef = resultRef;
        this.shouldReopen = shouldReopen;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object s) {
        String value = (String) s;
    }

    @Override
    public void onError(Throwable e) {
        // A failed fetch shows the stored list, if any, and stores no next-call date.
        activity.progressBar.setVisibility(View.GONE);
        activity.loadLocalList();
    }

    @Override
    public void onComplete() {
        // Unlike onError, the list is loaded before the spinner hides.
        activity.loadLocalList();
        activity.progressBar.setVisibility(View.GONE);
        // A null result leaves videoNextCallDt as it was and skips the cache step.
        if (this.resultRef.get() != null) {
            VideoStatusPreferences videoStatusPreferences = activity.settingsPrefs;
            // Same moment tomorrow
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(new Date());
            // Adding one day through the calendar rolls over month and year ends.
            calendar.add(Calendar.DATE, 1);
            String format = activity.dateFormat.format(calendar.getTime());
            videoStatusPreferences.editor.putString("videoNextCallDt", format);
            videoStatusPreferences.editor.commit();
            // The cache is cleared only when a result was stored and shouldReopen is set.
            if (this.shouldReopen.get()) {
               activity.clearGlideCache();
            }
        }
    }

}
