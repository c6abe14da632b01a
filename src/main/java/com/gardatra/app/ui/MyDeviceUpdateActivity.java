/*
 * Edits one device passed in through the intent. initData fills three inputs from the DeviceItem
 * extra. bt2 posts the name, identifier, remark and account to the update endpoint. bt1 posts the
 * identifier and account to the delete endpoint, and ChangeImeiHandler handles that reply. Handler
 * classes on the main looper deal with the replies, not this class.
 */
package com.gardatra.app.ui;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import core.base.app.handler.ChangeImeiHandler;
import core.base.app.handler.UpdateDeviceHandler;
import core.base.app.model.DeviceItem;

import core.shared.app.net.ApiUrls;
import core.shared.app.net.HttpClient;

import com.gardatra.app.R;
import com.gardatra.app.common.AppManager;
import com.gardatra.app.common.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDeviceUpdateActivity extends BaseActivity {
    @BindView(R.id.ed1)
    public EditText ed_deviceName;

    @BindView(R.id.ed2)
    public EditText ed_deviceImei;

    @BindView(R.id.ed3)
    public EditText ed_remark;
    public DeviceItem device;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The intent must carry a DeviceItem under the key DeviceItem; without it device is null
        // and the setText calls below throw.
        device =(DeviceItem) getIntent().getSerializableExtra("DeviceItem");
        ed_deviceName.setText(device.getDeviceName());
        ed_deviceImei.setText(device.getDeviceImei());
        ed_remark.setText(device.getRemark());
    }

    @OnClick({R.id.iv_back, R.id.bt1, R.id.bt2})
    public void onClick(View view) {
        //关闭当前页面
        if (view.getId() == R.id.iv_back) {
            AppManager.getInstance().finishTopActivity();
        }
        if (view.getId() == R.id.bt1) {
            try {
                JSONObject json = new JSONObject();
                // Reads the identifier from the input, not from device, so the request carries
                // whatever is currently typed.
                json.put("deviceImei", ed_deviceImei.getText().toString());
                json.put("username", userInfoService.getUserLiveData().getValue().getAccount());
                HttpClient.getInstance().request(Request.Method.POST, this.getApplicationContext(), ApiUrls.getInstance().deleteDeviceUrl,json, new ChangeImeiHandler(this, Looper.getMainLooper()),
                        userInfoService.getUserLiveData().getValue().getToken());
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        if (view.getId() == R.id.bt2) {
            try {
                JSONObject json = new JSONObject();
                json.put("deviceName", ed_deviceName.getText().toString());
                json.put("deviceImei", ed_deviceImei.getText().toString());
                json.put("remark", ed_remark.getText().toString());
                json.put("username", userInfoService.getUserLiveData().getValue().getAccount());
                // Both requests need a current user value for the account and the token. A null
                // value throws NullPointerException, which the JSONException catch does not
                // handle.
                HttpClient.getInstance().request(Request.Method.POST, this.getApplicationContext(), ApiUrls.getInstance().updateDeviceUrl,json, new UpdateDeviceHandler(this, Looper.getMainLooper()),
                        userInfoService.getUserLiveData().getValue().getToken());
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_device_update;
    }
}
