/*
 * Binder stub that decodes transactions by code and forwards them to the listener of its
 * CallbackHolder adapter, so a subclass must also be a CallbackHolder whose adapter listener is a
 * CallbackService. Code 4 passes a parcelled payload to onError, code 3 passes a message string to
 * onErrorMessage with 0, and code 2 calls onSuccess.
 */
package app.media;

import android.os.Parcel;

import app.client.CallbackPayload;

public abstract class RewardedCallbackStub
extends BinderStub
implements RewardedCallback {
    public RewardedCallbackStub() {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
    }

    /**
     * Unknown codes return false without a reply; handled codes end with an empty no-exception
     * reply and return true.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        switch (code) {
            default: {
                return false;
            }
            case 4: {
                CallbackPayload payload = (CallbackPayload) ParcelHelper.readTypedObject(parcel, CallbackPayload.CREATOR);
                // checkConsumed runs after the argument is read and before the listener is called.
                ParcelHelper.checkConsumed(parcel);
                ((CallbackService) ((CallbackHolder) this).adapter.listener).onError(payload);
                break;
            }
            case 3: {
                String message = parcel.readString();
                ParcelHelper.checkConsumed(parcel);
                ((CallbackService) ((CallbackHolder) this).adapter.listener).onErrorMessage(0, message);
                break;
            }
            case 2: {
                ((CallbackService) ((CallbackHolder) this).adapter.listener).onSuccess();
            }
        }
        reply.writeNoException();
        return true;
    }
}
