package app.calls4;

/** Something to do once its conditions are met, e.g. open the image selector once storage access is granted. */
public interface ActionListener {
    void onAction();
}
