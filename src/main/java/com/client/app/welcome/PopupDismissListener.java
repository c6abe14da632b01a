package com.client.app.welcome;

import android.widget.PopupWindow;

import com.gardatra.app.ui.WelcomeActivity;

/** The notice gone: the window is bright again. */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final WelcomeActivity activity;

    public PopupDismissListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1f);
    }
}
