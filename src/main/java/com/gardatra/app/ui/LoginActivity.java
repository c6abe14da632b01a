/*
 * Logs in in two steps. Pressing btn sends a GET account check for the typed username. When
 * accountCheckHandler sees code 200, it passes the returned data string to doLogin as ts. doLogin
 * validates the input and POSTs the password as a signature built from its MD5 and ts.
 * loginHandler stores the account, the session in LoginViewModel and HandlerHolder, then closes
 * the screen; on failure it shows the server's message.
 */
package com.gardatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.DeviceIdHelper;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import core.shared.app.net.ApiUrls;
import core.shared.app.net.ErrorListener;
import core.shared.app.net.HandlerHolder;
import core.shared.app.net.HttpClient;
import core.shared.app.net.JsonRequest;
import core.shared.app.net.ResponseListener;
import core.base.app.session.UserSession;
import core.shared.app.viewmodel.LoginViewModel;

import com.gardatra.app.R;
import com.gardatra.app.common.AppManager;
import com.gardatra.app.common.BaseActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.ed_account)
    public EditText ed_account;

    @BindView(R.id.ed_psd)
    public EditText ed_psd;

    @BindView(R.id.tv_account_err)
    public TextView tv_account_err;

    @BindView(R.id.layout1)
    public LinearLayout layout1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle bundle) {
        userInfoService = new ViewModelProvider(this).get(LoginViewModel.class);
        userInfoService.getUserLiveData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object value) {

            }
        });
        // The saved account is prefilled when either the saved account or the saved password hash
        // is non-blank.
        if ((isNotBlank(getSharedString("account")) || isNotBlank(getSharedString("psd")))) {
            ed_account.setText(getSharedString("account"));
        }
    }

    @OnClick({R.id.top_name, R.id.btn, R.id.tv_register})
    public void onClick(View view) {
        if (view.getId() == R.id.top_name) {
            AppManager.getInstance().finishTopActivity();
        }
        if (view.getId() == R.id.tv_register) {
            this.startActivity(new Intent(this, RegisterActivity.class));
        }
        if (view.getId() == R.id.btn) {
            // 登录前先查询账号，成功后再执行登录
            tv_account_err.setVisibility(View.INVISIBLE);
            HttpClient httpClient = HttpClient.getInstance();
            String url = ApiUrls.getInstance().accountCheckUrl
                    + "?username=" + urlEncode(ed_account.getText().toString().trim())+"&t="+System.currentTimeMillis();
            Request<String> request = new JsonRequest(Request.Method.GET, url, new ResponseListener(accountCheckHandler),
                    new ErrorListener(this), null);
            // 10-second timeout, zero retries and a backoff multiplier of 1.0, so a slow or failed
            // check is not sent twice.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));
            // The request is built and queued directly, so it carries its own retry policy and
            // listeners.
            httpClient.requestQueue.add(request);

        }

    }

    /**
     * Validation runs only after the account check succeeds. The password must be at least 6
     * characters after trimming, so "abc12" is rejected. The password is sent as
     * buildSignature(md5(password), ts), so it depends on the ts from that check. forceLogin is
     * always "false".
     */
    public static void doLogin(LoginActivity activity, String ts) {
        if (activity.ed_account.getText().toString().trim()
                .length() == 0) {
            activity.ed_account.requestFocus();
            activity.showToastById(R.string.tishi5);
        } else if (activity.ed_psd.getText().toString().trim()
                .length() < 6) {
            activity.ed_psd.requestFocus();
            activity.showToastById(R.string.tishi6);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("forceLogin", "false");
            map.put("username", activity.ed_account.getText().toString().trim());
            map.put("password", BaseActivity.buildSignature(BaseActivity.md5(activity.ed_psd.getText().toString().trim()), ts));
            map.put("phoneMac", DeviceIdHelper.getDeviceId(activity));
            HttpClient.getInstance().post(activity, ApiUrls.getInstance().loginUrl, map, activity.loginHandler, null);
        }
    }

    /**
     * A missing code reads as 0 and shows the error toast. Unparseable JSON is only printed and
     * the user sees nothing.
     */
    public Handler accountCheckHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String request = b.getString("request");
            JSONObject obj = null;
            try {
                obj = new JSONObject(request);
                if (obj.optInt("code") == 200) {
                    // 执行登录操作
                    doLogin(LoginActivity.this, obj.optString("data"));
                } else {
                    showToast("账号或密码错误");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * what 1 is success and what 2 carries the server's error text in "request"; other values are
     * ignored. Missing fields fall back to opt defaults: "" for strings, 0 for longs, false for
     * the boolean and NaN for gold.
     */
    public Handler loginHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String request = b.getString("request");
            JSONObject obj = null;
            switch (msg.what) {
                case 1:
                    try {
                        obj = new JSONObject(request);
                        String token = obj.optString("token");
                        String nickname = obj.optString("nickname");
                        String svip = obj.optString("svip");
                        String vip = obj.optString("vip");
                        long svipTime = obj.optLong("svipTime");
                        long vipTime = obj.optLong("vipTime");
                        Boolean vipTest = obj.optBoolean("vipTest");
                        double gold = obj.optDouble("gold");
                        saveUserData("account", ed_account.getText().toString().trim());
                        // Preferences keep only the MD5 of the password, while UserSession and
                        // HandlerHolder get the trimmed plain text.
                        saveUserData("psd", md5(ed_psd.getText().toString().trim()));
                        userInfoService.getUserLiveData().setValue(new UserSession(ed_account.getText()
                                .toString().trim(), ed_psd.getText().toString().trim(), token, nickname,
                                svip, vip, svipTime, vipTime, true, vipTest, gold));
                        HandlerHolder.getInstance().save(true,ed_account.getText().toString().trim(),
                                ed_psd.getText().toString().trim(),token);
                        // The screen closes only after the session has been stored; an exception
                        // while parsing skips this step and leaves it open.
                        AppManager.getInstance().finishTopActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // The raw error text is shown both inline and as a toast.
                    tv_account_err.setText(request);
                    tv_account_err.setVisibility(View.VISIBLE);
                    showToast(request);
                    break;
            }
        }
    };

}
