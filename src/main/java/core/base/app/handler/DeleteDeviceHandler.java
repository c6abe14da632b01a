/*
 * Handles the reply to a device delete request on the given looper. It reports the outcome through
 * MyDeviceActivity.showToast and then reloads the device list.
 */
package core.base.app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatra.app.ui.MyDeviceActivity;

/** A device deleted: tells so and reloads the list. */
public class DeleteDeviceHandler extends Handler {
    private final MyDeviceActivity activity;

    public DeleteDeviceHandler(MyDeviceActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 means success. Any other what shows the reply's "request" text, which is null
        // when no answer came (what 9 carries no data).
        activity.showToast(msg.what == 1 ? "删除成功" : msg.getData().getString("request"));
        // The list reloads after both success and failure.
        activity.loadDevices();
    }
}
