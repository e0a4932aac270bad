package app.listeners2;

import android.content.DialogInterface;

import app.calls.NetworkUtils;
import com.bumptech.glide.request.RequestOptions;

/**
 * A stateless shared instance. The button index is ignored, so any dialog button can use it.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the shared holder; the click takes no further action.
        RequestOptions options = NetworkUtils.emptyOptions;
    }
}
