/*
 * Handles the feedback submission reply. Success shows a thank-you message and closes the
 * activity; failure shows the server's message, or a fixed failure text when there is none.
 */
package core.shared.app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatra.app.common.BaseActivity;

public class FeedbackHandler extends Handler {
    private final BaseActivity activity;

    public FeedbackHandler(BaseActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.showToast("反馈成功，感谢您的意见");
            activity.finish();
        } else {
            String text = msg.getData().getString("request");
            // text is null when no answer came, since HttpClient then sends what 9 with no data.
            activity.showToast(text == null ? "反馈失败" : text);
        }
    }
}
