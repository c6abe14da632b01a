package core.base.app.handler;

import android.os.Looper;

import com.gardatra.app.common.BaseActivity;

/** The device id unbound: tells so, answers RESULT_OK and closes the screen. */
public class ChangeImeiHandler extends UpdateDeviceHandler {

    public ChangeImeiHandler(BaseActivity activity, Looper looper) {
        super(activity, looper);
    }

    /**
     * Only the success toast differs; failure handling and closing come from UpdateDeviceHandler.
     */
    @Override
    protected String doneText() {
        return "解绑成功";
    }
}
