package com.zendeto.androidlelibrary.ble;
import android.os.Parcel;

import model.DeviceInfo;
import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

public final class SmartDevice extends BluetoothLeDevice {
    private DeviceInfo deviceInfo;
    private float firmwareVersion;
    private String deviceAddress;
    private String serialNumber;
    private String password;
    private String deviceKey;
    private int deviceTypeCode;
    private SmartDeviceType SmartDeviceType;
    private int hardwareMajor;
    private int hardwareMinor;
    private short lastEventIndex;
    private short lastEventType;
    private int batteryLevel;
    private float batteryVoltage;
    private int batteryCount;
    private boolean healthEventAvailable;
    private int x;
    private int y;
    private int mode;
    private boolean stockEventAvailable;
    private boolean communicationOkay;
    private boolean accelerometerDataAvailable;
    private int accelerometerDataX;
    private int accelerometerDataY;
    private int accelerometerDataZ;
    private boolean hasBitOne;
    private boolean hasAlarmFlag;
    private boolean secondaryFlag;
    private Boolean ackRequired;
    private boolean alarmFlagA;
    private boolean flagBit5;
    private boolean defrostActive;
    private boolean alarmActive;
    private boolean doorOpen;
    private boolean modeFlag;
    private int lastGprsActivityTimeInMinute;
    private int gprsRssi;
    private int gprsBitError;
    private int activeGPRSStatus;
    private boolean buzzerOn;
    private boolean displayOn;
    private int delayTime;
    private int highNibble;
    private boolean associated;
    private boolean dissociated;
    private boolean multiPasswordEnable;
    private boolean bitField2Bit4;
    private boolean autoLockEnabled;
    private boolean bitField2Bit6;
    private boolean bitField2Bit7;
    private boolean door4Open;
    private boolean door4Timeout;
    private int deviceType;
    private boolean enableCellularField;
    private int pollMode;
    private int weekdayMask;
    private int channelMask;
    private int logLevel;
    private boolean doitBeacon;
    private boolean flagA;
    private boolean bluetoothEnabled;
    private boolean gpsEnabled;
    private boolean cloudSync;
    private boolean encrypted;
    private boolean deviceLocked;
    private boolean autoUpdate;
    private int deviceMode;
    private double latitude;
    private double longitude;
    private double locationAccuracy;
    private String coolerId;
    private float humidity;
    private int auxValue1;
    private int auxValue2;
    private int auxValue3;
    private int auxValue4;
    private int auxValue5;
    private int auxValue6;
    private int auxValue7;
    private int auxValue8;
    private int auxValue9;
    private int auxValue10;
    private boolean inDeepSleep;
    private boolean diagnosticMode;
    private boolean hasAuxData;
    private boolean hasAuxValue1;
    private boolean hasAuxValue2;
    private boolean hasAuxValue3;
    private boolean hasAuxValue9;
    private boolean hasTertiaryValue;
    private int auxCount;
    private int minTemperature;
    private boolean alarmEnabled;
    private boolean autoReset;
    private int flag3Int;
    private boolean bitField3Flag2;
    private boolean bitField3Flag;
    private boolean bitField3Bit7;
    private boolean bitField3Bit4;
    private boolean bitField3Supported;
    private boolean bitField4Supported;
    private SmartDeviceModel deviceModel;
    private int axisX;
    private int axisY;
    private int axisZ;
    private int axisW;
    private int holdTime;
    private boolean batteryStatusEnable;

