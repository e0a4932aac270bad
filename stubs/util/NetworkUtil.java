// Stand-in for the overscroll-bounce helper that the favourites list is set up with (not served): the list's own edge overscroll.
package util;

import android.view.View;

public class NetworkUtil {
    public static void setUp(View list, int orientation) {
        list.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
