/*
 * Changes the logged-in user's password. After checking that both fields are non-empty, it
 * MD5-hashes the old and new values and POSTs them as JSON. The JSON also carries the username and
 * token from LoginViewModel's current session and the device id. changePasswordHandler receives
 * the result on the main thread and logs the user out on success.
 */
package com.gardatra.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.DeviceIdHelper;
import com.android.volley.Request;
import core.shared.app.net.ApiUrls;
import core.shared.app.net.HttpClient;

import com.gardatra.app.R;
import com.gardatra.app.common.AppManager;
import com.gardatra.app.common.BaseActivity;

import core.shared.app.viewmodel.LoginViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPasswordActivity extends BaseActivity {
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.top_name)
    public TextView top_name;
    /**
     * ed_old is bound to id ed_account and ed_new to id ed_psd.
     */
    @BindView(R.id.ed_account)
    public EditText ed_old;
    @BindView(R.id.ed_psd)
    public EditText ed_new;


    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    public void initData(Bundle bundle) {
        back.setVisibility(View.VISIBLE);
        top_name.setText(R.string.xiugaimima);
        // Must be set before the button is pressed, because onClick reads the session from it.
        userInfoService = new ViewModelProvider(this).get(LoginViewModel.class);

    }

    @OnClick({R.id.back, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                AppManager.getInstance().finishTopActivity();
                break;

            case R.id.btn:
                // Checks use trimmed text, so a field holding only spaces counts as empty. The
                // trimmed value is also what gets hashed.
                if (ed_old.getText().toString().trim().length() == 0) {
                    ed_old.requestFocus();
                    showToastById(R.string.tishi1);
                } else if (ed_new.getText().toString().trim().length() == 0) {
                    ed_new.requestFocus();
                    showToastById(R.string.tishi2);
                } else {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("oldPassword", md5(ed_old.getText().toString().trim()));
                        obj.put("newPassword", md5(ed_new.getText().toString().trim()));
                        // Assumes the user LiveData already holds a session; the same value
                        // supplies the token passed to request.
                        obj.put("username", userInfoService.getUserLiveData().getValue().getAccount());
                        obj.put("phoneMac", DeviceIdHelper.getDeviceId(this));
                        HttpClient.getInstance().request(Request.Method.POST, this,
                                ApiUrls.getInstance().changePasswordUrl, obj, changePasswordHandler, userInfoService.getUserLiveData().getValue().getToken());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main looper. what == 1 means success; any other value is reported as a failure
     * with no detail.
     */
    public Handler changePasswordHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showToast("修改成功，请重新登录");
                logout(EditPasswordActivity.this);
            } else {
                showToast("修改失败");
            }
        }
    };
}
