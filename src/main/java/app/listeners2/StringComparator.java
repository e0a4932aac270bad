/*
 * A shared raw Comparator that orders strings by String.compareTo; non-String arguments throw
 * ClassCastException, and null arguments throw NullPointerException.
 */
package app.listeners2;

import java.util.Comparator;

public final class StringComparator implements Comparator {

    public static final StringComparator INSTANCE = new StringComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((String) obj).compareTo((String) obj2);
    }
}