    /**
     * Rebuilds a device from a Parcel written by writeToParcel. Every read below must stay in the
     * same order and use the same type as the matching write, or every later field is read from
     * the wrong offset.
     */
    protected SmartDevice(Parcel in) {
        // The base class reads its own fields first, matching super.writeToParcel running first on
        // the write side.
        super(in);
        // These defaults only last for fields the parcel never carries: gpsEnabled, defrostActive,
        // deviceType, inDeepSleep, diagnosticMode, bitField3Supported, bitField4Supported and the
        // hasAux flags. Those come back as false or 0 after a round trip, whatever the sender
        // held.
        associated = false;
        dissociated = false;
        multiPasswordEnable = false;
        bitField2Bit4 = false;
        autoLockEnabled = false;
        bitField2Bit6 = false;
        bitField2Bit7 = false;
        door4Open = false;
        door4Timeout = false;
        inDeepSleep = false;
        diagnosticMode = false;
        bitField3Supported = false;
        bitField4Supported = false;
        bitField3Bit4 = false;
        bitField3Bit7 = false;
        bitField3Flag = false;
        bitField3Flag2 = false;
        alarmEnabled = false;
        autoReset = false;
        alarmFlagA = false;
        hasAlarmFlag = false;
        ackRequired = false;
        modeFlag = false;
        secondaryFlag = false;
        displayOn = false;
        buzzerOn = false;
        defrostActive = false;
        deviceType = 0;
        minTemperature = 0;
        serialNumber = "";
        deviceKey = "";
        batteryVoltage = 0.0f;
        firmwareVersion = 0.0f;

        delayTime = 0;
        highNibble = 0;
        pollMode = 1;
        logLevel = 9;
        weekdayMask = 7;
        channelMask = 255;

        doitBeacon = false;
        flagA = false;
        bluetoothEnabled = false;
        gpsEnabled = false;
        cloudSync = false;
        encrypted = false;
        deviceLocked = false;
        autoUpdate = false;

        mode = 0;
        hasTertiaryValue = false;
        // Only auxValue1 to auxValue6 are parceled, so auxValue7 to auxValue10 always come back as
        // -1.
        auxValue1 = -1;
        auxValue2 = -1;
        auxValue3 = -1;
        auxValue4 = -1;
        auxValue5 = -1;
        auxValue6 = -1;
        auxValue7 = -1;
        auxValue8 = -1;
        auxValue9 = -1;
        auxValue10 = -1;

        hasAuxValue1 = false;
        hasAuxValue2 = false;
        hasAuxValue3 = false;
        hasAuxData = false;
        hasAuxValue9 = false;
        locationAccuracy = 0.0;
        latitude = 0.0;
        longitude = 0.0;
        coolerId = null;
        flag3Int = -1;
        // Each boolean is one byte, and any nonzero byte reads as true.
        this.healthEventAvailable = in.readByte() != 0;
        this.hasAlarmFlag = in.readByte() != 0;
        this.secondaryFlag = in.readByte() != 0;
        // ackRequired is a boxed Boolean. It is unboxed when written, so it must be non-null by
        // the time writeToParcel runs.
        this.ackRequired = in.readByte() != 0;
        this.alarmFlagA = in.readByte() != 0;
        this.flagBit5 = in.readByte() != 0;
        this.alarmActive = in.readByte() != 0;
        this.doorOpen = in.readByte() != 0;
        this.associated = in.readByte() != 0;
        this.dissociated = in.readByte() != 0;
        this.multiPasswordEnable = in.readByte() != 0;
        this.bitField2Bit4 = in.readByte() != 0;
        this.autoLockEnabled = in.readByte() != 0;
        this.bitField2Bit6 = in.readByte() != 0;
        this.bitField2Bit7 = in.readByte() != 0;
        this.door4Open = in.readByte() != 0;
        this.door4Timeout = in.readByte() != 0;
        this.modeFlag = in.readByte() != 0;
        this.hasBitOne = in.readByte() != 0;
        this.communicationOkay = in.readByte() != 0;
        this.password = in.readString();
        this.serialNumber = in.readString();
        this.deviceKey = in.readString();
        // Written as an int, so a short widened on write is narrowed back here without loss. For
        // example, -2 goes out as the int -2 and comes back as the short -2.
        this.lastEventIndex = (short) in.readInt();
        this.lastEventType = (short) in.readInt();
        this.hardwareMajor = in.readInt();
        this.hardwareMinor = in.readInt();
        this.deviceTypeCode = in.readInt();
        // -1 is the null marker. Any other value is an ordinal, so reordering the SmartDeviceType
        // constants changes which type an existing parcel decodes to.
        int tmpSmartDeviceType = in.readInt();
        // values() is a static call made through the field's name, so it works even while the
        // field is still null.
        this.SmartDeviceType = tmpSmartDeviceType == -1 ? null : SmartDeviceType.values()[tmpSmartDeviceType];
        this.deviceAddress = in.readString();
        this.minTemperature = in.readInt();
        this.holdTime = in.readInt();
        // Reads back null when a null DeviceInfo was written.
        this.deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
        this.batteryStatusEnable = in.readByte() != 0;
        this.batteryLevel = in.readInt();
        this.batteryCount = in.readInt();
        this.batteryVoltage = in.readFloat();
        this.firmwareVersion = in.readFloat();
        this.x = in.readInt();
        this.y = in.readInt();
        this.mode = in.readInt();
        this.delayTime = in.readInt();
        this.highNibble = in.readInt();
        this.displayOn = in.readByte() != 0;
        this.buzzerOn = in.readByte() != 0;
        this.lastGprsActivityTimeInMinute = in.readInt();
        this.gprsRssi = in.readInt();
        this.gprsBitError = in.readInt();
        this.activeGPRSStatus = in.readInt();
        this.axisX = in.readInt();
        this.axisY = in.readInt();
        this.axisZ = in.readInt();
        this.axisW = in.readInt();
        this.enableCellularField = in.readByte() != 0;
        this.pollMode = in.readInt();
        this.weekdayMask = in.readInt();
        this.channelMask = in.readInt();
        this.logLevel = in.readInt();
        // Reads back null when a null model was written.
        this.deviceModel = in.readParcelable(SmartDeviceModel.class.getClassLoader());
        this.doitBeacon = in.readByte() != 0;
        this.flagA = in.readByte() != 0;
        this.bluetoothEnabled = in.readByte() != 0;
        this.cloudSync = in.readByte() != 0;
        this.encrypted = in.readByte() != 0;
        this.deviceLocked = in.readByte() != 0;
        this.autoUpdate = in.readByte() != 0;
        this.deviceMode = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.locationAccuracy = in.readDouble();
        this.coolerId = in.readString();
        this.humidity = in.readFloat();
        this.auxValue1 = in.readInt();
        this.auxValue2 = in.readInt();
        this.auxValue3 = in.readInt();
        this.auxValue4 = in.readInt();
        this.auxValue5 = in.readInt();
        this.auxValue6 = in.readInt();
        this.stockEventAvailable = in.readByte() != 0;
        this.accelerometerDataAvailable = in.readByte() != 0;
        this.accelerometerDataX = in.readInt();
        this.accelerometerDataY = in.readInt();
        this.accelerometerDataZ = in.readInt();
        this.bitField3Bit4 = in.readByte() != 0;
        this.bitField3Bit7 = in.readByte() != 0;
        this.bitField3Flag = in.readByte() != 0;
        this.bitField3Flag2 = in.readByte() != 0;
        this.autoReset = in.readByte() != 0;
        this.alarmEnabled = in.readByte() != 0;
        this.hasTertiaryValue = in.readByte() != 0;
        // Last read; it must match the last write in writeToParcel.
        this.flag3Int = in.readInt();
    }

