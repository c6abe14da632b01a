/*
 * Positive-button listener of the upgrade dialog: a tap calls MeFragment.requestVipInfo with the
 * fragment.
 */
package core.client.app.ui.me;

import android.content.DialogInterface;

import com.gardatra.app.ui.m3.MeFragment;

/** "是" in the upgrade dialog: asks for the upgrade. */
public class UpgradeListener implements DialogInterface.OnClickListener {
    private final MeFragment fragment;

    public UpgradeListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MeFragment.requestVipInfo(fragment);
    }
}
