/*
 * Shows each saved search's keyword as a text row; the tap callback gets the row position, not the
 * item.
 */
package lib.shared.core.adapter;

import android.content.Context;

import java.util.List;
import java.util.function.IntConsumer;

import lib.shared.core.bean.SearchHistoryItem;

public class HistoryAdapter extends TextAdapter<SearchHistoryItem> {

    public HistoryAdapter(Context context, List<SearchHistoryItem> items, IntConsumer onClick) {
        super(context, items, onClick);
    }

    @Override
    protected String text(SearchHistoryItem item) {
        return item.keyword;
    }
}
