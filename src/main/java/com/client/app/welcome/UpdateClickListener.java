/*
 * Click handler for the update dialog's update button: it swaps the button row for the progress
 * view and then starts the download from VersionInfo.downloadUrl.
 */
package com.client.app.welcome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gardatra.app.ui.WelcomeActivity;

/** "Update": the progress shows instead of the buttons and the apk downloads. */
public class UpdateClickListener implements View.OnClickListener {
    private final WelcomeActivity activity;
    private final LinearLayout buttons;
    private final RelativeLayout progress;

    public UpdateClickListener(WelcomeActivity activity, LinearLayout buttons, RelativeLayout progress) {
        this.activity = activity;
        this.buttons = buttons;
        this.progress = progress;
    }

    @Override
    public void onClick(View view) {
        // GONE rather than INVISIBLE takes the buttons out of the layout so the progress area
        // takes their space, and a gone view gets no further taps.
        buttons.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        WelcomeActivity.downloadApk(activity, activity.versionInfo.downloadUrl);
    }
}
