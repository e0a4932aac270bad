package app.calls4;

/** One action that a permission answer or a click starts, such as opening the image selector. */
public interface ActionListener {
    void onAction();
}
