package app.ads;

/**
 * Callback that ignores both c() and P(); the owner argument is not kept.
 */
public class EmptyCallback extends u5.b_2 {

    public EmptyCallback(AdManager owner) {
    }

    @Override
    public void c(u5.i adError) {

    }

    @Override
    public void P() {

    }
}
