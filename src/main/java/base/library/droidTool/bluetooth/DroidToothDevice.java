package base.library.droidTool.bluetooth;

/**
 * A paired Bluetooth device as the device list shows it; the row views are named after the
 * fields.
 */
public class DroidToothDevice {

    public String DeviceName;
    public String DeviceAddress;

    public DroidToothDevice(String deviceName, String deviceAddress) {
        DeviceName = deviceName;
        DeviceAddress = deviceAddress;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getDeviceAddress() {
        return DeviceAddress;
    }
}
