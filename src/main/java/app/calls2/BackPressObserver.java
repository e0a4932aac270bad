package app.calls2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.listeners2.FavActivityHolder;

/**
 * Drives a back press from onComplete(). target must be a FavActivityHolder, or the cast in onComplete() throws
 * ClassCastException.
 */
public class BackPressObserver implements Observer<Object> {

    public final BlockedContactsHolder.Callback target;

    public BackPressObserver(BlockedContactsHolder model, BlockedContactsHolder.Callback target) {
        this.target = target;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(Object value) {

    }

    /**
     * Errors are only printed, so no back press happens on this path.
     */
    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onComplete() {
        ((FavActivityHolder) target).activity.onBackPressed();
    }
}
