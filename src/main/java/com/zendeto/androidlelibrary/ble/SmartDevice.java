package com.zendeto.androidlelibrary.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;

import info.DeviceInfo;
import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

/**
 * 
 * This class have all the parameters of a smartDevice parsed from BLE advertisement
 *
 */
public final class SmartDevice extends BluetoothLeDevice {
    public static final int RECORD_SIZE = 16;
    public static final int FFA_PARAMETER_RECORD_SIZE = 20;
    public static final int MTU_RECORD_SIZE = 240;

    /**
     * Android's Parcelable contract requires this public static CREATOR field; instances are
     * rebuilt through the Parcel constructor.
     */
    public static final Parcelable.Creator<SmartDevice> CREATOR = new Parcelable.Creator<SmartDevice>() {
        @Override
        public SmartDevice createFromParcel(Parcel parcel) {
            return new SmartDevice(parcel);
        }

        @Override
        public SmartDevice[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcel expects to fill it
            // itself.
            return new SmartDevice[size];
        }
    };

    private int batteryCount = 0;
    private float batteryVoltage = 0f;
    private float firmwareVersion = 0f;
    private int mode  = 0;

    private boolean alarmEnabled  = false;
    private boolean autoReset  = false;
    private boolean hasTertiaryValue = false;
    private boolean healthEventAvailable  = false;
    private boolean hasAlarmFlag  = false;
    private boolean hasOptionalFlag  = false;
    /**
     * Boxed Boolean rather than boolean, so unlike the primitive flags it can hold null if ever
     * assigned one.
     */
    private Boolean ackRequired = false;
    private boolean alarmFlagA  = false;
    private boolean flagBit5  = false;
    private boolean defrostActive  = false;
    private boolean alarmActive  = false;
    private boolean doorOpen = false;
    private boolean associated = false;
    private boolean dissociated = false;
    private boolean multiPasswordEnable = false;
    private boolean bitField2Bit4 = false;
    private boolean autoLockEnabled = false;
    private boolean bitField2Bit6 = false;
    private boolean bitField2Bit7 = false;
    private boolean door4Open = false;
    private boolean door4Timeout = false;
    private boolean modeFlag  = false;
    private boolean inDeepSleep = false;
    private boolean diagnosticMode = false;
    private boolean bitField3Supported = false;
    private boolean bitField4Supported = false;
    private boolean bitField3Bit4 = false;
    private boolean bitField3Bit7 = false;
    private boolean bitField3Flag = false;
    private boolean bitField3Flag2 = false;
    private String serialNumber = "";
    private String deviceKey = "";
    private int deviceTypeCode = 0;
    private int minTemperature = 0;
    private int holdTime = 0;
    private DeviceInfo deviceInfo = null;
    private boolean batteryStatusEnable = false;
    private int batteryLevel = 0;
    private int extraByte = 0;
    private int delayTime = 0;
    private int highNibble = 0;
    private boolean displayOn = false;
    private boolean buzzerOn = false;
    private int activeGPRSStatus = 0;
    private int axisX = 0;
    private int axisY = 0;
    private int axisZ = 0;
    private int axisW = 0;
    private boolean enableCellularField = false;
    private int lastGprsActivityTimeInMinute = 0;
    /**
     * These masks start non-zero, so a device whose advertisement never sets them still reports
     * these defaults rather than zero.
     */
    private int pollMode = 0b0001;
    private int weekdayMask = 0b0111;
    private int channelMask = 0xFF;
    private int logLevel = 0b1001;
    private boolean doitBeacon = false;
    private boolean flagA = false;
    private boolean bluetoothEnabled = false;
    private boolean gpsEnabled = false;
    private boolean cloudSync = false;
    private boolean encrypted = false;
    private boolean deviceLocked = false;
    private boolean autoUpdate = false;
    private double latitude = 0d;
    private double longitude = 0d;
    private double locationAccuracy = 0d;
    private String coolerId = null;
    private float humidity = 0f;
    /**
     * The alarm and auxiliary values start at -1 rather than 0, so a default can be told apart
     * from a reported zero.
     */
    private int alarmCode = -1;
    private int auxValue2 = -1;
    private int auxValue3 = -1;
    private int auxValue4 = -1;
    private int auxValue5 = -1;
    private int auxValue6 = -1;
    private int auxValue7 = -1;
    private int auxValue8 = -1;
    private int auxValue9 = -1;
    private int auxValue10 = -1;
    private boolean stockEventAvailable = false;
    private boolean hasAuxData = false;
    private boolean eventLogFull = false;
    private boolean eventReadyFlag = false;
    private boolean firmwareUpdating = false;
    private boolean hasAuxValue9 = false;
    private int auxCount = 0;
    /**
     * Starts at -1 so it is distinct from any zero that could be reported.
     */
    private int lastPowerMonitorId = -1;
    private boolean communicationOkay;
    private boolean statusFlag;
    private String password;
    private short lastEventIndex;
    private short lastEventType;
    private int hardwareMajor;
    private int hardwareMinor;
    private SmartDeviceType deviceType;
    private String deviceAddress;
    private int lightStatus;
    private int secondaryValue;
    private int gprsRssi;
    private int gprsBitError;
    private SmartDeviceModel deviceModel;
    private int deviceMode;

