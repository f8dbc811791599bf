package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Device information a SmartDevice carries through a Parcel (SmartDevice.writeToParcel). Nothing
 * in the project fills it yet, so it travels empty; the type is what SmartDevice's parcel format
 * names (its slices named it info.DeviceInfo and model.DeviceInfo).
 */
public class DeviceInfo implements Parcelable {

    public DeviceInfo() {
    }

    /**
     * Reads nothing, to match writeToParcel, which writes nothing. A field added to one must be
     * added to the other in the same order.
     */
    protected DeviceInfo(Parcel in) {
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
