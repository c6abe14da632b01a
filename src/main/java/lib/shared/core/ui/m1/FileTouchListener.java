/*
 * Handles taps on the file list by intercepting touch events, since FileAdapter's click callback
 * does nothing. A GestureDetector decides when a touch is a finished single tap; the row under the
 * finger then picks its entry in the activity's fileItems, and open acts on it.
 */
package lib.shared.core.ui.m1;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.app.server.config.ScriptSettings;
import com.gardatra.app.ui.m1.SelectFilesActivity;

import lib.shared.core.model.FileItem;

/** A tap on a folder opens it and extends the breadcrumb; a tap on a layout .xml opens its settings window. */
public class FileTouchListener implements RecyclerView.OnItemTouchListener {
    private final SelectFilesActivity activity;
    private final GestureDetector detector;

    public FileTouchListener(SelectFilesActivity activity) {
        this.activity = activity;
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent report true for the up event of a single tap,
                // which is what the intercept check waits for.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // Both tests are needed: a tap on empty space below the rows finds no child.
        if (detector.onTouchEvent(event) && child != null) {
            // The index comes from the child's adapter position, so it matches fileItems as the
            // adapter shows it; returning true consumes the gesture.
            open(activity.fileItems.get(recyclerView.getChildAdapterPosition(child)));
            return true;
        }
        return false;
    }

    private void open(FileItem item) {
        if (item.isDirectory) {
            // currentPath and the breadcrumb are updated before loading, so a later
            // pull-to-refresh reloads this folder.
            activity.currentPath = item.path;
            activity.pathSegments.add(item.name);
            activity.refreshPathAdapter();
            activity.loadDirectory(item.path);
        } else if (item.name.endsWith(".xml")) {
            // Only names ending in ".xml" reach here; any other entry that isn't a folder does
            // nothing.
            new ScriptSettings(activity, item.path);
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
