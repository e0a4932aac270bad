// Stand-in for the LiveEventBus library (com.jeremyliao:live-event-bus), which no registry serves:
// keyed, non-sticky events delivered on the main thread to lifecycle-bound or permanent observers.
package com.jeremyliao.liveeventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LiveEventBus {
    private static final Map<String, Observable<?>> channels = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> Observable<T> get(String key, Class<T> type) {
        Observable<?> channel = channels.get(key);
        if (channel == null) {
            channel = new Observable<T>();
            channels.put(key, channel);
        }
        return (Observable<T>) channel;
    }

    public static final class Observable<T> {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<Entry<T>> entries = new ArrayList<>();
        private int version;
        private T latest;

        /**
         * Delivers while the owner is started; the latest event missed while stopped comes when it
         * starts again. The observer is dropped when the owner is destroyed.
         */
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            runOnMain(() -> {
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
                Entry<T> entry = new Entry<>(owner, observer, version);
                entries.add(entry);
                owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) entries.remove(entry);
                    else if (event == Lifecycle.Event.ON_START && entry.version < version) deliver(entry);
                });
            });
        }

        /**
         * Observers added here stay for the life of the channel, since this stub has no
         * removeObserver, unlike the library.
         */
        public void observeForever(@NonNull Observer<T> observer) {
            runOnMain(() -> entries.add(new Entry<>(null, observer, version)));
        }

        /** Observers added later don't get this event: it isn't sticky. */
        public void post(T value) {
            runOnMain(() -> {
                version++;
                latest = value;
                for (Entry<T> entry : new ArrayList<>(entries)) {
                    if (entry.owner == null || entry.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        deliver(entry);
                    }
                }
            });
        }

        private void deliver(Entry<T> entry) {
            entry.version = version;
            entry.observer.onChanged(latest);
        }

        private void runOnMain(Runnable task) {
            if (Looper.myLooper() == Looper.getMainLooper()) task.run();
            else main.post(task);
        }
    }

    private static final class Entry<T> {
        final LifecycleOwner owner;
        final Observer<T> observer;
        int version;

        Entry(LifecycleOwner owner, Observer<T> observer, int version) {
            this.owner = owner;
            this.observer = observer;
            this.version = version;
        }
    }
}
