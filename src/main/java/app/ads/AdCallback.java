/*
 * Callback contract for ad events: loading, failure, a click with the ad title, a JSON response
 * and completion.
 */
package app.ads;

import org.json.JSONObject;

public interface AdCallback {
    void onLoaded();

    void onFailed(String error);

    void onClicked(String adTitle);

    void onResponse(JSONObject jsonObject);

    void onComplete();
}
