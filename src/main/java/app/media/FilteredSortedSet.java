/*
 * Sorted-set view showing only the elements of an underlying sorted set that a predicate accepts,
 * using FilteredCollection's unfiltered and predicate fields. Ordering and range views come from
 * the underlying set, each range wrapped again with the same predicate, while first and last
 * search for the nearest accepted element.
 */
package app.media;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

import com.google.common.base.Predicate;

public final class FilteredSortedSet extends FilteredCollection implements SortedSet {
    public FilteredSortedSet(SortedSet sortedSet, Predicate filter) {
        super(sortedSet, filter);
    }

    @Override
    @CheckForNull
    public final Comparator comparator() {
        return ((SortedSet) this.unfiltered).comparator();
    }

    /**
     * Walks the set in order and returns the first accepted element; if none passes,
     * NoSuchElementException is thrown when the iterator runs out.
     */
    @Override
    public final Object first() {
        Object object;
        Iterator iterator = this.unfiltered.iterator();
        Predicate filter = this.predicate;
        Objects.requireNonNull(iterator);
        Objects.requireNonNull(filter);
        do {
            if (!iterator.hasNext()) throw new NoSuchElementException();
        } while (!filter.apply(object = iterator.next()));
        return object;
    }

    /**
     * Range results are filtered views over the underlying set's headSet, subSet or tailSet, so
     * changes to the backing set show through them.
     */
    @Override
    public final SortedSet headSet(Object object) {
        return new FilteredSortedSet(((SortedSet) this.unfiltered).headSet(object), this.predicate);
    }

    /**
     * If no element passes, the headSet narrows until it is empty and its last() throws
     * NoSuchElementException, so this never returns null.
     */
    @Override
    public final Object last() {
        SortedSet sortedSet = (SortedSet) this.unfiltered;
        while (true) {
            Object last = sortedSet.last();
            if (this.predicate.apply(last)) return last;
            // Drop the rejected tail element and look further back.
            sortedSet = sortedSet.headSet(last);
        }
    }

    @Override
    public final SortedSet subSet(Object object, Object toElement) {
        return new FilteredSortedSet(((SortedSet) this.unfiltered).subSet(object, toElement), this.predicate);
    }

    @Override
    public final SortedSet tailSet(Object object) {
        return new FilteredSortedSet(((SortedSet) this.unfiltered).tailSet(object), this.predicate);
    }
}
