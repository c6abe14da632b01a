package com.client.app.welcome;

import android.view.View;

import com.gardatra.app.ui.WelcomeActivity;

/** OK on the notice: closes it; PopupDismissListener goes on. */
public class PopupClickListener implements View.OnClickListener {
    private final WelcomeActivity activity;

    public PopupClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dismiss listener continues the start-up, so nothing more is done here.
        activity.popupWindow.dismiss();
    }
}
