/*
 * List adapter over the caller's device list: each row shows five text fields of a DeviceItem and
 * passes edit and delete taps to the callback with the row position. The list is held by
 * reference, so the caller's later changes appear after the adapter is refreshed.
 */
package core.base.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardatra.app.R;

import core.base.app.handler.DeviceItemCallback;
import core.base.app.model.DeviceItem;

import java.util.List;

/** The account's devices, each row with edit and delete. */
public class DeviceListAdapter extends BaseAdapter {
    private final Context context;
    private final List<DeviceItem> devices;
    private final DeviceItemCallback callback;

    public DeviceListAdapter(Context context, List<DeviceItem> devices, DeviceItemCallback callback) {
        this.context = context;
        this.devices = devices;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when earlier rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and every text and both listeners are set again
        // below, so nothing from its old position remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_device, parent, false);
        DeviceItem device = devices.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(device.getDeviceName());
        ((TextView) view.findViewById(R.id.tv_imei)).setText(device.getDeviceImei());
        ((TextView) view.findViewById(R.id.tv_type)).setText(device.getDeviceType());
        ((TextView) view.findViewById(R.id.tv_remark)).setText(device.getRemark());
        ((TextView) view.findViewById(R.id.tv_time)).setText(device.getLastTime());
        // Each bind replaces the listener with one that captures this call's position.
        view.findViewById(R.id.btn_edit).setOnClickListener(v -> callback.edit(position));
        view.findViewById(R.id.btn_delete).setOnClickListener(v -> callback.delete(position));
        return view;
    }
}
