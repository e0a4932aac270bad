package app.calls2;

import android.content.Context;

import app.data.Collection2;

import app.media.mm1;

import java.util.ArrayList;

/**
 * Loads call history and hands calls and blockedCalls to LoadCallback from a(). favourite and
 * showAll are only stored here.
 */
public class CallHistoryLoader {

    public final Context context;
    public final boolean favourite;
    public final boolean showAll;

    public ArrayList<Collection2> calls = new ArrayList<>();
    public ArrayList<Collection2> blockedCalls = new ArrayList<>();

    public CallHistoryLoader(Context context, boolean favourite, boolean showAll) {
        this.context = context;
        this.favourite = favourite;
        this.showAll = showAll;
    }

    public interface LoadCallback {
        void onLoaded(ArrayList<Collection2> items, ArrayList<Collection2> blockedItems);
    }

    public void load(LoadCallback callback) {
        // Argument checks of a flatMap with unbounded concurrency
        int bufferSize = dd.a_2.a;
        m8.e_2.g(Integer.MAX_VALUE, "maxConcurrency");
        m8.e_2.g(bufferSize, "bufferSize");
        new kd.g_2<>("", new mm1(this))
                .f(pd.a_2.a).d(cd.b_2.a())
                .a(new dd.d_2() {
                    @Override
                    public void b(ed.b_2 disposable) {

                    }

                    @Override
                    public void e(Object value) {

                    }

                    // Failures are printed, and onLoaded is not called on this path.
                    @Override
                    public void c(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    // The loader's own list fields are passed. If they are still empty, the
                    // callback receives empty lists.
                    @Override
                    public void a() {
                        callback.onLoaded(calls, blockedCalls);
                    }
                });
    }
}
