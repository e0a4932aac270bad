// Stand-in for a Google Mobile Ads internal rewarded callback listener (the SDK is not served on Maven Central).
package app.media;

import app.client.CallbackPayload;

public interface CallbackService {
    void onError(CallbackPayload payload);

    void onErrorMessage(int code, String message);

    void onSuccess();
}
