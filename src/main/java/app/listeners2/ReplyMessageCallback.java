/*
 * Handles the choice from the reply-message list for an incoming call. A normal index rejects the
 * call with host.replyMessages[index] as the reply text. The special index -100 rejects it with no
 * text and then tries to open an SMS composer addressed to the caller.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.telecom.Call;

import app.calls4.DialogHelper;
import app.incall.CallController;

public final class ReplyMessageCallback implements DialogHelper.IndexCallback {
    public final CallController host;

    public ReplyMessageCallback(CallController callController) {
        this.host = callController;
    }

    @Override // app.calls4.DialogHelper.IndexCallback
    public final void onIndexSelected(int index) {
        CallController host = this.host;
        // -100: reject without a reply and open the SMS composer for the caller
        if (index == -100) {
            host.rejectWithMessage(null);
            Call call = host.call;
            // Every link of the chain is checked: details, handle and the handle's scheme-specific
            // part. A call without a caller handle is still rejected, but no composer opens.
            if (call != null && call.getDetails() != null && host.call.getDetails().getHandle() != null
                    && host.call.getDetails().getHandle().getSchemeSpecificPart() != null) {
                String number = host.call.getDetails().getHandle().getSchemeSpecificPart();
                try {
                    Intent intent = new Intent("android.intent.action.SENDTO",
                            Uri.fromParts("sms", number, null));
                    intent.setFlags(268468224);
                    intent.putExtra("sms_body", "");
                    host.context.startActivity(intent);
                } catch (Exception e) {
                    // If the SENDTO launch throws, a VIEW intent on the same URI is tried instead;
                    // if that fails as well, the error is only logged.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.fromParts("sms", number, null));
                        intent.setFlags(268468224);
                        host.context.startActivity(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        } else {
            // index must be a valid position in replyMessages.
            host.rejectWithMessage(host.replyMessages[index]);
        }
    }
}
