/*
 * Reads the server's package blacklist as a JSON array of names on the main thread and closes the
 * activity if any of them is installed; otherwise it requests the notice.
 */
package com.client.app.welcome;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.client.app.util.PackageChecker;
import com.gardatra.app.ui.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** A listed package installed refuses to go on; else the notice is read. */
public class BlackListHandler extends Handler {
    private final WelcomeActivity activity;

    public BlackListHandler(WelcomeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        List<String> packages = new ArrayList<>();
        // 9 signals failure; any code other than 9 or 1 falls through with an empty list, so the
        // check passes and the start-up continues.
        if (msg.what == 9) {
            WelcomeActivity.showFailure(activity);
            return;
        }
        if (msg.what == 1) {
            try {
                JSONArray list = new JSONArray(msg.getData().getString("request"));
                for (int i = 0; i < list.length(); i++) {
                    packages.add(list.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (PackageChecker.check(activity, packages)) {
            activity.showToast("检测到违规软件，请卸载后再使用");
            activity.finish();
        } else {
            WelcomeActivity.requestNotice(activity);
        }
    }
}
