/*
 * Last welcome step for a guest: it reads the token from the JSON reply, publishes a guest
 * UserSession through the shared LoginViewModel's live data, stores the token under
 * "visitorToken", and replaces the welcome screen with MainActivity.
 */
package com.client.app.welcome;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.client.app.util.LoadingDialog;
import com.gardatra.app.common.BaseActivity;
import com.gardatra.app.ui.MainActivity;
import com.gardatra.app.ui.WelcomeActivity;

import core.base.app.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/** The guest login: a guest session with its token, the token kept, then the main screen. */
public class VisitorLoginHandler extends Handler {
    private final WelcomeActivity activity;

    public VisitorLoginHandler(WelcomeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissed first so the spinner goes away on both success and failure.
        LoadingDialog.get(activity).dismiss();
        if (msg.what != 1) {
            WelcomeActivity.showFailure(activity);
            return;
        }
        try {
            // Unlike optString, getString throws when "token" is absent, which sends that reply to
            // showFailure.
            String token = new JSONObject(msg.getData().getString("request")).getString("token");
            // LiveData.setValue must run on the main thread, and this handler is bound to the main
            // looper.
            BaseActivity.userInfoService.getUserLiveData().setValue(UserSession.guest(token));
            activity.saveUserData("visitorToken", token);
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } catch (JSONException e) {
            WelcomeActivity.showFailure(activity);
        }
    }
}
