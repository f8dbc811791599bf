package com.zendeto.androidlelibrary.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import app.device.DeviceUtils;
import bytestream.ByteReader;
import com.bugfender.sdk.MyBugfender;
import java.nio.ByteBuffer;
import retaileye.SerialNumberParser;
import thinc.ThincScanChecker;

/**
 * Holds the decoded state of one scanned BLE device. Which fields are meaningful depends on the
 * BLE type and the advertised type code.
 */
public final class SmartDevice extends uk.co.alt236.bluetoothlelib.device.a_2 {

    private float firmwareVersion;
    private int mode;
    private boolean alarmEnabled;
    private boolean autoReset;
    private boolean hasTertiaryValue;
    private boolean healthEventAvailable;
    private boolean hasAlarmFlag;
    private boolean flagBit2;
    private Boolean ackRequired;
    private boolean alarmFlagA;
    private boolean flagBit5;
    private boolean defrostActive;
    private boolean alarmActive;
    private boolean autoLockEnabled;
    private boolean associated;
    private boolean dissociated;
    private boolean multiPasswordEnable;
    private boolean bitField2Bit4;
    private boolean bitField2Bit5;
    private boolean bitField2Bit6;
    private boolean bitField2Bit7;
    private boolean modeFlag;
    private boolean bitField3Bit4;
    private boolean bitField3Bit7;
    private boolean bitField3Flag;
    private boolean bitField3Flag2;
    private String deviceKey;
    private int deviceTypeCode;
    private int minTemperature;
    private int holdTime;
    private boolean batteryStatusEnable;
    private int batteryLevel;
    private int extraByte;
    private int delayTime;
    private int highNibble;
    private boolean displayOn;
    private boolean buzzerOn;
    private int activeGPRSStatus;
    private int axisX;
    private int axisY;
    private int axisZ;
    private int axisW;
    private boolean enableCellularField;
    private int lastGprsActivityTimeInMinute;
    private boolean doitBeacon;
    private boolean isSmartDevice;
    private boolean isSmartTagDevice;
    private boolean hubEncoreDevice;
    private boolean isVisionCamera;
    private boolean isSmartBeaconDevice;
    private boolean isSmartHubDevice;
    private boolean advertisementBit3;
    private float humidity;
    private int alarmCode;
    private int auxValue2;
    private int auxValue3;
    private int auxValue4;
    private int auxValue5;
    private int auxValue6;
    private int auxValue7;
    private int auxValue8;
    private int auxValue9;
    private int auxValue10;
    private boolean stockEventAvailable;
    private boolean hasAuxData;
    private boolean eventLogFull;
    private boolean eventReadyFlag;
    private boolean firmwareUpdating;
    private boolean hasAuxValue9;
    private int auxCount;
    private int flag3Int;
    private boolean hasBitOne;
    private boolean communicationOkay;
    private short lastEventIndex;
    private short lastEventType;
    private SmartDeviceType deviceType;
    private String deviceAddress;
    private int tertiaryValue;
    private int secondaryValue;
    private int stockHubByte6;
    private int stockHubByte7;
    private SmartDeviceModel smartDeviceModel;
    private int deviceMode;
    private boolean accelerometerDataAvailable;
    private int accelerometerDataX;
    private int accelerometerDataY;
    private int accelerometerDataZ;

    public enum BLETYPE {
        SMART_DEVICE,
        WELLINGTON_DEVICE,
        THINC_DEVICE,
        BRIVOTEC_DEVICE,
        DORDELIX_DEVICE,
        RETAIL_EYE_DEVICE,
        SMART_BLE_TRACKER_DEVICE
    }

    /**
     * Parses one advertisement into this object. Whitelisted types return after address and key
     * lookup. Everything else dispatches on the advertised type code and decodes flag bytes,
     * service data and manufacturer data at type-specific offsets.
     */
    public void parseSmartDeviceAdvertisement(Context context, boolean isWhiteListedDevice, BluetoothDevice bleDevice, int scanRssi, byte[] scanRecord, SmartDeviceModel deviceModel) {

        try {

            this.setName(deviceModel.getScanRecordParsing().getDeviceName());
            String SmartDeviceName = getName();

            // Names starting with "DFU", in any case, skip all parsing. Those devices keep only
            // the name set above. An empty or null name is still parsed.
            if((TextUtils.isEmpty(SmartDeviceName) || !SmartDeviceName.toUpperCase().startsWith("DFU"))) {

                // These flags are reset on every parse so that a branch which does not find its
                // payload does not report stale values from an earlier advertisement.
                displayOn = false;
                buzzerOn = false;
                enableCellularField = false;
                this.setSmartDeviceModel(deviceModel);

                // Whitelisted devices of the listed BLE types take their type and key from local
                // lookups and return early, so none of the type-code parsing below applies to
                // them. A whitelisted SMART_DEVICE or DORDELIX_DEVICE falls through to the type-code
                // parsing.
                if (isWhiteListedDevice) {

                    if (deviceModel.getBletype() == BLETYPE.WELLINGTON_DEVICE) {
                        // The advertised name is preferred over the MAC address as the lookup key.
                        // The MAC is used only when the name is null.
                        this.deviceAddress = (SmartDeviceName != null) ? SmartDeviceName : bleDevice.getAddress().trim();

                        // The whitelist entry's latest firmware value selects the Wellington
                        // variant. Any unmatched value falls back to plain Wellington.
                        int latestFirmware = DeviceUtils.findWhiteListDevice(context, this.deviceAddress).getLatestFirmware();

                        if (latestFirmware == SmartDeviceType.Wellington.getSmartDeviceTypeId()) {
                            this.deviceType = SmartDeviceType.Wellington;
                        } else if (latestFirmware == SmartDeviceType.WellingtonClick.getSmartDeviceTypeId()) {
                            this.deviceType = SmartDeviceType.WellingtonClick;
                        } else {
                            this.deviceType = SmartDeviceType.Wellington;
                        }
                        this.deviceKey = lookupTypeName(context, deviceAddress);
                        return;

                    } else if (deviceModel.getBletype() == BLETYPE.THINC_DEVICE) {

                        this.deviceType = SmartDeviceType.ThincBeacon;
                        this.deviceAddress = DeviceUtils.macToSerial(bleDevice.getAddress());
                        this.deviceKey = lookupTypeName(context, bleDevice.getAddress());
                        this.healthEventAvailable = ThincScanChecker.isValid(deviceModel.getScanResult());
                        return;

                    } else if (deviceModel.getBletype() == BLETYPE.BRIVOTEC_DEVICE) {
                        // Brivotec variants are chosen the same way, keyed by MAC. Any unmatched
                        // value falls back to BrivotecPJBT.
                        int latestFirmware = DeviceUtils.findWhiteListDevice(context, bleDevice.getAddress()).getLatestFirmware();

                        if (latestFirmware == SmartDeviceType.BrivotecPJBT.getSmartDeviceTypeId()) {
                            this.deviceType = SmartDeviceType.BrivotecPJBT;
                        } else if (latestFirmware == SmartDeviceType.BrivotecPJBTM2.getSmartDeviceTypeId()) {
                            this.deviceType = SmartDeviceType.BrivotecPJBTM2;
                        } else if (latestFirmware == SmartDeviceType.BrivotecIJBT.getSmartDeviceTypeId()) {
                            this.deviceType = SmartDeviceType.BrivotecIJBT;
                        } else if (latestFirmware == SmartDeviceType.BrivotecIJBTM2.getSmartDeviceTypeId()) {
                            this.deviceType = SmartDeviceType.BrivotecIJBTM2;
                        } else {
                            this.deviceType = SmartDeviceType.BrivotecPJBT;
                        }
                        this.deviceAddress = lookupNameByMac(context, bleDevice.getAddress());
                        this.deviceKey = lookupTypeName(context, bleDevice.getAddress());
                        return;

                    } else if (deviceModel.getBletype() == BLETYPE.RETAIL_EYE_DEVICE) {
                        this.deviceType = SmartDeviceType.SingleCamAONRE;
                        this.deviceAddress = SerialNumberParser.parse(SmartDeviceName);
                        this.deviceKey = lookupTypeName(context, bleDevice.getAddress());
                        this.healthEventAvailable = false;
                        return;
                    } else if (deviceModel.getBletype() == BLETYPE.SMART_BLE_TRACKER_DEVICE) {
                        this.deviceType = SmartDeviceType.SmartBLETracker;
                        this.deviceAddress = DeviceUtils.macToSerial(bleDevice.getAddress());
                        // Tracker devices use the enum name as their key instead of a lookup.
                        this.deviceKey = deviceType.name();
                        this.healthEventAvailable = false;
                        return;
                    }

                }

                // From here on the MAC-derived serial is the device address for every
                // non-whitelisted path.
                this.deviceAddress = DeviceUtils.macToSerial(bleDevice.getAddress());

                // The remaining fields depend on the advertised device type code
                this.deviceTypeCode = smartDeviceModel.getDeviceType();
                if (this.deviceTypeCode == 1) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);

                    this.hasAlarmFlag = false;
                    this.flagBit2 = false;
                    this.ackRequired = false;
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAlarmStatus(), 7);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    // communicationOkay is the inverse of bit 2: a set bit means communication is
                    // not okay.
                    this.communicationOkay = !isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.alarmActive = false;
                    // A null BLE address gives an empty base string for the serial prefixing. In
                    // that case the device name becomes whatever getSerialWithPrefix makes of an
                    // empty string.
                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, deviceTypeCode);
                    this.setName(deviceSerial);

