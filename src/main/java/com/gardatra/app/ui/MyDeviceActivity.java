/*
 * Shows this phone's device identifier and a list of devices fetched from the server, and lets the
 * user replace the identifier with a random one. loadDevices requests the list and parses the
 * reply on the main thread into the shared devices list. It then calls updateAdapter, which builds
 * the adapter once and afterwards only notifies it. deleteDevice posts a removal for one list
 * entry, with the reply handled by DeleteDeviceHandler; the list reloads whenever a started
 * activity returns.
 */
package com.gardatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.DeviceIdHelper;
import com.android.volley.Request;
import core.base.app.adapter.DeviceListAdapter;
import core.base.app.handler.DeleteDeviceHandler;
import core.base.app.handler.DeviceItemCallback;
import core.base.app.model.DeviceItem;
import core.base.app.util.PreferenceManager;

import core.shared.app.net.ApiUrls;
import core.shared.app.net.HttpClient;

import com.gardatra.app.R;
import com.gardatra.app.common.AppManager;
import com.gardatra.app.common.BaseActivity;
import com.gardatra.app.common.view.NoScrollListview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDeviceActivity extends BaseActivity {

    @BindView(R.id.listview)
    public NoScrollListview listview;

    @BindView(R.id.tv_iemi)
    public TextView tv_iemi;
    /**
     * The adapter holds this same list object, so the list must be cleared and refilled in place,
     * never reassigned.
     */
    public List<DeviceItem> devices = new ArrayList<>();//设备列表
    public DeviceListAdapter deviceAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_iemi.setText(DeviceIdHelper.getDeviceId(this));//初始化机器的IEMI
        loadDevices();

    }

    public final void loadDevices() {
        // The handler is bound to the main looper so that the parsing and adapter updates below
        // run on the UI thread. The token comes from the current user value, which must be
        // non-null here.
        HttpClient.getInstance().get(this, ApiUrls.getInstance().deviceListUrl, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        Bundle data = msg.getData();
                        // The reply body arrives as a string under the key request and is parsed
                        // as a JSON array.
                        String result = data.getString("request");
                        try{
                            // The list is cleared before parsing so a reload replaces the earlier
                            // entries instead of appending to them.
                            devices.clear();
                            JSONArray dataArray = new JSONArray(result);
                            for(int i =0; i < dataArray.length() ; i ++){
                                JSONObject json = dataArray.getJSONObject(i);
                                String deviceName = json.optString("deviceName");
                                String deviceImei = json.optString("deviceImei");
                                String deviceType = json.optString("deviceType");
                                String remark = json.optString("remark");
                                // A missing timestamp gives 0 and an empty last-online text. Any
                                // other value is read as milliseconds since the epoch and
                                // formatted in the default locale and time zone.
                                long lastOnline = json.optLong("timestamp", 0);
                                String lastTime = "";
                                if(lastOnline!=0){
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                    lastTime = sdf.format(new Date(lastOnline));
                                }
                                DeviceItem item = new DeviceItem(deviceName, deviceImei,deviceType, remark,  lastTime);
                                devices.add(item);
                            }
                            updateAdapter();
                        }catch (Exception e){
                            devices.clear();
                            updateAdapter();
                            showToast("获取设备列表失败");
                            e.printStackTrace();
                        }
                    }
                },
                userInfoService.getUserLiveData().getValue().getToken());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, so returning from any started screen
        // refreshes the list.
        loadDevices();
    }

    @OnClick({R.id.iv_back, R.id.bt1})
    public void onClick(View view) {

        //关闭当前页面
        if (view.getId() == R.id.iv_back) {
            AppManager.getInstance().finishTopActivity();
        }
        //重新生成设备标识
        if (view.getId() == R.id.bt1) {

            // A random UUID with its hyphens removed leaves 32 hex characters (36 minus 4). It is
            // stored under sp_uuid and shown in place of the old identifier.
            String uuid = UUID.randomUUID().toString().replace("-", "");
            PreferenceManager.getInstance().putString("sp_uuid", uuid);
            tv_iemi.setText(uuid);
            showToast("修改成功");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_device;
    }

    /**
     * The first call creates the adapter around devices, with a DeviceItemCallback for this
     * activity; later calls only notify it, since it already reads the same list.
     */
    public void updateAdapter(){
        if(deviceAdapter!=null){
            deviceAdapter.notifyDataSetChanged();
        }else{
            deviceAdapter = new DeviceListAdapter(this,devices,new DeviceItemCallback(this));
            listview.setAdapter(deviceAdapter);
        }
    }

    /**
     * index must be a valid position in devices; only JSONException is caught, so an out-of-range
     * index throws out of this method.
     */
    public void deleteDevice(int index){
        try {
            JSONObject json = new JSONObject();
            json.put("deviceImei", devices.get(index).getDeviceImei());
            json.put("deviceType", devices.get(index).getDeviceType());
            json.put("username", userInfoService.getUserLiveData().getValue().getAccount());
            // Passes the application context rather than the activity; the reply goes to
            // DeleteDeviceHandler on the main looper.
            HttpClient.getInstance().request(Request.Method.POST, this.getApplicationContext(), ApiUrls.getInstance().deleteDeviceUrl, json,new DeleteDeviceHandler(this, Looper.getMainLooper()),
                    userInfoService.getUserLiveData().getValue().getToken());
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }
}
