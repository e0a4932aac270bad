package app.calls2;

import android.app.Activity;

import app.data.Record;

import java.util.ArrayList;

/**
 * Starts a load and hands both lists to LoadCallback from a(). Errors reach c(), which does
 * nothing, so onLoaded never fires on failure.
 */
public class ContactLoader {

    public final Activity activity;
    public ArrayList<Record> primaryItems = new ArrayList<>();
    public ArrayList<Record> secondaryItems = new ArrayList<>();

    public ContactLoader(Activity activity) {
        this.activity = activity;
    }

    public interface LoadCallback {
        void onLoaded(ArrayList<Record> items, ArrayList<Record> frequentItems);
    }

    public void load(LoadCallback callback) {
        // Argument checks of a flatMap with unbounded concurrency
        int bufferSize = dd.a_2.a;
        m8.e_2.g(Integer.MAX_VALUE, "maxConcurrency");
        m8.e_2.g(bufferSize, "bufferSize");
        new kd.g_2<>("", new j6.d_2(this, 7))
                .f(pd.a_2.a).d(cd.b_2.a())
                .a(new dd.d_2() {
                    @Override
                    public void b(ed.b_2 disposable) {

                    }

                    @Override
                    public void e(Object value) {

                    }

                    @Override
                    public void c(Throwable throwable) {

                    }

                    // Passes the loader's own list fields, not copies. Whatever they hold when a()
                    // runs, including nothing, is what the callback gets.
                    @Override
                    public void a() {
                        callback.onLoaded(primaryItems, secondaryItems);
                    }
                });
    }
}
