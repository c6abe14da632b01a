/*
 * Turns a click on a breadcrumb segment into navigation. It rebuilds the full folder path from
 * pathSegments, trims the list, and has the activity redraw the strip and list that folder.
 */
package com.gardatra.app.ui.m1;

import java.io.File;

import lib.shared.core.adapter.PathAdapter;

public class PathClickListener implements PathAdapter.OnPathClickListener {
    public final PathAdapterSetup setup;

    public PathClickListener(PathAdapterSetup setup) {
        this.setup = setup;

    }

    /** Opens the clicked segment's folder; the segments after it drop. */
    @Override
    public void onPathClick(int position) {
        SelectFilesActivity activity = setup.activity;
        // Segment 0 holds the whole root path and later segments are single names. Example:
        // ["/sd", "Download", "a"] clicked at 1 gives "/sd/Download".
        String path = activity.pathSegments.get(0);
        for (int i = 1; i <= position; i++) {
            path = new File(path, activity.pathSegments.get(i)).getAbsolutePath();
        }
        // The path is built before trimming because trimming removes the very segments it reads.
        // In the example, subList(2, 3) is cleared and the list becomes ["/sd", "Download"].
        activity.pathSegments.subList(position + 1, activity.pathSegments.size()).clear();
        // currentPath is set before the redraw and the load, so both see the new folder.
        activity.currentPath = path;
        activity.refreshPathAdapter();
        activity.loadDirectory(path);
    }

}
