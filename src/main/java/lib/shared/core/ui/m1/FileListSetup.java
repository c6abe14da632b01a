/*
 * Builds a FileAdapter over the activity's own fileItems list and attaches it with a vertical
 * layout; because the list is shared, later changes show once fileAdapter is notified.
 */
package lib.shared.core.ui.m1;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardatra.app.ui.m1.SelectFilesActivity;

import lib.shared.core.adapter.FileAdapter;

/** Sets up the folder's list. */
public class FileListSetup implements Runnable {
    private final SelectFilesActivity activity;

    public FileListSetup(SelectFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fileAdapter = new FileAdapter(activity, activity.fileItems);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.recyclerView.setAdapter(activity.fileAdapter);
    }
}
