package app.ads;

/**
 * Listener whose only callback does nothing with the status it receives.
 */
public class EmptyListener implements a6.b_2 {


    @Override
    public void a(a6.a_2 status) {

    }
}
