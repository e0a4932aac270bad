/*
 * Answers each broadcast by asking ConnectivityManager for the active network and passing one
 * boolean to its listener. The intent's own extras are not read.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Registered at runtime for CONNECTIVITY_CHANGE: tells its listener whether a network is up. */
public class ConnectivityReceiver extends BroadcastReceiver {

    public interface ConnectivityListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    public final ConnectivityListener listener;

    public ConnectivityReceiver(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // No active network (null) counts as disconnected. A network that exists but is not yet
        // connected also gives false.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        listener.onNetworkConnectionChanged(info != null && info.isConnected());
    }
}
