/*
 * Handles the SVIP upgrade quote. On success it reads vipTime, svipTime and scale from the reply
 * object as strings and passes them to MeFragment.showUpgradeDialog. On failure it shows the reply
 * text.
 */
package core.client.app.ui.me;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatra.app.ui.m3.MeFragment;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's upgrade quote into the upgrade dialog; a refusal as a toast. */
public class SvipUpgradeHandler extends Handler {
    private final MeFragment fragment;

    public SvipUpgradeHandler(MeFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Read before the branch because both paths use it, either as the error text or as the
        // JSON to parse.
        String text = msg.getData().getString("request");
        if (msg.what != 1) {
            fragment.baseActivity.showToast(text);
            return;
        }
        try {
            JSONObject quote = new JSONObject(text);
            // A missing key reaches the dialog as an empty string rather than raising an error.
            MeFragment.showUpgradeDialog(fragment, quote.optString("vipTime"), quote.optString("svipTime"),
                    quote.optString("scale"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
