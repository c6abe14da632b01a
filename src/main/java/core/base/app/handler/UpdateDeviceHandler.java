/*
 * Closes an edit screen based on the server's reply. On success it shows doneText(), sets
 * RESULT_OK and finishes the activity; on failure it shows the reply text and the screen stays
 * open. Subclasses change only the success text.
 */
package core.base.app.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatra.app.common.BaseActivity;

/** The device saved: tells so, answers RESULT_OK and closes the screen. */
public class UpdateDeviceHandler extends Handler {
    private final BaseActivity activity;

    public UpdateDeviceHandler(BaseActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    /**
     * ChangeImeiHandler overrides this to report an unbind instead.
     */
    protected String doneText() {
        return "修改成功";
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            activity.showToast(msg.getData().getString("request"));
            return;
        }
        activity.showToast(doneText());
        // Set before finish() so the result reaches the activity that started this screen with
        // startActivityForResult.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
