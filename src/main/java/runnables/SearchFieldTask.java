/*
 * Reads the search field's current size into the controller's searchBarWidth and searchBarHeight;
 * run before that field has been laid out, both would read zero.
 */
package runnables;

import app.callscreen.ContactsScreenController;

/** Measures the search field's full width and height. */
public final class SearchFieldTask implements Runnable {
    public final ContactsScreenController controller;
    public final int kind;

    public SearchFieldTask(ContactsScreenController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.searchBarWidth = controller.searchField.getWidth();
        controller.searchBarHeight = controller.searchField.getHeight();
    }
}
