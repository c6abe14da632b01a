/*
 * Keeps one non-cancellable progress dialog and builds a new one whenever it is asked for under a
 * different activity.
 */
package com.client.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** The one loading dialog shown while the start-up waits for the server. */
public class LoadingDialog extends Dialog {
    public static LoadingDialog dialog;

    private LoadingDialog(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
        setCancelable(false);
    }

    public static LoadingDialog get(Activity activity) {
        // The cached dialog is reused only for the same owner activity, because a dialog is bound
        // to the window of the activity it was built with.
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = new LoadingDialog(activity);
            dialog.setOwnerActivity(activity);
        }
        return dialog;
    }
}
