/*
 * Reads integers from the preferences file named after the package plus "_secure", where keys and
 * values are both kept as Base64 of their UTF-8 text; encrypt gives a key its stored form and
 * getInt decodes the stored value.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Preferences whose keys and values are kept encoded as strings; app.calls4.EncryptedPrefsEditor
 * writes them the same way.
 */
public class PrefsCrypto {
    public static SharedPreferences prefs;

    public PrefsCrypto(Context context) {
        // The file is opened once and shared by every instance through the static field.
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName() + "_secure", Context.MODE_PRIVATE);
        }
    }

    public static String encrypt(String value) {
        return value == null ? null : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public int getInt(String key, int defValue) {
        String value = prefs.getString(encrypt(key), null);
        if (value == null) {
            return defValue;
        }
        return Integer.parseInt(new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8));
    }
}
