/*
 * Handles the notice reply: a parseable JSON object opens the popup, whose dismissal continues the
 * start-up; anything else goes straight on to sending the device address.
 */
package com.client.app.welcome;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatra.app.ui.WelcomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** A notice shows in the popup; none goes on to the device address. */
public class NoticeHandler extends Handler {
    private final WelcomeActivity activity;

    public NoticeHandler(WelcomeActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 9 stops with failure; any other code except 1, or an unparseable body, skips the popup.
        if (msg.what == 9) {
            WelcomeActivity.showFailure(activity);
            return;
        }
        if (msg.what == 1) {
            try {
                JSONObject notice = new JSONObject(msg.getData().getString("request"));
                WelcomeActivity.showPopup(activity, notice.optString("title"), notice.optString("content"));
                // Returning here means the address is sent once, later, by the popup's dismiss
                // listener.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        WelcomeActivity.sendDeviceAddress(activity);
    }
}
