/*
 * Receives the TVIP list reply and parses its JSON array with Gson into TvipItem objects. It then
 * shows them in MyTVIPActivity's RecyclerView through a freshly built TvipListAdapter.
 */
package core.base.app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardatra.app.ui.MyTVIPActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import core.base.app.adapter.TvipListAdapter;
import core.base.app.model.TvipItem;

import java.util.List;

/** The account's TVIP entries into the list. */
public class TvipListCallback extends Handler {
    private final MyTVIPActivity activity;

    public TvipListCallback(MyTVIPActivity activity) {
        // Bound to the main looper, so handleMessage runs there and may touch views whatever
        // thread sends the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1 carries list data. Failures are dropped without any message.
        if (msg.what != 1) {
            return;
        }
        List<TvipItem> items = new Gson().fromJson(msg.getData().getString("request"),
                new TypeToken<List<TvipItem>>() { }.getType());
        // The activity's list is cleared and refilled in place rather than replaced, so the new
        // adapter and activity.tvipItems share one list.
        activity.tvipItems.clear();
        activity.tvipItems.addAll(items);
        // A new adapter and layout manager are set on each successful reply.
        activity.adapter = new TvipListAdapter(activity, activity.tvipItems);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
