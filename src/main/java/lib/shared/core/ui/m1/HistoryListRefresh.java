/*
 * Builds the history adapter over the activity's historyItems and attaches it with a vertical
 * layout. A tap copies that entry's keyword into the search box before calling search.
 */
package lib.shared.core.ui.m1;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardatra.app.ui.m1.SearchActivity;

import lib.shared.core.adapter.HistoryAdapter;

/** Sets up the history list; tapping a keyword searches it again. */
public class HistoryListRefresh implements Runnable {
    private final SearchActivity activity;

    public HistoryListRefresh(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.historyAdapter = new HistoryAdapter(activity, activity.historyItems, position -> {
            // The entry is looked up at tap time, so it follows the list's current order.
            activity.editText.input.setText(activity.historyItems.get(position).keyword);
            activity.search();
        });
        activity.recyclerView_history.setLayoutManager(new LinearLayoutManager(activity));
        activity.recyclerView_history.setAdapter(activity.historyAdapter);
    }
}
