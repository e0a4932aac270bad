// Stand-in for Play services' internal result holder that takes a failed Status (play-services-base internals).
package app.media;

import com.google.android.gms.common.api.Status;

public interface StatusReceiver {
    void onStatus(Status status);
}
