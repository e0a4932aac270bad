// Stand-in for a Google Mobile Ads internal holder of a native ad's assets (the SDK is not served on Maven Central).
package app.nativead;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAdHolder {
    public String title;
    public String description;
    public String actionLabel;
    public String sourceName;
    public Double rating;
    public String storeName;
    public String priceText;
    public View extraView;
    public Object extraContent;
    public Bundle extras = new Bundle();
    public boolean overridesClicks;
    public boolean overridesImpressions;
    public final List images = new ArrayList();
    public View detachedView;

    public void detachView(View view) {
        detachedView = view;
    }
}
