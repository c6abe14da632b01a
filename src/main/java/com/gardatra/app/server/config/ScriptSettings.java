/*
 * The constructor builds and shows a script's settings dialog. It points the engine's cache folder
 * at the script's folder, inflates the window, loads the script layout into pages, and restores
 * values from the path plus ".json" if that file exists. It then sends OptionUiNew messages to the
 * status text and to hiding the dialog, and writes the values back to the same file on dismiss.
 */
package com.gardatra.app.server.config;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.gardatra.app.R;
import com.gardatra.app.server.ScrollViewUtils.ObservableScrollView;
import com.xxf.tc.Activity.T_RuntimeManager;

import core.util.file.io.FileHelper;
import core.view.pager.adapter.PagerHelper;

import java.io.File;

/**
 * A script's settings window, built from its XML layout; the values are kept beside the layout in
 * "layout.json", put back on opening and saved on closing.
 */
public class ScriptSettings {
    public final ScriptDialog dialog;
    public final LinearLayout content;
    public final LoadLayout loadLayout;
    public final TextView status;

    public ScriptSettings(Activity activity, String path) {
        // the engine reads a script's event files and pictures from the script's own folder
        T_RuntimeManager.localcache = new File(path).getParent() + "/";
        View window = LayoutInflater.from(activity).inflate(R.layout.dialog_script, null);
        content = window.findViewById(R.id.layout_content);
        status = window.findViewById(R.id.tv_status);
        // Registers this window's seek bar with the static scroll listener; it is set back to null
        // on dismiss so the static does not keep holding this view.
        ObservableScrollView.setScrollViewListener((SeekBar) window.findViewById(R.id.seekBar));

        ViewPager pager = new ViewPager(activity);
        pager.addView(new PagerTitleStrip(activity));
        loadLayout = new LoadLayout(activity);
        loadLayout.setVpConfig(pager);
        loadLayout.setIndicator(window.findViewById(R.id.indicator));
        loadLayout.setPagerAdapter(new PagerHelper.ConfigPagerAdapter(loadLayout.getViews(), loadLayout.getTitleList()));
        pager.setAdapter(loadLayout.getPagerAdapter());
        loadLayout.loadLayout(content, path, false);

        // Restoring has to follow loadLayout because setConfig works on the views and content it
        // fills; with no saved file, the layout keeps its own defaults.
        if (FileHelper.isFileExists(path + ".json")) {
            ReadConfig readConfig = new ReadConfig();
            readConfig.readConfig(path + ".json");
            readConfig.setViewList(loadLayout.getViews());
            readConfig.setConfig(content);
        }
        OptionUiNew.getInstance().setView(content);
        // Bound to the main looper so the status text and the dialog are only touched on the UI
        // thread, whatever thread sends the message.
        OptionUiNew.getInstance().setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == OptionUiNew.setScriptStatus) {
                    status.setText("脚本状态: " + msg.obj);
                } else if (msg.what == OptionUiNew.setConfigWindowGone_int) {
                    // hide keeps the dialog and its values without calling the dismiss listener,
                    // so nothing is saved until a real dismiss.
                    dialog.hide();
                }
            }
        });

        dialog = new ScriptDialog(activity, R.style.ScriptDialog);
        dialog.setScriptView(window);
        window.findViewById(R.id.btn_close).setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            // Saving here covers the close button and any other dismissal, and it writes to the
            // same file that is read the next time the dialog opens.
            new SaveData().saveDataToFile(content, path + ".json");
            ObservableScrollView.setScrollViewListener(null);
        });
        dialog.show();
    }
}
