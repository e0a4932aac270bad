// Stand-in for AndroidSwipeLayout's swipe listener (not served): told when a row opens.
package com.daimajia.swipe;

public class SimpleSwipeListener {
    /** The row was swiped open. */
    public void onOpen(SwipeLayout layout) {
    }
}
