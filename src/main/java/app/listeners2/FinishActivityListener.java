/*
 * Dialog index callback that finishes the IncomingCallView's activity. The chosen index is
 * ignored, so every choice finishes it.
 */
package app.listeners2;

import app.calls4.DialogHelper;
import app.incall.IncomingCallView;

public final class FinishActivityListener implements DialogHelper.IndexCallback {

    public final IncomingCallView holder;

    public FinishActivityListener(IncomingCallView holder) {
        this.holder = holder;
    }

    @Override
    public final void onIndexSelected(int index) {
        holder.activity.finish();
    }
}
