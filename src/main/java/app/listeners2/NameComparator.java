package app.listeners2;

import app.data.Record;

import java.util.Comparator;

/**
 * Shared stateless comparator for Record lists. Each name must be non-null and non-empty. For
 * example, "bob" sorts before "#1", and "alice" before "Bob".
 */
public final class NameComparator implements Comparator {
    public static final NameComparator instance = new NameComparator();

    // Names starting with a letter come before all others; within each group the order is alphabetical
    @Override
    public int compare(Object o1, Object o2) {
        Record first = (Record) o1;
        Record second = (Record) o2;
        String firstName = first.name.toUpperCase();
        String secondName = second.name.toUpperCase();
        boolean firstIsLetter = Character.isLetter(firstName.charAt(0));
        boolean secondIsLetter = Character.isLetter(secondName.charAt(0));
        return firstIsLetter && secondIsLetter || !firstIsLetter && !secondIsLetter ? firstName.compareTo(secondName) : firstIsLetter ? -1 : 1;
    }
}
