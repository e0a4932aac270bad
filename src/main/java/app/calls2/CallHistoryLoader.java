/*
 * Reads call history off the main thread and reports it on the main thread. load() pushes one item
 * through CallLogReader, which is given this loader, and subscribes on the io scheduler. On
 * completion the callback receives the calls and blockedCalls fields as they stand at that moment,
 * as the same list objects rather than copies. A failure only prints a stack trace, so onLoaded is
 * not called for it.
 */
package app.calls2;

import android.content.Context;

import app.data.CallLogGroup;

import app.media.CallLogReader;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads call history and hands calls and blockedCalls to LoadCallback from onComplete(). favourite and
 * showAll are only stored here.
 */
public class CallHistoryLoader {

    public final Context context;
    public final boolean favourite;
    public final boolean showAll;

    /**
     * Both lists start empty, so if nothing is added before completion the callback gets two empty
     * lists.
     */
    public ArrayList<CallLogGroup> calls = new ArrayList<>();
    public ArrayList<CallLogGroup> blockedCalls = new ArrayList<>();

    public CallHistoryLoader(Context context, boolean favourite, boolean showAll) {
        this.context = context;
        this.favourite = favourite;
        this.showAll = showAll;
    }

    public interface LoadCallback {
        void onLoaded(ArrayList<CallLogGroup> items, ArrayList<CallLogGroup> blockedItems);
    }

    public void load(LoadCallback callback) {
        // just("") emits exactly one item, so CallLogReader's function is applied once for each
        // load() call.
        Observable.just("").flatMap(new CallLogReader(this))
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
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        callback.onLoaded(calls, blockedCalls);
                    }
                });
    }
}
