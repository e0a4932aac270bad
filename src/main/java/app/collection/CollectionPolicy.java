/*
 * Works out whether data collection starts enabled: from a stored preference, else from
 * application meta-data, else true. The preference file lives in device-protected storage and is
 * named per persistenceKey. The given Publisher is kept in config.
 */
package app.collection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public class CollectionPolicy {
    public final Context appContext;
    public final Publisher config;
    public boolean enabled;
    public final SharedPreferences prefs;

    public CollectionPolicy(Context context, String persistenceKey, Publisher collectionConfig) {
        // Device-protected storage is readable before the user unlocks the device, so the flag is
        // available early.
        Context storageContext = ContextCompat.createDeviceProtectedStorageContext(context);
        this.appContext = storageContext;
        // The file name includes persistenceKey, so each name keeps its own stored flag.
        this.prefs = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
        this.config = collectionConfig;
        // A stored preference takes precedence over the manifest value; example: stored false with
        // meta-data true gives enabled false.
        boolean contains = this.prefs.contains("firebase_data_collection_default_enabled");
        boolean collectionEnabled = true;
        if (contains) {
            collectionEnabled = this.prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // If the package lookup fails, the exception is swallowed and collection stays
            // enabled; meta-data without the key also leaves it true.
            try {
                PackageManager packageManager = this.appContext.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.appContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        Bundle bundle = applicationInfo.metaData;
                        if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                            collectionEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        this.enabled = collectionEnabled;
    }
}
