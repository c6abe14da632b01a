/*
 * Static helpers for a per-install device id stored through PreferenceManager,
 * primitive-to-wrapper class lookup, short toasts and dp-to-pixel conversion. The id is created on
 * the first call and read back on every later one, so it stays the same until the stored key is
 * removed.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import core.base.app.util.PreferenceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceIdHelper {
    public static Toast toast;

    /**
     * Filled once by the static block below; the keys are the nine primitive class objects, void
     * included.
     */
    private static final Map<Class<?>, Class<?>> WRAPPERS = new HashMap<>();

    static {
        WRAPPERS.put(boolean.class, Boolean.class);
        WRAPPERS.put(byte.class, Byte.class);
        WRAPPERS.put(char.class, Character.class);
        WRAPPERS.put(short.class, Short.class);
        WRAPPERS.put(int.class, Integer.class);
        WRAPPERS.put(long.class, Long.class);
        WRAPPERS.put(float.class, Float.class);
        WRAPPERS.put(double.class, Double.class);
        WRAPPERS.put(void.class, Void.class);
    }

    /** This device's id ("phoneMac"): a dash-less UUID made once and kept as "sp_uuid". */
    public static String getDeviceId(Context context) {
        String id = PreferenceManager.getInstance().getString("sp_uuid");
        // With no stored value, a random 36-character UUID loses its four dashes, leaving 32 hex
        // characters, and is saved before it is returned.
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            PreferenceManager.getInstance().putString("sp_uuid", id);
        }
        return id;
    }

    /** A primitive class's wrapper; any other class as it is. */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> wrap(Class<T> type) {
        Class<?> wrapper = WRAPPERS.get(type);
        // For example, int.class gives Integer.class, while String.class has no entry and comes
        // back unchanged; the unchecked cast holds because each wrapper stands for the same type
        // as its key.
        return wrapper == null ? type : (Class<T>) wrapper;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
