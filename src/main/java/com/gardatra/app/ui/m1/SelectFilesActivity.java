/*
 * File browser screen. initData picks a starting folder from the "is_ex" extra, seeds the
 * breadcrumb pathSegments with it, and lists it. loadDirectory fills fileItems from the folder's
 * listing. On the first call it posts FileListSetup and installs the touch and pull-to-refresh
 * listeners; after that it only notifies the adapter. Breadcrumb clicks change pathSegments and
 * currentPath, then call refreshPathAdapter and loadDirectory.
 */
package com.gardatra.app.ui.m1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import lib.shared.core.adapter.FileAdapter;
import lib.shared.core.adapter.PathAdapter;
import lib.shared.core.model.FileItem;
import lib.shared.core.ui.m1.FileListSetup;
import lib.shared.core.ui.m1.FileTouchListener;
import lib.shared.core.ui.m1.RefreshListener;

import com.gardatra.app.R;
import com.gardatra.app.common.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectFilesActivity extends BaseActivity {

    @BindView(R.id.recyclerView_file) public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView_hot) public RecyclerView recyclerViewPath;

    public FileAdapter fileAdapter;
    public PathAdapter pathAdapter;

    public List<FileItem> fileItems = new ArrayList<>();
    /**
     * While true, loadDirectory still refills fileItems but skips notifying the adapter.
     */
    public Boolean loading = false;

    public boolean isExternal;
    /**
     * Element 0 is the full starting path and each later element is one folder name.
     * PathClickListener joins them back into a path.
     */
    public List<String> pathSegments = new ArrayList<>();
    public String currentPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_files;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With "is_ex" true, browsing starts in the gardatra folder under external storage; otherwise
        // it starts at the storage root.
        isExternal = intent.getBooleanExtra("is_ex", false);
        if (isExternal) {
            currentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gardatra/";

        } else {
            currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        }
        // Starting again resets the breadcrumb to the single root segment.
        pathSegments.clear();
        pathSegments.add(currentPath);
        refreshPathAdapter();
        loadDirectory(currentPath);

    }

    public void loadDirectory(String folderPath) {
        String state = Environment.getExternalStorageState();
        // With storage not mounted, a toast is shown and fileItems is left as it was.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // SD卡可用
        } else {
            showToast("SD卡不可用");
            return;
        }

        File folder = new File(folderPath);

        // Cleared before listing, so a folder that cannot be listed (listFiles gives null) shows
        // empty.
        fileItems.clear();

        File[] files = folder.listFiles();
        if (files != null && files.length != 0) {

            // 遍历文件
            for (File file : files) {
                String fileName = file.getName();
                String path = file.getAbsolutePath();
                Boolean isDirectory = file.isDirectory();

                // Entries keep the order listFiles returns, with no sorting.
                fileItems.add(new FileItem(fileName, path, isDirectory));
            }
        }

        if (fileAdapter != null) {
            if (!loading) {fileAdapter.notifyDataSetChanged();}
        } else {
            // Only while fileAdapter is null: the adapter is built by the posted FileListSetup,
            // and the touch and refresh listeners are added here.
            recyclerView.post(new FileListSetup(this));

            FileTouchListener touchListener = new FileTouchListener(this);
            recyclerView.addOnItemTouchListener(touchListener);

            // The spinner starts hidden; swipe refreshes go to RefreshListener.
            refreshLayout.setRefreshing(false);
            refreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light);
            refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
        }
    }

    public final void refreshPathAdapter() {
        if(pathAdapter != null) {
            pathAdapter.notifyDataSetChanged();
        } else {
            // With no path adapter yet, PathAdapterSetup is posted to create and attach it.
            recyclerViewPath.post(new PathAdapterSetup(this));
        }
    }

}
