package tasks;

import app.callscreen.ContactsScreenController;

/** Measures the hidden "clear" text, the clear button's open width and height. */
public final class TempTextViewTask implements Runnable {
    public final ContactsScreenController controller;
    public final int kind;

    public TempTextViewTask(ContactsScreenController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.clearButtonWidth = controller.tempTextView.getWidth();
        controller.clearButtonHeight = controller.tempTextView.getHeight();
    }
}
