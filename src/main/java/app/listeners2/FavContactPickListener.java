package app.listeners2;

import android.app.Activity;
import android.content.Intent;

import app.adapter.ContactSectionAdapter;
import app.calls2.BackPressObserver;
import app.calls2.BlockedContactsHolder;
import app.calls4.CallUtils;
import app.data.Record;
import app.rx.BlockedContactsFunction;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

/**
 * Acts on a tapped contact according to how FavActivity was opened, read from fromSource.
 */
public final class FavContactPickListener implements ContactSectionAdapter.ContactClickListener {
    public final FavActivity activity;

    public FavContactPickListener(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactClick(Record item) {
        FavActivity a = activity;
        Record r = item;

        String source = a.fromSource;
        String favSource = "fromFav";

        // fromSource must be non-null. The "fromFav" case stars the contact and then leaves via
        // onBackPressed.
        if (source.equals(favSource)) {
            CallUtils.setContactStarred(a, r.id, 1);
        } else if (a.fromSource.equals("fromBLock")) {
            BlockedContactsHolder b = new BlockedContactsHolder(a, r.id);
            // Blocking runs on the io scheduler and its result is observed on the main thread;
            // this branch returns without onBackPressed.
            Observable.just("")
                    .map(new BlockedContactsFunction(b))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BackPressObserver(b, new FavActivityHolder(a)));
            return;
        } else if (a.fromSource.equals("fromFakeCaller")) {
            // Reuses the launching intent. path is sent as number and type as thumb, matching the
            // extras ImageResultListener reads.
            Intent i = a.getIntent();
            i.putExtra("name", r.name);
            i.putExtra("number", r.number);
            i.putExtra("thumb", r.photoUri);
            a.setResult(Activity.RESULT_OK, i);
            a.finish();
            return;
        } else if (a.fromSource.equals("fromSpeedDial")) {
            Intent i = new Intent();
            i.putExtra("contact_id", r.id);
            a.setResult(Activity.RESULT_OK, i);
            a.finish();
            return;
        }

        // Reached only for "fromFav" or an unrecognised source.
        a.onBackPressed();
    }
}
