// Stand-in for Guava's package-private Collections2.FilteredCollection: a live view of the elements that pass the predicate.
package app.media;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public class FilteredCollection extends AbstractCollection {
    public final Collection unfiltered;
    public final Predicate predicate;

    public FilteredCollection(Collection unfiltered, Predicate predicate) {
        this.unfiltered = unfiltered;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return Iterators.filter(unfiltered.iterator(), predicate);
    }

    @Override
    public int size() {
        return Iterators.size(iterator());
    }
}
