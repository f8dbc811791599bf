package com.zendeto.androidlelibrary.ble;

import beacon.IBeaconDevice;
import beacon.IBeaconDistanceDescriptor;
import beacon.RssiRange;
import beacontype.BeaconType;
import beacontype.BeaconTypeDetector;
import bytestream.ByteReader;
import bytestream.GattDataParser;

import android.content.Context;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.config.DateUtils;
import com.zendeto.androidlelibrary.config.RecordType;
import com.zendeto.androidlelibrary.model.BLETagModel;
import app.device.DefaultPassword;
import app.device.DeviceUtils;
import app.device.PreferenceStore;
import devicemodel.OtherDeviceModel;
import app.devicestore.DeviceCommand;
import app.devicestore.WhiteListDeviceRecord;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

public final class SmartDevice extends BluetoothLeDevice {

    private static int processedDataCount = 0, lastPowerMonitorId = 0;

    private int batteryCount;
    private float batteryVoltage;
    private float firmwareVersion;
    private int nextTransactionIdNumber;
    private boolean firmwareVersionSupported;
    private boolean temperatureSupported;
    private boolean lightStatusSupported;
    private boolean healthEventAvailable;
    private boolean imageDataAvailable;
    private boolean motionEventAvailable;
    private Boolean takePictureEnable;
    private boolean doorOpen;
    private boolean standByControlStatus;
    private boolean deviceMoving;
    private boolean doorTimeout;
    private boolean freshDevice;
    private boolean associated;
    private boolean dissociated;
    private boolean multiPasswordEnable;
    private boolean door2Open;
    private boolean door2Timeout;
    private boolean door3Open;
    private boolean door3Timeout;
    private boolean door4Open;
    private boolean door4Timeout;
    private boolean multiDoorEnable;
    private boolean inDeepSleep;
    private boolean temperatureSensorFaulty;
    private boolean bitField3Supported;
    private boolean bitField4Supported;
    private boolean cloudActivityOnGoing;
    private boolean coolerUnderMaintenance;
    private boolean noTransaction;
    private boolean transactionByValina;
    private String serialNumberPrefix;
    private String smartDeviceServerName;
    private int deviceTypeId;
    private int noOfBottle;
    private int smartShelfDistanceInMM;
    private IBeaconDevice iBeaconDevice;
    private boolean batteryStatusEnable;
    private int batteryLevel;
    private int productionStatus;
    private int gprsStatus;
    private int wifiStatus;
    private boolean enableGprsField;
    private boolean enableWifiField;
    private int activeGprsStatus;
    private int cellularRssi;
    private int cellularRsrp;
    private int cellularSinr;
    private int cellularRsrq;
    private boolean enableCellularField;
    private int lastGprsActivityTimeInMinute;
    private boolean doitBeacon;
    private boolean temperatureTracker;
    private boolean smartTag;
    private boolean smartTagAon;
    private boolean smartCameraVision;
    private boolean smartBeacon;
    private boolean smartHub;
    private boolean tempFieldsShow;
    private double latitude;
    private double longitude;
    private double locationAccuracy;
    private String coolerId;
    private float stockSensorBatteryVoltage;
    private int stockSensorCurrentStockValue1;
    private int stockSensorDistance1;
    private int stockSensorCurrentStockValue2;
    private int stockSensorDistance2;
    private int stockSensorCurrentStockValue3;
    private int stockSensorDistance3;
    private int stockSensorCurrentStockValue4;
    private int stockSensorDistance4;
    private int stockSensorCurrentStockValue5;
    private int stockSensorDistance5;
    private boolean stockEventAvailable;
    private boolean stockOneDistanceAndValueSupported;
    private boolean stockTwoDistanceAndValueSupported;
    private boolean stockThreeDistanceAndValueSupported;
    private boolean stockFourDistanceAndValueSupported;
    private boolean stockFiveDistanceAndValueSupported;
    private int boxWidthCount;
    private int temperatureUnit;
    private boolean powerStatus;
    private boolean communicationOkay;
    private String password;
    private short temperature1;
    private short temperature2;
    private int hardwareMajor;
    private int hardwareMinor;
    // Smart Device Type
    private SmartDeviceType smartDeviceType;
    private String serialNumber;
    private int lightStatus;
    private int temperature;
    private int gprsRssi;
    private int gprsBitError;
    private SmartDeviceModel smartDeviceModel;
    private int smartDoorCount;
    private boolean accelerometerDataAvailable;
    private int accelerometerDataX;
    private int accelerometerDataY;
    private int accelerometerDataZ;

