/*
 * Process-wide holder of the login state, account, password and token, plus a repeating refresh
 * task on the main looper. save() stores the state, cancels any pending refresh and, when logged
 * in, schedules one REFRESH_MS later. Each run fetches the user detail with the current token and
 * passes svipTime and vipTime to BaseActivity.userInfoService. It then reschedules itself, so the
 * cycle continues until save is called with isLogin false.
 */
package core.shared.app.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatra.app.common.BaseActivity;
import com.gardatra.app.common.MainApplication;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the login and, while logged in, refreshes the user's member times every few minutes. */
public class HandlerHolder {
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    public static final long REFRESH_MS = 5 * 60 * 1000L;
    private static HandlerHolder instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isLogin;
    public String account;
    public String password;
    public String token;

    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // token is read when the task runs, so a later save changes the token of the next
            // request.
            HttpClient.getInstance().get(MainApplication.instance, ApiUrls.getInstance().userDetailUrl,
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            // Replies other than what 1, including no answer (what 9), leave the
                            // member times unchanged.
                            if (msg.what == 1) {
                                try {
                                    JSONObject obj = new JSONObject(msg.getData().getString("request"));
                                    // optLong gives 0 for a missing time, which the session treats
                                    // as lapsed.
                                    BaseActivity.userInfoService.updateVipTimes(obj.optLong("svipTime"), obj.optLong("vipTime"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, token);
            // Rescheduled right after the request is queued, whether or not it succeeds, so
            // polling continues through server failures.
            handler.postDelayed(this, REFRESH_MS);
        }
    };

    public static synchronized HandlerHolder getInstance() {
        if (instance == null) {
            instance = new HandlerHolder();
        }
        return instance;
    }

    public void save(boolean isLogin, String account, String password, String token) {
        this.isLogin = isLogin;
        this.account = account;
        this.password = password;
        this.token = token;
        // Removing first means repeated saves do not stack several refresh cycles.
        handler.removeCallbacks(refreshTask);
        if (isLogin) {
            handler.postDelayed(refreshTask, REFRESH_MS);
        }
    }
}
