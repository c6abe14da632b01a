/*
 * A Dialog that can appear over other apps. The first two constructors set its window to an
 * overlay type chosen by Android version, and setScriptView sets its content. The second
 * constructor also makes the window focusable and keeps the soft keyboard hidden until it is asked
 * for.
 */
package com.gardatra.app.server.config;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScriptDialog extends Dialog {

    /**
     * Uses TYPE_APPLICATION_OVERLAY from Android 8.0, TYPE_PHONE on 7.x and TYPE_TOAST below that.
     * The first two need the app to hold the draw-over-other-apps permission.
     */
    public ScriptDialog(@NonNull Context context) {
        super(context);

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (window != null){
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (window != null){
                window.setType(WindowManager.LayoutParams.TYPE_PHONE);
            }
        } else {
            if (window != null){
                window.setType(WindowManager.LayoutParams.TYPE_TOAST);
            }
        }
    }

    public ScriptDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        if (window != null) {
            int version = Build.VERSION.SDK_INT;
            if (version >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }else if (version >= Build.VERSION_CODES.N) {
                window.setType(WindowManager.LayoutParams.TYPE_PHONE);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_TOAST);
            }

        }

        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets views in the dialog take
        // focus and open the keyboard. ADJUST_PAN moves the window, rather than resizing it, when
        // the keyboard shows.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Sets no window type, so this dialog stays an ordinary app window.
     */
    public ScriptDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    public void setScriptView(View v) {
        this.setContentView(v);
    }
}
