/*
 * Carries the parser's verdict across a Parcel so it can travel with the device: the BLE family
 * goes as its enum ordinal, or -1 when there is none, and the accept flag goes as one byte.
 */
package otherdevice;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendeto.androidlelibrary.ble.SmartDevice;

/**
 * What the third-party parser (deviceparser.SmartDeviceParser) found for an advertisement: the
 * BLE family of the device and whether it is accepted. SmartDeviceModel.setOtherDeviceModel copies
 * both into the model.
 */
public class OtherDeviceModel implements Parcelable {

    private SmartDevice.BLETYPE bletype;
    private boolean valid;

    public OtherDeviceModel(SmartDevice.BLETYPE bletype, boolean valid) {
        this.bletype = bletype;
        this.valid = valid;
    }

    protected OtherDeviceModel(Parcel in) {
        int type = in.readInt();
        // -1 maps back to null; any other value indexes values(), so the writer and the reader
        // must share one enum order or the wrong family comes back.
        bletype = type == -1 ? null : SmartDevice.BLETYPE.values()[type];
        valid = in.readByte() != 0;
    }

    public static final Creator<OtherDeviceModel> CREATOR = new Creator<OtherDeviceModel>() {
        @Override
        public OtherDeviceModel createFromParcel(Parcel in) {
            return new OtherDeviceModel(in);
        }

        @Override
        public OtherDeviceModel[] newArray(int size) {
            return new OtherDeviceModel[size];
        }
    };

    public SmartDevice.BLETYPE getBletype() {
        return bletype;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bletype == null ? -1 : bletype.ordinal());
        // The flag is written after the family; the reader takes any nonzero byte as true.
        dest.writeByte((byte) (valid ? 1 : 0));
    }
}
