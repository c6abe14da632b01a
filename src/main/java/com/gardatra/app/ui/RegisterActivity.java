/*
 * Registers an account. bt2 checks both inputs, builds a JSON body and posts it with a null token.
 * The handler field then shows the outcome on the main thread and closes the screen on success.
 */
package com.gardatra.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.DeviceIdHelper;
import com.android.volley.Request;
import core.shared.app.net.ApiUrls;
import core.shared.app.net.HttpClient;

import com.gardatra.app.R;
import com.gardatra.app.common.AppManager;
import com.gardatra.app.common.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.ed1)
    public EditText ed_account;

    @BindView(R.id.ed3)
    public EditText ed_psd;

    /**
     * A what value of 1 counts as success; any other value shows the string under request as the
     * error text.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showToast("注册成功");
                AppManager.getInstance().finishTopActivity();
            } else {
                showToast(msg.getData().getString("request"));
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_back, R.id.bt2})
    public void onClick(View view) {

        //关闭当前页面
        if (view.getId() == R.id.iv_back) {
            AppManager.getInstance().finishTopActivity();
        }
        //注册
        if (view.getId() == R.id.bt2) {
            // Both trimmed inputs must be at least 6 characters. For example, '  abc12 ' trims to
            // 'abc12', which has length 5, so it is rejected and focus moves to that field.
            if (ed_account.getText().toString().trim().length() < 6) {
                ed_account.requestFocus();
                showToastById(R.string.login_hint2);
                return;
            }
            if (ed_psd.getText().toString().trim().length() < 6) {
                ed_psd.requestFocus();
                showToastById(R.string.login_hint5);
                return;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("username", ed_account.getText().toString().trim());
                // The password enters the body through md5 rather than as typed; the username is
                // sent trimmed.
                json.put("password", md5(ed_psd.getText().toString().trim()));
                json.put("phoneMac", DeviceIdHelper.getDeviceId(this));
                // t carries the current time in milliseconds when the request is built.
                json.put("t", System.currentTimeMillis());


                // Passes null as the token argument and the main-looper handler above to receive
                // the reply.
                HttpClient.getInstance().request(Request.Method.POST, this , ApiUrls.getInstance().registerUrl,json,handler,null);

            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }
}
