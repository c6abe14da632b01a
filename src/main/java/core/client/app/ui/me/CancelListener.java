/*
 * Negative-button listener of the upgrade dialog: it only dismisses the dialog and sends no
 * request.
 */
package core.client.app.ui.me;

import android.content.DialogInterface;

import com.gardatra.app.ui.m3.MeFragment;

/** "否" in the upgrade dialog: closes it. */
public class CancelListener implements DialogInterface.OnClickListener {
    private final MeFragment fragment;

    public CancelListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
