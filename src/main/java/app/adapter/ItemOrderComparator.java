/*
 * Sorts SectionHeaderAdapter.SectionHeader objects by ascending index, with equal indexes
 * comparing as 0. Because the Comparator is raw, any other object type makes compare throw
 * ClassCastException.
 */
package app.adapter;

import java.util.Comparator;

public class ItemOrderComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        SectionHeaderAdapter.SectionHeader header1 = (SectionHeaderAdapter.SectionHeader) lhs;
        SectionHeaderAdapter.SectionHeader header2 = (SectionHeaderAdapter.SectionHeader) rhs;

        if (header1.index == header2.index) {
            return 0;
        } else if (header1.index < header2.index) {
            return -1;
        } else {
            return 1;
        }
    }

    public ItemOrderComparator(SectionHeaderAdapter adapter) {
    }
}
