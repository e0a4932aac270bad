/*
 * Initialization-complete listener for the AdMob SDK that ignores the reported status.
 */
package app.ads;

public class EmptyListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {


    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {

    }
}
