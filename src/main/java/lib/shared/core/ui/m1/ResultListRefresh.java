/*
 * Builds the results adapter and list, and adds a scroll listener for paging. FetchGamesCallback
 * runs it only while no results adapter exists yet.
 */
package lib.shared.core.ui.m1;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.app.ui.m1.SearchActivity;

import lib.shared.core.adapter.ResultAdapter;

/** Sets up the results list; scrolling down to a keyword search's end loads its next page. */
public class ResultListRefresh implements Runnable {
    private final SearchActivity activity;

    public ResultListRefresh(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resultAdapter = new ResultAdapter(activity, activity.results);
        activity.recyclerView_result.setLayoutManager(new LinearLayoutManager(activity));
        activity.recyclerView_result.setAdapter(activity.resultAdapter);
        activity.recyclerView_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads more only when page is positive, the user scrolled down and the list can't
                // scroll further. For example, page 1 at the bottom becomes 2 before
                // loadSearchResults runs.
                if (activity.page > 0 && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    activity.page++;
                    activity.loadSearchResults();
                }
            }
        });
    }
}
