/*
 * Main-thread Handler for the hot-script reply. It expects an object whose "list" array holds
 * scripts, replaces hotScripts with them and shows them in a four-column grid. A tap passes that
 * script's game number to SearchActivity.fetchGameScripts.
 */
package lib.shared.core.ui.m1;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gardatra.app.ui.m1.SearchActivity;

import lib.shared.core.adapter.HotScriptAdapter;
import lib.shared.core.model.ScriptInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The hot scripts into their list; a tap asks for that script's game's scripts. */
public class HotScriptsCallback extends Handler {
    private final SearchActivity activity;

    public HotScriptsCallback(SearchActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value, such as an error code, is ignored.
        if (msg.what != 1) {
            return;
        }
        try {
            // getJSONArray throws when "list" is missing or isn't an array, which lands in the
            // catch just like unreadable text.
            JSONArray list = new JSONObject(msg.getData().getString("request")).getJSONArray("list");
            activity.hotScripts.clear();
            for (int i = 0; i < list.length(); i++) {
                activity.hotScripts.add(ScriptInfo.fromJson(list.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure no adapter is built and the grid is left as it was.
            return;
        }
        // Each reply makes a new adapter and layout manager rather than notifying the old adapter.
        activity.hotScriptAdapter = new HotScriptAdapter(activity, activity.hotScripts,
                position -> SearchActivity.fetchGameScripts(activity, activity.hotScripts.get(position).game));
        activity.recyclerView_hotScript.setLayoutManager(new GridLayoutManager(activity, 4));
        activity.recyclerView_hotScript.setAdapter(activity.hotScriptAdapter);
    }
}
