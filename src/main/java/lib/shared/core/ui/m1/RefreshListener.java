/*
 * Reloads currentPath on a pull and clears the spinner as soon as loadDirectory returns, so the
 * indicator never stays on.
 */
package lib.shared.core.ui.m1;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardatra.app.ui.m1.SelectFilesActivity;

/** Pulling down reloads the folder. */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final SelectFilesActivity activity;

    public RefreshListener(SelectFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadDirectory(activity.currentPath);
        activity.refreshLayout.setRefreshing(false);
    }
}
