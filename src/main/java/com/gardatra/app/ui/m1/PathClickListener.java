package com.gardatra.app.ui.m1;

import lib.shared.core.adapter.PathAdapter;

/**
 * Breadcrumb click listener given to PathAdapter; it holds the PathAdapterSetup that created it.
 */
public class PathClickListener implements PathAdapter.OnPathClickListener {
    public final PathAdapterSetup setup;

    public PathClickListener(PathAdapterSetup setup) {
        this.setup = setup;

    }

}
