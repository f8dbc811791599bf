/*
 * Builds a SmartDevice from one Bluetooth LE advertisement. The constructor passes the raw record
 * to the base device class, then calls parseSmartDeviceAdvertisement, which chooses a decoding
 * path from the BLE type and the advertised device type code. Most paths form a serial from the
 * MAC address and call resolveDeviceInfo to fix the hardware version, serial, enum type and type
 * name from app configuration and local device tables. They then read flag bytes, service data or
 * manufacturer data at fixed offsets, and several call parseScanRecord to attach a typed reading
 * to the SmartDeviceModel. Decoded state is copied through writeToParcel and the Parcel
 * constructor in one fixed order, and static helpers turn hub and tag payloads into list entries.
 */
package com.zendeto.androidlelibrary.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.bugfender.sdk.MyBugfender;
import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;
import model.DeviceInfo;
import java.util.List;
import distance.DistanceCalculator;
import utils.ByteUtils;
import readings.ReadingSet;
import readings.Type11Reading;
import readings.Type2Reading;
import readings.Type5Reading;
import readings.Type60Reading;
import readings.Type61Reading;
import readings.Type62Reading;
import readings.Type69Reading;
import readings.Type6Reading;
import readings.Type73Reading;
import readings.Type75Reading;
import readings.Type7Reading;
import readings.Type80Reading;
import readings.Type89Reading;
import readings.Type8Reading;
import readings.Type90Reading;
import readings.Type95Reading;
import readings.Type96Reading;
import readings.Type9Reading;
import app.device.DeviceUtils;
import bytestream.ByteReader;
import beacon.IBeaconDevice;
import beacon.IBeaconDistanceDescriptor;
import beacon.RssiRange;
import beacon.parse.BeaconParser;
import beacon.parse.BeaconType;
import bytestream.GattDataParser;
import com.zendeto.androidlelibrary.config.DateUtils;
import com.zendeto.androidlelibrary.config.RecordType;
import com.zendeto.androidlelibrary.model.BLETagModel;
import app.device.DefaultPassword;
import app.device.PreferenceStore;
import otherdevice.OtherDeviceModel;
import app.devicestore.DeviceCommand;
import app.devicestore.DeviceTypeRecord;
import app.devicestore.UnassignedDeviceRecord;
import app.devicestore.WhiteListDeviceRecord;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;
import java.nio.ByteBuffer;
import retaileye.SerialNumberParser;
import thinc.ThincScanChecker;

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
     * Rebuilds instances through the protected Parcel constructor. That constructor must read
     * fields in exactly the order writeToParcel writes them, or every value after the first
     * mismatch lands in the wrong field.
     */
    public static final Parcelable.Creator<SmartDevice> CREATOR = new Parcelable.Creator<SmartDevice>() {
        @Override
        public SmartDevice createFromParcel(Parcel parcel) {
            return new SmartDevice(parcel);
        }

        @Override
        public SmartDevice[] newArray(int size) {
            return new SmartDevice[size];
        }
    };

    private int batteryCount = 0;
    private float batteryVoltage = 0f;
    /**
     * Filled by DeviceUtils.parseVersionNibbles from a single advertised byte. It stays 0 when the
     * frame is too short to carry a version byte.
     */
    private float firmwareVersion = 0f;
    private int mode  = 0;

    /**
     * Set true by each parsing branch that found a firmware-version byte, so it marks that
     * firmwareVersion holds a value decoded from the frame.
     */
    private boolean alarmEnabled  = false;
    /**
     * Set true by the branches that read the byte or big-endian short stored in secondaryValue. It
     * stays false when the payload ended before that offset.
     */
    private boolean autoReset  = false;
    /**
     * True once tertiaryValue has been read from a payload long enough to hold it, that is at
     * least seven bytes.
     */
    private boolean hasTertiaryValue = false;
    private boolean healthEventAvailable  = false;
    private boolean hasAlarmFlag  = false;
    private boolean hasOptionalFlag  = false;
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
    /**
     * Most paths set this through resolveDeviceInfo to a ten-character type prefix, or to seven
     * zeros when no usable prefix exists. It is not the full advertised serial. The branch for
     * RETAIL_EYE_DEVICE stores the serial parsed from the name instead.
     */
    private String serialNumber = "";
    /**
     * Type name found by lookupTypeName, or null when no device or type record matches. The
     * tracker branch stores the enum constant's name here instead of a database lookup.
     */
    private String deviceKey = "";
    /**
     * Type code taken from the SmartDeviceModel. It selects the branch in
     * parseSmartDeviceAdvertisement and is carried through parceling, unlike deviceType, which
     * travels separately as an ordinal.
     */
    private int deviceTypeCode = 0;
    /**
     * Filled only for the shelf type, from manufacturer data byte 1. holdTime below is the
     * little-endian pair at bytes 2 and 3 of the same payload.
     */
    private int minTemperature = 0;
    private int holdTime = 0;
    private DeviceInfo deviceInfo = null;
    private boolean batteryStatusEnable = false;
    /**
     * Unsigned byte 0..255 copied from the frame. getBatteryInformation reads it as a percentage
     * and bands it, so values above 100 still count as the top band.
     */
    private int batteryLevel = 0;
    private int extraByte = 0;
    /**
     * Depending on the type branch, read either as a whole byte or as the low nibble of a packed
     * byte whose upper nibble goes to highNibble.
     */
    private int delayTime = 0;
    /**
     * Upper four bits of the packed delay byte for the branches that split it, for example 3 from
     * the byte 0x3A.
     */
    private int highNibble = 0;
    /**
     * Marks that delayTime and lastGprsActivityTimeInMinute were decoded from this frame.
     * parseSmartDeviceAdvertisement clears it before each parse, and only branches that read those
     * values set it.
     */
    private boolean displayOn = false;
    /**
     * Set together with highNibble when a packed delay byte was split. It is cleared at the start
     * of each parse.
     */
    private boolean buzzerOn = false;
    private int activeGPRSStatus = 0;
    /**
     * Four raw signed bytes copied from cellular-capable frames. enableCellularField tells whether
     * they came from the current advertisement or are left over from an earlier one.
     */
    private int axisX = 0;
    private int axisY = 0;
    private int axisZ = 0;
    private int axisW = 0;
    private boolean enableCellularField = false;
    private int lastGprsActivityTimeInMinute = 0;
    /**
     * Defaults that the Parcel constructor also restores (1, 7, 255 and 9) before reading the
     * parceled values. No branch of parseSmartDeviceAdvertisement assigns these four fields.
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
    /**
     * Location values are only ever set through the public setters and are carried through the
     * parcel. Advertisement parsing does not touch them.
     */
    private double latitude = 0d;
    private double longitude = 0d;
    private double locationAccuracy = 0d;
    private String coolerId = null;
    /**
     * Computed for stock sensors as ((byte >> 2) + 18) / 10 from manufacturer data byte 3. It is 0
     * for every other type.
     */
    private float humidity = 0f;
    /**
     * The ten aux values stay -1 until a payload long enough to hold each one is parsed. The stock
     * getters expose them in pairs: odd-numbered values are the current stock value and
     * even-numbered ones the matching distance.
     */
    private int auxValue1 = -1;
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
    /**
     * These flags record how many value/distance pairs the last stock payload carried. hasAuxData
     * marks the first pair, eventLogFull the second, eventReadyFlag the third, firmwareUpdating
     * the fourth and hasAuxValue9 the fifth. The isStock...Supported getters return them under
     * those pair numbers.
     */
    private boolean hasAuxData = false;
    private boolean eventLogFull = false;
    private boolean eventReadyFlag = false;
    private boolean firmwareUpdating = false;
    private boolean hasAuxValue9 = false;
    /**
     * Count of stock values read, 1 to 5, matching the highest pair flag set during the same
     * parse.
     */
    private int auxCount = 0;
    /**
     * True when bit 2 of the advertisement info is clear. Type code 60 forces it true.
     */
    private boolean communicationOkay;
    private boolean statusFlag;
    private String password;
    /**
     * Event index and type words read from service data for the branches with the richer bit
     * fields. Both are narrowed to short, and the Parcel constructor narrows them back from int.
     */
    private short lastEventIndex;
    private short lastEventType;
    /**
     * Set by resolveDeviceInfo either from the matching config record or from the ninth and tenth
     * characters of the serial prefix.
     */
    private int hardwareMajor;
    private int hardwareMinor;
    /**
     * Resolved enum type. It stays null until identifyDeviceType or a whitelist branch sets it.
     * The parcel stores it as its ordinal, with -1 for null.
     */
    private SmartDeviceType deviceType;
    /**
     * The serial form of the MAC for most frames. The whitelist branches instead fill it from the
     * advertised name, a local lookup or the serial parser.
     */
    private String deviceAddress;
    private int lightStatus;
    private int secondaryValue;
    private int gprsRssi;
    private int gprsBitError;
    /**
     * The parsed scan-record model that all decoding reads flag bytes and payloads from.
     * getBLEType, getAdvertisementInfo and getOtherDeviceModel return defaults while it is null.
     */
    private SmartDeviceModel smartDeviceModel;
    /**
     * 1 to 4. Several branches take it from bits 5 and 6 of the advertisement info, and others
     * from modeFlag.
     */
    private int deviceMode;

    /**
     * X, Y and Z words read from manufacturer data for type codes 8, 69 and 95. The flag says
     * whether the current frame carried them.
     */
    private boolean accelerometerDataAvailable;
    private int accelerometerDataX;
    private int accelerometerDataY;
    private int accelerometerDataZ;

    private static int instanceId = 0;
    private static int instanceCount = 0;

    /***
     * Creates new SmartDevice based on "input" read from the AdvertisementReport
     */
    public SmartDevice(Context context, boolean isUnderException, BluetoothDevice btDevice, int rssi, byte[] scanRecord, long d, SmartDeviceModel deviceModel) {
        // The base class stores the device, RSSI and raw record first. Parsing depends on that
        // state, because the branches call getAddress and getName on it.
        super(btDevice, rssi, scanRecord, d);
        this.parseSmartDeviceAdvertisement(context, isUnderException, btDevice, rssi, scanRecord, deviceModel);
    }
    
    // Matches the full serial prefix first; the six-character prefix check then runs regardless and may override it
    private void identifyDeviceType(String truncatedSerialNumber, SmartDeviceModel deviceModel){
        // Any exception is logged and deviceType keeps whatever it held before the call.
        try {
            // An empty or null serial leaves deviceType unchanged. resolveDeviceInfo always passes
            // a non-empty string of at least seven characters.
            if(!TextUtils.isEmpty(truncatedSerialNumber)){
                // Exact, case-sensitive comparisons against each constant's full prefix. The first
                // equal prefix wins and the rest of the chain is skipped.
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
                // substring(0, 6) needs at least six characters. resolveDeviceInfo pads short or
                // empty serials to seven zeros, so this call stays in range.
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
            MyBugfender.Log.e("SmartDevice", e);
        }
    }
    private int x;
    private int y;
    /**
     * Bit 1 of the advertisement info, set by the type-code branches that read it and carried
     * through the parcel.
     */
    private boolean hasBitOne;
    private boolean secondaryFlag;
    private boolean hasAuxValue1;
    private boolean hasAuxValue2;
    private boolean hasAuxValue3;
    /**
     * -1 until a frame with type code 60, 61 or 62 sets it to 1 or 0 from bit 3 of the
     * advertisement info.
     */
    private int flag3Int;

    /**
     * Restores state written by writeToParcel. After the base class reads its own part, the fields
     * are reset to their declaration defaults and then read back in the writer's order.
     */
    protected SmartDevice(Parcel in) {
        super(in);
        // Fields reset here but not read back below, such as auxValue7 to auxValue10 and the
        // hasAux flags, keep these defaults in the restored copy.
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
        deviceType = null;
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
        // Booleans travel as single bytes, and any non-zero byte means true. Each read here
        // matches the write at the same position in writeToParcel.
        this.healthEventAvailable = in.readByte() != 0;
        this.hasAlarmFlag = in.readByte() != 0;
        this.secondaryFlag = in.readByte() != 0;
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
        // The shorts were written as ints, so the cast restores them without loss.
        this.lastEventIndex = (short) in.readInt();
        this.lastEventType = (short) in.readInt();
        this.hardwareMajor = in.readInt();
        this.hardwareMinor = in.readInt();
        this.deviceTypeCode = in.readInt();
        // -1 marks a null type. Any other value indexes SmartDeviceType.values(), so writer and
        // reader must see the same enum order.
        int tmpSmartDeviceType = in.readInt();
        this.deviceType = tmpSmartDeviceType == -1 ? null : SmartDeviceType.values()[tmpSmartDeviceType];
        this.deviceAddress = in.readString();
        this.minTemperature = in.readInt();
        this.holdTime = in.readInt();
        // Nested parcelables need a class loader to be rebuilt. A null written by writeParcelable
        // reads back as null.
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
        this.smartDeviceModel = in.readParcelable(SmartDeviceModel.class.getClassLoader());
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
        this.smartDeviceModel = deviceModel;
    }

    public void setBrivotecSmartDeviceType(SmartDeviceType SmartDeviceType) {
        this.deviceType = SmartDeviceType;
    }

    public enum BLETYPE {
        SMART_DEVICE, WELLINGTON_DEVICE, THINC_DEVICE, BRIVOTEC_DEVICE, DORDELIX_DEVICE, RETAIL_EYE_DEVICE, SMART_BLE_TRACKER_DEVICE
    }

    public void setStockEventAvailable(boolean stockEventAvailable) {
        this.stockEventAvailable = stockEventAvailable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, so the Parcel constructor can call super(in) before reading
        // this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.healthEventAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAlarmFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.secondaryFlag ? (byte) 1 : (byte) 0);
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
        // Parcel.writeString accepts null, so an unset password, address or coolerId comes back as
        // null.
        dest.writeString(this.password);
        dest.writeString(this.serialNumber);
        dest.writeString(this.deviceKey);
        dest.writeInt(this.lastEventIndex);
        dest.writeInt(this.lastEventType);
        dest.writeInt(this.hardwareMajor);
        dest.writeInt(this.hardwareMinor);
        dest.writeInt(this.deviceTypeCode);
        // Writes the ordinal, or -1 for no type, matching the conversion in the Parcel
        // constructor.
        dest.writeInt(this.deviceType == null ? -1 : this.deviceType.ordinal());
        dest.writeString(this.deviceAddress);
        dest.writeInt(this.minTemperature);
        dest.writeInt(this.holdTime);
        // DeviceInfo and SmartDeviceModel are written as nested parcelables, and null values are
        // allowed.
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
        dest.writeParcelable(this.smartDeviceModel, flags);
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
        // A field added here needs a matching read at the same position in the Parcel constructor,
        // or every later value shifts.
        dest.writeInt(this.flag3Int);
    }

    /**
     * Formats bytes as lowercase hex and inserts dashes before bytes 4, 6, 8 and 10, which gives
     * the 8-4-4-4-12 layout for a 16-byte UUID. For example, bytes 00 11 22 33 44 55 66 77 ...
     * become 00112233-4455-6677-.... Shorter arrays get only the dashes their length reaches, and
     * a null array throws.
     */
    public static String calculateUuidString(byte[] uuid) {
        final StringBuilder buffer = new StringBuilder();

        for (int i = 0; i < uuid.length; i++) {
            if (i == 4) {
                buffer.append('-');
            }
            if (i == 6) {
                buffer.append('-');
            }
            if (i == 8) {
                buffer.append('-');
            }
            if (i == 10) {
                buffer.append('-');
            }
            // The unsigned value is padded with a leading zero when it is 0 to 15, so every byte
            // takes exactly two hex digits, for example 0a rather than a.
            final int unsignedByte = ByteUtils.toUnsigned(uuid[i]);
            if (unsignedByte <= 0xF) {
                buffer.append('0');
            }
            buffer.append(Integer.toHexString(unsignedByte));
        }
        return buffer.toString();
    }

    /**
     * Retrieve type information of this smart device
     */
    private DeviceTypeRecord resolveDeviceInfo(Context context, String macAddress, SmartDeviceModel scanResultRecord) {
        // Starts as a placeholder record with a default prefix. It is replaced when a config
        // record matches.
        DeviceTypeRecord dt = new DeviceTypeRecord();
        dt.setSerialNumberPrefix("SBB-ST0000");
        try {
            // Only strings of ten or more characters are looked up. Callers pass a serial built
            // from the MAC or the advertised name, not a raw colon-separated MAC.
            if (macAddress != null && macAddress.length() >= 10) {
                String name = macAddress.substring(0, 10);
                dt.setSerialNumberPrefix(name);
                // AppConfigHelper supplies candidate records for this prefix. The loop keeps the
                // first one whose prefix matches case-insensitively, and a null list throws into
                // the outer catch.
                List<DeviceTypeRecord> list = (List<DeviceTypeRecord>) AppConfigHelper.getAppConfigList(context, name);
                for (DeviceTypeRecord ad : list) {
                    if (ad.getSerialNumberPrefix().equalsIgnoreCase(name)) {
                        dt = ad;
                        break;
                    }
                }
                // With no match, or a match without a name, the hardware version comes from
                // characters 9 and 10 of the prefix. A prefix ending in 31 gives major 3 and minor
                // 1, and a non-digit falls back to 2 or 1.
                if (TextUtils.isEmpty(dt.getName())) {
                    dt.setSerialNumberPrefix(name);
                    try {
                        int ma = Integer.parseInt(name.substring(8, 9));
                        dt.setHwMajor(ma);
                    } catch (NumberFormatException e) {
                        dt.setHwMajor(2);
                        MyBugfender.Log.e("SmartDevice", e);
                    }
                    try {
                        int mi = Integer.parseInt(name.substring(9, 10));
                        dt.setHwMinor(mi);
                    } catch (NumberFormatException e) {
                        dt.setHwMinor(1);
                        MyBugfender.Log.e("SmartDevice", e);
                    }
                }
            } else {
                // Short or null input gets the default prefix and hardware version 0.0.
                dt.setSerialNumberPrefix("SBB-ST0000");
                dt.setHwMajor(0);
                dt.setHwMinor(0);
            }
            // If anything above threw, these assignments are skipped, and the earlier hardware
            // values and serialNumberPrefix remain.
            this.hardwareMajor = dt.getHwMajor();
            this.hardwareMinor = dt.getHwMinor();
            this.serialNumberPrefix = dt.getSerialNumberPrefix();
        } catch (Exception e) {
            MyBugfender.Log.e("SmartDevice", e);
        }
        // The serial step sits in its own try, so it still runs when the lookup failed. It uses
        // whatever prefix dt carries at that point.
        try {
            this.serialNumber = dt.getSerialNumberPrefix();
            if (TextUtils.isEmpty(this.serialNumber)) {
                this.serialNumber = "0000000";
            } else if (this.serialNumber.length() <= 6) {
                this.serialNumber = "0000000";
            }
        } catch (Exception e) {
            MyBugfender.Log.e("SmartDevice", e);
        }
        // Both identifyDeviceType and lookupTypeName key off the serial set just above, so they
        // must run after it.
        identifyDeviceType(this.serialNumber, scanResultRecord);
        this.deviceKey = lookupTypeName(context, this.serialNumber);
        return dt;
    }

    /**
     * Converts the base class's running-average RSSI and a calibrated transmit power into metres
     * through DistanceCalculator. getDistanceInMeter supplies the power from preferences.
     */
    private double estimateDistance(int mTxPower) {
        return DistanceCalculator.calculateDistance(mTxPower, getRunningAverageRssiAccurate());
    }

    /**
     * Looks up the name stored for the given MAC address, first in the device records
     * and then in the secondary device records.
     */
    private final synchronized String lookupNameByMac(Context context, String macAddress) {
        // fg stays null when neither table has the address or when a query throws. Calls are
        // serialized per instance by synchronized.
        String fg = null;
        try {
            // quotes are doubled so the value stays inside the SQL literal
            String escapedMac = macAddress == null ? null : macAddress.replace("'", "''");
            // The whitelist table is queried first, and only its first row is used.
            WhiteListDeviceRecord sfg = new WhiteListDeviceRecord();
            List<WhiteListDeviceRecord> fgs = sfg.queryWhere(context.getApplicationContext(),
                    String.format("MacAddress = '%s'", escapedMac));
            if (fgs != null && fgs.size() > 0) {
                sfg = fgs.get(0);
                if (sfg != null) {
                    fg = sfg.getSerialNumber();
                }
            }
            // Unassigned records are consulted only when the whitelist gave no serial, so a
            // non-empty whitelist serial takes precedence.
            if (TextUtils.isEmpty(fg)) {
                UnassignedDeviceRecord sugf = new UnassignedDeviceRecord();
                List<UnassignedDeviceRecord> fgs2 = sugf.queryWhere(context.getApplicationContext(),
                        String.format("MacAddress = '%s'", escapedMac));
                if (fgs2 != null && fgs2.size() > 0) {
                    sugf = fgs2.get(0);
                    if (sugf != null) {
                        fg = sugf.getSerialNumber();
                    }
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e("SmartDevice", e);
        }

        return fg;
    }

    /**
     * Concatenated lowercase hex with no separators, two digits per byte. For example, {0x0A,
     * 0xFF} gives 0aff.
     */
    public static String formatHexData(byte[] array) {
        final StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            int d = ByteUtils.toUnsigned(array[i]);
            if (d <= 0xF) {
                buffer.append('0');
            }
            buffer.append(Integer.toHexString(d));
        }
        return buffer.toString();
    }

    /**
     * @return name of the device type registered for the given serial number or MAC address
     */
    private final synchronized String lookupTypeName(Context context, String serialNumber) {
        try {
            // id 0 means no device record has supplied a type id yet.
            int id = 0;
            // quotes are doubled so the value stays inside the SQL literal
            String escapedSerial = serialNumber == null ? null : serialNumber.replace("'", "''");
            WhiteListDeviceRecord sfg = new WhiteListDeviceRecord();
            // The same value is matched against both the serial and MAC columns, so callers may
            // pass either one.
            String query = String.format("SerialNumber = '%s' OR MacAddress = '%s'", escapedSerial, escapedSerial);
            List<WhiteListDeviceRecord> fgs = sfg.queryWhere(context.getApplicationContext(), query);
            if (fgs != null && !fgs.isEmpty()) {
                sfg = fgs.get(0);
                if (sfg != null) {
                    id = sfg.getSmartDeviceTypeId();
                } else {
                    id = 0;
                }
            }

            // The unassigned table is searched only when the whitelist gave no row or a type id of
            // 0.
            if (id == 0) {
                UnassignedDeviceRecord sugf = new UnassignedDeviceRecord();
                query = String.format("SerialNumber = '%s' OR MacAddress = '%s'", escapedSerial, escapedSerial);
                List<UnassignedDeviceRecord> fgs2 = sugf.queryWhere(context.getApplicationContext(), query);
                if (fgs2 != null && !fgs2.isEmpty()) {
                    sugf = fgs2.get(0);
                    if (sugf != null) {
                        id = sugf.getSmartDeviceTypeId();
                    }
                }
            }
            String fg = null;
            DeviceTypeRecord sf = new DeviceTypeRecord();
            // With no device match, the query still runs for id 0 and returns that record's name
            // if one exists, otherwise null.
            query = String.format("SmartDeviceTypeId = %s", id);
            List<DeviceTypeRecord> fs = sf.queryWhere(context.getApplicationContext(), query);
            if (fs != null && !fs.isEmpty()) {
                sf = fs.get(0);
                if (sf != null) {
                    fg = sf.getName();
                }
            }
            return fg;
        } catch (Exception e) {
            MyBugfender.Log.e("SmartDevice", e);
        }
        // Any exception yields null rather than a partial result.
        return null;
    }

    /**
     * Counts bits from the least significant end. For b = 0x05, bits 0 and 2 are set. Sign
     * extension of negative bytes only affects bits above 7, which are never tested.
     */
    private static boolean isBitSet(byte b, int bit) {
        return (b & (1 << bit)) != 0;
    }

    private boolean isIndicatorDevice;

    // Decodes the advertised scan record into the typed reading that matches the device type.
    private void parseScanRecord(SmartDeviceModel model) {

        // A null model leaves all fields and readings untouched.
        if (model != null) {
            try {
                // The parser's length is used to copy the whole record into one array, which each
                // branch then reads in sequence.
                final int scanRecordLength = model.getScanRecordParsing().getLength();
                final byte[] scanRecord = model.getScanRecordParsing().getBytes(scanRecordLength);

                // Every layout starts after a fixed header: six bytes are skipped here and two
                // more are read and discarded below, so decoding begins at offset 8.
                ByteReader byteReader = new ByteReader(scanRecord);
                byteReader.advance(6);

                byteReader.read();
                byteReader.read();

                // A new set holds at most one typed reading, chosen by the model's type code. An
                // unmatched code stores an empty set.
                ReadingSet model_reading_set = new ReadingSet();

                // Type 7 layout: two unsigned words, two event bytes whose set bits are counted
                // together, then the flag byte from readFlagByte.
                if (model.getDeviceType() == 7) {
                    Type7Reading model_Tag_Reading_Type7 = new Type7Reading();

                    model_Tag_Reading_Type7.setFirstWord(byteReader.readUInt16());
                    model_Tag_Reading_Type7.setSecondWord(byteReader.readUInt16());

                    byte[] machineEventArray = new byte[2];
                    machineEventArray[0] = (byte) byteReader.read();
                    machineEventArray[1] = (byte) byteReader.read();

                    DeviceUtils.combineBytes(machineEventArray[0], machineEventArray[1]);
                    // flagCount is the total number of set bits in both event bytes. For example,
                    // 0x05 and 0x80 give 3.
                    model_Tag_Reading_Type7.setFlagCount(DeviceUtils.countSetBits(machineEventArray[0]) + DeviceUtils.countSetBits(machineEventArray[1]));

                    boolean machineAlarmEvent;
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray[0], 0);
                    model_Tag_Reading_Type7.setStatusBit0(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray[0], 1);
                    model_Tag_Reading_Type7.setStatusBit1(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray[0], 2);
                    model_Tag_Reading_Type7.setStatusBit2(machineAlarmEvent);

                    byte flagByte;
                    // Bits 0 to 2 become flags and the upper nibble selects the mode name through
                    // getModeName with the current deviceType. For example, 0x35 sets flag bits 0
                    // and 2 and gives mode code 3.
                    flagByte = (byte) byteReader.readFlagByte();
                    machineAlarmEvent = ByteReader.isBitSet(flagByte, 0);
                    model_Tag_Reading_Type7.setFlagBit0(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(flagByte, 2);
                    model_Tag_Reading_Type7.setFlagBit2(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(flagByte, 1);
                    model_Tag_Reading_Type7.setFlagBit1(machineAlarmEvent);
                    // upper nibble holds the mode code
                    model_Tag_Reading_Type7.setModeName(DeviceUtils.getModeName(deviceType, (flagByte & 0xf0) >> 4));

                    model_reading_set.setType7Reading(model_Tag_Reading_Type7);
                }
                else
                if (model.getDeviceType() == 6)
                {
                    // Type 6 layout: two signed words; two more 16-bit reads narrowed to their low
                    // byte; a status value; a status bit byte; an event bit byte; the mode byte;
                    // and a state byte of which bits 0 to 4 are kept.
                    Type6Reading model_Tag_Reading_Type6 = new Type6Reading();
                    model_Tag_Reading_Type6.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type6.setSecondWord((short) byteReader.readInt16());
                    // Each readInt16 advances over a full 16-bit field even though the byte cast
                    // keeps only its low eight bits.
                    model_Tag_Reading_Type6.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type6.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();
                    model_Tag_Reading_Type6.setStatusValue(d1);

                    byte machineEventArray_0 = (byte) byteReader.read();

                    boolean machineFanMask;
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type6.setStatusBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type6.setStatusBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type6.setStatusBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type6.setStatusBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type6.setStatusBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type6.setStatusBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type6.setStatusBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 7);
                    model_Tag_Reading_Type6.setStatusBit7(machineFanMask);

                    byte machineEventArray_1 = (byte) byteReader.read();
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type6.setEventBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type6.setEventBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 2);
                    model_Tag_Reading_Type6.setEventBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 3);
                    model_Tag_Reading_Type6.setEventBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 4);
                    model_Tag_Reading_Type6.setEventBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 5);
                    model_Tag_Reading_Type6.setEventBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 6);
                    model_Tag_Reading_Type6.setEventBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 7);
                    model_Tag_Reading_Type6.setEventBit7(machineFanMask);

                    // flagCount sums the set bits of the status and event bytes. For example, 0x03
                    // and 0x10 give 3.
                    model_Tag_Reading_Type6.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    // mode byte: bits 0-1 running mode, bit 2 day/night, bits 3-7 mode code
                    byte machineModeArray_Power_Light = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    // Running mode 3 appends nothing, so in that case the text starts with the day
                    // or night part.
                    byte machineMode = (byte) (machineModeArray_Power_Light & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray_Power_Light, 2) ? "- Night Mode" : "- Day Mode");
                    // Shifting a negative byte extends its sign, so the 0x1F mask is what keeps
                    // the mode code within 0 to 31. For example, 0x9D gives running mode 01 (ECO),
                    // bit 2 set (night) and mode code 19.
                    machineMode = (byte) ((machineModeArray_Power_Light >> 3) & (byte) 0x1F);
                    // The resulting text looks like "- ECO- Night Mode- " followed by the mode
                    // name from getModeName.
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type6.setModeText(modeValue.toString());

                    // Only bits 0 to 4 of the state byte are stored, and bits 5 to 7 are ignored.
                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoorMask = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type6.setStateBit0(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type6.setStateBit1(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type6.setStateBit2(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type6.setStateBit3(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type6.setStateBit4(machineDoorMask);

                    model_reading_set.setType6Reading(model_Tag_Reading_Type6);
                } else if (model.getDeviceType() == 2)
                {
                    // Type 2 layout: two unsigned words, then two byte pairs. Each pair is merged
                    // by combineBytes and narrowed to one byte, so only the low eight bits of each
                    // merge are decoded.
                    Type2Reading model_Tag_Reading_Type2 = new Type2Reading();

                    model_Tag_Reading_Type2.setFirstWord(byteReader.readUInt16());
                    model_Tag_Reading_Type2.setSecondWord(byteReader.readUInt16());

                    byte machineEvent;
                    machineEvent = (byte) byteReader.read();
                    // combineBytes receives the later byte first. The byte cast drops everything
                    // above bit 7 of its result.
                    machineEvent = (byte) DeviceUtils.combineBytes((byte) byteReader.read(), machineEvent);
                    // flagCount counts the bits of the narrowed event value only.
                    model_Tag_Reading_Type2.setFlagCount(DeviceUtils.countSetBits(machineEvent));

                    boolean machineAlarmEvent;
                    machineAlarmEvent = ByteReader.isBitSet(machineEvent, 0);
                    model_Tag_Reading_Type2.setStatusBit0(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEvent, 1);
                    model_Tag_Reading_Type2.setStatusBit1(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEvent, 2);
                    model_Tag_Reading_Type2.setStatusBit2(machineAlarmEvent);

                    byte machineFC;
                    machineFC = (byte) byteReader.read();

                    machineFC = (byte) DeviceUtils.combineBytes((byte) byteReader.read(), machineFC);

                    machineAlarmEvent = ByteReader.isBitSet(machineFC, 0);
                    model_Tag_Reading_Type2.setFlagBit0(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineFC, 1);
                    model_Tag_Reading_Type2.setFlagBit1(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineFC, 2);
                    model_Tag_Reading_Type2.setFlagBit2(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineFC, 3);
                    model_Tag_Reading_Type2.setFlagBit3(machineAlarmEvent);

                    // The upper nibble of the narrowed flag value selects the mode name, while
                    // bits 0 to 3 are stored as separate flags.
                    model_Tag_Reading_Type2.setModeName(DeviceUtils.getModeName(deviceType, (machineFC & 0xf0) >> 4));

                    model_reading_set.setType2Reading(model_Tag_Reading_Type2);

                }
                else
                if (model.getDeviceType() == 5)
                {
                    // Type 5 uses the same layout as type 6, except that bit 7 of the status bit
                    // byte is not stored. That bit still counts toward flagCount.
                    Type5Reading model_Tag_Reading_Type5 = new Type5Reading();
                    model_Tag_Reading_Type5.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type5.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type5.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type5.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();
                    model_Tag_Reading_Type5.setStatusValue(d1);

                    byte machineEventArray_0 = (byte) byteReader.read();

                    boolean machineFanMask;
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type5.setStatusBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type5.setStatusBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type5.setStatusBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type5.setStatusBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type5.setStatusBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type5.setStatusBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type5.setStatusBit6(machineFanMask);

                    byte machineEventArray_1 = (byte) byteReader.read();
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type5.setEventBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type5.setEventBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 2);
                    model_Tag_Reading_Type5.setEventBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 3);
                    model_Tag_Reading_Type5.setEventBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 4);
                    model_Tag_Reading_Type5.setEventBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 5);
                    model_Tag_Reading_Type5.setEventBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 6);
                    model_Tag_Reading_Type5.setEventBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 7);
                    model_Tag_Reading_Type5.setEventBit7(machineFanMask);

                    model_Tag_Reading_Type5.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    byte machineModeArray_Power_Light = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    byte machineMode = (byte) (machineModeArray_Power_Light & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray_Power_Light, 2) ? "- Night Mode" : "- Day Mode");
                    machineMode = (byte) ((machineModeArray_Power_Light >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type5.setModeText(modeValue.toString());

                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoorMask = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type5.setStateBit0(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type5.setStateBit1(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type5.setStateBit2(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type5.setStateBit3(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type5.setStateBit4(machineDoorMask);

                    model_reading_set.setType5Reading(model_Tag_Reading_Type5);
                }
                else
                if (model.getDeviceType() == 8)
                {
                    // Type 8 first looks for separate service data holding three signed words,
                    // then decodes the main record like type 6 and adds a flag for mode code 19.
                    Type8Reading model_Tag_Reading_Type8 = new Type8Reading();

                    // The short cast makes 0x9e83 negative, and masking with 0xFFFF turns it back
                    // into the unsigned id 40579 used for the lookup.
                    byte[] imuData = model.getScanRecordParsing().getServiceDataById((int)(0x0000FFFF & (short)0x9e83));

                    // When the extra data is absent, hasExtraData is set false and the main record
                    // is still decoded.
                    if (imuData != null) {
                        ByteReader imuReader = new ByteReader(imuData);
                        short A, B, C;
                        A = (short) imuReader.readInt16();
                        B = (short) imuReader.readInt16();
                        C = (short) imuReader.readInt16();
                        model_Tag_Reading_Type8.setFirstExtraWord(A);
                        model_Tag_Reading_Type8.setSecondExtraWord(B);
                        model_Tag_Reading_Type8.setThirdExtraWord(C);
                        model_Tag_Reading_Type8.setHasExtraData(true);
                    } else {
                        model_Tag_Reading_Type8.setHasExtraData(false);
                    }

                    model_Tag_Reading_Type8.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type8.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type8.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type8.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();
                    model_Tag_Reading_Type8.setStatusValue(d1);

                    byte modeChanges = (byte) byteReader.read();
                    boolean elementMode = ByteReader.isBitSet(modeChanges, 0);
                    model_Tag_Reading_Type8.setStatusBit0(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 1);
                    model_Tag_Reading_Type8.setStatusBit1(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 2);
                    model_Tag_Reading_Type8.setStatusBit2(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 3);
                    model_Tag_Reading_Type8.setStatusBit3(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 4);
                    model_Tag_Reading_Type8.setStatusBit4(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 5);
                    model_Tag_Reading_Type8.setStatusBit5(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 6);
                    model_Tag_Reading_Type8.setStatusBit6(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 7);
                    model_Tag_Reading_Type8.setStatusBit7(elementMode);

                    byte machineErrorArray = (byte) byteReader.read();
                    elementMode = ByteReader.isBitSet(machineErrorArray, 0);
                    model_Tag_Reading_Type8.setEventBit0(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 1);
                    model_Tag_Reading_Type8.setEventBit1(elementMode);
                    // Event bits are read out of order (3 and 4 before 2), but each setter still
                    // receives its own bit.
                    elementMode = ByteReader.isBitSet(machineErrorArray, 3);
                    model_Tag_Reading_Type8.setEventBit3(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 4);
                    model_Tag_Reading_Type8.setEventBit4(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 2);
                    model_Tag_Reading_Type8.setEventBit2(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 5);
                    model_Tag_Reading_Type8.setEventBit5(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 6);
                    model_Tag_Reading_Type8.setEventBit6(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 7);
                    model_Tag_Reading_Type8.setEventBit7(elementMode);

                    byte modeArray = (byte) byteReader.read();
                    final StringBuilder modeValue = new StringBuilder();
                    final byte modeNumber = (byte) (modeArray & 0x03);
                    switch (modeNumber) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(modeArray, 2) ? "- Night Mode" : "- Day Mode");

                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, (int) ((modeArray >> 3) & (byte) 0x1F)));

                    model_Tag_Reading_Type8.setModeText(modeValue.toString());

                    // Mode code 19 (0x13) in bits 3 to 7 sets the dedicated flag. For example,
                    // mode byte 0x98 gives (0x98 >> 3) & 0x1F = 19.
                    model_Tag_Reading_Type8.setModeCode19Active((int) ((modeArray >> 3) & (byte) 0x1F) == 0x13 ? true : false );

                    byte auxArray = (byte) byteReader.read();
                    elementMode = ByteReader.isBitSet(auxArray, 0);
                    model_Tag_Reading_Type8.setStateBit0(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 1);
                    model_Tag_Reading_Type8.setStateBit1(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 2);
                    model_Tag_Reading_Type8.setStateBit2(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 3);
                    model_Tag_Reading_Type8.setStateBit3(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 4);
                    model_Tag_Reading_Type8.setStateBit4(elementMode);

                    // flagCount here sums the event byte and the status bit byte. The mode byte
                    // and state byte are not counted.
                    model_Tag_Reading_Type8.setFlagCount((DeviceUtils.countSetBits(machineErrorArray) + DeviceUtils.countSetBits(modeChanges)));

                    model_reading_set.setType8Reading(model_Tag_Reading_Type8);
                } else
                if (model.getDeviceType() == 95)
                {
                    // Type 95 follows the type 8 layout, including the optional extra words, and
                    // adds a trailing aux byte whose bits 0 and 1 are stored.
                    Type95Reading model_Tag_Reading_Type95 = new Type95Reading();

                    byte[] imuData = model.getScanRecordParsing().getServiceDataById((int)(0x0000FFFF & (short)0x9e83));

                    if (imuData != null)
                    {
                        ByteReader imuReader = new ByteReader(imuData);

                        short A, B, C;
                        A = (short) imuReader.readInt16();
                        B = (short) imuReader.readInt16();
                        C = (short) imuReader.readInt16();

                        model_Tag_Reading_Type95.setFirstExtraWord(A);
                        model_Tag_Reading_Type95.setSecondExtraWord(B);
                        model_Tag_Reading_Type95.setThirdExtraWord(C);

                        model_Tag_Reading_Type95.setHasExtraData(true);
                    }
                    else
                    {
                        model_Tag_Reading_Type95.setHasExtraData(false);
                    }

                    model_Tag_Reading_Type95.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type95.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type95.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type95.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();
                    model_Tag_Reading_Type95.setStatusValue(d1);

                    byte modeChanges = (byte) byteReader.read();
                    boolean elementMode = ByteReader.isBitSet(modeChanges, 0);
                    model_Tag_Reading_Type95.setStatusBit0(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 1);
                    model_Tag_Reading_Type95.setStatusBit1(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 2);
                    model_Tag_Reading_Type95.setStatusBit2(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 3);
                    model_Tag_Reading_Type95.setStatusBit3(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 4);
                    model_Tag_Reading_Type95.setStatusBit4(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 5);
                    model_Tag_Reading_Type95.setStatusBit5(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 6);
                    model_Tag_Reading_Type95.setStatusBit6(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 7);
                    model_Tag_Reading_Type95.setStatusBit7(elementMode);

                    byte machineErrorArray = (byte) byteReader.read();
                    elementMode = ByteReader.isBitSet(machineErrorArray, 0);
                    model_Tag_Reading_Type95.setEventBit0(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 1);
                    model_Tag_Reading_Type95.setEventBit1(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 3);
                    model_Tag_Reading_Type95.setEventBit3(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 4);
                    model_Tag_Reading_Type95.setEventBit4(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 2);
                    model_Tag_Reading_Type95.setEventBit2(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 5);
                    model_Tag_Reading_Type95.setEventBit5(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 6);
                    model_Tag_Reading_Type95.setEventBit6(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 7);
                    model_Tag_Reading_Type95.setEventBit7(elementMode);

                    byte modeArray = (byte) byteReader.read();
                    final StringBuilder modeValue = new StringBuilder();
                    final byte modeNumber = (byte) (modeArray & 0x03);
                    switch (modeNumber) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(modeArray, 2) ? "- Night Mode" : "- Day Mode");

                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, (int) ((modeArray >> 3) & (byte) 0x1F)));

                    model_Tag_Reading_Type95.setModeText(modeValue.toString());

                    byte auxArray = (byte) byteReader.read();
                    elementMode = ByteReader.isBitSet(auxArray, 0);
                    model_Tag_Reading_Type95.setStateBit0(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 1);
                    model_Tag_Reading_Type95.setStateBit1(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 2);
                    model_Tag_Reading_Type95.setStateBit2(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 3);
                    model_Tag_Reading_Type95.setStateBit3(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 4);
                    model_Tag_Reading_Type95.setStateBit4(elementMode);

                    byte auxArray5 = (byte) byteReader.read();
                    elementMode = ByteReader.isBitSet(auxArray5, 0);
                    model_Tag_Reading_Type95.setAuxBit0(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray5, 1);
                    model_Tag_Reading_Type95.setAuxBit1(elementMode);

                    final int a = DeviceUtils.countSetBits(modeChanges);
                    final int b = DeviceUtils.countSetBits(machineErrorArray);
                    DeviceUtils.countSetBits(auxArray5);
                    // flagCount is a + b, the set bits of the status byte and the event byte.
                    model_Tag_Reading_Type95.setFlagCount((a + b));

                    model_reading_set.setType95Reading(model_Tag_Reading_Type95);
                }
                else
                if (model.getDeviceType() == 9)
                {
                    // Type 9 decodes the same layout as type 6, storing all eight status bits and
                    // all eight event bits.
                    Type9Reading model_Tag_Reading_Type9 = new Type9Reading();
                    model_Tag_Reading_Type9.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type9.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type9.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type9.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();
                    model_Tag_Reading_Type9.setStatusValue(d1);

                    byte machineEventArray_0 = (byte) byteReader.read();

                    boolean machineFanMask;
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type9.setStatusBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type9.setStatusBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type9.setStatusBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type9.setStatusBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type9.setStatusBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type9.setStatusBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type9.setStatusBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 7);
                    model_Tag_Reading_Type9.setStatusBit7(machineFanMask);

                    byte machineEventArray_1 = (byte) byteReader.read();
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type9.setEventBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type9.setEventBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 2);
                    model_Tag_Reading_Type9.setEventBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 3);
                    model_Tag_Reading_Type9.setEventBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 4);
                    model_Tag_Reading_Type9.setEventBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 5);
                    model_Tag_Reading_Type9.setEventBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 6);
                    model_Tag_Reading_Type9.setEventBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 7);
                    model_Tag_Reading_Type9.setEventBit7(machineFanMask);

                    model_Tag_Reading_Type9.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    byte machineModeArray_Power_Light = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    byte machineMode = (byte) (machineModeArray_Power_Light & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray_Power_Light, 2) ? "- Night Mode" : "- Day Mode");
                    machineMode = (byte) ((machineModeArray_Power_Light >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type9.setModeText(modeValue.toString());

                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoorMask = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type9.setStateBit0(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type9.setStateBit1(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type9.setStateBit2(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type9.setStateBit3(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type9.setStateBit4(machineDoorMask);

                    model_reading_set.setType9Reading(model_Tag_Reading_Type9);
                }
                else
                if (model.getDeviceType() == 89)
                {
                    // Type 89 has the same header as type 6, but stores only status bits 0 to 6
                    // and event bits 0, 1, 3 and 4. flagCount still counts every set bit of both
                    // bytes.
                    Type89Reading model_Tag_Reading_Type89 = new Type89Reading();

                    model_Tag_Reading_Type89.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type89.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type89.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type89.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();

                    model_Tag_Reading_Type89.setStatusValue(d1);

                    byte modeChanges = (byte) byteReader.read();
                    boolean elementMode = ByteReader.isBitSet(modeChanges, 0);
                    model_Tag_Reading_Type89.setStatusBit0(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 1);
                    model_Tag_Reading_Type89.setStatusBit1(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 2);
                    model_Tag_Reading_Type89.setStatusBit2(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 3);
                    model_Tag_Reading_Type89.setStatusBit3(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 4);
                    model_Tag_Reading_Type89.setStatusBit4(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 5);
                    model_Tag_Reading_Type89.setStatusBit5(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 6);
                    model_Tag_Reading_Type89.setStatusBit6(elementMode);

                    byte machineErrorArray = (byte) byteReader.read();
                    elementMode = ByteReader.isBitSet(machineErrorArray, 0);
                    model_Tag_Reading_Type89.setEventBit0(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 1);
                    model_Tag_Reading_Type89.setEventBit1(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 3);
                    model_Tag_Reading_Type89.setEventBit3(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 4);
                    model_Tag_Reading_Type89.setEventBit4(elementMode);

                    model_Tag_Reading_Type89.setFlagCount(DeviceUtils.countSetBits(modeChanges) + DeviceUtils.countSetBits(machineErrorArray));

                    byte modeArray = (byte) byteReader.read();
                    final StringBuilder modeValue = new StringBuilder();
                    final byte modeNumber = (byte) (modeArray & 0x03);
                    switch (modeNumber) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(modeArray, 2) ? "- Night Mode" : "- Day Mode");

                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, (int) ((modeArray >> 3) & (byte) 0x1F)));

                    model_Tag_Reading_Type89.setModeText(modeValue.toString());

                    byte auxArray = (byte) byteReader.read();
                    elementMode = ByteReader.isBitSet(auxArray, 0);
                    model_Tag_Reading_Type89.setStateBit0(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 1);
                    model_Tag_Reading_Type89.setStateBit1(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 2);
                    model_Tag_Reading_Type89.setStateBit2(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 3);
                    model_Tag_Reading_Type89.setStateBit3(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 4);
                    model_Tag_Reading_Type89.setStateBit4(elementMode);

                    model_reading_set.setType89Reading(model_Tag_Reading_Type89);

                }
                else
                if (model.getDeviceType() == 80)
                {
                    // Type 80 repeats the type 6 layout field for field in its own reading class.
                    Type80Reading model_Tag_Reading_Type80 = new Type80Reading();
                    model_Tag_Reading_Type80.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type80.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type80.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type80.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();
                    model_Tag_Reading_Type80.setStatusValue(d1);

                    byte machineEventArray_0 = (byte) byteReader.read();

                    boolean machineFanMask;
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type80.setStatusBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type80.setStatusBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type80.setStatusBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type80.setStatusBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type80.setStatusBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type80.setStatusBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type80.setStatusBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 7);
                    model_Tag_Reading_Type80.setStatusBit7(machineFanMask);

                    byte machineEventArray_1 = (byte) byteReader.read();
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type80.setEventBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type80.setEventBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 2);
                    model_Tag_Reading_Type80.setEventBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 3);
                    model_Tag_Reading_Type80.setEventBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 4);
                    model_Tag_Reading_Type80.setEventBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 5);
                    model_Tag_Reading_Type80.setEventBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 6);
                    model_Tag_Reading_Type80.setEventBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 7);
                    model_Tag_Reading_Type80.setEventBit7(machineFanMask);

                    model_Tag_Reading_Type80.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    byte machineModeArray_Power_Light = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    byte machineMode = (byte) (machineModeArray_Power_Light & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray_Power_Light, 2) ? "- Night Mode" : "- Day Mode");
                    machineMode = (byte) ((machineModeArray_Power_Light >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type80.setModeText(modeValue.toString());

                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoorMask = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type80.setStateBit0(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type80.setStateBit1(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type80.setStateBit2(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type80.setStateBit3(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type80.setStateBit4(machineDoorMask);

                    model_reading_set.setType80Reading(model_Tag_Reading_Type80);

                }
                else
                if (model.getDeviceType() == 90)
                {
                    // Type 90 stores status bits 0 to 6 and event bits 0, 1, 3 and 4, like type
                    // 89, and uses the same mode and state bytes.
                    Type90Reading model_Tag_Reading_Type90 = new Type90Reading();

                    model_Tag_Reading_Type90.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type90.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type90.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type90.setSecondByte((byte) byteReader.readInt16());

                    int machineStatus = byteReader.read();
                    model_Tag_Reading_Type90.setStatusValue(machineStatus);

                    byte machineEventArray_0 = (byte) byteReader.read();
                    boolean machineEvent;
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type90.setStatusBit0(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type90.setStatusBit1(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type90.setStatusBit2(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type90.setStatusBit3(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type90.setStatusBit4(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type90.setStatusBit5(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type90.setStatusBit6(machineEvent);

                    byte machineEventArray_1 = (byte) byteReader.read();
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type90.setEventBit0(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type90.setEventBit1(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 3);
                    model_Tag_Reading_Type90.setEventBit3(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 4);
                    model_Tag_Reading_Type90.setEventBit4(machineEvent);

                    model_Tag_Reading_Type90.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    byte machineModeArray = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    byte machineMode = (byte) (machineModeArray & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray, 2) ? "- Night Mode" : "- Day Mode");
                    machineMode = (byte) ((machineModeArray >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type90.setModeText(modeValue.toString());

                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoor;
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type90.setStateBit0(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type90.setStateBit1(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type90.setStateBit2(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type90.setStateBit3(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type90.setStateBit4(machineDoor);

                    model_reading_set.setType90Reading(model_Tag_Reading_Type90);

                } else if (model.getDeviceType() == 11)
                {

                    // Type 11 is the type 6 layout followed by one more byte, whose bits 0 to 4
                    // become aux bits.
                    Type11Reading model_Tag_Reading_Type11 = new Type11Reading();
                    model_Tag_Reading_Type11.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type11.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type11.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type11.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();

                    model_Tag_Reading_Type11.setStatusValue(d1);

                    byte machineEventArray_0 = (byte) byteReader.read();

                    boolean machineFanMask;
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type11.setStatusBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type11.setStatusBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type11.setStatusBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type11.setStatusBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type11.setStatusBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type11.setStatusBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type11.setStatusBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 7);
                    model_Tag_Reading_Type11.setStatusBit7(machineFanMask);

                    byte machineEventArray_1 = (byte) byteReader.read();
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type11.setEventBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type11.setEventBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 2);
                    model_Tag_Reading_Type11.setEventBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 3);
                    model_Tag_Reading_Type11.setEventBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 4);
                    model_Tag_Reading_Type11.setEventBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 5);
                    model_Tag_Reading_Type11.setEventBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 6);
                    model_Tag_Reading_Type11.setEventBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 7);
                    model_Tag_Reading_Type11.setEventBit7(machineFanMask);

                    model_Tag_Reading_Type11.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    byte machineModeArray_Power_Light = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    byte machineMode = (byte) (machineModeArray_Power_Light & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray_Power_Light, 2) ? "- Night Mode" : "- Day Mode");
                    machineMode = (byte) ((machineModeArray_Power_Light >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type11.setModeText(modeValue.toString());

                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoorMask = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type11.setStateBit0(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type11.setStateBit1(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type11.setStateBit2(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type11.setStateBit3(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type11.setStateBit4(machineDoorMask);

                    // machineDoorArray is reused for the trailing aux byte. The state bits above
                    // have already been stored.
                    machineDoorArray = (byte) byteReader.read();
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type11.setAuxBit0(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type11.setAuxBit1(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type11.setAuxBit2(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type11.setAuxBit3(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type11.setAuxBit4(machineDoorMask);

                    model_reading_set.setType11Reading(model_Tag_Reading_Type11);
                } else
                    if (model.getDeviceType() == 69) // 0x45
                {
                    // Type 69 decodes exactly like type 90, with status bits 0 to 6 and event bits
                    // 0, 1, 3 and 4.
                    Type69Reading model_Tag_Reading_Type69 = new Type69Reading();
                    model_Tag_Reading_Type69.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type69.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type69.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type69.setSecondByte((byte) byteReader.readInt16());

                    int machineStatus = byteReader.read();
                    model_Tag_Reading_Type69.setStatusValue(machineStatus);

                    byte machineEventArray_0 = (byte) byteReader.read();
                    boolean machineEvent;
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type69.setStatusBit0(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type69.setStatusBit1(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type69.setStatusBit2(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type69.setStatusBit3(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type69.setStatusBit4(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type69.setStatusBit5(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type69.setStatusBit6(machineEvent);

                    byte machineEventArray_1 = (byte) byteReader.read();
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type69.setEventBit0(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type69.setEventBit1(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 3);
                    model_Tag_Reading_Type69.setEventBit3(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 4);
                    model_Tag_Reading_Type69.setEventBit4(machineEvent);

                    model_Tag_Reading_Type69.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    byte machineModeArray = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    byte machineMode = (byte) (machineModeArray & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray, 2) ? "- Night Mode" : "- Day Mode");
                    machineMode = (byte) ((machineModeArray >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type69.setModeText(modeValue.toString());

                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoor;
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type69.setStateBit0(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type69.setStateBit1(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type69.setStateBit2(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type69.setStateBit3(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type69.setStateBit4(machineDoor);

                    model_reading_set.setType69Reading(model_Tag_Reading_Type69);
                } else if (model.getDeviceType() == 96)
                {
                    // Type 96 starts with three single bytes instead of words, followed by a
                    // status value, two bit bytes, the mode byte and a trailing byte.
                    Type96Reading model_Tag_Reading_Type96 = new Type96Reading();

                    model_Tag_Reading_Type96.setFirstByte(byteReader.readByte());
                    model_Tag_Reading_Type96.setSecondByte(byteReader.readByte());
                    model_Tag_Reading_Type96.setThirdByte(byteReader.readByte());
                    model_Tag_Reading_Type96.setStatusValue(byteReader.read());

                    byte machineEventArray_0 = (byte) byteReader.read();
                    byte machineEventArray_1 = (byte) byteReader.read();

                    boolean machineAlarmEvent;
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type96.setStatusBit0(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type96.setStatusBit1(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type96.setStatusBit2(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type96.setStatusBit3(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type96.setStatusBit4(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type96.setStatusBit5(machineAlarmEvent);
                    // Bit 5 of the status byte is copied into both statusBit5 and
                    // alternateStatusBit5.
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type96.setAlternateStatusBit5(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type96.setStatusBit6(machineAlarmEvent);

                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type96.setEventBit0(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type96.setEventBit1(machineAlarmEvent);
                    // Only event bits 0, 1 and 7 are stored, although flagCount counts every set
                    // bit of both bytes.
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_1, 7);
                    model_Tag_Reading_Type96.setEventBit7(machineAlarmEvent);

                    model_Tag_Reading_Type96.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    byte machineModeArray_Power_Light = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    byte machineMode = (byte) (machineModeArray_Power_Light & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray_Power_Light, 2) ? "- Night Mode" : "- Day Mode");
                    machineMode = (byte) ((machineModeArray_Power_Light >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type96.setModeText(modeValue.toString());

                    // the following byte is read and its bits checked but not stored
                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoorMask;
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 0);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 1);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 2);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 3);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 4);

                    model_reading_set.setType96Reading(model_Tag_Reading_Type96);
                } else if (model.getDeviceType() == 60)
                {
                    // Type 60 layout: one unsigned word, a second word read only to move the
                    // position, and a flags byte whose bit 0 alone sets flagCount to 0 or 1.
                    Type60Reading model_Tag_Reading_Type60 = new Type60Reading();

                    model_Tag_Reading_Type60.setFirstWord(byteReader.readUInt16());
                    // Reading and discarding this word is what places the flags byte at the right
                    // position.
                    byteReader.readUInt16();

                    byte flags = (byte) byteReader.read();

                    model_Tag_Reading_Type60.setFlagCount(ByteReader.isBitSet(flags, 0) ? 1 : 0);
                    model_Tag_Reading_Type60.setStatusBit0(ByteReader.isBitSet(flags, 0));
                    model_Tag_Reading_Type60.setStatusBit2(ByteReader.isBitSet(flags, 2));

                    // Fields this layout does not carry get fixed values, so callers always see a
                    // complete reading.
                    model_Tag_Reading_Type60.setFlagBit0(false);
                    model_Tag_Reading_Type60.setFlagBit1(false);
                    model_Tag_Reading_Type60.setModeText("");
                    model_Tag_Reading_Type60.setModeName("N/A");

                    model_reading_set.setType60Reading(model_Tag_Reading_Type60);
                } else if (model.getDeviceType() == 61) {
                    // Types 61 and 62 share one layout: two words, two bit bytes, a flag byte,
                    // four skipped bytes, a voltage byte and a nibble byte.
                    final Type61Reading r1 = new Type61Reading();

                    r1.setFirstWord(byteReader.readUInt16());
                    r1.setSecondWord(byteReader.readUInt16());
                    final byte a = (byte) byteReader.read();
                    final byte b = (byte) byteReader.read();
                    // flagCount counts only bits 0 to 2 of the first byte. For example, a = 0x0D
                    // gives 2, from bits 0 and 2.
                    int v_14_index = ByteReader.isBitSet(a, 0) ? 1 : 0;
                    v_14_index += ByteReader.isBitSet(a, 1) ? 1 : 0;
                    v_14_index += ByteReader.isBitSet(a, 2) ? 1 : 0;
                    r1.setFlagCount(v_14_index);

                    r1.setStatusBit0(ByteReader.isBitSet(a, 0));
                    r1.setStatusBit1(ByteReader.isBitSet(a, 1));
                    r1.setStatusBit2(ByteReader.isBitSet(a, 2));
                    r1.setEventBit7(ByteReader.isBitSet(b, 7));

                    final byte c = (byte) byteReader.readFlagByte();

                    r1.setFlagBit0(ByteReader.isBitSet(c, 0));
                    r1.setFlagBit1(ByteReader.isBitSet(c, 1));
                    // Bit 1 of the flag byte feeds both flagBit1 and the alternate flag.
                    r1.setAlternateFlagBit1(ByteReader.isBitSet(c, 1));
                    r1.setFlagBit2(ByteReader.isBitSet(c, 2));

                    r1.setModeName(DeviceUtils.getModeName(deviceType, (c & 0xf0) >> 4));

                    // Skips the four bytes between the flag byte and the voltage byte.
                    byteReader.skip(4L);

                    r1.setVoltage(DeviceUtils.formatVoltage(byteReader.read()));
                    // low nibble and high nibble of the next byte
                    final int d = byteReader.read();
                    // Example: d = 0xA3 stores lowNibble 3 and highNibble 10.
                    r1.setLowNibble(d & 0x0f);
                    r1.setHighNibble((d >> 4) & 0x0f);

                    model_reading_set.setType61Reading(r1);
                } else if (model.getDeviceType() == 62) {
                    // Decodes the same way as type 61 but stores the result in its own reading
                    // class.
                    final Type62Reading r1 = new Type62Reading();

                    r1.setFirstWord(byteReader.readUInt16());
                    r1.setSecondWord(byteReader.readUInt16());
                    final byte a = (byte) byteReader.read();
                    final byte b = (byte) byteReader.read();
                    int v_14_index = ByteReader.isBitSet(a, 0) ? 1 : 0;
                    v_14_index += ByteReader.isBitSet(a, 1) ? 1 : 0;
                    v_14_index += ByteReader.isBitSet(a, 2) ? 1 : 0;
                    r1.setFlagCount(v_14_index);

                    r1.setStatusBit0(ByteReader.isBitSet(a, 0));
                    r1.setStatusBit1(ByteReader.isBitSet(a, 1));
                    r1.setStatusBit2(ByteReader.isBitSet(a, 2));
                    r1.setEventBit7(ByteReader.isBitSet(b, 7));

                    final byte c = (byte) byteReader.readFlagByte();

                    r1.setFlagBit0(ByteReader.isBitSet(c, 0));
                    r1.setFlagBit1(ByteReader.isBitSet(c, 1));
                    r1.setAlternateFlagBit1(ByteReader.isBitSet(c, 1));
                    r1.setFlagBit2(ByteReader.isBitSet(c, 2));

                    r1.setModeName(DeviceUtils.getModeName(deviceType, (c & 0xf0) >> 4));

                    byteReader.skip(4L);

                    r1.setVoltage(DeviceUtils.formatVoltage(byteReader.read()));
                    final int d = byteReader.read();
                    r1.setLowNibble(d & 0x0f);
                    r1.setHighNibble((d >> 4) & 0x0f);

                    model_reading_set.setType62Reading(r1);
                } else if (model.getDeviceType() == 75) {
                    // For type 75, flagCount counts the bits of the merged status/event value
                    // after narrowing it to one byte. Type 73 below instead adds the counts of the
                    // two bytes.
                    final Type75Reading r1 = new Type75Reading();

                    r1.setFirstWord(byteReader.readUInt16());
                    r1.setSecondWord(byteReader.readUInt16());
                    final byte a = (byte) byteReader.read();
                    final byte b = (byte) byteReader.read();
                    r1.setFlagCount(DeviceUtils.countSetBits((byte) DeviceUtils.combineBytes(a, b)));

                    r1.setStatusBit0(ByteReader.isBitSet(a, 0));
                    r1.setStatusBit1(ByteReader.isBitSet(a, 1));
                    r1.setStatusBit2(ByteReader.isBitSet(a, 2));
                    r1.setEventBit7(ByteReader.isBitSet(b, 7));

                    final byte c = (byte) byteReader.readFlagByte();

                    r1.setFlagBit0(ByteReader.isBitSet(c, 0));
                    r1.setFlagBit1(ByteReader.isBitSet(c, 1));
                    r1.setFlagBit2(ByteReader.isBitSet(c, 2));

                    r1.setModeName(DeviceUtils.getModeName(deviceType, (c & 0xf0) >> 4));

                    model_reading_set.setType75Reading(r1);
                } else if (model.getDeviceType() == 73) {
                    // Type 73 also stores bit 3 of the flag byte, and counts set bits in both bit
                    // bytes separately.
                    final Type73Reading r1 = new Type73Reading();

                    r1.setFirstWord(byteReader.readUInt16());
                    r1.setSecondWord(byteReader.readUInt16());
                    final byte a = (byte) byteReader.read();
                    final byte b = (byte) byteReader.read();
                    DeviceUtils.combineBytes(a, b);

                    r1.setStatusBit0(ByteReader.isBitSet(a, 0));
                    r1.setStatusBit1(ByteReader.isBitSet(a, 1));
                    r1.setStatusBit2(ByteReader.isBitSet(a, 2));
                    r1.setEventBit7(ByteReader.isBitSet(b, 7));
                    r1.setFlagCount(DeviceUtils.countSetBits(a) + DeviceUtils.countSetBits(b));

                    final byte c = (byte) byteReader.readFlagByte();

                    r1.setFlagBit0(ByteReader.isBitSet(c, 0));
                    r1.setFlagBit2(ByteReader.isBitSet(c, 2));
                    r1.setFlagBit1(ByteReader.isBitSet(c, 1));
                    r1.setFlagBit3(ByteReader.isBitSet(c, 3));

                    r1.setModeName(DeviceUtils.getModeName(deviceType, (c & 0xf0) >> 4));
                    model_reading_set.setType73Reading(r1);
                }
                // Reached only when every read above succeeded. An exception leaves the model's
                // previous reading set in place.
                model.setSollatekDeviceModel(model_reading_set);

            } catch (final Exception e) {
                MyBugfender.Log.e("SmartDevice", e);
            }

        }

    }

    /**
     * Shared by all instances and every call to processListData: a running count of payloads
     * processed and the id of the last power-monitor record added.
     */
    private static int processedDataCount = 0, lastPowerMonitorId = 0;
    private int nextTransactionIdNumber;
    private boolean firmwareVersionSupported;
    private boolean temperatureSupported;
    private boolean lightStatusSupported;
    private boolean imageDataAvailable;
    private boolean motionEventAvailable;
    private Boolean takePictureEnable;
    private boolean standByControlStatus;
    private boolean deviceMoving;
    private boolean doorTimeout;
    private boolean freshDevice;
    private boolean door2Open;
    private boolean door2Timeout;
    private boolean door3Open;
    private boolean door3Timeout;
    private boolean multiDoorEnable;
    private boolean temperatureSensorFaulty;
    private boolean cloudActivityOnGoing;
    private boolean coolerUnderMaintenance;
    private boolean noTransaction;
    private boolean transactionByValina;
    /**
     * The ten-character type prefix from resolveDeviceInfo, or the enum prefix in the retail
     * branch. getDeviceTypeName matches enum constants against it.
     */
    private String serialNumberPrefix;
    private String smartDeviceServerName;
    private int deviceTypeId;
    private int noOfBottle;
    private int smartShelfDistanceInMM;
    /**
     * Set by isThisAnIBeacon. The beacon getters return 0, an empty string or null while it is
     * null.
     */
    private IBeaconDevice iBeaconDevice;
    /**
     * 1 when bit 7 of the battery flags is set, otherwise 0.
     */
    private int productionStatus;
    private int gprsStatus;
    private int wifiStatus;
    private boolean enableGprsField;
    private boolean enableWifiField;
    private int cellularRssi;
    private int cellularRsrp;
    private int cellularSinr;
    private int cellularRsrq;
    private boolean temperatureTracker;
    /**
     * These family flags are set from SmartDeviceType checks on the serial or advertised name, but
     * only in the branches that perform those checks.
     */
    private boolean smartTag;
    private boolean smartTagAon;
    private boolean smartCameraVision;
    private boolean smartBeacon;
    private boolean smartHub;
    private boolean tempFieldsShow;
    /**
     * A copy of batteryVoltage taken in parseBatteryFlags.
     */
    private float stockSensorBatteryVoltage;
    private int boxWidthCount;
    private int temperatureUnit;
    private boolean powerStatus;
    private short temperature1;
    private short temperature2;
    // Smart Device Type
    private int temperature;
    private int smartDoorCount;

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


    /**
     * Treats the stored value as tenths of a degree, so 235 gives 23.5 and -50 gives -5.0.
     */
    public float getTemperatureFloat() {
        float temp;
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

    /**
     * Returns the first pair's stock value. Like all the stock getters, it yields -1 when the
     * frame did not reach that slot.
     */
    public int getStockSensorCurrentStockValue1() {
        return auxValue1;
    }

    public int getStockSensorDistance1() {
        return auxValue2;
    }

    public int getStockSensorCurrentStockValue2() {
        return auxValue3;
    }

    public int getStockSensorDistance2() {
        return auxValue4;
    }

    public int getStockSensorCurrentStockValue3() {
        return auxValue5;
    }

    public int getStockSensorDistance3() {
        return auxValue6;
    }

    public int getStockSensorCurrentStockValue4() {
        return auxValue7;
    }

    public int getStockSensorDistance4() {
        return auxValue8;
    }

    public int getStockSensorCurrentStockValue5() {
        return auxValue9;
    }

    public int getStockSensorDistance5() {
        return auxValue10;
    }

    public String getCoolerId() {
        return coolerId;

    }

    /**
     * Falls back to SMART_DEVICE when no model is attached.
     */
    public BLETYPE getBLEType() {
        if (smartDeviceModel != null) {
            return smartDeviceModel.getBletype();
        } else {
            return BLETYPE.SMART_DEVICE;
        }
    }

    /**
     * Returns 0 when there is no model, so every flag bit tests as clear.
     */
    public byte getAdvertisementInfo(){
        if (smartDeviceModel != null) {
            return smartDeviceModel.getAdvertisementInfo();
        } else {
            return 0;
        }
    }

    /**
     * Counts commands with ExecutedAt = 0 for this device's colon-free MAC. A null context, no
     * rows or a failing query all answer false.
     */
    public synchronized boolean isRemoteCommandsAvailable(Context context) {
        if (context != null) {
            try {
                DeviceCommand DeviceCommand = new DeviceCommand();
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


    /**
     * Bits 0 and 1 form one two-bit state: 00 fresh, 01 associated, 10 dissociated, and 11 leaves
     * all three false. Bit 2 is multi-password, bits 3 to 6 are the open and timeout flags of
     * doors 2 and 3, and bit 7 is multi-door. For example, 0x19 gives associated, door2Open and
     * door2Timeout.
     */
    private void parseStatusFlags(Byte flags) {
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


    /**
     * Marks bit field 3 as seen and splits it: bit 0 deep sleep, bit 1 sensor fault, bits 2 to 6
     * voltage, bit 7 production status.
     */
    private void parseBatteryFlags(Byte flags) {
        bitField3Supported = true;
        inDeepSleep = isBitSet(flags, 0);
        temperatureSensorFaulty = isBitSet(flags, 1);
        // bits 2..6 hold the battery voltage in tenths of a volt, offset by 1.8 V
        int batteryData = ((flags & 0x000000FF) & 0x0000007C) >> 2;
        // Example: flags 0x2C give (0x2C & 0x7C) >> 2 = 11, so 2.9 V. A zero field stores 0.0
        // rather than 1.8 V, and the non-zero range runs from 1.9 to 4.9 V.
        if (batteryData > 0) {
            float voltage = (float) batteryData;
            voltage = 18 + voltage;
            batteryVoltage = voltage / 10.0f;
        } else {
            batteryVoltage = 0.0f;
        }
        // The stock getters read the same decoded voltage through this copy.
        stockSensorBatteryVoltage = batteryVoltage;
        productionStatus = isBitSet(flags, 7) ? 1 : 0;
    }

    /**
     * Bit field 4 decodes only bit 1 (door 4 open) and bit 2 (door 4 timeout); the other bits are
     * ignored.
     */
    private void parseExtraFlags(Byte flags) {
        bitField4Supported = true;
        door4Open = isBitSet(flags, 1);
        door4Timeout = isBitSet(flags, 2);
    }

    /**
     * Parses one GATT payload with the parser for this device's enum type and appends the
     * resulting tag. Power-monitor records are compared against the last id seen by any call; on a
     * repeat, every listed entry with that id is removed first, so only the newest remains. For
     * example, with last id 5, an incoming 5 replaces the earlier id-5 tags, while an incoming 7
     * is simply appended.
     */
    public static void processListData(SmartDevice tempSmartDevice, byte[] scanRecord, ArrayList<BLETagModel> listData, GattDataParser gattDataParser) {
        try {
            // Null or empty payloads are ignored and the counters stay unchanged.
            if (((scanRecord != null) && (scanRecord.length != 0))) {
                ByteReader byteReader = new ByteReader(scanRecord);
                processedDataCount++;

                BLETagModel tag_mdl = gattDataParser.parse(tempSmartDevice.getSmartDeviceType(), byteReader);
                if (tag_mdl != null) {
                    int rType = tag_mdl.getRecordType();
                    // The record type is used as an ordinal into RecordType. An out-of-range value
                    // throws, is logged, and nothing is added.
                    RecordType type = RecordType.values()[rType];
                    if (type == RecordType.POWER_MONITOR) {
                        // A last id of 0 means no power-monitor record has been seen yet, so the
                        // record is appended directly.
                        if (lastPowerMonitorId != 0) {
                            if (lastPowerMonitorId == (tag_mdl.getId())) {
                                BLETagModel itemToRemove = new BLETagModel();
                                Iterator<BLETagModel> iterator = listData.iterator();
                                while (iterator.hasNext()) {
                                    if (iterator.next().getId() == tag_mdl.getId()) {
                                        iterator.remove();
                                    }
                                }
                                listData.add(tag_mdl);
                                lastPowerMonitorId = tag_mdl.getId();
                            } else {
                                // A different id is appended without removing older entries, and
                                // it becomes the new last id.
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

    /**
     * Builds one list entry from a hub payload. After three header bytes and a six-byte address,
     * the flag picks the layout: deregistration entries carry RSSI and two timestamps, and the
     * others carry a type id plus hardware and two firmware version pairs.
     */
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
                // The six address bytes arrive as twelve hex characters. The loop regroups them
                // into colon-separated pairs, so a1b2c3d4e5f6 becomes a1:b2:c3:d4:e5:f6.
                String bleAddress = byteReader.readHexString(6);
                logItem = new StringBuilder(bleAddress);
                StringBuilder str = new StringBuilder();
                for (int i = 0; i < logItem.toString().length(); i += 2) {

                    // The first pair starts the builder, and each later pair is added after a
                    // colon.
                    if (str.toString().isEmpty())
                        str = new StringBuilder(logItem.toString().substring(i, i + 2));
                    else
                        str.append(":").append(logItem.toString().substring(i, i + 2));
                }
                bleAddress = str.toString();
                if (isHubDeviceDeregisterNeeded) {
                    // Reads a signed RSSI byte, skips one byte, then reads two longs. The first
                    // long is stored as the last-seen time and the second as the first-seen time,
                    // both converted in the default time zone.
                    int rssiByte = byteReader.readSignedByte();
                    byteReader.read();
                    long dtFirstSeenInMillis = byteReader.readLong();
                    long dtLastFirstSeenInMillis = byteReader.readLong();
                    deTagModel.setMacAddress(bleAddress);
                    deTagModel.setRssiValue(rssiByte);
                    deTagModel.setLastSeen(DateUtils.getDateFromMilliseconds(dtFirstSeenInMillis, TimeZone.getDefault()));
                    deTagModel.setFirstSeen(DateUtils.getDateFromMilliseconds(dtLastFirstSeenInMillis, TimeZone.getDefault()));
                } else {
                    deviceTypeID = byteReader.read();
                    hwVer = byteReader.read();
                    hwRev = byteReader.read();
                    ngMajor = byteReader.read();
                    ngMinor = byteReader.read();
                    stm32Major = byteReader.read();
                    stm32Minor = byteReader.read();
                    deTagModel.setMacAddress(bleAddress);

                    String sdTypeText;
                    // Type ids 0 to 3 map to named families. Every other value, including unknown
                    // ones, gets the beacon label.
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

                // An entry is added in both layouts. If a read throws first, the catch logs it and
                // nothing is added.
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

    /**
     * Beacon-derived values come from iBeaconDevice. Each such getter returns a neutral value
     * until isThisAnIBeacon has recognised an iBeacon.
     */
    public double getAccuracy() {
        if (iBeaconDevice == null) {
            return 0.0;
        }
        return iBeaconDevice.getAccuracy();
    }

    public int getActiveGPRSStatus() {
        return activeGPRSStatus;
    }

    public int getBatteryCount() {
        return batteryCount;
    }

    /**
     * Bands over batteryLevel: above 75 excellent, 51 to 75 good, 26 to 50 fair, 0 to 25 poor. A
     * negative level returns an empty string.
     */
    public String getBatteryInformation() {
        int level = batteryLevel;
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

    /**
     * Walks the enum constants in declaration order and returns the type string of the first whose
     * prefix equals serialNumberPrefix, ignoring case, or null when none matches.
     */
    public String getDeviceTypeName() {
        int length = SmartDeviceType.values().length;
        for (int i = 0; i < length; i++) {
            SmartDeviceType type = SmartDeviceType.values()[i];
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

    /**
     * Uses the calibrated transmit power stored in preferences, not a power value advertised in a
     * beacon frame.
     */
    public double getDistanceInMeter(Context context) {
        return estimateDistance(PreferenceStore.getCalibratedTxPower(context));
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

    /**
     * Adds the minor in tenths, so major 3 and minor 1 give 3.1. A minor of 10 or more carries
     * into the integer part: 3 and 12 give 4.2.
     */
    public float getHardwareVersion() {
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

    /**
     * Falls back to the default password constant when no password was set or it is empty.
     */
    public String getPassword() {
        if (!TextUtils.isEmpty(password)) {
            return password;
        }
        return DefaultPassword.PD_DEFAULT.getValue();
    }

    public int getProductionStatus() {
        return productionStatus;
    }

    /**
     * Delegates the banding to RssiRange and returns the band's string form.
     */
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
        return deviceType;
    }

    /**
     * Returns 0 when no enum type has been resolved.
     */
    public int getSmartDeviceTypeId() {
        SmartDeviceType deviceType = getSmartDeviceType();
        if (deviceType != null) {
            return deviceType.getSmartDeviceTypeId();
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
     * Matches the whitelist on the MAC address or on the current name. A null context or a failing
     * query answers false.
     */
    public synchronized boolean isDeviceInWhiteList(Context context) {
        if (context != null) {
            try {
                List list = new WhiteListDeviceRecord()
                        .queryWhereArgs(context, " MacAddress = ? OR SerialNumber = ?", new String[]{getAddress(), "" + getName()});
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

    /**
     * True when either health or motion events are flagged.
     */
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
     * Requires both a recognised beacon and parsed iBeacon data.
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

    /**
     * Marks that the last stock payload carried the fifth value/distance pair, auxValue9 and
     * auxValue10.
     */
    public boolean isStockFiveDistanceAndValueSupported() {
        return hasAuxValue9;
    }

    /**
     * Set when the fourth pair, auxValue7 and auxValue8, fitted in the payload.
     */
    public boolean isStockFourDistanceAndValueSupported() {
        return firmwareUpdating;
    }

    /**
     * Set when the first pair, auxValue1 and auxValue2, fitted in the payload.
     */
    public boolean isStockOneDistanceAndValueSupported() {
        return hasAuxData;
    }

    /**
     * Set when the third pair, auxValue5 and auxValue6, fitted in the payload.
     */
    public boolean isStockThreeDistanceAndValueSupported() {
        return eventReadyFlag;
    }

    /**
     * Set when the second pair, auxValue3 and auxValue4, fitted in the payload.
     */
    public boolean isStockTwoDistanceAndValueSupported() {
        return eventLogFull;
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
     * Replaces iBeaconDevice only when the parser reports an iBeacon. For any other result the
     * previous value stays, and parser errors are logged.
     */
    public synchronized void isThisAnIBeacon(BluetoothLeDevice device) {
        try {
            if (BeaconParser.parse(device) == BeaconType.IBEACON) {
                iBeaconDevice = new IBeaconDevice(device);
            }
        } catch (Exception exp) {
            MyBugfender.Log.e("SmartDevice", exp);
        }
    }

    public boolean isTransactionByValina() {
        return transactionByValina;
    }
    /**
     * Bit 2 of the advertisement info in the branches that read it. The earlier type-code branches
     * force it false.
     */
    private boolean flagBit2;
    private boolean bitField2Bit5;
    private boolean isSmartDevice;
    private boolean hubEncoreDevice;
    private boolean advertisementBit3;
    /**
     * Unsigned byte 6 of the tag or type 79 payload, valid when hasTertiaryValue is true.
     */
    private int tertiaryValue;
    /**
     * Raw bytes 6 and 7 of stock gateway manufacturer data, stored unsigned as 0 to 255.
     */
    private int stockHubByte6;
    private int stockHubByte7;

    /**
     * Decodes one advertisement into this instance's fields. Frames whose name marks them as
     * firmware-update advertisements are skipped. Whitelisted frames of some BLE types are handled
     * by local lookups alone, and every other frame goes to the branch for its advertised type
     * code. Each branch names the device, resolves its type information and reads its flag bytes
     * and payloads. Any exception ends decoding and is logged.
     */
    public void parseSmartDeviceAdvertisement(Context context, boolean isWhiteListedDevice, BluetoothDevice bleDevice, int scanRssi, byte[] scanRecord, SmartDeviceModel deviceModel) {

        try {

            // The name is replaced from the scan record first, because the DFU check, the default
            // branch and isDeviceInWhiteList all read it.
            this.setName(deviceModel.getScanRecordParsing().getDeviceName());
            String SmartDeviceName = getName();

            // Names starting with DFU in any case skip all decoding. An empty or null name still
            // goes through.
            if((TextUtils.isEmpty(SmartDeviceName) || !SmartDeviceName.toUpperCase().startsWith("DFU"))) {

                // These three flags say whether delay, buzzer and cellular values came from this
                // frame. They are cleared before each parse and set only by the branches that
                // decode those values.
                displayOn = false;
                buzzerOn = false;
                enableCellularField = false;
                // The model is stored first, so getBLEType and every branch below read this
                // frame's model.
                this.setSmartDeviceModel(deviceModel);

                // Whitelisted devices of the listed BLE types take their type and key from local
                // lookups and return early, so none of the type-code parsing below applies to
                // them. A whitelisted SMART_DEVICE or DORDELIX_DEVICE falls through to the type-code
                // parsing.
                if (isWhiteListedDevice) {

                    // Branch for one whitelisted BLE type: the device is keyed by its advertised
                    // name, and the enum variant comes from the whitelist record.
                    if (deviceModel.getBletype() == BLETYPE.WELLINGTON_DEVICE) {
                        // Uses the advertised name as the address when present, otherwise the
                        // trimmed MAC.
                        this.deviceAddress = (SmartDeviceName != null) ? SmartDeviceName : bleDevice.getAddress().trim();

                        // The whitelist record's type id picks the variant. An unmatched id falls
                        // back to the first variant.
                        int latestFirmware = DeviceUtils.findWhiteListDevice(context, this.deviceAddress).getSmartDeviceTypeId();

                        if (latestFirmware == SmartDeviceType.Wellington.getSmartDeviceTypeId()) {
                            this.deviceType = SmartDeviceType.Wellington;
                        } else if (latestFirmware == SmartDeviceType.WellingtonClick.getSmartDeviceTypeId()) {
                            this.deviceType = SmartDeviceType.WellingtonClick;
                        } else {
                            this.deviceType = SmartDeviceType.Wellington;
                        }
                        // The type name is looked up with the same address chosen above.
                        this.deviceKey = lookupTypeName(context, deviceAddress);
                        return;

                    } else if (deviceModel.getBletype() == BLETYPE.THINC_DEVICE) {

                        // This type is fixed. The address is the serial form of the MAC and the
                        // type name is looked up by raw MAC.
                        this.deviceType = SmartDeviceType.ThincBeacon;
                        this.deviceAddress = DeviceUtils.macToSerial(bleDevice.getAddress());
                        this.deviceKey = lookupTypeName(context, bleDevice.getAddress());
                        // For this type, health events come from the validity check on the raw
                        // scan result rather than from a flag bit.
                        this.healthEventAvailable = ThincScanChecker.isValid(deviceModel.getScanResult());
                        return;

                    } else if (deviceModel.getBletype() == BLETYPE.BRIVOTEC_DEVICE) {
                        // Brivotec variants are chosen the same way, keyed by MAC. Any unmatched
                        // value falls back to BrivotecPJBT.
                        int latestFirmware = DeviceUtils.findWhiteListDevice(context, bleDevice.getAddress()).getSmartDeviceTypeId();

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
                        // The address here is the serial found by MAC in the local tables, and it
                        // is null when neither table has the MAC.
                        this.deviceAddress = lookupNameByMac(context, bleDevice.getAddress());
                        this.deviceKey = lookupTypeName(context, bleDevice.getAddress());
                        return;

                    } else if (deviceModel.getBletype() == BLETYPE.RETAIL_EYE_DEVICE) {
                        // The serial is parsed from the advertised name and also serves as the
                        // address. The prefix comes from the enum constant rather than from
                        // resolveDeviceInfo.
                        this.deviceType = SmartDeviceType.SingleCamAONRE;
                        this.deviceAddress = SerialNumberParser.parse(SmartDeviceName);
                        this.serialNumber = this.deviceAddress;
                        this.serialNumberPrefix = deviceType.getSerialNumberPrefix();
                        this.deviceKey = lookupTypeName(context, bleDevice.getAddress());
                        this.healthEventAvailable = false;
                        return;
                    } else if (deviceModel.getBletype() == BLETYPE.SMART_BLE_TRACKER_DEVICE) {
                        // This type skips every lookup. The enum name takes the place of the
                        // database type name.
                        this.deviceType = SmartDeviceType.SmartBLETracker;
                        this.deviceAddress = DeviceUtils.macToSerial(bleDevice.getAddress());
                        this.deviceKey = deviceType.name();
                        this.healthEventAvailable = false;
                        return;
                    }

                }

                // From here on, every frame uses the serial form of its MAC as the address.
                this.deviceAddress = DeviceUtils.macToSerial(bleDevice.getAddress());

                // The remaining fields depend on the advertised device type code
                this.deviceTypeCode = smartDeviceModel.getDeviceType();
                // Type 1 takes flags from the advertisement info (bit 0 health, 1 hasBitOne, 2
                // inverted into communicationOkay, 4 multi-password, 5 flagBit5) and from
                // alarm-status bit 7. No typed reading is decoded for this code.
                if (this.deviceTypeCode == 1) {
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);

                    this.hasAlarmFlag = false;
                    this.flagBit2 = false;
                    this.ackRequired = false;
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAlarmStatus(), 7);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.communicationOkay = !isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.alarmActive = false;
                    // The name becomes a serial built by getSerialWithPrefix from the colon-free
                    // MAC and the type code, and resolveDeviceInfo then works from that serial. A
                    // null address gives an empty base string.
                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, deviceTypeCode);
                    this.setName(deviceSerial);

                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);

                } else if (this.deviceTypeCode == 7 || this.deviceTypeCode == 2) {
                    // Types 7 and 2 read the same advertisement bits but take the alarm from
                    // alarm-status bit 2, then decode a typed reading after the type is resolved.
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
                    // Runs after resolveDeviceInfo, so getModeName inside parseScanRecord sees the
                    // enum type resolved for this frame.
                    parseScanRecord(deviceModel);

                } else if (this.deviceTypeCode == 6) {
                    // Type 6 matches types 7 and 2 except that the alarm comes from alarm-status
                    // bit 4. alarmActive is not reset in this branch.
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
                    // Type 73 takes the alarm from alarm-status bit 2.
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
                    // Here the typed reading is decoded before resolveDeviceInfo, so mode names
                    // are looked up with the deviceType held before this call.
                    parseScanRecord(deviceModel);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);

                } else if (this.deviceTypeCode == 5) {
                    // Type 5 takes the alarm from alarm-status bit 4 and then decodes its typed
                    // reading.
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
                    // Types 8 and 69 add service-data and accelerometer fields to the usual flags.
                    // Byte 17 of the service data is the delay and bytes 18 and 19 a little-endian
                    // minute count, so 0x2C, 0x01 gives 300. Frames of 19 bytes or fewer leave
                    // these fields as they were.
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
                    serviceData = deviceModel.getScanRecordParsing().getServiceDataById(addressBytes);
                    // When no service data exists under the key, reading its length throws. The
                    // outer catch logs the error and the rest of this branch, including the typed
                    // reading, does not run.
                    if (serviceData.length > 19) {
                        this.delayTime = (int) (serviceData[17] & 0xFF);
                        this.lastGprsActivityTimeInMinute = ((int) (serviceData[19] & 0xFF) << 8) | (int) (serviceData[18] & 0xFF);
                        this.displayOn = true;
                    }

                    // Manufacturer data under the same key, when present, holds the X, Y and Z
                    // words in that order.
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
                    // Type 95 decodes exactly like types 8 and 69, including the service-data
                    // timing fields and the accelerometer words.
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
                    serviceData = deviceModel.getScanRecordParsing().getServiceDataById(addressBytes);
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
                    // Type 96 takes the alarm from alarm-status bit 2 and reads the same
                    // service-data timing fields, but no accelerometer words.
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
                    serviceData = deviceModel.getScanRecordParsing().getServiceDataById(addressBytes);
                    if (serviceData.length > 19) {
                        this.delayTime = (int) (serviceData[17] & 0xFF);
                        this.lastGprsActivityTimeInMinute = ((int) (serviceData[19] & 0xFF) << 8) | (int) (serviceData[18] & 0xFF);
                        this.displayOn = true;
                    }
                    parseScanRecord(deviceModel);

                } else if ((this.deviceTypeCode == 9 || this.deviceTypeCode == 80) || (this.deviceTypeCode == 89 || this.deviceTypeCode == 90)) {

                    // Types 9, 80, 89 and 90 share one branch: alarm from status bit 4,
                    // service-data timing, then the typed reading.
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
                    serviceData = deviceModel.getScanRecordParsing().getServiceDataById(addressBytes);
                    if (serviceData.length > 19) {
                        this.delayTime = (int) (serviceData[17] & 0xFF);
                        // The bytes are joined with + instead of |, which gives the same value
                        // because the shifted high byte and the low byte do not overlap.
                        this.lastGprsActivityTimeInMinute = ((int) (serviceData[19] & 0xFF) << 8) + (int) (serviceData[18] & 0xFF);
                        this.displayOn = true;
                    }
                    parseScanRecord(deviceModel);

                } else if (this.deviceTypeCode == 11) {

                    // Type 11 reads only advertisement flags and the typed reading, not service
                    // data.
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
                    // Types 60, 61 and 62 share this branch. Type 60 forces communicationOkay
                    // true, and all three force flagBit5 false.
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    if (deviceTypeCode == 60) {
                        this.communicationOkay = true;
                    } else {
                        this.communicationOkay = !isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    }
                    this.flagBit5 = false;
                    // Advertisement bit 3 becomes flag3Int, 1 or 0.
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
                    serviceData = deviceModel.getScanRecordParsing().getServiceDataById(addressBytes);
                    if (serviceData.length > 19) {
                        this.delayTime = (int) (serviceData[17] & 0xFF);
                        this.lastGprsActivityTimeInMinute = ((int) (serviceData[19] & 0xFF) << 8) + (int) (serviceData[18] & 0xFF);
                        this.displayOn = true;
                    }
                    parseScanRecord(deviceModel);
                } else if (this.deviceTypeCode == 75) {

                    // Type 75 takes the alarm from alarm-status bit 2, reads the service-data
                    // timing fields, then decodes its typed reading.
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
                    serviceData = deviceModel.getScanRecordParsing().getServiceDataById(addressBytes);
                    if (serviceData.length > 19) {
                        this.delayTime = (int) (serviceData[17] & 0xFF);
                        this.lastGprsActivityTimeInMinute = ((int) (serviceData[19] & 0xFF) << 8) + (int) (serviceData[18] & 0xFF);
                        this.displayOn = true;
                    }
                    parseScanRecord(deviceModel);

                } else if (this.deviceTypeCode == 45) {
                    // Types 45 and 59 take every flag from the advertisement info and bit field 2.
                    // They decode no typed reading, and read the event index, event type, delay
                    // and minute count from service data.
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasBitOne = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.advertisementBit3 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 3);
                    // Bits 6 and 5 of the advertisement info encode the device mode (1..4)
                    if (!isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        // deviceMode is 1 plus the two-bit value in bits 6 and 5, so info 0x40
                        // gives 3 and 0x60 gives 4.
                        this.deviceMode = 1;
                    } else if (!isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 2;
                    } else if (isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 3;
                    } else if (isBitSet(smartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(smartDeviceModel.getAdvertisementInfo(), 5)) {
                        this.deviceMode = 4;
                    }
                    // In this family, bit 7 carries multi-password, not bit 4 as in the earlier
                    // codes.
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    // Bits 0 and 1 of bit field 2 form one state: 00 sets autoLockEnabled, 01
                    // associated, 10 dissociated, and 11 sets none.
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
                    serviceData = deviceModel.getScanRecordParsing().getServiceDataById(addressBytes);
                    // With no service data, the payload fields are skipped. A short payload throws
                    // inside the inner try, and the values read before that point are kept.
                    if (serviceData != null) {
                        try {
                            this.displayOn = true;
                            ByteReader reader2 = new ByteReader(serviceData);
                            // Reading starts at offset 6. Two bytes are skipped, then come the
                            // event index and type words, seven skipped bytes, the delay byte and
                            // the little-endian minute count.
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
                            // Example: LSB 0x2C and MSB 0x01 give 300 minutes.
                            this.lastGprsActivityTimeInMinute = lastGPRSActivityTimeLSB + (lastGPRSActivityTimeMSB << 8);
                        } catch (Exception e) {
                            MyBugfender.Log.e(SmartDevice.class.getSimpleName(), e);
                        }
                    }
                } else if (this.deviceTypeCode == 93) {
                    // Type 93 takes flags from advertisement bits 0, 2 and 4 to 7, and status and
                    // battery flags from bit fields 2 and 3. It then reads an optional payload
                    // from the model's service data.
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
                    // parseStatusFlags sets association, multi-password and door flags.
                    // parseBatteryFlags sets voltage, sleep, sensor-fault and production status.
                    parseStatusFlags(smartDeviceModel.getBitField2());
                    parseBatteryFlags(smartDeviceModel.getBitField3());

                    // deviceMode is 3 when modeFlag is set, otherwise 1.
                    this.deviceMode = this.modeFlag ? 3 : 1;

                    //Battery Status
                    try {
                        // Requires 13 bytes: battery at offset 1, firmware at 2, delay at 3,
                        // minutes at 4 and 5, cellular status at 6, and four axis bytes at 7 to
                        // 10.
                        if (smartDeviceModel.getServiceData() != null && smartDeviceModel.getServiceData().length >= 13) {
                            ByteReader reader = new ByteReader(smartDeviceModel.getServiceData());
                            reader.seek(1);
                            batteryLevel = reader.read();
                            batteryStatusEnable = true;
                            // The seek places the reader at offset 2 before the firmware byte.
                            reader.seek(2);
                            alarmEnabled = true;
                            firmwareVersion = DeviceUtils.parseVersionNibbles(reader.read());
                            delayTime = reader.read();
                            displayOn = true;
                            int lastGPRSActivityTimeLSB = reader.read();
                            int lastGPRSActivityTimeMSB = reader.read();
                            this.lastGprsActivityTimeInMinute = lastGPRSActivityTimeLSB + (lastGPRSActivityTimeMSB << 8);
                            activeGPRSStatus = reader.read();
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

                    // For type 43, advertisement bit 0 sets both stock events and health events.
                    // Flags come from bit fields 2, 3 and 4, and service data then supplies
                    // battery, firmware, timing, mode and stock pairs.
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
                        // Battery at byte 1 and firmware at byte 4 need at least five bytes.
                        this.batteryLevel = (int) (smartDeviceModel.getServiceData()[1] & 0xFF);
                        batteryStatusEnable = true;
                        this.firmwareVersion = DeviceUtils.parseVersionNibbles(smartDeviceModel.getServiceData()[4]);
                        alarmEnabled = true;
                    }

                    try {
                        // The longer payload is decoded only when it has at least 21 bytes. A
                        // failing read is logged and the earlier fields are kept.
                        if (smartDeviceModel.getServiceData() != null && smartDeviceModel.getServiceData().length >= 21) {
                            DeviceUtils.bytesToHex(smartDeviceModel.getServiceData());
                            ByteReader reader = new ByteReader(smartDeviceModel.getServiceData());
                            // Bytes 0 to 4 are skipped. Byte 5 packs the delay (low nibble) and
                            // highNibble, so 0x3A gives delay 10 and highNibble 3.
                            reader.skip(5);
                            int packedByte = reader.read();
                            delayTime = packedByte & 0xF;
                            displayOn = true;
                            this.highNibble = (packedByte & 0xF0) >> 4;
                            this.buzzerOn = true;
                            int lastGPRSActivityTimeLSB = reader.read();
                            int lastGPRSActivityTimeMSB = reader.read();
                            this.lastGprsActivityTimeInMinute = lastGPRSActivityTimeLSB + (lastGPRSActivityTimeMSB << 8);
                            // One byte between the minute count and the mode byte is skipped.
                            reader.skip(1);
                            this.mode = reader.read();
                            // Each length test below is 21 or less and the enclosing check already
                            // requires 21 bytes, so all of them pass. The pairs are read in the
                            // order value, then distance.
                            if (smartDeviceModel.getServiceData().length >= 10) {
                                this.auxValue1 = reader.read();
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

                    // Type 59 decodes like type 45 and additionally reads bit field 3.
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

                    // Bits 4 and 7 of bit field 3 are stored directly.
                    this.bitField3Bit4 = isBitSet(smartDeviceModel.getBitField3(), 4);
                    this.bitField3Bit7 = isBitSet(smartDeviceModel.getBitField3(), 7);
                    // Bits 3 and 2 of bit field 3 form a state: 00 sets bitField3Flag and 01 sets
                    // bitField3Flag2.
                    this.bitField3Flag = !isBitSet(smartDeviceModel.getBitField3(), 3) && !isBitSet(smartDeviceModel.getBitField3(), 2);
                    this.bitField3Flag2 = !isBitSet(smartDeviceModel.getBitField3(), 3) && isBitSet(smartDeviceModel.getBitField3(), 2);

                    String name = this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "";
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(name, this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    byte[] serviceData = null;
                    int addressBytes = deviceModel.getScanRecordParsing().getServiceDataKey();
                    serviceData = deviceModel.getScanRecordParsing().getServiceDataById(addressBytes);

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

                    // Type 52 stores only advertisement bits 0 to 2 before the naming step. Bit 1
                    // is stored in flagBit5.
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);

                    // The serial is built the same way as in the other branches and also drives
                    // the tag-family check.
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "", this.deviceTypeCode);
                    this.setName(deviceSerial);
                    this.smartTag = SmartDeviceType.isSmartTag(deviceSerial);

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

                    ScanRecordParser scanRecordData = smartDeviceModel.getScanRecordParsing();
                    if (scanRecordData != null) {
                        // The battery level is byte 14 of the service data under id 1130, read
                        // only when that array has more than 15 bytes.
                        byte[] sensorData = scanRecordData.getServiceDataById(1130);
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
                    this.smartHub = SmartDeviceType.isSmartHub(deviceSerial);
                    byte[] serviceData = null;
                    int addressBytes = deviceModel.getScanRecordParsing().getServiceDataKey();
                    serviceData = deviceModel.getScanRecordParsing().getServiceDataById(addressBytes);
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
                            this.highNibble = reader2.read();
                            int lastGPRSActivityTimeLSB = reader2.read();
                            int lastGPRSActivityTimeMSB = reader2.read();
                            this.lastGprsActivityTimeInMinute = lastGPRSActivityTimeLSB + (lastGPRSActivityTimeMSB << 8);
                        } catch (Exception e) {
                            MyBugfender.Log.e(SmartDevice.class.getSimpleName(), e);
                        }
                    }
                } else if (this.deviceTypeCode == 68) {
                    // Types 68, 84 and 85 store all eight advertisement bits. Bit field 2 gives
                    // the association state and multi-password (bit 2), and service data byte 1
                    // gives the battery level.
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
                    this.smartCameraVision = SmartDeviceType.isSmartCameraVision(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);

                    this.autoLockEnabled = !isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.associated = !isBitSet(smartDeviceModel.getBitField2(), 1) && isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.dissociated = isBitSet(smartDeviceModel.getBitField2(), 1) && !isBitSet(smartDeviceModel.getBitField2(), 0);
                    this.multiPasswordEnable = isBitSet(smartDeviceModel.getBitField2(), 2);

                    // The battery level is read only when the service data has more than two
                    // bytes.
                    if (smartDeviceModel.getServiceData() != null && smartDeviceModel.getServiceData().length > 2) {
                        this.batteryLevel = (int) (((int) smartDeviceModel.getServiceData()[1]) & 0xFF);
                        this.batteryStatusEnable = true;
                    }
                } else if (this.deviceTypeCode == 84) {

                    // Type 84 uses the same decoding as type 68.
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
                    this.smartCameraVision = SmartDeviceType.isSmartCameraVision(deviceSerial);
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

                    // Type 85 uses the same decoding as type 68.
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
                    this.smartCameraVision = SmartDeviceType.isSmartCameraVision(deviceSerial);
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
                    // Type 79 stores all eight advertisement bits plus status and battery flags.
                    // Its service data grows with length: battery at 1, firmware at 4, secondary
                    // value at 5, tertiary value at 6.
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

                    // The battery level is read twice with the same result.
                    if (smartDeviceModel.getServiceData() != null && smartDeviceModel.getServiceData().length > 2) {
                        this.batteryLevel = (int) (((int) smartDeviceModel.getServiceData()[1]) & 0xFF);
                        this.batteryStatusEnable = true;
                        this.batteryLevel = (int) (((int) smartDeviceModel.getServiceData()[1]) & 0xFF);
                        if (smartDeviceModel.getServiceData().length >= 5) {
                            this.firmwareVersion = DeviceUtils.parseVersionNibbles(smartDeviceModel.getServiceData()[4]);
                            this.alarmEnabled = true;
                        }
                        if (smartDeviceModel.getServiceData().length >= 6) {
                            // Stored signed, so 0xFE reads as -2.
                            this.secondaryValue = smartDeviceModel.getServiceData()[5];
                            this.autoReset = true;
                        }
                        if (smartDeviceModel.getServiceData().length >= 7) {
                            // Masked, so this value stays in 0 to 255.
                            this.tertiaryValue = (int) (smartDeviceModel.getServiceData()[6] & 0xFF);
                            this.hasTertiaryValue = true;
                        }
                    }

                } else if (this.deviceTypeCode == 81) {
                    // Type 81 is like type 79, except that the secondary value is a two-byte
                    // signed short from service data bytes 5 and 6.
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
                                // ByteBuffer is big-endian by default, so 0x01, 0x2C gives 300 and
                                // 0xFF, 0xFE gives -2.
                                int val = ByteBuffer.wrap(
                                        new byte[]{smartDeviceModel.getServiceData()[5],
                                                smartDeviceModel.getServiceData()[6]}).getShort();
                                this.secondaryValue = val;
                                this.autoReset = true;
                            }
                        }
                    }

                } else if (this.deviceTypeCode == 72) {

                    // Type 72 is a camera type whose cellular fields come from manufacturer data
                    // rather than service data. deviceMode is 4 when modeFlag is set, otherwise 1.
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
                    this.smartCameraVision = SmartDeviceType.isSmartCameraVision(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    parseStatusFlags(smartDeviceModel.getBitField2());
                    parseBatteryFlags(smartDeviceModel.getBitField3());

                    this.deviceMode = this.modeFlag ? 4 : 1;

                    // Manufacturer data needs at least 20 bytes for these fixed offsets. The
                    // battery is at 10, firmware at 11, cellular status at 12, signed axes at 13
                    // to 16, and the packed delay/highNibble byte at 17. The GPRS LSB and MSB are
                    // at 18 and 19.
                    if (smartDeviceModel.getManufacturerSpecificData() != null && smartDeviceModel.getManufacturerSpecificData().length > 19) {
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
                        // Example: byte 17 = 0x3A gives delay 10 and highNibble 3.
                        this.delayTime = (int) (smartDeviceModel.getManufacturerSpecificData()[17] & 0xF);
                        this.highNibble = (smartDeviceModel.getManufacturerSpecificData()[17] & 0xF0) >> 4;
                        this.buzzerOn = true;
                        int lastGPRSActivityTimeLSB = (int) (smartDeviceModel.getManufacturerSpecificData()[18] & 0xFF);
                        int lastGPRSActivityTimeMSB = (int) (smartDeviceModel.getManufacturerSpecificData()[19] & 0xFF);
                        // Example: bytes 18 and 19 of 0x2C and 0x01 give 300 minutes.
                        this.lastGprsActivityTimeInMinute = lastGPRSActivityTimeLSB + (lastGPRSActivityTimeMSB << 8);
                        this.displayOn = true;
                    }

                } else if (this.deviceTypeCode == 53) {

                    // Type 53 is a hub type: status and battery flags, then service data with
                    // battery at 1, firmware at 4, delay at 5, minutes at 6 and 7, an extra byte
                    // at 8, and four axis bytes at 9 to 12.
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.defrostActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 6);
                    this.alarmActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    // Only this branch sets hubEncoreDevice.
                    this.hubEncoreDevice = true;
                    String deviceSerial = DeviceUtils.getSerialWithPrefix(this.getAddress() != null ? DeviceUtils.stripColons(this.getAddress()) : "", this.deviceTypeCode);
                    this.setName(deviceSerial);
                    resolveDeviceInfo(context, deviceSerial, smartDeviceModel);
                    this.smartHub = SmartDeviceType.isSmartHub(deviceSerial);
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
                            // Byte 5 is stored signed, so delays above 127 become negative.
                            this.delayTime = (smartDeviceModel.getServiceData()[5]);
                        }
                        if (smartDeviceModel.getServiceData().length >= 7) {
                            // Byte 7 is the high byte and byte 6 the low byte of the minute count.
                            this.lastGprsActivityTimeInMinute = (((int) ((int) smartDeviceModel.getServiceData()
                                    [7] & 0xFF)) << 8)
                                    + (((int) smartDeviceModel.getServiceData()[6] & 0xFF));
                            this.displayOn = true;
                        }
                        if (smartDeviceModel.getServiceData().length >= 9) {
                            this.extraByte = smartDeviceModel.getServiceData()[8];
                            // The axis check uses the scan record's data length, not the
                            // service-data array length.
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

                    // Type 46 decodes like type 53 but without the cellular axis bytes.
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
                            this.extraByte = smartDeviceModel.getServiceData()[8];
                        }
                    }

                } else {

                    // For codes without a branch, family flags come from the advertised name. Type
                    // information is resolved from that name rather than from a serial built from
                    // the MAC.
                    this.doitBeacon = SmartDeviceType.isDoitBeacon(SmartDeviceName);
                    this.smartTag = SmartDeviceType.isSmartTag(SmartDeviceName);
                    this.smartCameraVision = SmartDeviceType.isSmartCameraVision(SmartDeviceName);
                    this.smartBeacon = SmartDeviceType.isSmartBeacon(SmartDeviceName);
                    this.smartHub = SmartDeviceType.isSmartHub(SmartDeviceName);

                    // Advertisement bits 0 to 5 and 7 are stored. Bit 6 is not read here.
                    this.healthEventAvailable = isBitSet(smartDeviceModel.getAdvertisementInfo(), 0);
                    this.hasAlarmFlag = isBitSet(smartDeviceModel.getAdvertisementInfo(), 1);
                    this.flagBit2 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 2);
                    this.ackRequired = isBitSet(smartDeviceModel.getAdvertisementInfo(), 3);
                    this.alarmFlagA = isBitSet(smartDeviceModel.getAdvertisementInfo(), 4);
                    this.flagBit5 = isBitSet(smartDeviceModel.getAdvertisementInfo(), 5);
                    this.alarmActive = isBitSet(smartDeviceModel.getAdvertisementInfo(), 7);

                    // Passing the advertised name makes the enum type depend on the name's first
                    // ten characters.
                    resolveDeviceInfo(context, SmartDeviceName, smartDeviceModel);

                    // The manufacturer id decides whether the payload readers below run, and each
                    // of them requires 0x9E83.
                    int addressBytes = deviceModel.getScanRecordParsing().getManufacturerId();
                    // Stock sensors of both kinds read their flags, humidity and up to five
                    // value/distance pairs from manufacturer data.
                    if ((getSmartDeviceType() == SmartDeviceType.StockSensor)
                            || (getSmartDeviceType() == SmartDeviceType.StockSensorIR)) {
                        if (addressBytes == 0x9E83) {
                            byte[] serviceData = deviceModel.getScanRecordParsing().getManufacturerData(addressBytes);
                            if (serviceData != null) {
                                ByteReader reader2 = new ByteReader(serviceData);
                                // Byte 0 holds the stock-event and alarm flags, bytes 1 and 2 are
                                // skipped, and byte 3 gives humidity.
                                byte dwsFlags = (byte) reader2.read();
                                this.stockEventAvailable = isBitSet(dwsFlags, 0);
                                this.alarmFlagA = isBitSet(dwsFlags, 4);
                                this.flagBit5 = isBitSet(dwsFlags, 5);
                                reader2.read();
                                reader2.read();
                                // Example: byte 3 = 0x2C gives ((44 >> 2) + 18) / 10 = 2.9.
                                this.humidity = ((reader2.read() >> 2) + 18) / 10.0F;
                                // Each threshold is one past the last offset the next read needs:
                                // value 1 at 4, distance 1 at 5 and 6, value 2 at 7, and so on up
                                // to distance 5 at 17 and 18. A short payload leaves later values
                                // at -1 and their flags false.
                                if (serviceData.length >= 5) {
                                    this.auxValue1 = reader2.read();
                                    this.hasAuxData = true;
                                    this.auxCount = 1;
                                }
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
                        // The shelf payload is read only when the scan record's data length is at
                        // least 7 and the manufacturer id matches.
                        int range = deviceModel.getScanRecordParsing().getDataLength();
                        if (range >= 7 && addressBytes == 0x9E83) {
                            byte[] timeoutValue = deviceModel.getScanRecordParsing().getManufacturerData(addressBytes);
                            // Byte 1 is the minimum temperature, and bytes 2 and 3 form a
                            // little-endian hold time, so 0x10, 0x27 gives 10000.
                            this.minTemperature = (int) (timeoutValue[1] & 0xFF);
                            this.holdTime = ((((int) timeoutValue[3]) & 0xFF) << 8) | (((int) timeoutValue[2] & 0xFF));
                        }
                    }
                    // The tag, beacon and vision families share one payload: battery at 1, status
                    // flags at 2, battery flags at 3, firmware at 4, signed secondary value at 5,
                    // and unsigned tertiary value at 6. Each field is read only when the payload
                    // is long enough.
                    if (getSmartDeviceType() == SmartDeviceType.SmartTag2G || getSmartDeviceType() == SmartDeviceType.SmartTag3G
                            || getSmartDeviceType() == SmartDeviceType.SmartTag4G || getSmartDeviceType() == SmartDeviceType.SmartTag4GV2
                            || getSmartDeviceType() == SmartDeviceType.SmartTag5GS || getSmartDeviceType() == SmartDeviceType.SmartTag5G
                            || getSmartDeviceType() == SmartDeviceType.SmartTag3G_V3 || getSmartDeviceType() == SmartDeviceType.SmartTag4G_V3
                            || getSmartDeviceType() == SmartDeviceType.SmartTag4GS_V3 || getSmartDeviceType() == SmartDeviceType.SmartTag5GS_V3
                            || getSmartDeviceType() == SmartDeviceType.SmartTag5G_V3 || getSmartDeviceType() == SmartDeviceType.SmartTagM4G
                            || getSmartDeviceType() == SmartDeviceType.SmartTagSwire || getSmartDeviceType() == SmartDeviceType.SmartBeaconV1R1
                            || getSmartDeviceType() == SmartDeviceType.SmartVisionV6R2 || getSmartDeviceType() == SmartDeviceType.SmartVisionV7R1

                    ) {
                        // batteryStatusEnable is set before reading byte 1. The nested length
                        // checks guard the later bytes.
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

                    // Hub and gateway families read delay at byte 1, little-endian minutes at
                    // bytes 2 and 3, and status flags at byte 5. Byte 4 is not read.
                    if (getSmartDeviceType() == SmartDeviceType.SmartHub2G || getSmartDeviceType() == SmartDeviceType.SmartHub3G
                            || getSmartDeviceType() == SmartDeviceType.SmartHubCATM || getSmartDeviceType() == SmartDeviceType.TemperatureGateway
                            || getSmartDeviceType() == SmartDeviceType.SmartHub4G || getSmartDeviceType() == SmartDeviceType.StockGateway) {
                        // Uses the scan record's data length as the bound for the fixed offsets
                        // below.
                        int range = deviceModel.getScanRecordParsing().getDataLength();
                        if ((range >= 7) && (addressBytes == 0x9E83)) {
                            byte[] hubEncoreSensorHistory = deviceModel.getScanRecordParsing().getManufacturerData(addressBytes);
                            this.delayTime = (int) (hubEncoreSensorHistory[1] & 0xFF);
                            this.lastGprsActivityTimeInMinute = ((((int) hubEncoreSensorHistory[3]) & 0xFF) << 8) | (((int) hubEncoreSensorHistory[2]) & 0xFF);
                            this.displayOn = true;
                            parseStatusFlags(hubEncoreSensorHistory[5]);
                            // Two of these types also carry cellular status at byte 6 and four
                            // signed axis bytes at 7 to 10 when the data length reaches 11.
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
                        // Stock gateways also keep raw bytes 6 and 7 as unsigned values.
                        if ((getSmartDeviceType() == SmartDeviceType.StockGateway) && (range >= 11) && (addressBytes == 0x9E83)) {
                            byte[] stockHubData = deviceModel.getScanRecordParsing().getManufacturerData(addressBytes);
                            stockHubByte6 = (int) (stockHubData[6] & 0xFF);
                            stockHubByte7 = (int) (stockHubData[7] & 0xFF);
                        }
                    }

                }
            }


        } catch (Exception e) {
            // An exception anywhere stops decoding. Fields already assigned keep their new values,
            // so the instance can be left partly updated from this frame.
            MyBugfender.Log.e(SmartDevice.class.getSimpleName(), e);
        }
    }
}
