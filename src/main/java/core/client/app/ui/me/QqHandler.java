/*
 * Shows a dictionary reply in a TextView of MeFragment: the reply is a JSON array, and the first
 * entry's dictValue becomes the text. target() picks the view, so VipTipsHandler and
 * WebSiteHandler reuse this parsing and override only that method.
 */
package core.client.app.ui.me;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.gardatra.app.ui.m3.MeFragment;

import org.json.JSONArray;
import org.json.JSONException;

/** A dictionary reply ({dictLabel, dictValue} entries): the value into the QQ line. */
public class QqHandler extends Handler {
    protected final MeFragment fragment;

    public QqHandler(MeFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    protected TextView target() {
        return fragment.tv_QQ;
    }

    @Override
    public void handleMessage(Message msg) {
        // Ignores failures and replies that arrive after the fragment's view is gone, because the
        // target view belongs to that view.
        if (msg.what != 1 || fragment.getView() == null) {
            return;
        }
        try {
            JSONArray entries = new JSONArray(msg.getData().getString("request"));
            // An empty array leaves the text unchanged, and entries after the first are never
            // read.
            if (entries.length() > 0) {
                // optString yields "" when dictValue is missing, which blanks the line.
                target().setText(entries.getJSONObject(0).optString("dictValue"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
