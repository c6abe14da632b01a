/*
 * Main-thread Handler for the reply listing one game's scripts. It parses a JSON array, replaces
 * the activity's results with it, resets page and switches the screen from the history panel to
 * the results panel.
 */
package lib.shared.core.ui.m1;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.gardatra.app.ui.m1.SearchActivity;

import lib.shared.core.model.ScriptInfo;

import org.json.JSONArray;
import org.json.JSONException;

/** A game's scripts into the results panel. */
public class FetchGamesCallback extends Handler {
    private final SearchActivity activity;

    public FetchGamesCallback(SearchActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // This branch only shows a toast and doesn't return; the check below then ends the call,
        // since 510 isn't 1.
        if (msg.what == 510) {
            activity.showToast("查询成功，结果为空");
        }
        if (msg.what != 1) {
            return;
        }
        try {
            JSONArray list = new JSONArray(msg.getData().getString("request"));
            activity.results.clear();
            // Page 0 marks these results as a game listing, so the scroll listener in
            // ResultListRefresh, which needs page > 0, asks for no more pages.
            activity.page = 0;
            for (int i = 0; i < list.length(); i++) {
                activity.results.add(ScriptInfo.fromJson(list.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // On bad JSON the panels stay as they are; results may already be cleared, or may hold
            // the items parsed before the error.
            e.printStackTrace();
            return;
        }
        activity.layout_history.setVisibility(View.GONE);
        activity.layout_result.setVisibility(View.VISIBLE);
        // The first results build the adapter and list; later ones only notify the existing
        // adapter.
        if (activity.resultAdapter != null) {
            activity.resultAdapter.notifyDataSetChanged();
        } else {
            new ResultListRefresh(activity).run();
        }
    }
}