    private boolean accelerometerDataAvailable;
    private int accelerometerDataX;
    private int accelerometerDataY;
    private int accelerometerDataZ;

    /**
     * Static, so these counters are shared by every SmartDevice in the process, not kept per
     * instance.
     */
    private static int instanceId = 0;
    private static int instanceCount = 0;

    /***
     * Creates new SmartDevice based on "input" read from the AdvertisementReport
     */
    public SmartDevice(Context context, boolean isUnderException, BluetoothDevice btDevice, int rssi, byte[] scanRecord, long d, SmartDeviceModel deviceModel) {
        // Java requires the superclass constructor to be called first, so it cannot be preceded by
        // any parsing or validation of scanRecord.
        super(btDevice, rssi, scanRecord, d);
        // Parsing runs after super() so the base device fields (device, rssi, scan record) are
        // already set when the advertisement is decoded.
        this.parseSmartDeviceAdvertisement(context, isUnderException, btDevice, rssi, scanRecord, deviceModel);
    }
    
    // Matches the full serial prefix first; the six-character prefix check then runs regardless and may override it
    private void identifyDeviceType(String truncatedSerialNumber, SmartDeviceModel deviceModel){
        try {
            // A null or empty serial skips both checks, leaving deviceType at its previous value,
            // which is null unless set earlier.
            if(!TextUtils.isEmpty(truncatedSerialNumber)){
                // The chain stops at the first equal prefix, so if two types ever share a prefix,
                // the one listed earlier wins.
                if(truncatedSerialNumber.equals(SmartDeviceType.ImberaCMD.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.ImberaCMD;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekGBR4.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekGBR4;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekFCAx3BB.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekFCAx3BB;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekFFMB.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekFFMB;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekFFM2BB.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekFFM2BB;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekFFM4BB.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekFFM4BB;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekFFX.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekFFX;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekFFXY.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekFFXY;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekFFXV2.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekFFXV2;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekFFXYV2.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekFFXYV2;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekGBR1.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekGBR1;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekGBR3.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekGBR3;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekJEA.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekJEA;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekFDE.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekFDE;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekFDEx2_V2.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekFDEx2_V2;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekFDEx3.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekFDEx3;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekGMC4.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekGMC4;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekGMC4V2.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekGMC4V2;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartBeaconV1R1.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartBeaconV1R1;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTagV2R1.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTagV2R1;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTagV3R3.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTagV3R3;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTag2G.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTag2G;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTagV3R1.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTagV3R1;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTag3G.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTag3G;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTag4G.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTag4G;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.DoitBeacon.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.DoitBeacon;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTag4GV2.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTag4GV2;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTag5GS.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTag5GS;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTag5G.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTag5G;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTag3G_V3.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTag3G_V3;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTag4G_V3.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTag4G_V3;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTag4GS_V3.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTag4GS_V3;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTag5GS_V3.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTag5GS_V3;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.TemperatureTracker.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.TemperatureTracker;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTag5G_V3.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTag5G_V3;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTagM4G.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTagM4G;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTagSwire.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTagSwire;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartVisionV2R1.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartVisionV2R1;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartVisionV5R1.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartVisionV5R1;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartVisionV6R2.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartVisionV6R2;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartVisionV7R1.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartVisionV7R1;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartHub.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartHub;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartHub2G.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartHub2G;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartHub3G.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartHub3G;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.TemperatureGateway.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.TemperatureGateway;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartHub4G.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartHub4G;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartHubCATM.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartHubCATM;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTrackAON.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTrackAON;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTagLoRa.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTagLoRa;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.StockSensor.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.StockSensor;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.StockSensorIR.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.StockSensorIR;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.StockGateway.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.StockGateway;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.CoolerVending.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.CoolerVending;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.PencilSmartVision.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.PencilSmartVision;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SingleCam.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SingleCam;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.IceCamVision.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.IceCamVision;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.IceCamAON.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.IceCamAON;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTagAON.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTagAON;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SmartTrackAON4G.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartTrackAON4G;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.SollatekGMC43.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SollatekGMC43;
                }else if(truncatedSerialNumber.equals(SmartDeviceType.StockGateway.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.StockGateway;
                }
                // substring(0,6) throws StringIndexOutOfBoundsException when the serial is shorter
                // than six characters; the catch below absorbs it, so deviceType keeps whatever
                // the full-prefix chain above assigned.
                String sensorPrefix = truncatedSerialNumber.substring(0,6);
                if(sensorPrefix.equals(SmartDeviceType.SmartEnergyMeter.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartEnergyMeter;
                }else if(sensorPrefix.equals(SmartDeviceType.SmartController.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartController;
                }else if(sensorPrefix.equals(SmartDeviceType.Eddystone.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.Eddystone;
                }else if(sensorPrefix.equals(SmartDeviceType.SmartShelf.getSerialNumberPrefix())){
                    this.deviceType = SmartDeviceType.SmartShelf;
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so construction never fails here; callers must
            // expect deviceType to be null when nothing matched or parsing threw.
            MyBugfender.Log.e("SmartDevice", e);
        }
    }
}
