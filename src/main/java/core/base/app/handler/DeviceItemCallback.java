package core.base.app.handler;

import android.content.Intent;

import com.gardatra.app.ui.MyDeviceActivity;
import com.gardatra.app.ui.MyDeviceUpdateActivity;

/** A device row's buttons: edit opens the update screen for a result, delete removes the device. */
public class DeviceItemCallback {
    private final MyDeviceActivity activity;

    public DeviceItemCallback(MyDeviceActivity activity) {
        this.activity = activity;
    }

    public void edit(int index) {
        Intent intent = new Intent(activity, MyDeviceUpdateActivity.class);
        // DeviceItem is Serializable, so it travels as the extra; index must lie within
        // activity.devices.
        intent.putExtra("DeviceItem", activity.devices.get(index));
        // Request code 1; the update screen answers RESULT_OK once saved.
        activity.startActivityForResult(intent, 1);
    }

    public void delete(int index) {
        activity.deleteDevice(index);
    }
}
