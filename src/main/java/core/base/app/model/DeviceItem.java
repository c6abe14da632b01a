/*
 * Immutable record of one device: name, deviceImei, type, remark and last time, all as strings. It
 * is Serializable so DeviceItemCallback.edit can put it into an Intent extra for the update
 * screen.
 */
package core.base.app.model;

import java.io.Serializable;

/** A device the account logged in from. */
public class DeviceItem implements Serializable {
    private final String deviceName;
    private final String deviceImei;
    private final String deviceType;
    private final String remark;
    /**
     * Stored as a plain string; nothing here parses it.
     */
    private final String lastTime;

    public DeviceItem(String deviceName, String deviceImei, String deviceType, String remark, String lastTime) {
        this.deviceName = deviceName;
        this.deviceImei = deviceImei;
        this.deviceType = deviceType;
        this.remark = remark;
        this.lastTime = lastTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getRemark() {
        return remark;
    }

    public String getLastTime() {
        return lastTime;
    }
}
