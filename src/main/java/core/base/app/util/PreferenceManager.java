/*
 * Process-wide singleton over one private SharedPreferences file holding strings. Each call looks
 * the file up again through MainApplication.instance, so that field must be set before first use.
 */
package core.base.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardatra.app.common.MainApplication;

public class PreferenceManager {
    private static final PreferenceManager instance = new PreferenceManager();

    public static PreferenceManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return MainApplication.instance.getSharedPreferences("gardatra", Context.MODE_PRIVATE);
    }

    /** A null value removes the key. */
    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // Returns null for an absent key; ApiUrls relies on this to fall back to its resource
        // value.
        return preferences().getString(key, null);
    }
}
