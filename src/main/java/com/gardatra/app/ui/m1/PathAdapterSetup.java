/*
 * Runnable that SelectFilesActivity.refreshPathAdapter posts while no path adapter exists. When it
 * runs, it builds the breadcrumb adapter over the activity's pathSegments and shows it as a
 * horizontal strip.
 */
package com.gardatra.app.ui.m1;

import androidx.recyclerview.widget.LinearLayoutManager;

import lib.shared.core.adapter.PathAdapter;

public class PathAdapterSetup implements Runnable {
    public final SelectFilesActivity activity;

    public PathAdapterSetup(SelectFilesActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        // Clicks on a segment go to PathClickListener, which holds this setup to reach the
        // activity.
        activity.pathAdapter = new PathAdapter(activity, activity.pathSegments, new PathClickListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        activity.recyclerViewPath.setLayoutManager(linearLayoutManager);
        activity.recyclerViewPath.setAdapter(activity.pathAdapter);
    }
}
