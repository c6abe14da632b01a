/*
 * Takes the cloud phone reply, reads its imageUrl, and loads that picture into
 * AddYunPhoneActivity.iv_ft through ImageLoader2, prefixed with the current server address.
 */
package core.shared.app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatra.app.ui.AddYunPhoneActivity;

import core.client.app.base.image.ImageLoader2;
import core.shared.app.net.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

/** The cloud phone's reply: its picture into iv_ft. */
public class GoodsListHandler extends Handler {
    private final AddYunPhoneActivity activity;

    public GoodsListHandler(AddYunPhoneActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Failed replies leave the current picture as it is.
        if (msg.what != 1) {
            return;
        }
        try {
            // getString throws JSONException when imageUrl is absent; the catch only prints it, so
            // no picture is loaded.
            String picture = new JSONObject(msg.getData().getString("request")).getString("imageUrl");
            ImageLoader2.getInstance().load(activity, ApiUrls.getInstance().server + picture, activity.iv_ft);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