    public int getLightStatus() {
        return lightStatus;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getAccelerometerDataX() {
        return accelerometerDataX;
    }

    public int getAccelerometerDataY() {
        return accelerometerDataY;
    }

    public int getAccelerometerDataZ() {
        return accelerometerDataZ;
    }
    public double getLocationAccuracy() { return locationAccuracy; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }

    public int getSmartDoorCount() {
        return smartDoorCount;
    }


    public float getTemperatureFloat() {
        float temp;
        // Raw temperature is in tenths of a degree, so 253 returns 25.3. Zero is returned
        // unchanged.
        if (temperature == 0) {
            temp = temperature;
        } else {
            temp = temperature / 10f;
        }
        return temp;
    }

    public float getStockSensorBatteryVoltage() {
        return stockSensorBatteryVoltage;

    }

    public int getStockSensorCurrentStockValue1() {
        return stockSensorCurrentStockValue1;
    }

    public int getStockSensorDistance1() {
        return stockSensorDistance1;
    }

    public int getStockSensorCurrentStockValue2() {
        return stockSensorCurrentStockValue2;
    }

    public int getStockSensorDistance2() {
        return stockSensorDistance2;
    }

    public int getStockSensorCurrentStockValue3() {
        return stockSensorCurrentStockValue3;
    }

    public int getStockSensorDistance3() {
        return stockSensorDistance3;
    }

    public int getStockSensorCurrentStockValue4() {
        return stockSensorCurrentStockValue4;
    }

    public int getStockSensorDistance4() {
        return stockSensorDistance4;
    }

    public int getStockSensorCurrentStockValue5() {
        return stockSensorCurrentStockValue5;
    }

    public int getStockSensorDistance5() {
        return stockSensorDistance5;
    }

    public String getCoolerId() {
        return coolerId;

    }

    /**
     * Without a SmartDeviceModel the type defaults to SMART_DEVICE and the advertisement info
     * below to 0.
     */
    public BLETYPE getBLEType() {
        if (smartDeviceModel != null) {
            return smartDeviceModel.getBletype();
        } else {
            return BLETYPE.SMART_DEVICE;
        }
    }

    public byte getAdvertisementInfo(){
        if (smartDeviceModel != null) {
            return smartDeviceModel.getAdvertisementInfo();
        } else {
            return 0;
        }
    }

    public enum BLETYPE {
        SMART_DEVICE,
        WELLINGTON_DEVICE,
        THINC_DEVICE,
        BRIVOTEC_DEVICE,
        DORDELIX_DEVICE,
        RETAIL_EYE_DEVICE, SMART_BLE_TRACKER_DEVICE
    }

    /**
     * This returns false on a null context or on any database error, so a failure reads the same
     * as having no pending commands.
     */
    public synchronized boolean isRemoteCommandsAvailable(Context context) {
        if (context != null) {
            try {
                DeviceCommand DeviceCommand = new DeviceCommand();
                // Commands with ExecutedAt = 0 are still pending. The MAC address is compared
                // without colons, while the whitelist lookup below uses getAddress() as is.
                long count = DeviceCommand.countWhereArgs(context, "ExecutedAt = 0 and MacAddress = ?", new String[]{DeviceUtils.stripColons(getAddress())});
                if (count > 0) {
                    return true;
                }
            } catch (Exception exp) {
                MyBugfender.Log.e("SmartDevice", exp);
            }
        }

        return false;
    }


    private void parseStatusFlags(Byte flags) {
        // Bits 1 and 0 together form a two-bit state: 00 is fresh, 01 is associated and 10 is
        // dissociated. With 11 none of the three flags is true.
        freshDevice = !isBitSet(flags, 1) && !isBitSet(flags, 0);
        associated = !isBitSet(flags, 1) && isBitSet(flags, 0);
        dissociated = isBitSet(flags, 1) && !isBitSet(flags, 0);
        multiPasswordEnable = isBitSet(flags, 2);
        door2Open = isBitSet(flags, 3);
        door2Timeout = isBitSet(flags, 4);
        door3Open = isBitSet(flags, 5);
        door3Timeout = isBitSet(flags, 6);
        multiDoorEnable = isBitSet(flags, 7);
    }


    private void parseBatteryFlags(Byte flags) {
        // Reaching this parser is what marks the third flag byte as supported, so the flag is set
        // even when every bit is clear.
        bitField3Supported = true;
        inDeepSleep = isBitSet(flags, 0);
        temperatureSensorFaulty = isBitSet(flags, 1);
        // bits 2..6 hold the battery voltage in tenths of a volt, offset by 1.8 V
        int batteryData = ((flags & 0x000000FF) & 0x0000007C) >> 2;
        if (batteryData > 0) {
            float voltage = (float) batteryData;
            voltage = 18 + voltage;
            batteryVoltage = voltage / 10.0f;
        } else {
            batteryVoltage = 0.0f;
        }
        // The stock sensor voltage always mirrors the main battery voltage decoded from this same
        // byte.
        stockSensorBatteryVoltage = batteryVoltage;
        productionStatus = isBitSet(flags, 7) ? 1 : 0;
    }

    private void parseExtraFlags(Byte flags) {
        // Reaching this parser marks the fourth flag byte as supported, and only bits 1 and 2 are
        // read from it.
        bitField4Supported = true;
        door4Open = isBitSet(flags, 1);
        door4Timeout = isBitSet(flags, 2);
    }

    public static void processListData(SmartDevice tempSmartDevice, byte[] scanRecord, ArrayList<BLETagModel> listData, GattDataParser gattDataParser) {
        try {
            // A null or empty scan record adds nothing to the list, and parse failures are logged
            // and swallowed, so callers never see an exception.
            if (((scanRecord != null) && (scanRecord.length != 0))) {
                ByteReader byteReader = new ByteReader(scanRecord);
                // This counter and lastPowerMonitorId are static, so they are shared by every
                // SmartDevice and every scan list. Calls from several threads are not
                // synchronized.
                processedDataCount++;

                BLETagModel tag_mdl = gattDataParser.parse(tempSmartDevice.getSmartDeviceType(), byteReader);
                if (tag_mdl != null) {
                    int rType = tag_mdl.getRecordType();
                    // The record type is an index into RecordType.values(). An out-of-range value
                    // throws, and the catch below only logs it, so the record is dropped.
                    RecordType type = RecordType.values()[rType];
                    if (type == RecordType.POWER_MONITOR) {
                        // A power-monitor record whose id equals the previous one replaces every
                        // entry with that id in the list, so repeated readings from one monitor
                        // keep only the newest. Any other id is simply appended.
                        if (lastPowerMonitorId != 0) {
                            if (lastPowerMonitorId == (tag_mdl.getId())) {
                                BLETagModel itemToRemove = new BLETagModel();
                                Iterator<BLETagModel> iterator = listData.iterator();
                                while (iterator.hasNext()) {
                                    // This compares the parsed record's id and removes all
                                    // matches, not just the first.
                                    if (iterator.next().getId() == tag_mdl.getId()) {
                                        iterator.remove();
                                    }
                                }
                                listData.add(tag_mdl);
                                lastPowerMonitorId = tag_mdl.getId();
                            } else {
                                lastPowerMonitorId = (tag_mdl.getId());
                                listData.add(tag_mdl);
                            }
                        } else {
                            lastPowerMonitorId = (tag_mdl.getId());
                            listData.add(tag_mdl);
                        }
                    } else {
                        listData.add(tag_mdl);
                    }
                }
            }
        } catch (Exception exp) {
            MyBugfender.Log.e("SmartDevice", exp);
        }
    }

    public static void processSmartHubListData(byte[] scanRecord, ArrayList<BLETagModel> listData, GattDataParser gattDataParser, boolean isHubDeviceDeregisterNeeded) {
        try {
            if (((scanRecord != null) && (scanRecord.length != 0))) {
                ByteReader byteReader = new ByteReader(scanRecord);
                StringBuilder logItem;

                int deviceTypeID, hwVer, hwRev, ngMajor, ngMinor, stm32Major, stm32Minor;

                BLETagModel deTagModel = new BLETagModel();
                // the first three header bytes are skipped
                byteReader.read();
                byteReader.read();
                byteReader.read();
                String bleAddress = byteReader.readHexString(6);
                logItem = new StringBuilder(bleAddress);
                StringBuilder str = new StringBuilder();
                // This walks the hex string two characters at a time to insert colons. For
                // example, "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6". The string must have an
                // even length, or substring runs past its end.
                for (int i = 0; i < logItem.toString().length(); i += 2) {

                    if (str.toString().isEmpty())
                        str = new StringBuilder(logItem.toString().substring(i, i + 2));
                    else
                        str.append(":").append(logItem.toString().substring(i, i + 2));
                }
                bleAddress = str.toString();
                if (isHubDeviceDeregisterNeeded) {
                    // The deregister tail is a signed RSSI byte, one ignored byte, then two 8-byte
                    // millisecond timestamps.
                    int rssiByte = byteReader.readSignedByte();
                    byteReader.read();
                    long dtFirstSeenInMillis = byteReader.readLong();
                    long dtLastFirstSeenInMillis = byteReader.readLong();
                    deTagModel.setMacAddress(bleAddress);
                    deTagModel.setRssiValue(rssiByte);
                    // The first timestamp read is stored as last seen and the second as first
                    // seen. The read order must match the record layout.
                    deTagModel.setLastSeen(DateUtils.getDateFromMilliseconds(dtFirstSeenInMillis, TimeZone.getDefault()));
                    deTagModel.setFirstSeen(DateUtils.getDateFromMilliseconds(dtLastFirstSeenInMillis, TimeZone.getDefault()));
                } else {
                    // The registration tail is seven single bytes, read in this order: type id,
                    // hardware version, hardware revision, Nordic major and minor, then STM32
                    // major and minor.
                    deviceTypeID = byteReader.read();
                    hwVer = byteReader.read();
                    hwRev = byteReader.read();
                    ngMajor = byteReader.read();
                    ngMinor = byteReader.read();
                    stm32Major = byteReader.read();
                    stm32Minor = byteReader.read();
                    deTagModel.setMacAddress(bleAddress);

                    String sdTypeText;
                    if (deviceTypeID == 0) {
                        sdTypeText = "SmartHub";
                    } else if (deviceTypeID == 1) {
                        sdTypeText = "SmartTag";
                    } else if (deviceTypeID == 2) {
                        sdTypeText = "SmartCameraVision";
                    } else if (deviceTypeID == 3) {
                        sdTypeText = "SmartEnergyMeter";
                    } else {
                        sdTypeText = "SmartBeacon";
                    }
                    deTagModel.setSmartDeviceTypeText(sdTypeText);
                    deTagModel.setHwVersion(hwVer);
                    deTagModel.setHwRevision(hwRev);
                    deTagModel.setNordicMajor(ngMajor);
                    deTagModel.setNordicMinor(ngMinor);
                    deTagModel.setStmMajor(stm32Major);
                    deTagModel.setStmMinor(stm32Minor);
                }

                listData.add(deTagModel);
            }
        } catch (Exception exp) {
            MyBugfender.Log.e("SmartDevice", exp);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getAccuracy() {
        if (iBeaconDevice == null) {
            return 0.0;
        }
        return iBeaconDevice.getAccuracy();
    }

    public int getActiveGPRSStatus() {
        return activeGprsStatus;
    }

    public int getBatteryCount() {
        return batteryCount;
    }

    public String getBatteryInformation() {
        int level = batteryLevel;
        // Levels above 75 are excellent, 51..75 good, 26..50 fair and 0..25 poor. A negative level
        // returns an empty string.
        if (level > 75) {
            return "ExcellentHealth";
        }
        if (level <= 75 && level > 50) {
            return "GoodHealth";
        }
        if (level <= 50 && level > 25) {
            return "FairHealth";
        }
        if (level <= 25 && level >= 0) {
            return "PoorHealth";
        }
        return "";
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public float getBatteryVoltage() {
        return batteryVoltage;
    }

    public int getBoxWidthCount() {
        return boxWidthCount;
    }

    public int getCalibratedTxPower() {
        if (iBeaconDevice == null) {
            return 0;
        }
        return iBeaconDevice.getCalibratedTxPower();
    }

    public int getCellularRSRP() {
        return cellularRsrp;
    }

    public int getCellularRSRQ() {
        return cellularRsrq;
    }

    public int getCellularRSSI() {
        return cellularRssi;
    }

    public int getCellularSINR() {
        return cellularSinr;
    }

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getDeviceTypeName() {
        int length = SmartDeviceType.values().length;
        for (int i = 0; i < length; i++) {
            SmartDeviceType type = SmartDeviceType.values()[i];
            // This throws if the serial number prefix is null. It returns null when no
            // SmartDeviceType has a matching prefix, compared without regard to case.
            if (getSerialNumberPrefix().equalsIgnoreCase(type.getSerialNumberPrefix())) {
                return type.getDeviceType();
            }
        }
        return null;
    }

    public IBeaconDistanceDescriptor getDistanceDescriptor() {
        if (iBeaconDevice == null) {
            return null;
        }
        return iBeaconDevice.getDistanceDescriptor();
    }

    public double getDistanceInMeter(Context context) {
        return estimateDistance(PreferenceStore.getTxPower(context));
    }

    public boolean getEnableCellularField() {
        return enableCellularField;
    }

    public boolean getEnableGprsField() {
        return enableGprsField;
    }

    public boolean getEnableWifiField() {
        return enableWifiField;
    }

    public float getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getGprsBitError() {
        return gprsBitError;
    }

    public int getGprsRssi() {
        return gprsRssi;
    }

    public int getGprsStatus() {
        return gprsStatus;
    }

    public Integer getHardwareMajor() {
        return hardwareMajor;
    }

    public Integer getHardwareMinor() {
        return hardwareMinor;
    }

    public float getHardwareVersion() {
        // The minor number is treated as one decimal digit, so major 2 and minor 3 give 2.3. A
        // minor of 10 or more carries into the whole part, for example 2 and 12 give 3.2.
        return (float) (hardwareMajor + hardwareMinor / 10.0);
    }

    public String getIbeaconUUID() {
        if (iBeaconDevice == null) {
            return "";
        }
        return iBeaconDevice.getUUID();
    }

    public int getLastGprsActivityTimeInMinute() {
        return lastGprsActivityTimeInMinute;
    }

    public int getMajor() {
        if (iBeaconDevice == null) {
            return 0;
        }
        return iBeaconDevice.getMajor();
    }

    public int getMinor() {
        if (iBeaconDevice == null) {
            return 0;
        }
        return iBeaconDevice.getMinor();
    }

    public int getNextTransactionIDNumber() {
        return nextTransactionIdNumber;
    }

    public Integer getNoOfBottle() {
        return noOfBottle;
    }

    public OtherDeviceModel getOtherDeviceModel() {
        if (smartDeviceModel != null) {
            return smartDeviceModel.getOtherDeviceModel();
        }
        return null;
    }

    public String getPassword() {
        // A null or empty stored password falls back to the library default password.
        if (!TextUtils.isEmpty(password)) {
            return password;
        }
        return DefaultPassword.PD_DEFAULT.getValue();
    }

    public int getProductionStatus() {
        return productionStatus;
    }

    public String getRSSIRange(double rssi) {
        return RssiRange.forValue(rssi).toString();
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSerialNumberPrefix() {
        return serialNumberPrefix;
    }

    public SmartDeviceModel getSmartDeviceModel() {
        return smartDeviceModel;
    }

    public String getSmartDeviceServerName() {
        return smartDeviceServerName;
    }

    public SmartDeviceType getSmartDeviceType() {
        return smartDeviceType;
    }

    public int getSmartDeviceTypeId() {
        SmartDeviceType smartDeviceType = getSmartDeviceType();
        if (smartDeviceType != null) {
            return smartDeviceType.getSmartDeviceTypeId();
        }
        return 0;
    }

    public Integer getSmartShelfDistanceInMM() {
        return smartShelfDistanceInMM;
    }

    public short getTemperature1() {
        return temperature1;
    }

    public short getTemperature2() {
        return temperature2;
    }

    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    public int getWifiStatus() {
        return wifiStatus;
    }

    public boolean isAccelerometerDataAvailable() {
        return accelerometerDataAvailable;
    }

    public boolean isAssociated() {
        return associated;
    }

    public boolean isBatteryStatusEnable() {
        return batteryStatusEnable;
    }

    public boolean isBitField3Supported() {
        return bitField3Supported;
    }

    public boolean isBitField4Supported() {
        return bitField4Supported;
    }

    public boolean isCloudActivityOnGoing() {
        return cloudActivityOnGoing;
    }

    public boolean isCommunicationOkay() {
        return communicationOkay;
    }

    public boolean isCoolerUnderMaintenance() {
        return coolerUnderMaintenance;
    }

    /**
     * A match on either the MAC address or the serial number counts. A null context or any lookup
     * error gives false.
     */
    public synchronized boolean isDeviceInWhiteList(Context context) {
        if (context != null) {
            try {
                List list = new WhiteListDeviceRecord()
                        .findWhereArgs(context, " MacAddress = ? OR SerialNumber = ?", new String[]{getAddress(), "" + getName()});
                if (list != null && list.size() > 0) {
                    return true;
                }
            } catch (Exception exp) {
                MyBugfender.Log.e("SmartDevice", exp);
            }
        }
        return false;
    }

    public boolean isDeviceMoving() {
        return deviceMoving;
    }

    public boolean isDissociated() {
        return dissociated;
    }

    public boolean isDoitBeacon() {
        return doitBeacon;
    }

    public boolean isDoor2Open() {
        return door2Open;
    }

    public boolean isDoor2Timeout() {
        return door2Timeout;
    }

    public boolean isDoor3Open() {
        return door3Open;
    }

    public boolean isDoor3Timeout() {
        return door3Timeout;
    }

    public boolean isDoor4Open() {
        return door4Open;
    }

    public boolean isDoor4Timeout() {
        return door4Timeout;
    }

    public boolean isDoorOpen() {
        return doorOpen;
    }

    public boolean isDoorTimeout() {
        return doorTimeout;
    }

    public boolean isEventDataAvailable() {
        return isHealthEventAvailable() || isMotionEventAvailable();
    }

    public boolean isFirmwareVersionSupported() {
        return firmwareVersionSupported;
    }

    public boolean isFreshDevice() {
        return freshDevice;
    }

    public boolean isHealthEventAvailable() {
        return healthEventAvailable;
    }

    /**
     * This needs both an iBeacon wrapper and its parsed iBeacon data.
     */
    public boolean isIBeacon() {
        return iBeaconDevice != null && iBeaconDevice.getIBeaconData() != null;
    }

    public boolean isImageDataAvailable() {
        return imageDataAvailable;
    }

    public boolean isInDeepSleep() {
        return inDeepSleep;
    }

    public boolean isLightStatusSupported() {
        return lightStatusSupported;
    }

    public boolean isMotionEventAvailable() {
        return motionEventAvailable;
    }

    public boolean isMultiDoorEnable() {
        return multiDoorEnable;
    }

    public boolean isMultiPasswordEnable() {
        return multiPasswordEnable;
    }

    public boolean isNoTransaction() {
        return noTransaction;
    }

    /**
     * This boxes a primitive field, so it never returns null.
     */
    public Boolean isPowerStatus() {
        return powerStatus;
    }

    public boolean isSmartBEACON() {
        return smartBeacon;
    }

    public boolean isSmartCameraVISION() {
        return smartCameraVision;
    }

    public boolean isSmartHUB() {
        return smartHub;
    }

    public boolean isSmartTAG() {
        return smartTag;
    }

    public boolean isSmartTagAon() {
        return smartTagAon;
    }

    public Boolean isStandByControlStatus() {
        return standByControlStatus;
    }

    public boolean isStockEventAvailable() {
        return stockEventAvailable;
    }

    public boolean isStockFiveDistanceAndValueSupported() {
        return stockFiveDistanceAndValueSupported;
    }

    public boolean isStockFourDistanceAndValueSupported() {
        return stockFourDistanceAndValueSupported;
    }

    public boolean isStockOneDistanceAndValueSupported() {
        return stockOneDistanceAndValueSupported;
    }

    public boolean isStockThreeDistanceAndValueSupported() {
        return stockThreeDistanceAndValueSupported;
    }

    public boolean isStockTwoDistanceAndValueSupported() {
        return stockTwoDistanceAndValueSupported;
    }

    public Boolean isTakePictureEnable() {
        return takePictureEnable;
    }

    public boolean isTempFieldsShow() {
        return tempFieldsShow;
    }

    public boolean isTemperatureSensorFaulty() {
        return temperatureSensorFaulty;
    }

    public boolean isTemperatureSupported() {
        return temperatureSupported;
    }

    public boolean isTemperatureTracker() {
        return temperatureTracker;
    }

    /**
     * iBeaconDevice is set only when the device is detected as an iBeacon and is never cleared
     * here. The iBeacon getters return 0, "" or null until this has succeeded.
     */
    public synchronized void isThisAnIBeacon(BluetoothLeDevice device) {
        try {
            if (BeaconTypeDetector.getBeaconType(device) == BeaconType.IBEACON) {
                iBeaconDevice = new IBeaconDevice(device);
            }
        } catch (Exception exp) {
            MyBugfender.Log.e("SmartDevice", exp);
        }
    }

    public boolean isTransactionByValina() {
        return transactionByValina;
    }
}
