/*
 * Dialog button handler that asks DefaultDialerHelper to request default-dialer status using the
 * stored Context, whichever button was pressed.
 */
package app.listeners2;

import android.content.Context;
import android.content.DialogInterface;

import app.calls.DefaultDialerHelper;

public final class DefaultDialerRequestListener implements DialogInterface.OnClickListener {
    public final Context context;

    public DefaultDialerRequestListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DefaultDialerHelper.requestDefaultDialer(context);
    }
}
