package com.client.app.welcome;

import com.gardatra.app.ui.WelcomeActivity;

/** No answer from the server: say so and close. */
public class FailureTask implements Runnable {
    private final WelcomeActivity activity;

    public FailureTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast("网络连接失败，请检查网络后重试");
        // Closes this screen only, not other activities.
        activity.finish();
    }
}
