package com.client.app.welcome;

import android.view.View;

import com.gardatra.app.common.AppManager;
import com.gardatra.app.ui.WelcomeActivity;

/** "Ignore this version" remembers it and goes on; "cancel" of a version the app must have closes the app. */
public class NeutralClickListener implements View.OnClickListener {
    private final WelcomeActivity activity;

    public NeutralClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateDialog.dismiss();
        // Installed below the oldest allowed version, cancelling closes every tracked activity
        // instead of going on.
        if (activity.versionInfo.latestVersionCode > activity.getVersionCode()) {
            AppManager.getInstance().finishAllActivities();
        } else {
            // The skipped version is saved as "updateVersion" before the start-up goes on.
            activity.saveUserData("updateVersion", String.valueOf(activity.versionInfo.versionCode));
            activity.requestUpdateTag();
        }
    }
}
