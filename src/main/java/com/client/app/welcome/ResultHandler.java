/*
 * Receives the permission result posted by ConfigObserver on the given looper and either goes on
 * to the version request or closes the activity with a toast.
 */
package com.client.app.welcome;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatra.app.ui.WelcomeActivity;

/** The permissions granted: read the app's version; refused: say so and close. */
public class ResultHandler extends Handler {
    private final WelcomeActivity activity;

    public ResultHandler(WelcomeActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any value other than 1 counts as refused.
        if (msg.what == 1) {
            WelcomeActivity.requestAppInfo(activity);
        } else {
            activity.showToast("请授予应用所需的权限");
            activity.finish();
        }
    }
}
