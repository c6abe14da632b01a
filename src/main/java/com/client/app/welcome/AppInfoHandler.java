/*
 * This main-thread start-up step parses the version JSON into the activity's VersionInfo, then
 * either shows the update check or moves on to the update-tag request. A message whose what is not
 * 1, or a body that does not parse, ends in showFailure.
 */
package com.client.app.welcome;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatra.app.ui.WelcomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's version info: a newer version offers the update, else the start-up goes on. */
public class AppInfoHandler extends Handler {
    private final WelcomeActivity activity;

    public AppInfoHandler(WelcomeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            WelcomeActivity.showFailure(activity);
            return;
        }
        try {
            // The JSONObject constructor throws on a body that is not an object, while optInt and
            // optString give 0 or "" for missing keys instead of throwing.
            JSONObject info = new JSONObject(msg.getData().getString("request"));
            activity.versionInfo.versionCode = info.optInt("versionCode");
            activity.versionInfo.latestVersionCode = info.optInt("latestVersionCode");
            activity.versionInfo.updateContent = info.optString("updateContent");
            activity.versionInfo.channel = info.optString("channel");
            activity.versionInfo.downloadUrl = info.optString("downloadUrl");
        } catch (JSONException e) {
            WelcomeActivity.showFailure(activity);
            return;
        }
        // The comparison is strict: server 12 against installed 12 goes on with no prompt, and 13
        // against 12 shows it.
        if (activity.versionInfo.versionCode > activity.getVersionCode()) {
            WelcomeActivity.checkUpdate(activity);
        } else {
            activity.requestUpdateTag();
        }
    }
}
