package app.calls2;

import app.listeners2.FavActivityHolder;

/**
 * Drives a back press from a(). target must be a FavActivityHolder, or the cast in a() throws
 * ClassCastException.
 */
public class BackPressObserver implements dd.d_2 {

    public final BlockedContactsHolder.Callback target;

    public BackPressObserver(BlockedContactsHolder model, BlockedContactsHolder.Callback target) {
        this.target = target;
    }

    @Override
    public void b(ed.b_2 disposable) {

    }

    @Override
    public void e(Object value) {

    }

    /**
     * Errors are only printed, so no back press happens on this path.
     */
    @Override
    public void c(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void a() {
        ((FavActivityHolder) target).activity.onBackPressed();
    }
}
