/*
 * Holds what was decoded for one scanned BLE device and passes it between Android components as a
 * Parcelable. It keeps flags, type and alarm values, raw advertisement bytes, Eddystone
 * identifiers, parsed sub-models and the platform ScanResult. Setters fill fields one at a time.
 * setOtherDeviceModel also derives validDevice and bletype from the model it is given.
 * writeToParcel and the Parcel constructor must handle fields in the same order, and CREATOR links
 * the two.
 */
package com.zendeto.androidlelibrary.ble;

import android.bluetooth.le.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

import otherdevice.OtherDeviceModel;
import readings.ReadingSet;

public final class SmartDeviceModel implements Parcelable {

    /**
     * Starts as SMART_DEVICE; setOtherDeviceModel replaces it with the model's type whenever a
     * non-null model is passed.
     */
    private SmartDevice.BLETYPE bletype = SmartDevice.BLETYPE.SMART_DEVICE;
    private boolean dfuMode = false;
     /**
      * Changed only through setValidDevice, which setOtherDeviceModel also calls with the model's
      * isValid result.
      */
     private boolean validDevice = false;
     private int deviceType = 0;
    private byte advertisementInfo;
    /**
     * Stored as an int, although getAlarmStatus returns it narrowed to a byte.
     */
    private int alarmStatus;
    private OtherDeviceModel otherDeviceModel = null;
    private ReadingSet sollatekDeviceModel = null;
    private  ScanRecordParser scanRecordParsing = null;
    private byte bitField2;
    private byte bitField3;
    private byte bitField4;
    /**
     * Both Eddystone strings start empty rather than null; a null set here comes back as null
     * after a parcel round trip, since readString returns what writeString wrote.
     */
    private String eddyStoneNameSpace = "";
    private String eddyStoneInstance = "";
    private byte[] manufacturerSpecificData;
    private byte[] serviceData;
    private ScanResult scanResult;

    public SmartDeviceModel() {

    }


    @Override
    public int describeContents() {
        // Nothing in the parcel needs special handling such as a file descriptor, so no content
        // flags are reported.
        return 0;
    }

    public byte getAdvertisementInfo() {
        return advertisementInfo;
    }

    public byte getAlarmStatus() {
        // The cast keeps only the low eight bits, e.g. an alarmStatus of 300 returns 44; use
        // getAlarmStatusInt for the full value.
        return (byte) alarmStatus;
    }

    public int getAlarmStatusInt() {
        return alarmStatus;
    }

    public byte getBitField2() {
        return bitField2;
    }

    public byte getBitField3() {
        return bitField3;
    }

    public byte getBitField4() {
        return bitField4;
    }

