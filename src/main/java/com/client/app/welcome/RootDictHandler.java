/*
 * Next start-up step after the root dictionary request: 9 ends in showFailure, and every other
 * what code goes on to loadData.
 */
package com.client.app.welcome;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatra.app.ui.WelcomeActivity;

/** The root dictionary read: the start-up goes on. */
public class RootDictHandler extends Handler {
    private final WelcomeActivity activity;

    public RootDictHandler(WelcomeActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 9) {
            WelcomeActivity.showFailure(activity);
        } else {
            WelcomeActivity.loadData(activity);
        }
    }
}
