/*
 * Handles a contact tap in the favourites picker according to the source the screen was opened
 * from. It stars the contact, blocks it in the background, or returns it as a result to the fake
 * caller or speed dial screens. The favourite case and any unmatched source end with
 * onBackPressed, while the other three branches return before it.
 */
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

public final class FavContactPickListener implements ContactSectionAdapter.ContactClickListener {
    public final FavActivity activity;

    public FavContactPickListener(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactClick(Record item) {
        FavActivity fav = activity;
        Record record = item;

        // fromSource must be non-null, since equals is called on it.
        String source = fav.fromSource;
        String favSource = "fromFav";

        if (source.equals(favSource)) {
            CallUtils.setContactStarred(fav, record.id, 1);
        } else if (fav.fromSource.equals("fromBLock")) {
            BlockedContactsHolder holder = new BlockedContactsHolder(fav, record.id);
            // The single empty item only starts the chain: the mapping runs on the io scheduler
            // and the observer runs on the main thread.
            Observable.just("")
                    .map(new BlockedContactsFunction(holder))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BackPressObserver(holder, new FavActivityHolder(fav)));
            return;
        } else if (fav.fromSource.equals("fromFakeCaller")) {
            // Reuses the launching intent. path is sent as number and type as thumb, matching the
            // extras FakeCallerPickResultListener reads.
            Intent intent = fav.getIntent();
            intent.putExtra("name", record.name);
            intent.putExtra("number", record.number);
            intent.putExtra("thumb", record.photoUri);
            // RESULT_OK with name, number and thumb extras is what FakeCallerPickResultListener
            // checks for before applying them.
            fav.setResult(Activity.RESULT_OK, intent);
            fav.finish();
            return;
        } else if (fav.fromSource.equals("fromSpeedDial")) {
            Intent intent = new Intent();
            // For speed dial, the result carries only the contact id, under "contact_id".
            intent.putExtra("contact_id", record.id);
            fav.setResult(Activity.RESULT_OK, intent);
            fav.finish();
            return;
        }

        // Reached only for "fromFav" and for any source that matches none of the branches.
        fav.onBackPressed();
    }
}