    public SmartDevice.BLETYPE getBletype() {
        return bletype;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getEddyStoneInstance() {
        return eddyStoneInstance;
    }

    public String getEddyStoneNameSpace() {
        return eddyStoneNameSpace;
    }

    public byte[] getManufacturerSpecificData() {
        return manufacturerSpecificData;
    }

    public OtherDeviceModel getOtherDeviceModel() {
        return otherDeviceModel;
    }

    public ScanRecordParser getScanRecordParsing() {
        return scanRecordParsing;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public byte[] getServiceData() {
        return serviceData;
    }

    public ReadingSet getSollatekDeviceModel() {
        return sollatekDeviceModel;
    }

    public boolean isDFUMode() {
        return dfuMode;
    }

    public boolean isValidDevice() {
        return validDevice;
    }

    public void setAdvertisementInfo(byte advertisementInfo) {
        this.advertisementInfo = advertisementInfo;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public void setBitField2(byte bitField2) {
        this.bitField2 = bitField2;
    }

    public void setBitField3(byte bitField3) {
        this.bitField3 = bitField3;
    }

    public void setBitField4(byte bitField4) {
        this.bitField4 = bitField4;
    }

    public void setBletype(SmartDevice.BLETYPE bletype) {
        this.bletype = bletype;
    }

    public void setDFUMode(boolean dfuMode) {
        this.dfuMode = dfuMode;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEddyStoneInstance(String eddyStoneInstance) {
        this.eddyStoneInstance = eddyStoneInstance;
    }

    public void setEddyStoneNameSpace(String eddyStoneNameSpace) {
        this.eddyStoneNameSpace = eddyStoneNameSpace;
    }

    public void setManufacturerSpecificData(byte[] manufacturerSpecificData) {
        this.manufacturerSpecificData = manufacturerSpecificData;
    }

    public void setOtherDeviceModel(OtherDeviceModel otherDeviceModel) {
        this.otherDeviceModel = otherDeviceModel;
        // A null model is still stored, but validDevice and bletype keep their current values.
        if(this.otherDeviceModel!=null)
        {
            // Overwrites any value set earlier through setValidDevice or setBletype, so call those
            // after this if they must win.
            setValidDevice(this.otherDeviceModel.isValid());
            setBletype(this.otherDeviceModel.getBletype());
        }
    }

    public void setScanRecordParsing(ScanRecordParser scanRecordParsing) {
        this.scanRecordParsing = scanRecordParsing;
    }

    public void setScanResult(ScanResult result) {
        scanResult = result;

    }

    public void setServiceData(byte[] serviceData) {
        this.serviceData = serviceData;
    }

    public void setSollatekDeviceModel(ReadingSet eddyStone) {
        this.sollatekDeviceModel = eddyStone;
    }

    public void setValidDevice(boolean validDevice) {
        this.validDevice = validDevice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false; the Parcel constructor
        // reads any nonzero byte as true.
        dest.writeByte((byte) (dfuMode ? 1 : 0));
        dest.writeByte((byte) (validDevice ? 1 : 0));
        dest.writeInt(deviceType);
        dest.writeByte(advertisementInfo);
        dest.writeInt(alarmStatus);
        // writeParcelable records the class with the data and accepts null, so the reader can
        // rebuild the nested object with the class loader it supplies.
        dest.writeParcelable(otherDeviceModel, flags);
        dest.writeParcelable(sollatekDeviceModel, flags);
        dest.writeParcelable(scanRecordParsing, flags);
        dest.writeByte(bitField2);
        dest.writeByte(bitField3);
        dest.writeByte(bitField4);
        dest.writeString(eddyStoneNameSpace);
        dest.writeString(eddyStoneInstance);
        // writeByteArray writes the length before the bytes, so createByteArray rebuilds an array
        // of the same size, or null for a null array.
        dest.writeByteArray(manufacturerSpecificData);
        dest.writeByteArray(serviceData);
        dest.writeParcelable(this.scanResult, flags);

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * field on only one side shifts every later read.
     */
    protected SmartDeviceModel(Parcel in) {
        dfuMode = in.readByte() != 0;
        validDevice = in.readByte() != 0;
        deviceType = in.readInt();
        advertisementInfo = in.readByte();
        alarmStatus = in.readInt();
        otherDeviceModel = in.readParcelable(OtherDeviceModel.class.getClassLoader());
        sollatekDeviceModel = in.readParcelable(ReadingSet.class.getClassLoader());
        scanRecordParsing = in.readParcelable(ScanRecordParser.class.getClassLoader());
        bitField2 = in.readByte();
        bitField3 = in.readByte();
        bitField4 = in.readByte();
        eddyStoneNameSpace = in.readString();
        eddyStoneInstance = in.readString();
        manufacturerSpecificData = in.createByteArray();
        serviceData = in.createByteArray();
        this.scanResult = in.readParcelable(ScanResult.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances and
     * arrays from a parcel.
     */
    public static final Creator<SmartDeviceModel> CREATOR = new Creator<SmartDeviceModel>() {
        @Override
        public SmartDeviceModel createFromParcel(Parcel source) {
            return new SmartDeviceModel(source);
        }

        @Override
        public SmartDeviceModel[] newArray(int size) {
            // Every slot of the new array starts as null; no instances are created here.
            return new SmartDeviceModel[size];
        }
    };
}
