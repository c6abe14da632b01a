/*
 * Captures List<SearchHistoryItem> as a runtime Type, so Gson can restore the element type that
 * erasure drops.
 */
package lib.shared.core.util;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import lib.shared.core.bean.SearchHistoryItem;

/** Gson's type of the saved search history. */
public class HistoryListType extends TypeToken<List<SearchHistoryItem>> {
    public final Type type;

    public HistoryListType() {
        type = getType();
    }
}
