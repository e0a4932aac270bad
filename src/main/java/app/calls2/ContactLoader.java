package app.calls2;

import android.app.Activity;

import app.data.Record;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import loaders.ContactReader;

/**
 * Starts a load and hands both lists to LoadCallback from onComplete(). Errors reach onError(), which does
 * nothing, so onLoaded never fires on failure.
 */
public class ContactLoader {

    public final Activity activity;
    public ArrayList<Record> contacts = new ArrayList<>();
    public ArrayList<Record> favorites = new ArrayList<>();

    public ContactLoader(Activity activity) {
        this.activity = activity;
    }

    public interface LoadCallback {
        void onLoaded(ArrayList<Record> contacts, ArrayList<Record> favorites);
    }

    public void load(LoadCallback callback) {
        Observable.just("").flatMap(new ContactReader(this, 7))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object value) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    // Passes the loader's own list fields, not copies. Whatever they hold when onComplete()
                    // runs, including nothing, is what the callback gets.
                    @Override
                    public void onComplete() {
                        callback.onLoaded(contacts, favorites);
                    }
                });
    }
}
