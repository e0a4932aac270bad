package app.calls4;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Keeps lists and objects as JSON in the default preferences: the quick replies ("quickResList")
 * and the speed dials ("speedDial_N").
 */
public class JsonPrefsStore {
    public final SharedPreferences preferences;
    public final Gson gson = new Gson();

    public JsonPrefsStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * An empty list when nothing is stored under the key.
     */
    public <T> ArrayList<T> load(String key, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        String json = preferences.getString(key, null);
        if (json != null) {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, type));
            }
        }
        return list;
    }

    public void putList(String key, ArrayList<?> list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * Null when nothing, or null, is stored under the key.
     */
    public <T> T getObject(String key, Class<T> type) {
        return gson.fromJson(preferences.getString(key, null), type);
    }

    public void put(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }
}