                    // Type code 1 resolves device info but never calls parseScanRecord, unlike
                    // most other codes.
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);

                } else if (this.deviceTypeCode == 7 || this.deviceTypeCode == 2) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);

                    this.hasAlarmFlag = false;
                    this.flagBit2 = false;
                    this.ackRequired = false;
                    // For codes 7 and 2, the alarm flag comes from bit 2 of the alarm status. Code
                    // 1 uses bit 7 and several other codes use bit 4. The bit index differs per
                    // type.
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAlarmStatus(), 2);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.communicationOkay = !isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.alarmActive = false;

                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);

                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    parseScanRecord(deviceModel);

                } else if (this.deviceTypeCode == 6) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);

                    this.flagBit2 = false;
                    this.hasAlarmFlag = false;
                    this.ackRequired = false;
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAlarmStatus(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.communicationOkay = !isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);

                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    parseScanRecord(deviceModel);

                } else if (this.deviceTypeCode == 73) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);

                    this.hasAlarmFlag = false;
                    this.flagBit2 = false;
                    this.ackRequired = false;
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAlarmStatus(), 2);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.communicationOkay = !isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.alarmActive = false;

                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    // For code 73, the scan record is parsed before the device info is resolved.
                    // Other codes use the opposite order, so moving either call may change which
                    // one wins on shared fields.
                    parseScanRecord(deviceModel);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);

                } else if (this.deviceTypeCode == 5) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);

                    this.hasAlarmFlag = false;
                    this.flagBit2 = false;
                    this.ackRequired = false;
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAlarmStatus(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.communicationOkay = !isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);

                    this.alarmActive = false;
                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    parseScanRecord(deviceModel);

                } else if ((this.deviceTypeCode == 8) || (this.deviceTypeCode == 69)) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);

                    this.hasAlarmFlag = false;
                    this.flagBit2 = false;
                    this.ackRequired = false;
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAlarmStatus(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.communicationOkay = !isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.alarmActive = false;
                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    // This reads the service data under the key reported by the scan record
                    // itself. A null result here throws on .length and is caught by the outer
                    // handler, which stops all parsing for this advertisement.
                    byte[] serviceData = null;
                    int addressBytes = deviceModel.getScanRecordParsing().getServiceDataKey();
                    serviceData = deviceModel.getScanRecordParsing().getServiceData(addressBytes);
                    // The delay and GPRS bytes are read only when indices 17 to 19 exist. The GPRS
                    // time is little-endian: byte 18 is the LSB and byte 19 the MSB. For example,
                    // 0x2C and 0x01 give 300 minutes.
                    if (serviceData.length > 19) {
                        this.delayTime = (int) (serviceData[17] & 0xFF);
                        this.lastGprsActivityTimeInMinute = ((int) (serviceData[19] & 0xFF) << 8) | (int) (serviceData[18] & 0xFF);
                        this.displayOn = true;
                    }

                    // The manufacturer data is read with the same key as the service data. Three
                    // words are read in order as X, Y and Z.
                    byte[] accelerometer = deviceModel.getScanRecordParsing().getManufacturerData(addressBytes);
                    if (null != accelerometer) {
                        ByteReader reader = new ByteReader(accelerometer);
                        this.accelerometerDataX = reader.readWord();
                        this.accelerometerDataY = reader.readWord();
                        this.accelerometerDataZ = reader.readWord();
                        this.accelerometerDataAvailable = true;
                    } else {
                        this.accelerometerDataAvailable = false;
                    }
                    parseScanRecord(deviceModel);

                } else if (this.deviceTypeCode == 95) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);

                    this.hasAlarmFlag = false;
                    this.flagBit2 = false;
                    this.ackRequired = false;
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAlarmStatus(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.communicationOkay = !isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.alarmActive = false;
                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    byte[] serviceData = null;
                    int addressBytes = deviceModel.getScanRecordParsing().getServiceDataKey();
                    serviceData = deviceModel.getScanRecordParsing().getServiceData(addressBytes);
                    if (serviceData.length > 19) {
                        this.delayTime = (int) (serviceData[17] & 0xFF);
                        this.lastGprsActivityTimeInMinute = ((int) (serviceData[19] & 0xFF) << 8) | (int) (serviceData[18] & 0xFF);
                        this.displayOn = true;
                    }

                    byte[] accelerometer = deviceModel.getScanRecordParsing().getManufacturerData(addressBytes);
                    if (null != accelerometer) {
                        ByteReader reader = new ByteReader(accelerometer);
                        this.accelerometerDataX = reader.readWord();
                        this.accelerometerDataY = reader.readWord();
                        this.accelerometerDataZ = reader.readWord();
                        this.accelerometerDataAvailable = true;
                    } else {
                        this.accelerometerDataAvailable = false;
                    }
                    parseScanRecord(deviceModel);

                } else if (this.deviceTypeCode == 96) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);

                    this.hasAlarmFlag = false;
                    this.flagBit2 = false;
                    this.ackRequired = false;
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAlarmStatus(), 2);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.communicationOkay = !isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);

                    this.alarmActive = false;
                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    byte[] serviceData = null;
                    int addressBytes = deviceModel.getScanRecordParsing().getServiceDataKey();
                    serviceData = deviceModel.getScanRecordParsing().getServiceData(addressBytes);
                    if (serviceData.length > 19) {
                        this.delayTime = (int) (serviceData[17] & 0xFF);
                        this.lastGprsActivityTimeInMinute = ((int) (serviceData[19] & 0xFF) << 8) | (int) (serviceData[18] & 0xFF);
                        this.displayOn = true;
                    }
                    parseScanRecord(deviceModel);

                } else if ((this.deviceTypeCode == 9 || this.deviceTypeCode == 80) || (this.deviceTypeCode == 89 || this.deviceTypeCode == 90)) {

                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);

                    this.hasAlarmFlag = false;
                    this.flagBit2 = false;
                    this.ackRequired = false;
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAlarmStatus(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.communicationOkay = !isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.alarmActive = false;
                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    byte[] serviceData = null;
                    int addressBytes = deviceModel.getScanRecordParsing().getServiceDataKey();
                    serviceData = deviceModel.getScanRecordParsing().getServiceData(addressBytes);
                    if (serviceData.length > 19) {
                        this.delayTime = (int) (serviceData[17] & 0xFF);
                        // Here + and | give the same result, because the shifted high byte and the
                        // masked low byte never overlap.
                        this.lastGprsActivityTimeInMinute = ((int) (serviceData[19] & 0xFF) << 8) + (int) (serviceData[18] & 0xFF);
                        this.displayOn = true;
                    }
                    parseScanRecord(deviceModel);

                } else if (this.deviceTypeCode == 11) {

                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.communicationOkay = !isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);

                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);

                    this.flagBit2 = false;
                    this.hasAlarmFlag = false;
                    this.ackRequired = false;
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAlarmStatus(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    parseScanRecord(deviceModel);

                } else if (this.deviceTypeCode == 61 || this.deviceTypeCode == 62 || this.deviceTypeCode == 60) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    // Code 60 always reports communication as okay. Codes 61 and 62 derive it from
                    // bit 2.
                    if (deviceTypeCode == 60) {
                        this.communicationOkay = true;
                    } else {
                        this.communicationOkay = !isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    }
                    this.flagBit5 = false;
                    // Bit 3 is stored as an int, 0 or 1, rather than a boolean.
                    this.flag3Int = isBitSet(smartDeviceModel.getAdvertisementInfo(), 3) ? 1 : 0;

                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);

                    this.alarmFlagA = isBitSet(smartDeviceModel.getAlarmStatus(), 2);
                    this.hasAlarmFlag = false;
                    this.flagBit2 = false;
                    this.ackRequired = false;
                    this.alarmActive = false;

                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);

                    byte[] serviceData = null;
                    int addressBytes = deviceModel.getScanRecordParsing().getServiceDataKey();
                    serviceData = deviceModel.getScanRecordParsing().getServiceData(addressBytes);
                    if (serviceData.length > 19) {
                        this.delayTime = (int) (serviceData[17] & 0xFF);
                        this.lastGprsActivityTimeInMinute = ((int) (serviceData[19] & 0xFF) << 8) + (int) (serviceData[18] & 0xFF);
                        this.displayOn = true;
                    }
                    parseScanRecord(deviceModel);
                } else if (this.deviceTypeCode == 75) {

                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.communicationOkay = !isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);

                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);

                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAlarmStatus(), 2);
                    this.hasAlarmFlag = false;
                    this.flagBit2 = false;
                    this.ackRequired = false;
                    this.alarmActive = false;

                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);

                    byte[] serviceData = null;
                    int addressBytes = deviceModel.getScanRecordParsing().getServiceDataKey();
                    serviceData = deviceModel.getScanRecordParsing().getServiceData(addressBytes);
                    if (serviceData.length > 19) {
                        this.delayTime = (int) (serviceData[17] & 0xFF);
                        this.lastGprsActivityTimeInMinute = ((int) (serviceData[19] & 0xFF) << 8) + (int) (serviceData[18] & 0xFF);
                        this.displayOn = true;
                    }
                    parseScanRecord(deviceModel);

                } else if (this.deviceTypeCode == 45) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.advertisementBit3 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 3);
                    // Bits 6 and 5 of the advertisement info encode the device mode (1..4)
                    if (!isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 1;
                    } else if (!isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 2;
                    } else if (isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 3;
                    } else if (isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 4;
                    }
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    // Bits 1 and 0 of bit field 2 form a state. 00 means auto-lock, 01 means
                    // associated and 10 means dissociated. With 11, all three flags are false.
                    this.autoLockEnabled = !isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.associated = !isBitSet(smartDeviceModel.getBitField2(), 1) && isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.dissociated = isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getBitField2(), 2);
                    this.alarmActive = isBitSet(smartDeviceModel.getBitField2(), 3);
                    this.bitField2Bit4 = isBitSet(smartDeviceModel.getBitField2(), 4);
                    this.bitField2Bit5 = isBitSet(smartDeviceModel.getBitField2(), 5);
                    this.bitField2Bit6 = isBitSet(smartDeviceModel.getBitField2(), 6);
                    this.bitField2Bit7 = isBitSet(smartDeviceModel.getBitField2(), 7);

                    this.hasAlarmFlag = false;
                    this.ackRequired = false;
                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    byte[] serviceData = null;
                    int addressBytes = deviceModel.getScanRecordParsing().getServiceDataKey();
                    serviceData = deviceModel.getScanRecordParsing().getServiceData(addressBytes);
                    if (serviceData != null) {
                        try {
                            // displayOn is set before any read, so it is true even when the read
                            // fails partway through.
                            this.displayOn = true;
                            ByteReader reader2 = new ByteReader(serviceData);
                            // The service data layout is: skip 6 bytes, skip 2, two words (event
                            // index, then type), skip 7, then the delay byte and a little-endian
                            // GPRS time. A payload too short for this throws; the inner catch logs
                            // it, and displayOn is left true.
                            reader2.seek(6);
                            reader2.read();
                            reader2.read();
                            this.lastEventIndex = (short) reader2.readWord();
                            this.lastEventType = (short) reader2.readWord();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            this.delayTime = reader2.read();
                            int lastGPRSActivityTimeLSB = reader2.read();
                            int lastGPRSActivityTimeMSB = reader2.read();
                            this.lastGprsActivityTimeInMinute = lastGPRSActivityTimeLSB + (lastGPRSActivityTimeMSB << 8);
                        } catch (Exception e) {
                            MyBugfender.Log.e(SmartDevice.class.getSimpleName(), e);
                        }
                    }
                } else if (this.deviceTypeCode == 93) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.defrostActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 6);
                    this.alarmActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    this.hasAlarmFlag = false;
                    this.ackRequired = false;
                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    parseStatusFlags(smartDeviceModel.getBitField2());
                    parseBatteryFlags(smartDeviceModel.getBitField3());

                    // For this type the parsed mode flag maps to mode 3 or 1. Codes 43 and 72 map
                    // the same flag to 4 or 1.
                    this.deviceMode = this.modeFlag ? 3 : 1;

                    //Battery Status
                    try {
                        // This branch requires at least 13 bytes. The battery level is at offset
                        // 1, and reading resumes at offset 2 for firmware, delay, a little-endian
                        // GPRS time, cellular status and four signed axis bytes.
                        if (smartDeviceModel.getServiceData() != null && smartDeviceModel.getServiceData().length >= 13) {
                            ByteReader reader = new ByteReader(smartDeviceModel.getServiceData());
                            reader.seek(1);
                            batteryLevel = reader.read();
                            batteryStatusEnable = true;
                            reader.seek(2);
                            alarmEnabled = true;
                            firmwareVersion = DeviceUtils.parseVersionNibbles(reader.read());
                            delayTime = reader.read();
                            displayOn = true;
                            int lastGPRSActivityTimeLSB = reader.read();
                            int lastGPRSActivityTimeMSB = reader.read();
                            this.lastGprsActivityTimeInMinute = lastGPRSActivityTimeLSB + (lastGPRSActivityTimeMSB << 8);
                            activeGPRSStatus = reader.read();
                            // readByte is used for the axes where read is used elsewhere, so the
                            // axis values keep their sign.
                            axisX = reader.readByte();
                            axisY = reader.readByte();
                            axisZ = reader.readByte();
                            axisW = reader.readByte();
                            enableCellularField = true;
                        }
                    } catch (Exception e) {
                        MyBugfender.Log.e(SmartDevice.class.getSimpleName(), e);
                    }

                } else if (this.deviceTypeCode == 43) {

                    this.stockEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.alarmActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    this.hasAlarmFlag = false;
                    this.ackRequired = false;
                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    parseStatusFlags(smartDeviceModel.getBitField2());
                    parseBatteryFlags(smartDeviceModel.getBitField3());
                    parseExtraFlags(smartDeviceModel.getBitField4());

                    this.deviceMode = this.modeFlag ? 4 : 1;

                    //Battery Status
                    if (smartDeviceModel.getServiceData().length >= 5) {
                        this.batteryLevel = (int) (smartDeviceModel.getServiceData()[1] & 0xFF);
                        batteryStatusEnable = true;
                        this.firmwareVersion = DeviceUtils.parseVersionNibbles(smartDeviceModel.getServiceData()[4]);
                        alarmEnabled = true;
                    }

                    try {
                        if (smartDeviceModel.getServiceData() != null && smartDeviceModel.getServiceData().length >= 21) {
                            // The hex conversion result is discarded.
                            DeviceUtils.bytesToHex(smartDeviceModel.getServiceData());
                            ByteReader reader = new ByteReader(smartDeviceModel.getServiceData());
                            reader.skip(5);
                            // One byte packs two values: the low nibble is the delay time and the
                            // high nibble goes to highNibble. For example, 0x3A gives delay 10 and
                            // highNibble 3.
                            int packedByte = reader.read();
                            delayTime = packedByte & 0xF;
                            displayOn = true;
                            this.highNibble = (packedByte & 0xF0) >> 4;
                            this.buzzerOn = true;
                            int lastGPRSActivityTimeLSB = reader.read();
                            int lastGPRSActivityTimeMSB = reader.read();
                            this.lastGprsActivityTimeInMinute = lastGPRSActivityTimeLSB + (lastGPRSActivityTimeMSB << 8);
                            reader.skip(1);
                            this.mode = reader.read();
                            // The length checks here assume the reader starts past offset 9. Since
                            // this block already requires 21 bytes, every optional field below is
                            // always read.
                            if (smartDeviceModel.getServiceData().length >= 10) {
                                this.alarmCode = reader.read();
                                this.hasAuxData = true;
                                this.auxCount = 1;
                            }
                            if (smartDeviceModel.getServiceData().length >= 12) {
                                this.auxValue2 = reader.readUnsignedShort();
                            }
                            if (smartDeviceModel.getServiceData().length >= 13) {
                                this.auxValue3 = reader.read();
                                this.eventLogFull = true;
                                this.auxCount = 2;
                            }
                            if (smartDeviceModel.getServiceData().length >= 15) {
                                this.auxValue4 = reader.readUnsignedShort();
                            }
                            if (smartDeviceModel.getServiceData().length >= 16) {
                                this.auxValue5 = reader.read();
                                this.eventReadyFlag = true;
                                this.auxCount = 3;
                            }
                            if (smartDeviceModel.getServiceData().length >= 18) {
                                this.auxValue6 = reader.readUnsignedShort();
                            }
                            if (smartDeviceModel.getServiceData().length >= 19) {
                                this.auxValue7 = reader.read();
                                this.firmwareUpdating = true;
                                this.auxCount = 4;
                            }
                            if (smartDeviceModel.getServiceData().length >= 21) {
                                this.auxValue8 = reader.readUnsignedShort();
                            }
                        }
                    } catch (Exception e) {
                        MyBugfender.Log.e(SmartDevice.class.getSimpleName(), e);
                    }

                } else if (this.deviceTypeCode == 59) {

                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.advertisementBit3 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 3);
                    if (!isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 1;
                    } else if (!isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 2;
                    } else if (isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 3;
                    } else if (isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 4;
                    }
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    this.autoLockEnabled = !isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.associated = !isBitSet(smartDeviceModel.getBitField2(), 1) && isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.dissociated = isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getBitField2(), 2);
                    this.alarmActive = isBitSet(smartDeviceModel.getBitField2(), 3);
                    this.bitField2Bit4 = isBitSet(smartDeviceModel.getBitField2(), 4);
                    this.bitField2Bit5 = isBitSet(smartDeviceModel.getBitField2(), 5);
                    this.bitField2Bit6 = isBitSet(smartDeviceModel.getBitField2(), 6);
                    this.bitField2Bit7 = isBitSet(smartDeviceModel.getBitField2(), 7);

                    this.hasAlarmFlag = false;
                    this.ackRequired = false;

                    this.bitField3Bit4 = isBitSet(smartDeviceModel.getBitField3(), 4);
                    this.bitField3Bit7 = isBitSet(smartDeviceModel.getBitField3(), 7);
                    // Bits 3 and 2 of bit field 3 form a state. 00 sets bitField3Flag and 01 sets
                    // bitField3Flag2. Other combinations clear both.
                    this.bitField3Flag = !isBitSet(smartDeviceModel.getBitField3(), 3) && !isBitSet(smartDeviceModel.getBitField3(), 2);
                    this.bitField3Flag2 = !isBitSet(smartDeviceModel.getBitField3(), 3) && isBitSet(smartDeviceModel.getBitField3(), 2);

                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    byte[] serviceData = null;
                    int addressBytes = deviceModel.getScanRecordParsing().getServiceDataKey();
                    serviceData = deviceModel.getScanRecordParsing().getServiceData(addressBytes);

                    if (serviceData != null) {
                        try {
                            this.displayOn = true;
                            ByteReader reader2 = new ByteReader(serviceData);
                            reader2.seek(6);
                            reader2.read();
                            reader2.read();
                            this.lastEventIndex = (short) reader2.readWord();
                            this.lastEventType = (short) reader2.readWord();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            this.delayTime = reader2.read();
                            int lastGPRSActivityTimeLSB = reader2.read();
                            int lastGPRSActivityTimeMSB = reader2.read();
                            this.lastGprsActivityTimeInMinute = lastGPRSActivityTimeLSB + (lastGPRSActivityTimeMSB << 8);
                        } catch (Exception e) {
                            MyBugfender.Log.e(SmartDevice.class.getSimpleName(), e);
                        }
                    }

                } else if (this.deviceTypeCode == 52) {

                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    // In this layout bit 1, not bit 5, feeds flagBit5.
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);

                    String deviceSerial = DeviceUtils.getSerialWithPrefix(this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "", this.deviceTypeCode);
                    this.setName(deviceSerial);
                    // The smart-tag check uses the prefixed serial, not the advertised name.
                    this.isSmartTagDevice = SmartDeviceType.isSmartTag(deviceSerial);

                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    if (!isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 1;
                    } else if (!isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 2;
                    } else if (isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 3;
                    } else if (isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 4;
                    }

                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    this.autoLockEnabled = !isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.associated = !isBitSet(smartDeviceModel.getBitField2(), 1) && isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.dissociated = isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getBitField2(), 2);
                    this.alarmActive = isBitSet(smartDeviceModel.getBitField2(), 3);

                    ScanRecordBytes scanRecordData = smartDeviceModel.getScanRecordParsing();
                    if (scanRecordData != null) {
                        // The battery level is read from the service data stored under the fixed
                        // key 1130, at offset 14, and only when more than 15 bytes are present.
                        byte[] sensorData = scanRecordData.getServiceData(1130);
                        if (sensorData != null && sensorData.length > 15) {
                            this.batteryLevel = (int) (sensorData[14] & 0xFF);
                            this.batteryStatusEnable = true;
                        }
                    }

                } else if (this.deviceTypeCode == 60) {

                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasAlarmFlag = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);

                    this.advertisementBit3 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 3);
                    if (!isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 1;
                    } else if (!isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 2;
                    } else if (isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 3;
                    } else if (isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 4;
                    }

                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    this.autoLockEnabled = !isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.associated = !isBitSet(smartDeviceModel.getBitField2(), 1) && isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.dissociated = isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getBitField2(), 2);
                    this.alarmActive = isBitSet(smartDeviceModel.getBitField2(), 3);
                    this.bitField2Bit4 = isBitSet(smartDeviceModel.getBitField2(), 4);
                    this.bitField2Bit5 = isBitSet(smartDeviceModel.getBitField2(), 5);
                    this.bitField2Bit6 = isBitSet(smartDeviceModel.getBitField2(), 6);
                    this.bitField2Bit7 = isBitSet(smartDeviceModel.getBitField2(), 7);

                    this.hasAlarmFlag = false;
                    this.ackRequired = false;

                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    this.setName(deviceSerial);
                    this.isSmartHubDevice = SmartDeviceType.isSmartHub(deviceSerial);
                    byte[] serviceData = null;
                    int addressBytes = deviceModel.getScanRecordParsing().getServiceDataKey();
                    serviceData = deviceModel.getScanRecordParsing().getServiceData(addressBytes);
                    if (serviceData != null) {
                        try {
                            this.displayOn = true;
                            ByteReader reader2 = new ByteReader(serviceData);
                            reader2.seek(6);
                            reader2.read();
                            reader2.read();
                            this.lastEventIndex = (short) reader2.readWord();
                            this.lastEventType = (short) reader2.readWord();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            reader2.read();
                            // In this layout the byte in the delay position is stored in
                            // highNibble instead.
                            this.highNibble = reader2.read();
                            int lastGPRSActivityTimeLSB = reader2.read();
                            int lastGPRSActivityTimeMSB = reader2.read();
                            this.lastGprsActivityTimeInMinute = lastGPRSActivityTimeLSB + (lastGPRSActivityTimeMSB << 8);
                        } catch (Exception e) {
                            MyBugfender.Log.e(SmartDevice.class.getSimpleName(), e);
                        }
                    }
                } else if (this.deviceTypeCode == 68) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasAlarmFlag = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.ackRequired = isBitSet(smartDeviceModel.getAdvertisementInfo(), 3);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.defrostActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 6);
                    this.alarmActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "", this.deviceTypeCode);
                    this.setName(deviceSerial);
                    this.isVisionCamera = SmartDeviceType.isSmartCameraVision(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);

                    this.autoLockEnabled = !isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.associated = !isBitSet(smartDeviceModel.getBitField2(), 1) && isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.dissociated = isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    // For these camera types, the multi-password flag comes from bit 2 of bit
                    // field 2 rather than from the advertisement info.
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getBitField2(), 2);

                    if (smartDeviceModel.getServiceData() != null && smartDeviceModel.getServiceData().length > 2) {
                        // The battery level is byte 1 of the service data, masked to 0..255. More
                        // than 2 bytes are required.
                        this.batteryLevel = (int) (((int) smartDeviceModel.getServiceData()[1]) & 0xFF);
                        this.batteryStatusEnable = true;
                    }
                } else if (this.deviceTypeCode == 84) {

                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasAlarmFlag = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.ackRequired = isBitSet(smartDeviceModel.getAdvertisementInfo(), 3);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.defrostActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 6);
                    this.alarmActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    String deviceSerial = DeviceUtils.getSerialWithPrefix(this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "", this.deviceTypeCode);
                    this.setName(deviceSerial);
                    this.isVisionCamera = SmartDeviceType.isSmartCameraVision(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);

                    this.autoLockEnabled = !isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.associated = !isBitSet(smartDeviceModel.getBitField2(), 1) && isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.dissociated = isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getBitField2(), 2);

                    if (smartDeviceModel.getServiceData() != null && smartDeviceModel.getServiceData().length > 2) {
                        this.batteryLevel = (int) (((int) smartDeviceModel.getServiceData()[1]) & 0xFF);
                        this.batteryStatusEnable = true;
                    }
                } else if (this.deviceTypeCode == 85) {

                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasAlarmFlag = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.ackRequired = isBitSet(smartDeviceModel.getAdvertisementInfo(), 3);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.defrostActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 6);
                    this.alarmActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    String deviceSerial = DeviceUtils.getSerialWithPrefix(this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "", this.deviceTypeCode);
                    this.setName(deviceSerial);
                    this.isVisionCamera = SmartDeviceType.isSmartCameraVision(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);

                    this.autoLockEnabled = !isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.associated = !isBitSet(smartDeviceModel.getBitField2(), 1) && isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.dissociated = isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getBitField2(), 2);

                    if (smartDeviceModel.getServiceData() != null && smartDeviceModel.getServiceData().length > 2) {
                        this.batteryLevel = (int) (((int) smartDeviceModel.getServiceData()[1]) & 0xFF);
                        this.batteryStatusEnable = true;
                    }
                } else if (this.deviceTypeCode == 79) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasAlarmFlag = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.ackRequired = isBitSet(smartDeviceModel.getAdvertisementInfo(), 3);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.defrostActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 6);
                    this.alarmActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "", this.deviceTypeCode);
                    this.setName(deviceSerial);
                    this.doitBeacon = SmartDeviceType.isDoitBeacon(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    parseStatusFlags(smartDeviceModel.getBitField2());
                    parseBatteryFlags(smartDeviceModel.getBitField3());

                    if (smartDeviceModel.getServiceData() != null && smartDeviceModel.getServiceData().length > 2) {
                        this.batteryLevel = (int) (((int) smartDeviceModel.getServiceData()[1]) & 0xFF);
                        this.batteryStatusEnable = true;
                        this.batteryLevel = (int) (((int) smartDeviceModel.getServiceData()[1]) & 0xFF);
                        if (smartDeviceModel.getServiceData().length >= 5) {
                            this.firmwareVersion = DeviceUtils.parseVersionNibbles(smartDeviceModel.getServiceData()[4]);
                            this.alarmEnabled = true;
                        }
                        if (smartDeviceModel.getServiceData().length >= 6) {
                            // secondaryValue keeps the sign of byte 5. tertiaryValue is masked to
                            // 0..255.
                            this.secondaryValue = smartDeviceModel.getServiceData()[5];
                            this.autoReset = true;
                        }
                        if (smartDeviceModel.getServiceData().length >= 7) {
                            this.tertiaryValue = (int) (smartDeviceModel.getServiceData()[6] & 0xFF);
                            this.hasTertiaryValue = true;
                        }
                    }

                } else if (this.deviceTypeCode == 81) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasAlarmFlag = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.ackRequired = isBitSet(smartDeviceModel.getAdvertisementInfo(), 3);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.defrostActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 6);
                    this.alarmActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "", this.deviceTypeCode);
                    this.setName(deviceSerial);
                    this.isSmartDevice = true;
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    parseStatusFlags(smartDeviceModel.getBitField2());
                    parseBatteryFlags(smartDeviceModel.getBitField3());

                    if (smartDeviceModel.getServiceData() != null && smartDeviceModel.getServiceData().length > 2) {
                        this.batteryStatusEnable = true;
                        this.batteryLevel = (int) (((int) smartDeviceModel.getServiceData()[1]) & 0xFF);
                        if (smartDeviceModel.getServiceData().length >= 5) {
                            this.firmwareVersion = DeviceUtils.parseVersionNibbles(smartDeviceModel.getServiceData()[4]);
                            this.alarmEnabled = true;
                            if (smartDeviceModel.getServiceData().length >= 7) {
                                // This combines bytes 5 and 6 as a big-endian signed short, with
                                // byte 5 high. For example, 0xFF and 0xFE give -2.
                                int val = ByteBuffer.wrap(
                                        new byte[]{smartDeviceModel.getServiceData()[5],
                                                smartDeviceModel.getServiceData()[6]}).getShort();
                                this.secondaryValue = val;
                                this.autoReset = true;
                            }
                        }
                    }

                } else if (this.deviceTypeCode == 72) {

                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasAlarmFlag = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.ackRequired = isBitSet(smartDeviceModel.getAdvertisementInfo(), 3);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.defrostActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 6);
                    this.alarmActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    String deviceSerial = DeviceUtils.getSerialWithPrefix(this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "", this.deviceTypeCode);
                    this.setName(deviceSerial);
                    this.isVisionCamera = SmartDeviceType.isSmartCameraVision(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    parseStatusFlags(smartDeviceModel.getBitField2());
                    parseBatteryFlags(smartDeviceModel.getBitField3());

                    this.deviceMode = this.modeFlag ? 4 : 1;

                    // Manufacturer data needs at least 19 bytes for these fixed offsets. The
                    // battery is at 10, firmware at 11, cellular status at 12, signed axes at 13
                    // to 16, and the packed delay/highNibble byte at 17. The GPRS LSB and MSB are
                    // at 18 and 19.
                    if (smartDeviceModel.getManufacturerSpecificData() != null && smartDeviceModel.getManufacturerSpecificData().length >= 19) {
                        this.batteryLevel = (int) (smartDeviceModel.getManufacturerSpecificData()[10] & 0xFF);
                        this.batteryStatusEnable = true;
                        this.firmwareVersion = DeviceUtils.parseVersionNibbles(smartDeviceModel.getManufacturerSpecificData()[11]);
                        this.alarmEnabled = true;
                        this.activeGPRSStatus = (int) (smartDeviceModel.getManufacturerSpecificData()[12] & 0xFF);
                        this.axisX = smartDeviceModel.getManufacturerSpecificData()[13];
                        this.axisY = smartDeviceModel.getManufacturerSpecificData()[14];
                        this.axisZ = smartDeviceModel.getManufacturerSpecificData()[15];
                        this.axisW = smartDeviceModel.getManufacturerSpecificData()[16];
                        this.enableCellularField = true;
                        this.delayTime = (int) (smartDeviceModel.getManufacturerSpecificData()[17] & 0xF);
                        this.highNibble = (smartDeviceModel.getManufacturerSpecificData()[17] & 0xF0) >> 4;
                        this.buzzerOn = true;
                        int lastGPRSActivityTimeLSB = (int) (smartDeviceModel.getManufacturerSpecificData()[18] & 0xFF);
                        int lastGPRSActivityTimeMSB = (int) (smartDeviceModel.getManufacturerSpecificData()[19] & 0xFF);
                        this.lastGprsActivityTimeInMinute = lastGPRSActivityTimeLSB + (lastGPRSActivityTimeMSB << 8);
                        this.displayOn = true;
                    }

                } else if (this.deviceTypeCode == 53) {

                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.defrostActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 6);
                    this.alarmActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    this.hubEncoreDevice = true;
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "", this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    this.isSmartHubDevice = SmartDeviceType.isSmartHub(deviceSerial);
                    parseStatusFlags(smartDeviceModel.getBitField2());
                    parseBatteryFlags(smartDeviceModel.getBitField3());

                    if (smartDeviceModel.getServiceData() != null && smartDeviceModel.getServiceData().length > 2) {
                        this.batteryLevel = (int) (((int) smartDeviceModel.getServiceData()[1]) & 0xFF);
                        this.batteryStatusEnable = true;
                        this.batteryLevel = (int) (((int) smartDeviceModel.getServiceData()[1]) & 0xFF);
                        if (smartDeviceModel.getServiceData().length >= 5) {
                            this.firmwareVersion = DeviceUtils.parseVersionNibbles(smartDeviceModel.getServiceData()[4]);
                            this.alarmEnabled = true;
                        }
                        if (smartDeviceModel.getServiceData().length >= 6) {
                            // The delay byte is stored signed here, so values above 127 become
                            // negative.
                            this.delayTime = (smartDeviceModel.getServiceData()[5]);
                        }
                        if (smartDeviceModel.getServiceData().length >= 7) {
                            // The GPRS time is little-endian from bytes 6 and 7. The guard checks
                            // length >= 7 while index 7 is read, and any exception reaches the
                            // outer handler.
                            this.lastGprsActivityTimeInMinute = (((int) ((int) smartDeviceModel.getServiceData()
                                    [7] & 0xFF)) << 8)
                                    + (((int) smartDeviceModel.getServiceData()[6] & 0xFF));
                            this.displayOn = true;
                        }
                        if (smartDeviceModel.getServiceData().length >= 9) {
                            this.extraByte = smartDeviceModel.getServiceData()[8];
                            // The axis bytes are read only when the scan record's data length is
                            // at least 13. This is the scan-record length, not the service data
                            // length.
                            int range = deviceModel.getScanRecordParsing().getDataLength();
                            if (range >= 13) {
                                this.axisX = smartDeviceModel.getServiceData()[9];
                                this.axisY = smartDeviceModel.getServiceData()[10];
                                this.axisZ = smartDeviceModel.getServiceData()[11];
                                this.axisW = smartDeviceModel.getServiceData()[12];
                                this.enableCellularField = true;
                            }
                        }


                    }

                } else if (this.deviceTypeCode == 46) {

                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.defrostActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 6);
                    this.alarmActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    String deviceSerial = DeviceUtils.getSerialWithPrefix(this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "", this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    parseStatusFlags(smartDeviceModel.getBitField2());
                    parseBatteryFlags(smartDeviceModel.getBitField3());

                    if (smartDeviceModel.getServiceData() != null && smartDeviceModel.getServiceData().length > 2) {
                        this.batteryLevel = (int) (((int) smartDeviceModel.getServiceData()[1]) & 0xFF);
                        this.batteryStatusEnable = true;
                        this.batteryLevel = (int) (((int) smartDeviceModel.getServiceData()[1]) & 0xFF);
                        if (smartDeviceModel.getServiceData().length >= 5) {
                            this.firmwareVersion = DeviceUtils.parseVersionNibbles(smartDeviceModel.getServiceData()[4]);
                            this.alarmEnabled = true;
                        }
                        if (smartDeviceModel.getServiceData().length >= 6) {
                            this.delayTime = (smartDeviceModel.getServiceData()[5]);
                        }
                        if (smartDeviceModel.getServiceData().length >= 7) {
                            this.lastGprsActivityTimeInMinute = (((int) ((int) smartDeviceModel.getServiceData()
                                    [7] & 0xFF)) << 8)
                                    + (((int) smartDeviceModel.getServiceData()[6] & 0xFF));
                            this.displayOn = true;
                        }
                        if (smartDeviceModel.getServiceData().length >= 9) {
                            // extraByte keeps the sign of byte 8.
                            this.extraByte = smartDeviceModel.getServiceData()[8];
                        }
                    }

                } else {

                    // Unknown type codes classify the device by its advertised name, not by a
                    // MAC-derived serial, and resolve device info with that name.
                    this.doitBeacon = SmartDeviceType.isDoitBeacon(SmartDeviceName);
                    this.isSmartTagDevice = SmartDeviceType.isSmartTag(SmartDeviceName);
                    this.isVisionCamera = SmartDeviceType.isSmartCameraVision(SmartDeviceName);
                    this.isSmartBeaconDevice = SmartDeviceType.isSmartBeacon(SmartDeviceName);
                    this.isSmartHubDevice = SmartDeviceType.isSmartHub(SmartDeviceName);

                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasAlarmFlag = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.ackRequired = isBitSet(smartDeviceModel.getAdvertisementInfo(), 3);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.alarmActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    resolveDeviceInfo(context, SmartDeviceName, smartDeviceModel);

                    // This manufacturer id selects which type-specific payload below is decoded.
                    // The blocks below run independently, and each one checks the resolved device
                    // type.
                    int addressBytes = deviceModel.getScanRecordParsing().getManufacturerId();
                    if ((getSmartDeviceType() == SmartDeviceType.StockSensor)
                            || (getSmartDeviceType() == SmartDeviceType.StockSensorIR)) {
                        // Stock sensor fields are decoded only when the record carries this
                        // manufacturer id. Any other id leaves them at their defaults.
                        if (addressBytes == 0x9E83) {
                            byte[] serviceData = deviceModel.getScanRecordParsing().getManufacturerData(addressBytes);
                            if (serviceData != null) {
                                ByteReader reader2 = new ByteReader(serviceData);
                                // The first manufacturer-data byte is a flag byte. It overrides
                                // alarmFlagA and flagBit5, which were set from the advertisement
                                // info a few lines above, so this branch must stay after those
                                // assignments.
                                byte dwsFlags = (byte) reader2.read();
                                this.stockEventAvailable = isBitSet(dwsFlags, 0);
                                this.alarmFlagA = isBitSet(dwsFlags, 4);
                                this.flagBit5 = isBitSet(dwsFlags, 5);
                                reader2.read();
                                reader2.read();
                                // Humidity is the fourth byte shifted right by 2, plus 18, divided
                                // by 10. For example, a raw byte of 200 gives (50 + 18) / 10 =
                                // 6.8. The shift drops the two low bits before the offset is
                                // added.
                                this.humidity = ((reader2.read() >> 2) + 18) / 10.0F;
                                // Each optional field is read only when the payload is long enough
                                // to hold it. auxCount records how many one-byte fields were read,
                                // so a consumer can tell which aux values are real and which are
                                // left over from the defaults.
                                if (serviceData.length >= 5) {
                                    this.alarmCode = reader2.read();
                                    this.hasAuxData = true;
                                    this.auxCount = 1;
                                }
                                // The length thresholds follow the read order: 1 flag byte, 2
                                // skipped bytes, 1 humidity byte, then alternating 1-byte and
                                // 2-byte values. For example, auxValue2 ends at offset 6, so it
                                // needs length 7.
                                if (serviceData.length >= 7) {
                                    this.auxValue2 = reader2.readUnsignedShort();
                                }
                                if (serviceData.length >= 8) {
                                    this.auxValue3 = reader2.read();
                                    this.eventLogFull = true;
                                    this.auxCount = 2;
                                }
                                if (serviceData.length >= 10) {
                                    this.auxValue4 = reader2.readUnsignedShort();
                                }
                                if (serviceData.length >= 11) {
                                    this.auxValue5 = reader2.read();
                                    this.eventReadyFlag = true;
                                    this.auxCount = 3;
                                }
                                if (serviceData.length >= 13) {
                                    this.auxValue6 = reader2.readUnsignedShort();
                                }
                                if (serviceData.length >= 14) {
                                    this.auxValue7 = reader2.read();
                                    this.firmwareUpdating = true;
                                    this.auxCount = 4;
                                }
                                if (serviceData.length >= 16) {
                                    this.auxValue8 = reader2.readUnsignedShort();
                                }
                                if (serviceData.length >= 17) {
                                    this.auxValue9 = reader2.read();
                                    this.hasAuxValue9 = true;
                                    this.auxCount = 5;
                                }
                                if (serviceData.length >= 19) {
                                    this.auxValue10 = reader2.readUnsignedShort();
                                }
                            }
                        }
                    }
                    // Shelf sensor data only
                    if (getSmartDeviceType() == SmartDeviceType.SmartShelf) {
                        // The shelf fields need a data length of at least 7. The hold time is
                        // little-endian from bytes 2 and 3, and the minimum temperature is byte 1.
                        int range = deviceModel.getScanRecordParsing().getDataLength();
                        if (range >= 7 && addressBytes == 0x9E83) {
                            byte[] timeoutValue = deviceModel.getScanRecordParsing().getManufacturerData(addressBytes);
                            this.minTemperature = (int) (timeoutValue[1] & 0xFF);
                            this.holdTime = ((((int) timeoutValue[3]) & 0xFF) << 8) | (((int) timeoutValue[2] & 0xFF));
                        }
                    }
                    if (getSmartDeviceType() == SmartDeviceType.SmartTag2G || getSmartDeviceType() == SmartDeviceType.SmartTag3G
                            || getSmartDeviceType() == SmartDeviceType.SmartTag4G || getSmartDeviceType() == SmartDeviceType.SmartTag4GV2
                            || getSmartDeviceType() == SmartDeviceType.SmartTag5GS || getSmartDeviceType() == SmartDeviceType.SmartTag5G
                            || getSmartDeviceType() == SmartDeviceType.SmartTag3G_V3 || getSmartDeviceType() == SmartDeviceType.SmartTag4G_V3
                            || getSmartDeviceType() == SmartDeviceType.SmartTag4GS_V3 || getSmartDeviceType() == SmartDeviceType.SmartTag5GS_V3
                            || getSmartDeviceType() == SmartDeviceType.SmartTag5G_V3 || getSmartDeviceType() == SmartDeviceType.SmartTagM4G
                            || getSmartDeviceType() == SmartDeviceType.SmartTagSwire || getSmartDeviceType() == SmartDeviceType.SmartBeaconV1R1
                            || getSmartDeviceType() == SmartDeviceType.SmartVisionV6R2 || getSmartDeviceType() == SmartDeviceType.SmartVisionV7R1

                    ) {
                        // These types share one payload. The battery is at byte 1, then status
                        // flags, battery flags, firmware, a signed secondary value and an unsigned
                        // tertiary value. Each is present only if the payload is long enough, and
                        // the nesting means a later field is never read without the earlier ones.
                        if (addressBytes == 0x9E83) {
                            byte[] humiditySensorValue = deviceModel.getScanRecordParsing().getManufacturerData(addressBytes);
                            this.batteryStatusEnable = true;
                            this.batteryLevel = (int) (humiditySensorValue[1] & 0xFF);
                            if (humiditySensorValue.length >= 3) {
                                parseStatusFlags(humiditySensorValue[2]);
                                if (humiditySensorValue.length >= 4) {
                                    parseBatteryFlags(humiditySensorValue[3]);
                                    if (humiditySensorValue.length >= 5) {
                                        this.firmwareVersion = DeviceUtils.parseVersionNibbles(humiditySensorValue[4]);
                                        this.alarmEnabled = true;
                                        if (humiditySensorValue.length >= 6) {
                                            this.secondaryValue = humiditySensorValue[5];
                                            this.autoReset = true;
                                            if (humiditySensorValue.length >= 7) {
                                                this.tertiaryValue = (int) (humiditySensorValue[6] & 0xFF);
                                                this.hasTertiaryValue = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (getSmartDeviceType() == SmartDeviceType.SmartHub2G || getSmartDeviceType() == SmartDeviceType.SmartHub3G
                            || getSmartDeviceType() == SmartDeviceType.SmartHubCATM || getSmartDeviceType() == SmartDeviceType.TemperatureGateway
                            || getSmartDeviceType() == SmartDeviceType.SmartHub4G || getSmartDeviceType() == SmartDeviceType.StockGateway) {
                        int range = deviceModel.getScanRecordParsing().getDataLength();
                        // Hub payloads hold the delay at byte 1, a little-endian GPRS time at
                        // bytes 2 and 3, and status flags at byte 5. Cellular fields at bytes 6 to
                        // 10 are read only for 4G hubs and temperature gateways, and only with a
                        // data length of 11 or more.
                        if ((range >= 7) && (addressBytes == 0x9E83)) {
                            byte[] hubEncoreSensorHistory = deviceModel.getScanRecordParsing().getManufacturerData(addressBytes);
                            this.delayTime = (int) (hubEncoreSensorHistory[1] & 0xFF);
                            this.lastGprsActivityTimeInMinute = ((((int) hubEncoreSensorHistory[3]) & 0xFF) << 8) | (((int) hubEncoreSensorHistory[2]) & 0xFF);
                            this.displayOn = true;
                            parseStatusFlags(hubEncoreSensorHistory[5]);
                            if (getSmartDeviceType() == SmartDeviceType.SmartHub4G || getSmartDeviceType() == SmartDeviceType.TemperatureGateway) {
                                if (range >= 11) {
                                    this.activeGPRSStatus = (int) (hubEncoreSensorHistory[6] & 0xFF);
                                    this.axisX = hubEncoreSensorHistory[7];
                                    this.axisY = hubEncoreSensorHistory[8];
                                    this.axisZ = hubEncoreSensorHistory[9];
                                    this.axisW = hubEncoreSensorHistory[10];
                                    this.enableCellularField = true;
                                }
                            }
                        }
                        // Stock gateways also expose raw bytes 6 and 7 under the same length and
                        // id conditions.
                        if ((getSmartDeviceType() == SmartDeviceType.StockGateway) && (range >= 11) && (addressBytes == 0x9E83)) {
                            byte[] stockHubData = deviceModel.getScanRecordParsing().getManufacturerData(addressBytes);
                            stockHubByte6 = (int) (stockHubData[6] & 0xFF);
                            stockHubByte7 = (int) (stockHubData[7] & 0xFF);
                        }
                    }

                }
            }


        } catch (Exception e) {
            // Any failure during parsing is logged and swallowed. Fields already assigned before
            // the failure stay set.
            MyBugfender.Log.e(SmartDevice.class.getSimpleName(), e);
        }
    }
}
