/*
 * Declares a callback interface in which every method has an empty default body, so an
 * implementation overrides only what it needs, plus a value class for one listener's state. Each
 * event class in this package casts its invoke argument to ViewListener and calls one or more of
 * these methods in a set order, such as onDismiss then onLegacyStart, or onLoadFinished,
 * onRefresh, then onLoadFailed. SparseArrayDispatcher reads ListenerState objects from its owner,
 * keyed by flag.
 */
package app.ui.events;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.base.Objects;

import java.util.Arrays;

public interface ViewListener {

    /**
     * Immutable value made of two Timeline fields, two MediaPeriodId fields, two ints and four
     * longs. equals and hashCode both cover all ten fields, so equal states work as map or set
     * keys.
     */
    public final class ListenerState {
        public final MediaSource.MediaPeriodId filter;
        public final int level;
        public final int limit;
        public final MediaSource.MediaPeriodId matcher;
        public final Timeline nextSource;
        public final Timeline source;
        public final long endedAt;
        public final long listenerId;
        public final long sinceTime;
        public final long startedAt;

        /**
         * Arguments are stored exactly as passed, without checks. The Timeline and MediaPeriodId
         * fields may be null, because equals and hashCode both accept null.
         */
        public ListenerState(long listenerId, Timeline source, int level, MediaSource.MediaPeriodId filter, long sinceTime, Timeline nextSource, int limit, MediaSource.MediaPeriodId matcher, long startedAt, long endedAt) {
            this.listenerId = listenerId;
            this.source = source;
            this.level = level;
            this.filter = filter;
            this.sinceTime = sinceTime;
            this.nextSource = nextSource;
            this.limit = limit;
            this.matcher = matcher;
            this.startedAt = startedAt;
            this.endedAt = endedAt;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A null or a different class gives false before any field is read.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ListenerState listenerState = (ListenerState) obj;
            // Primitive fields are compared first. The four object fields go through
            // Objects.equal rather than direct equals calls.
            return this.listenerId == listenerState.listenerId && this.level == listenerState.level && this.sinceTime == listenerState.sinceTime && this.limit == listenerState.limit && this.startedAt == listenerState.startedAt && this.endedAt == listenerState.endedAt && Objects.equal(this.source, listenerState.source) && Objects.equal(this.filter, listenerState.filter) && Objects.equal(this.nextSource, listenerState.nextSource) && Objects.equal(this.matcher, listenerState.matcher);
        }

        @Override
        public int hashCode() {
            // Hashes all ten fields in constructor order, so two states that are equal give equal
            // hash codes, as equals requires.
            return Arrays.hashCode(new Object[]{Long.valueOf(this.listenerId), this.source, Integer.valueOf(this.level), this.filter, Long.valueOf(this.sinceTime), this.nextSource, Integer.valueOf(this.limit), this.matcher, Long.valueOf(this.startedAt), Long.valueOf(this.endedAt)});
        }
    }

    /**
     * Without an override, a call such as onStart does nothing, so an event class may call any of
     * these on any listener.
     */
    default void onStart() {
    }

    default void onBeforeShow() {
    }

    /**
     * Deprecated callbacks are still called: onAfterShow by CallHistoryOpener, onLoadFinished and
     * onLoadFailed by ChainedLoader, onLegacyStart by ModuleRegistrar and PayloadRegistrar,
     * onRetry by MapFiller and SpeedDialOpener, and onListChanged by ListAction.
     */
    @Deprecated
    default void onAfterShow() {
    }

    default void onResume() {
    }

    @Deprecated
    default void onPause() {
    }

    default void onBufferStart() {
    }

    default void onBufferEnd() {
    }

    @Deprecated
    default void onStop() {
    }

    default void onSeekStart() {
    }

    default void onCategorySelected() {
    }

    default void onDestroy() {
    }

    default void onRefresh() {
    }

    default void onSeekEnd() {
    }

    default void onFavouriteSelected() {
    }

    default void onSpeedDialSelected() {
    }

    default void onPlayStart() {
    }

    default void onPlayEnd() {
    }

    default void onStopAll() {
    }

    default void onClear() {
    }

    @Deprecated
    default void onLoadFailed() {
    }

    default void onUpdate() {
    }

    default void onReady() {
    }

    @Deprecated
    default void onLoadFinished() {
    }

    default void onPrepare() {
    }

    default void onEnter() {
    }

    default void onMeasured() {
    }

    default void onValueChanged() {
    }

    @Deprecated
    default void onLegacyResume() {
    }

    default void onExit() {
    }

    default void onCancel() {
    }

    default void onDismiss() {
    }

    default void onGain() {
    }

    default void onSelectionMade() {
    }

    @Deprecated
    default void onLegacyDismiss() {
    }

    default void onLose() {
    }

    @Deprecated
    default void onLegacyRefresh() {
    }

    default void onSwap() {
    }

    @Deprecated
    default void onLegacyError() {
    }

    default void onMove() {
    }

    default void onDrop() {
    }

    default void onSelectionCleared() {
    }

    default void onRename() {
    }

    @Deprecated
    default void onListChanged() {
    }

    default void onReset() {
    }

    @Deprecated
    default void onLegacyStart() {
    }

    default void onCommit() {
    }

    /**
     * SparseArrayDispatcher calls this after finding a state for every flag, so a missing state
     * stops the call from happening.
     */
    default void onItemClick() {
    }

    default void onCreate() {
    }

    @Deprecated
    default void onLegacyPause() {
    }

    default void onBind() {
    }

    default void onUnbind() {
    }

    default void onDetachView() {
    }

    default void onAttachView() {
    }

    @Deprecated
    default void onRetry() {
    }

    default void onContactSelected() {
    }

    @Deprecated
    default void onLegacyContact() {
    }

    default void onLayout() {
    }

    @Deprecated
    default void onLegacyDetach() {
    }

    default void onInit() {
    }

    default void onScrollChanged() {
    }

    @Deprecated
    default void onLegacyUnbind() {
    }

    default void onMeasure() {
    }

    default void onAttach() {
    }

    default void onDetach() {
    }

    default void onShow() {
    }

    default void onHide() {
    }

    default void onFocus() {
    }

    default void onBlur() {
    }
}
