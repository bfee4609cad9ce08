/* Stand-in for the maker's cn.wandersnail.ble library: a BLE device with its scan data and connection
 * state. Written from its callers. */
package cn.wandersnail.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Device implements Parcelable, Comparable<Device> {
    private final BluetoothDevice originDevice;
    private String name = "";
    /** -120 until a scan or a read gives a value. */
    public int rssi = -120;
    private byte[] scanRecord;
    private ScanResult scanResult;
    private volatile ConnectionState connectionState = ConnectionState.DISCONNECTED;

    public Device(@NonNull BluetoothDevice originDevice) {
        this.originDevice = originDevice;
        try {
            setName(originDevice.getName());
        } catch (SecurityException ignored) {
            // no BLUETOOTH_CONNECT permission: the name stays empty
        }
    }

    @NonNull
    public BluetoothDevice getOriginDevice() {
        return originDevice;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name == null ? "" : name;
    }

    @NonNull
    public String getAddress() {
        return originDevice.getAddress();
    }

    /** Raw advertisement bytes of the last scan result, if any. */
    @Nullable
    public byte[] getScanRecord() {
        return scanRecord;
    }

    /** The LE scanner's last result for this device, if any. */
    @Nullable
    public ScanResult getScanResult() {
        return scanResult;
    }

    void setScanData(@Nullable byte[] scanRecord, @Nullable ScanResult scanResult) {
        this.scanRecord = scanRecord;
        this.scanResult = scanResult;
    }

    @NonNull
    public ConnectionState getConnectionState() {
        return connectionState;
    }

    void setConnectionState(@NonNull ConnectionState state) {
        connectionState = state;
    }

    /** Connected, discovering services or services discovered. */
    public boolean isConnected() {
        return connectionState == ConnectionState.CONNECTED || connectionState == ConnectionState.SERVICE_DISCOVERING
                || connectionState == ConnectionState.SERVICE_DISCOVERED;
    }

    public boolean isConnecting() {
        return connectionState == ConnectionState.CONNECTING || connectionState == ConnectionState.SCANNING_FOR_RECONNECTION;
    }

    /** Disconnected or released. */
    public boolean isDisconnected() {
        return connectionState == ConnectionState.DISCONNECTED || connectionState == ConnectionState.RELEASED;
    }

    /** Devices are the same when their addresses are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Device && getAddress().equals(((Device) o).getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }

    @Override
    public int compareTo(@NonNull Device other) {
        return getAddress().compareTo(other.getAddress());
    }

    @NonNull
    @Override
    public String toString() {
        return "Device{name='" + name + "', address='" + getAddress() + "', rssi=" + rssi + ", state=" + connectionState + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the BluetoothDevice first, then what readFromParcel reads. */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(originDevice, flags);
        dest.writeString(name);
        dest.writeInt(rssi);
        dest.writeByteArray(scanRecord);
        dest.writeParcelable(scanResult, flags);
        dest.writeString(connectionState.name());
    }

    /** Reads what follows the BluetoothDevice that writeToParcel wrote. */
    public void readFromParcel(@NonNull Parcel in) {
        setName(in.readString());
        rssi = in.readInt();
        scanRecord = in.createByteArray();
        scanResult = in.readParcelable(ScanResult.class.getClassLoader());
        connectionState = ConnectionState.valueOf(in.readString());
    }
}
