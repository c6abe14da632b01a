package com.client.app.welcome;

import android.widget.PopupWindow;

import com.gardatra.app.ui.WelcomeActivity;

/** The notice gone, however it was closed: the window is bright again and the start-up goes on. */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final WelcomeActivity activity;

    public PopupDismissListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Full opacity again.
        activity.setWindowAlpha(1f);
        // Runs on every dismiss, so the start-up goes on exactly once however the popup was
        // closed.
        WelcomeActivity.sendDeviceAddress(activity);
    }
}