    public void setCoolerId(String coolerId) {
        this.coolerId = coolerId;
    }

    public void setLastGprsActivityTimeInMinute(int lastGprsActivityTimeInMinute) {
        this.lastGprsActivityTimeInMinute = lastGprsActivityTimeInMinute;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationAccuracy(double locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMultiPasswordEnable(boolean multiPasswordEnable) {
        this.multiPasswordEnable = multiPasswordEnable;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmartDeviceModel(SmartDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Sets the type that writeToParcel stores by ordinal; null is written as -1.
     */
    public void setBrivotecSmartDeviceType(SmartDeviceType SmartDeviceType) {
        this.SmartDeviceType = SmartDeviceType;
    }

    public enum BLETYPE {
        SMART_DEVICE, WELLINGTON_DEVICE, THINC_DEVICE, BRIVOTEC_DEVICE, DORDELIX_DEVICE, RETAIL_EYE_DEVICE, SMART_BLE_TRACKER_DEVICE
    }

    public void setStockEventAvailable(boolean stockEventAvailable) {
        this.stockEventAvailable = stockEventAvailable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first so the base class's bytes come before this class's bytes.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.healthEventAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAlarmFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.secondaryFlag ? (byte) 1 : (byte) 0);
        // Unboxing throws if ackRequired is null.
        dest.writeByte(this.ackRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alarmFlagA ? (byte) 1 : (byte) 0);
        dest.writeByte(this.flagBit5 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alarmActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.doorOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.associated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dissociated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.multiPasswordEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bitField2Bit4 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoLockEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bitField2Bit6 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bitField2Bit7 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.door4Open ? (byte) 1 : (byte) 0);
        dest.writeByte(this.door4Timeout ? (byte) 1 : (byte) 0);
        dest.writeByte(this.modeFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasBitOne ? (byte) 1 : (byte) 0);
        dest.writeByte(this.communicationOkay ? (byte) 1 : (byte) 0);
        dest.writeString(this.password);
        dest.writeString(this.serialNumber);
        dest.writeString(this.deviceKey);
        // The short is widened to an int here, and the constructor narrows it back.
        dest.writeInt(this.lastEventIndex);
        dest.writeInt(this.lastEventType);
        dest.writeInt(this.hardwareMajor);
        dest.writeInt(this.hardwareMinor);
        dest.writeInt(this.deviceTypeCode);
        // Stores the ordinal, or -1 for null, because the enum itself is not written.
        dest.writeInt(this.SmartDeviceType == null ? -1 : this.SmartDeviceType.ordinal());
        dest.writeString(this.deviceAddress);
        dest.writeInt(this.minTemperature);
        dest.writeInt(this.holdTime);
        // writeParcelable accepts null, and readParcelable then returns null.
        dest.writeParcelable(this.deviceInfo, flags);
        dest.writeByte(this.batteryStatusEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.batteryLevel);
        dest.writeInt(this.batteryCount);
        dest.writeFloat(this.batteryVoltage);
        dest.writeFloat(this.firmwareVersion);
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.mode);
        dest.writeInt(this.delayTime);
        dest.writeInt(this.highNibble);
        dest.writeByte(this.displayOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.buzzerOn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.lastGprsActivityTimeInMinute);
        dest.writeInt(this.gprsRssi);
        dest.writeInt(this.gprsBitError);
        dest.writeInt(this.activeGPRSStatus);
        dest.writeInt(this.axisX);
        dest.writeInt(this.axisY);
        dest.writeInt(this.axisZ);
        dest.writeInt(this.axisW);
        dest.writeByte(this.enableCellularField ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pollMode);
        dest.writeInt(this.weekdayMask);
        dest.writeInt(this.channelMask);
        dest.writeInt(this.logLevel);
        dest.writeParcelable(this.deviceModel, flags);
        dest.writeByte(this.doitBeacon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.flagA ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bluetoothEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cloudSync ? (byte) 1 : (byte) 0);
        dest.writeByte(this.encrypted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deviceLocked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoUpdate ? (byte) 1 : (byte) 0);
        dest.writeInt(this.deviceMode);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.locationAccuracy);
        dest.writeString(this.coolerId);
        dest.writeFloat(this.humidity);
        dest.writeInt(this.auxValue1);
        dest.writeInt(this.auxValue2);
        dest.writeInt(this.auxValue3);
        dest.writeInt(this.auxValue4);
        dest.writeInt(this.auxValue5);
        dest.writeInt(this.auxValue6);
        dest.writeByte(this.stockEventAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.accelerometerDataAvailable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.accelerometerDataX);
        dest.writeInt(this.accelerometerDataY);
        dest.writeInt(this.accelerometerDataZ);
        dest.writeByte(this.bitField3Bit4 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bitField3Bit7 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bitField3Flag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bitField3Flag2 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoReset ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alarmEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasTertiaryValue ? (byte) 1 : (byte) 0);
        dest.writeInt(this.flag3Int);
    }
}
