/*
 * Handles the upgrade request's reply. Success shows a fixed success message and calls
 * fetchUserDetail so the member lines reload; failure shows the reply text.
 */
package core.client.app.ui.me;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatra.app.ui.m3.MeFragment;

/** The upgrade done: tells so and refreshes the member lines. */
public class VipInfoHandler extends Handler {
    private final MeFragment fragment;

    public VipInfoHandler(MeFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            fragment.baseActivity.showToast(msg.getData().getString("request"));
            return;
        }
        fragment.baseActivity.showToast("升级成功");
        // The user detail is fetched again because this handler does not read the reply's data.
        fragment.fetchUserDetail();
    }
}
