/*
 * Decides whether one Bluetooth LE advertisement passes the active scan mode and, if it does,
 * creates or refreshes a SmartDevice in the device store that was passed in and reports it to the
 * scan callback. The constructor captures the advertisement, the store, the callback and the mode.
 * run then parses the raw record and settles on a device name. A switch on the scan type decides
 * validity, mostly by counting matching rows in local SQLite tables before handing the model to
 * SmartDeviceUtils.isValid. Afterwards run fills in location from stored preferences and a cooler
 * id from the whitelist table, and notifies the callback; separate helpers read cooler ids and
 * firmware versions and write per-device ping rows.
 */
package com.zendeto.androidlelibrary.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.config.DateUtils;
import app.device.PreferenceStore;
import com.zendeto.androidlelibrary.init.SDKInsigma;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDeviceFirmwareDetailsModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDevicePingModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteUnassignedDeviceModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteWhiteListDeviceModel;

import java.io.ByteArrayOutputStream;
import java.util.List;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

/**
 * Each instance carries the data of a single advertisement plus the collaborators needed to judge
 * and store it. Apart from deviceName, which run overwrites after parsing, every field keeps the
 * value given to the constructor.
 */
final class LeScanParser implements Runnable {
    private static final String TAG = LeScanParser.class.getName();
    private String FROM_TAG = null;
    /**
     * The store is keyed by the unique id built in run; lookups and additions both go through it,
     * and run stores and reports nothing when it is null.
     */
    private BluetoothLeDeviceStore mDeviceStore = null;
    /**
     * Receives onDeviceFound for every advertisement that ends up stored or refreshed. Because run
     * checks this, the store and the context together, a null callback also stops the store from
     * being updated.
     */
    private ScannerCallback mScanInterface = null;
    /**
     * Only forwarded to the callback; this class makes no calls on it.
     */
    private BluetoothLeScanner bluetoothLeScanner = null;
    /**
     * Used for every SQLite query, for the location preferences and when a new SmartDevice is
     * constructed.
     */
    private Context context = null;
    /**
     * Selects the switch branch in run; each value applies a different rule for accepting the
     * advertisement.
     */
    private ScanType mScanType = null;
    /**
     * Read only by the WhitelistDevices branch, where true adds a whitelist-table lookup before
     * isValid is consulted.
     */
    private boolean isLimitLocation= false;
    /**
     * Forwarded to isValid in the SmartDevices, SmartAndDFUDevice, WhitelistDevices and NewDevices
     * branches, and in every case to the store's unique-id builder, addDevice, the SmartDevice
     * constructor and the callback.
     */
    private boolean thirdparty_scan_enable=false;
    private ScanResult scanResult;
    private BluetoothDevice device;
    /**
     * Signal strength from the scan; it seeds a newly created SmartDevice, is passed to
     * updateRssiReading for known devices, and is wrapped into the BluetoothLeDevice used for the
     * iBeacon check.
     */
    private int rssi;
    /**
     * Raw advertisement bytes. run parses them before anything else, and the parsed result, not
     * this array, supplies the bytes stored with the device.
     */
    private byte[] scanRecord;
    /**
     * Holds the resolved name for the current run: the name reported by BluetoothDevice when it is
     * non-empty, otherwise whatever the parsed record holds, which may be null or empty.
     */
    private String deviceName = null;

    /**
     * Stores every argument as given, with no checks. run dereferences device, mScanType and the
     * parsed record without null tests, so a null there raises an exception that run catches and
     * logs, and the advertisement is dropped.
     */
    public LeScanParser(String FROM_TAG, BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore mDeviceStore, ScannerCallback mScanInterface,
                        Context context, ScanType mScanType,boolean isLimitLocation, boolean thirdparty_scan_enable
                        , ScanResult scanResult, BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.FROM_TAG = FROM_TAG;
        this.bluetoothLeScanner = bluetoothLeScanner;
        this.mDeviceStore = mDeviceStore;
        this.mScanInterface = mScanInterface;
        this.context = context;
        this.mScanType = mScanType;
        this.isLimitLocation=isLimitLocation;
        this.thirdparty_scan_enable=thirdparty_scan_enable;
        this.scanResult=scanResult;
        this.device=device;
        this.rssi=rssi;
        this.scanRecord=scanRecord;
    }

    /**
     * Runs the whole decision for one advertisement. Being synchronized, it locks this instance,
     * so it only serializes calls made on the same parser object. Any exception ends the run after
     * logging, which means a device is either fully added and reported or, if something throws
     * part-way, may be left partly updated.
     */
    @Override
    public synchronized void run() {
        try {
            // The record is parsed first because the name filters and the stored bytes both come
            // from it.
            ScanRecordParsing scanRecordParsing = ScanRecordParsing.parseFromBytes(scanRecord);
            // A non-empty system name overrides the parsed one, so filters compare the name the OS
            // reports whenever there is one.
            if (!TextUtils.isEmpty(device.getName())) {
                scanRecordParsing.setDeviceName(device.getName());
            }
            deviceName = scanRecordParsing.getDeviceName();

            // A fresh model per advertisement, carrying the raw result and the parsed record. Each
            // case below either sets its validity directly or replaces it with the model that
            // isValid returns.
            SmartDeviceModel smartDeviceModel = new SmartDeviceModel();
            smartDeviceModel.setScanResult(scanResult);
            smartDeviceModel.setScanRecordParsing(scanRecordParsing);

            // Switching on a null scan type throws, which the outer catch turns into a logged,
            // dropped advertisement.
            switch (mScanType) {
                case All: {
                    // All accepts every advertisement without touching the database or isValid.
                    smartDeviceModel.setValidDevice(true);
                    break;
                }
                case DfuDevices:
                    // Only names of at least four characters are checked. Names shorter than that,
                    // or empty, leave the model exactly as constructed.
                    if (!TextUtils.isEmpty(deviceName)) {
                        if(deviceName.length()>=4){
                            // Compares the first three characters case-insensitively with the DFU
                            // serial prefix. For a name such as "ABCD", "ABC" is compared, and the
                            // match result decides both the DFU flag and validity.
                            smartDeviceModel.setDFUMode(SmartDeviceType.DFU.getSerialNumberPrefix().equalsIgnoreCase(deviceName.substring(0, 3)));
                            smartDeviceModel.setValidDevice(smartDeviceModel.isDFUMode());
                        }
                    }

                    break;
                case FDEInstallation:
                    // Installation modes share this pattern: count rows in the unassigned-device
                    // table whose MacAddress equals the trimmed scan address and whose
                    // SmartDeviceTypeId equals one type's id, bound as a string. A positive count
                    // hands the model to isValid with the third-party flag forced to false; zero
                    // marks it invalid with no further checks.
                    long countFDE = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekFDE.getSmartDeviceTypeId()});

                    if (countFDE > 0) {
                        // The model returned by isValid replaces the local one, so every later
                        // step reads validity and type from the returned object.
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                case PencilVisionAssociation:

                    // Same unassigned-table check, here for the PencilSmartVision type id.
                    long countPencilVision = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.PencilSmartVision.getSmartDeviceTypeId()});

                    // The count is logged only while the SDK reports debug mode. The log text is
                    // shared with the single-camera and vision branches, so their entries look
                    // alike.
                    if (SDKInsigma.isDebug())
                        MyBugfender.Log.e(TAG, "scanToConnect: smartDeviceTypeId countVision => " + countPencilVision, 4);

                    if (countPencilVision > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;

                case SingleCamVisionAssociation:
                    // Same unassigned-table check, for the SingleCam type id.
                    long countSingleCamVision = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SingleCam.getSmartDeviceTypeId()});

                    if (SDKInsigma.isDebug())
                        MyBugfender.Log.e(TAG, "scanToConnect: smartDeviceTypeId countVision => " + countSingleCamVision, 4);

                    if (countSingleCamVision > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;

                case PencilVision_AOn_M95:
                    // Same check, for the PencilSmartVisionAonM95 type id.
                    long countPencilVisionAonM95 = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.PencilSmartVisionAonM95.getSmartDeviceTypeId()});
                    if (countPencilVisionAonM95 > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else{
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                // Mixes the DFU rule with the SmartDevices rule. A name of four or more characters
                // that starts with the DFU prefix is accepted as DFU without isValid; every other
                // name, including empty or short ones, goes to isValid with the third-party flag.
                case SmartAndDFUDevice: {
                    if (!TextUtils.isEmpty(deviceName)) {
                        if (deviceName.length() >= 4) {
                            if (SmartDeviceType.DFU.getSerialNumberPrefix().equalsIgnoreCase(deviceName.substring(0, 3))) {
                                smartDeviceModel.setDFUMode(true);
                                smartDeviceModel.setValidDevice(smartDeviceModel.isDFUMode());
                            } else {
                                // A long enough name without the DFU prefix leaves the DFU flag
                                // untouched and lets isValid judge the device.
                                smartDeviceModel = new SmartDeviceUtils().isValid(context, null,thirdparty_scan_enable, scanResult, deviceName, device, rssi, smartDeviceModel);
                            }
                        }else {
                            smartDeviceModel = new SmartDeviceUtils().isValid(context, null,thirdparty_scan_enable, scanResult, deviceName, device, rssi, smartDeviceModel);
                        }
                    }else {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,thirdparty_scan_enable, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }
                    break;
                }
                case SmartDevices:
                    // No database filter: isValid alone decides, and it receives the caller's
                    // third-party flag.
                    smartDeviceModel = new SmartDeviceUtils().isValid(context, null,thirdparty_scan_enable, scanResult, deviceName, device, rssi, smartDeviceModel);
                    break;
                case WhitelistDevices: {
                    // With the location limit on, the device must first appear in the whitelist
                    // table by MAC address or by advertised serial number. With it off, this
                    // branch behaves exactly like SmartDevices.
                    if (isLimitLocation){

                        SqLiteWhiteListDeviceModel sqLiteWhiteListDeviceModel = new SqLiteWhiteListDeviceModel();

                        // the advertised name is untrusted, so quotes are escaped before it goes into SQL
                        long walkthrough_count = sqLiteWhiteListDeviceModel.count(context,
                                String.format("MacAddress = '%s' OR SerialNumber = '%s'", device.getAddress().trim(), TextUtils.isEmpty(deviceName) ? "NULL" : deviceName.replace("'", "''")));

                        // A count of one or more is enough; duplicate whitelist rows for the same
                        // MAC address make no difference.
                        if (walkthrough_count > 0) {
                            smartDeviceModel = new SmartDeviceUtils().isValid(context, null,thirdparty_scan_enable, scanResult, deviceName, device, rssi, smartDeviceModel);
                        }else {
                            smartDeviceModel.setValidDevice(false);
                        }
                    }else{
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,thirdparty_scan_enable, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }

                    break;
                }
                case ImberaInstallation: {
                    // Same unassigned-table check, for the ImberaCMD type id.
                    long imbera_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.ImberaCMD.getSmartDeviceTypeId()});

                    if (imbera_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case FFMBInstallation: {
                    // Same unassigned-table check, for SollatekFFMB. The other Sollatek
                    // installation cases below differ only in the type id they bind.
                    long ffmb_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekFFMB.getSmartDeviceTypeId()});

                    if (ffmb_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case JEAInstallation: {
                    // Bound to the SollatekJEA type id.
                    long jea_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekJEA.getSmartDeviceTypeId()});

                    if (jea_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case FFXInstallation: {
                    // Bound to the SollatekFFX type id; FFXV2 is a separate case, so an FFXV2 row
                    // does not satisfy this mode.
                    long ffx_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekFFX.getSmartDeviceTypeId()});

                    if (ffx_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case FFXV2Installation: {
                    long ffxV2_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekFFXV2.getSmartDeviceTypeId()});

                    if (ffxV2_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case FFXYInstallation: {
                    // Bound to the SollatekFFXY type id, with the V2 variant again kept separate.
                    long ffxy_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekFFXY.getSmartDeviceTypeId()});

                    if (ffxy_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case FFXYV2Installation: {
                    long ffxyV2_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekFFXYV2.getSmartDeviceTypeId()});

                    if (ffxyV2_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case FFM2BBInstallation: {
                    long ffm2bb_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId()});

                    if (ffm2bb_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case GBR1Installation: {
                    // Bound to the SollatekGBR1 type id; GBR3 and GBR4 follow the same pattern
                    // with their own ids.
                    long gbr1_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekGBR1.getSmartDeviceTypeId()});

                    if (gbr1_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case GBR3Installation: {
                    long gbr3_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekGBR3.getSmartDeviceTypeId()});

                    if (gbr3_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);

                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case GBR4Installation: {
                    long gbr4_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekGBR4.getSmartDeviceTypeId()});

                    if (gbr4_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case SmartTrackAONInstallation: {
                    // Bound to the SmartTrackAON type id; the 4G variant below uses its own id.
                    long smartTrackAON_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SmartTrackAON.getSmartDeviceTypeId()});

                    if (smartTrackAON_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case SmartTrackAON4GInstallation: {
                    long smartTrackAON4G_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SmartTrackAON4G.getSmartDeviceTypeId()});

                    if (smartTrackAON4G_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case GMC4Installation: {
                    // Bound to the SollatekGMC4 type id.
                    long gmc4_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekGMC4.getSmartDeviceTypeId()});

                    if (gmc4_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case SmartTagInstallation: {

                    // Accepts any of seventeen smart-tag type ids in one query. The MAC address is
                    // the first bound value, followed by one value per placeholder inside the
                    // parentheses, so adding a tag type means adding both a placeholder and an
                    // array entry or SQLite will fail to bind.
                    long smartTag2R1_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND ("
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ?)",
                            new String[]{device.getAddress().trim(),
                                    ""+SmartDeviceType.SmartTagV2R1.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTagV3R3.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTag2G.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTagV3R1.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTag3G.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTag4G.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTag4GV2.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTag5GS.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTag5G.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTag3G_V3.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTag4G_V3.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTag4GS_V3.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTag5GS_V3.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTag5G_V3.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTagM4G.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTagLoRa.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartTagSwire.getSmartDeviceTypeId()});

                    if (SDKInsigma.isDebug())
                        MyBugfender.Log.e(TAG, "scanToConnect: smartDeviceTypeId countTag => " + smartTag2R1_count, 4);

                    // One matching unassigned row of any listed tag type is enough to pass the
                    // device to isValid.
                    if (smartTag2R1_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }
                case SmartTagAONInstallation: {
                    // This query is identical to the one in the SmartTagAON case below, so the two
                    // scan types accept exactly the same devices.
                    long trackAON_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ? ", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SmartTagAON.getSmartDeviceTypeId()});
                    if (trackAON_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }
                case TemperatureTrackerInstallation: {
                    long temperatureTracker_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ? ", new String[]{device.getAddress().trim(), "" + SmartDeviceType.TemperatureTracker.getSmartDeviceTypeId()});
                    if (temperatureTracker_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }
                case TemperatureGatewayInstallation: {
                    long temperatureGateway_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ? ", new String[]{device.getAddress().trim(), "" + SmartDeviceType.TemperatureGateway.getSmartDeviceTypeId()});
                    if (temperatureGateway_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }
                case SmartHubBat: {
                    // Bound to the SmartHubBAT type id, which is also one of the ids accepted by
                    // SmartHubInstallation.
                    long smartHubBat_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ? ", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SmartHubBAT.getSmartDeviceTypeId()});
                    if (smartHubBat_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }
                case SmartTagAON: {
                    long trackAON_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND SmartDeviceTypeId = ? ", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SmartTagAON.getSmartDeviceTypeId()});
                    if (trackAON_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }
                case SollatekDevices: {
                    // Counts unassigned rows for any of thirteen Sollatek type ids. The whitelist
                    // query that follows binds the same thirteen ids, so the two lists must be
                    // kept in step.
                    long ffmb_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND ("
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ?)",
                            new String[]{device.getAddress().trim(),
                                    ""+SmartDeviceType.SollatekFFMB.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekGBR1.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekGBR3.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekGBR4.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekFFX.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekFFXY.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekFFXV2.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekFFXYV2.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekFDE.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekJEA.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekFCAx3BB.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekGMC4.getSmartDeviceTypeId()});


                    SqLiteWhiteListDeviceModel sqLiteWhiteListDeviceModel = new SqLiteWhiteListDeviceModel();

                    // Runs the same MAC and type filter against the whitelist table, so a device
                    // known to either table qualifies.
                    long whitelist_count = sqLiteWhiteListDeviceModel.count(context,
                            " MacAddress = ? AND ("
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ?)",
                            new String[]{device.getAddress().trim(),
                                    ""+SmartDeviceType.SollatekFFMB.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekGBR1.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekGBR3.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekGBR4.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekFFX.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekFFXY.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekFFXV2.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekFFXYV2.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekFDE.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekJEA.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekFCAx3BB.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SollatekGMC4.getSmartDeviceTypeId()});

                    // The counts are added, so a device counts as known when either table holds a
                    // matching row. For example, zero unassigned rows plus one whitelist row gives
                    // 1, and isValid is consulted.
                    if ((ffmb_count + whitelist_count) > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }
                case SmartBeaconInstallation: {
                    // The name must first pass SmartDeviceType.isSmartBeacon; otherwise the device
                    // is invalid without a database query.
                    if(SmartDeviceType.isSmartBeacon(deviceName)){
                        // Unlike the other installation queries, this one excludes types: it
                        // counts unassigned rows for this MAC address whose type id is none of the
                        // five listed hub ids, so a row of any other type qualifies.
                        long smartHub_count = new SqLiteUnassignedDeviceModel().count(context,
                                " MacAddress = ? AND SmartDeviceTypeId != ? AND SmartDeviceTypeId != ? AND SmartDeviceTypeId != ? AND SmartDeviceTypeId != ? AND SmartDeviceTypeId != ?",
                                new String[]{device.getAddress().trim(),
                                        ""+SmartDeviceType.SmartHub.getSmartDeviceTypeId(),
                                        ""+SmartDeviceType.SmartHub2G.getSmartDeviceTypeId(),
                                        ""+SmartDeviceType.SmartHub3G.getSmartDeviceTypeId(),
                                        ""+SmartDeviceType.SmartHubBAT.getSmartDeviceTypeId(),
                                        ""+SmartDeviceType.SmartHubWifi.getSmartDeviceTypeId()});
                        if (smartHub_count > 0) {
                            smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                        }else {
                            smartDeviceModel.setValidDevice(false);
                        }
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }
                case SmartVisionInstallation:{
                    // Accepts seven vision-related type ids, including PencilSmartVision and
                    // SingleCam, which also have their own single-type modes.
                    long smartVision_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND ("
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ?)",
                            new String[]{device.getAddress().trim(),
                                    ""+SmartDeviceType.SmartVisionV2R1.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartVisionV5R1.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartVisionV6R2.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartVisionV7R1.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.PencilSmartVision.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SingleCam.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.IceCamVision.getSmartDeviceTypeId()});

                    if (SDKInsigma.isDebug())
                        MyBugfender.Log.e(TAG, "scanToConnect: smartDeviceTypeId countVision => " + smartVision_count, 4);

                    if (smartVision_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                }

                case SmartHubInstallation: {
                    // Accepts six hub type ids with one placeholder each after the MAC address.
                    long smartHub_count = new SqLiteUnassignedDeviceModel().count(context,
                            " MacAddress = ? AND ("
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ? OR "
                                    + "SmartDeviceTypeId = ?)",
                            new String[]{device.getAddress().trim(),
                                    ""+SmartDeviceType.SmartHub.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartHub2G.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartHub3G.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartHub4G.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartHubBAT.getSmartDeviceTypeId(),
                                    ""+SmartDeviceType.SmartHubWifi.getSmartDeviceTypeId()});
                    if (smartHub_count > 0) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }

                case SmartTAG3G: {
                    // Needs a non-empty name that begins with the SmartTag3G serial prefix. The
                    // comparison is case-sensitive here, unlike the DFU checks.
                    if (!TextUtils.isEmpty(deviceName)) {
                        if (deviceName.startsWith(SmartDeviceType.SmartTag3G.getSerialNumberPrefix())) {
                            smartDeviceModel = new SmartDeviceUtils().isValid(context, null,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                        }else {
                            smartDeviceModel.setValidDevice(false);
                        }
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }

                case NewDevices: {
                    // Only one exact, hard-coded MAC address is accepted, and it is compared after
                    // trimming.
                    if (device.getAddress().trim().equals("1C:CA:E3:20:00:01")) {
                        smartDeviceModel = new SmartDeviceUtils().isValid(context, null,thirdparty_scan_enable, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }

                case StockSensorDevices: {
                    // The address is trimmed once and reused for both prefix tests.
                    String address = device.getAddress().trim();

                    // A device is considered here only if its address starts with one of two fixed
                    // prefixes. When neither matches, this branch leaves the model's validity
                    // untouched.
                    boolean isZendetoDevice = (address.startsWith("1C:CA:E3") || address.startsWith("48:E6:95") ? true: false);

                    if (isZendetoDevice){
                        if (!TextUtils.isEmpty(deviceName)) {
                            // The name must be longer than seven characters. For example,
                            // "SBC-SS12" (eight characters) passes, while "SBC-SS1" (seven) is
                            // rejected before the prefix check.
                            if(deviceName.length()> 7) {
                                // The first six characters are taken and trimmed, then compared
                                // case-insensitively with three fixed prefixes, so "sbc-si1234" is
                                // accepted.
                                String prefixDevice = deviceName.substring(0, 6).trim();
                                if(prefixDevice.equalsIgnoreCase("SBC-SS") || prefixDevice.equalsIgnoreCase("SBC-SI") || prefixDevice.equalsIgnoreCase("SBC-SG") ){
                                    smartDeviceModel.setValidDevice(true);
                                }else {
                                    smartDeviceModel.setValidDevice(false);
                                }
                            }else {
                                smartDeviceModel.setValidDevice(false);
                            }
                        }else {
                            smartDeviceModel.setValidDevice(false);
                        }
                    }

                    break;
                }

                case CoolerVendingOnly: {
                    // This is the only branch that passes the scan type to isValid instead of
                    // null, leaving that mode's rule to isValid.
                    smartDeviceModel = new SmartDeviceUtils().isValid(context, mScanType,false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    break;
                }
                case Production: {
                    // Production inverts the prefix rule. Addresses without either prefix are
                    // accepted without isValid. Addresses with one return immediately, so the
                    // store and callback are never touched. The address is not trimmed here,
                    // unlike the other prefix test.
                    boolean isZendetoDevice = (device.getAddress().startsWith("1C:CA:E3") || device.getAddress().startsWith("48:E6:95") ? true: false);
                    if (!isZendetoDevice){
                        smartDeviceModel.setValidDevice(true);
                    }else {
                        return;
                    }
                    break;
                }
                // Scan types without a case skip filtering, and the model keeps whatever validity
                // it was constructed with.
                default: {
                    break;
                }
            }

            // All three collaborators must be present; otherwise the filtering result is discarded
            // and nothing is stored or reported.
            if (mScanInterface != null && mDeviceStore != null && context != null) {

                // Wraps the device, signal strength, parsed bytes and current time once, so both
                // branches can pass it to isThisAnIBeacon.
                BluetoothLeDevice bluetoothLeDevice = new BluetoothLeDevice(
                        device,
                        rssi,
                        scanRecordParsing.getBytes(),
                        System.currentTimeMillis());

                if (smartDeviceModel.isValidDevice()) {

                    // The key is built from the third-party flag, the BLE type chosen by the
                    // model, the trimmed MAC address and the system name, not the resolved
                    // deviceName. The invalid branch builds the same key, so both paths find the
                    // same stored entry.
                    String uniqueID = mDeviceStore.getSmartDeviceUniqueId(thirdparty_scan_enable, smartDeviceModel.getBletype(), device.getAddress().trim(), device.getName());

                    SmartDevice smartDeviceItem = mDeviceStore.getSmartDevice(uniqueID);

                    // No stored entry means this is the first accepted advertisement under this
                    // key, so a new SmartDevice is built from the current scan data.
                    if (smartDeviceItem == null) {

                        smartDeviceItem = new SmartDevice(context,thirdparty_scan_enable, device, rssi, scanRecordParsing.getBytes(), System.currentTimeMillis(), smartDeviceModel);


                        // Location comes from string preferences. If one does not parse as a
                        // number, Double.parseDouble throws, the catch below logs it, and the new
                        // device is neither added nor reported.
                        smartDeviceItem.setLatitude(Double.parseDouble(PreferenceStore.getLatitude(context)));
                        smartDeviceItem.setLongitude(Double.parseDouble(PreferenceStore.getLongitude(context)));
                        smartDeviceItem.setLocationAccuracy(Double.parseDouble(PreferenceStore.getAccuracy(context)));

                        // The cooler id is looked up only while it is empty. Concatenating with ""
                        // turns a null name into the text "null", which is then used as the serial
                        // in the whitelist lookup.
                        if(TextUtils.isEmpty(smartDeviceItem.getCoolerId())){
                            smartDeviceItem.setCoolerId(getCoolerId(context, smartDeviceItem.getAddress().trim(), "" + smartDeviceItem.getName()));
                        }


                        smartDeviceItem.setSmartDeviceModel(smartDeviceModel);

                        // Lets the SmartDevice inspect the current advertisement for iBeacon data
                        // before the store and callback see it.
                        smartDeviceItem.isThisAnIBeacon(bluetoothLeDevice);

                        // Valid devices are added with the final flag set to true; the
                        // invalid-branch refresh passes false.
                        mDeviceStore.addDevice(context,thirdparty_scan_enable, smartDeviceItem, smartDeviceModel,true);

                        // The callback fires for every accepted advertisement, not only the first,
                        // so listeners see repeat notifications for a known device.
                        mScanInterface.onDeviceFound(bluetoothLeScanner, mDeviceStore, smartDeviceItem, context,thirdparty_scan_enable, smartDeviceModel);

                    } else {
                        // An already stored device is refreshed instead of replaced, so its first
                        // timestamp and RSSI history stay with the stored object.
                        SmartDeviceModel smartItem = smartDeviceItem.getSmartDeviceModel();

                        // If either model is missing, the run stops here and the stored device
                        // keeps its old readings.
                        if (smartItem == null || smartDeviceModel == null) {
                            return;
                        }else {
                            // Eddystone ids found in earlier advertisements are copied into the
                            // new model, so they survive packets that do not carry them.
                            if(!TextUtils.isEmpty(smartItem.getEddyStoneInstance())){
                                smartDeviceModel.setEddyStoneInstance(smartItem.getEddyStoneInstance());
                            }

                            if(!TextUtils.isEmpty(smartItem.getEddyStoneNameSpace())){
                                smartDeviceModel.setEddyStoneNameSpace(smartItem.getEddyStoneNameSpace());
                            }
                        }

                        smartDeviceItem.isThisAnIBeacon(bluetoothLeDevice);

                        smartDeviceItem.setLatitude(Double.parseDouble(PreferenceStore.getLatitude(context)));
                        smartDeviceItem.setLongitude(Double.parseDouble(PreferenceStore.getLongitude(context)));
                        smartDeviceItem.setLocationAccuracy(Double.parseDouble(PreferenceStore.getAccuracy(context)));

                        // Appends the new reading with the current time; new devices get their
                        // first reading through the constructor.
                        smartDeviceItem.updateRssiReading(System.currentTimeMillis(), rssi);

                        if(TextUtils.isEmpty(smartDeviceItem.getCoolerId())){

                            smartDeviceItem.setCoolerId(getCoolerId(context, smartDeviceItem.getAddress().trim(), "" + smartDeviceItem.getName()));
                        }

                        // The new model, now holding any carried-over Eddystone ids, replaces the
                        // stored one.
                        smartDeviceItem.setSmartDeviceModel(smartDeviceModel);

                        mDeviceStore.addDevice(context,thirdparty_scan_enable, smartDeviceItem, smartDeviceModel,true);
                        mScanInterface.onDeviceFound(bluetoothLeScanner, mDeviceStore, smartDeviceItem,context,thirdparty_scan_enable, smartDeviceModel);
                    }

                    smartDeviceModel.isDFUMode();
                }
                else {

                    // A rejected advertisement still refreshes a device that is already stored
                    // under the same key, so a device accepted earlier keeps being updated even
                    // when this scan's filter rejects it. Unknown rejected devices are ignored.
                    String uniqueID = mDeviceStore.getSmartDeviceUniqueId(thirdparty_scan_enable, smartDeviceModel.getBletype(), device.getAddress().trim(), device.getName());

                    SmartDevice smartDeviceItem = mDeviceStore.getSmartDevice(uniqueID);

                    if (smartDeviceItem != null) {
                        SmartDeviceModel smartItem = smartDeviceItem.getSmartDeviceModel();

                        // If either model is missing, the run ends without refreshing the stored
                        // device.
                        if (smartItem == null || smartDeviceModel == null) {
                            return;
                        }else {
                            // The copy runs the other way here: Eddystone ids found in the
                            // rejected advertisement are written into the stored model, which is
                            // kept.
                            if(!TextUtils.isEmpty(smartDeviceModel.getEddyStoneInstance())){
                                smartItem.setEddyStoneInstance(smartDeviceModel.getEddyStoneInstance());
                            }

                            if(!TextUtils.isEmpty(smartDeviceModel.getEddyStoneNameSpace())){
                                smartItem.setEddyStoneNameSpace(smartDeviceModel.getEddyStoneNameSpace());
                            }
                        }

                        smartDeviceItem.isThisAnIBeacon(bluetoothLeDevice);

                        smartDeviceItem.setLatitude(Double.parseDouble(PreferenceStore.getLatitude(context)));
                        smartDeviceItem.setLongitude(Double.parseDouble(PreferenceStore.getLongitude(context)));
                        smartDeviceItem.setLocationAccuracy(Double.parseDouble(PreferenceStore.getAccuracy(context)));

                        smartDeviceItem.updateRssiReading(System.currentTimeMillis(), rssi);

                        if(TextUtils.isEmpty(smartDeviceItem.getCoolerId())) {
                            smartDeviceItem.setCoolerId(getCoolerId(context, smartDeviceItem.getAddress().trim(), "" + smartDeviceItem.getName()));
                        }

                        // The stored model stays attached, so the validity and type set by an
                        // earlier accepted scan are not overwritten by this rejection.
                        smartDeviceItem.setSmartDeviceModel(smartItem);

                        // Passes false as the final flag, unlike the true used for accepted
                        // advertisements, and reports the stored model to the callback.
                        mDeviceStore.addDevice(context,thirdparty_scan_enable, smartDeviceItem, smartItem,false);

                        mScanInterface.onDeviceFound(bluetoothLeScanner, mDeviceStore, smartDeviceItem,context,thirdparty_scan_enable, smartItem);
                    }
                }
            }
        } catch (Exception e) {
            // Every failure in parsing, database access, preference parsing or callbacks ends
            // here, so exceptions never leave run.
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Keeps at most one row per device per hour-long span in the ping table. Only devices whose
     * BLE type is SMART_DEVICE are recorded; a null device or null context returns at once. The
     * latest row for the MAC address is extended while it is less than an hour old, and a new row
     * is started once an hour has passed or when none exists. Failures are logged and swallowed.
     */
    private synchronized void SavePingData(SmartDevice smartDeviceItem) {
        try{
            if(smartDeviceItem == null || context == null) return;

            ByteArrayOutputStream bout = new ByteArrayOutputStream();

            if (smartDeviceItem != null && smartDeviceItem.getBLEType() == SmartDevice.BLETYPE.SMART_DEVICE) {

                String mDeviceMacAddress =smartDeviceItem.getAddress().trim();


                SqLiteSmartDevicePingModel smartDevicePingModelSelect = new SqLiteSmartDevicePingModel();

                // Row 0 is treated as the newest one, which relies on the FirstSeen DESC ordering
                // passed to load.
                List<SqLiteSmartDevicePingModel> smartDevicePingModels = smartDevicePingModelSelect.load(context, "DeviceMacAddress = ?", new String[]{mDeviceMacAddress}, 1, "FirstSeen DESC" );

                if(smartDevicePingModels.size() > 0){

                    SqLiteSmartDevicePingModel smartDevicePingModel = smartDevicePingModels.get(0);


                    // FirstSeen is stored in seconds (timestamps are divided by 1000 on write), so
                    // it is multiplied back to milliseconds before being compared with the current
                    // time.
                    long first_seen = smartDevicePingModel.getFirstSeen();
                    long last_seen = System.currentTimeMillis();

                    long hours = DateUtils.getHours(last_seen, first_seen*1000L);


                    // For example, a stored FirstSeen of 1,000 seconds and a current time of
                    // 4,700,000 ms give a span of 3,700,000 ms, just over an hour, so a new row is
                    // inserted instead of updating the old one.
                    if(hours >= 1){

                        SqLiteSmartDevicePingModel smartDevicePingInsertModel = new SqLiteSmartDevicePingModel();

                        // RSSI is stored negated, so a reading of -70 becomes 70.
                        smartDevicePingInsertModel.setRSSI(-smartDeviceItem.getRssi());
                        smartDevicePingInsertModel.setAdvertisementInfo(smartDeviceItem.getAdvertisementInfo());
                        // The new row's FirstSeen is the device's first timestamp in seconds,
                        // which later sets the hour boundary for this row.
                        smartDevicePingInsertModel.setFirstSeen(smartDeviceItem.getFirstTimestamp()/1000);
                        smartDevicePingInsertModel.setLastSeen(System.currentTimeMillis()/1000);
                        smartDevicePingInsertModel.setData(bout.toByteArray());

                        smartDevicePingInsertModel.setLatitude(smartDeviceItem.getLatitude());
                        smartDevicePingInsertModel.setLongitude(smartDeviceItem.getLongitude());
                        smartDevicePingInsertModel.setAccuracy(smartDeviceItem.getLocationAccuracy());
                        smartDevicePingInsertModel.setDeviceMacAddress(mDeviceMacAddress);
                        smartDevicePingInsertModel.setBatteryLevel(smartDeviceItem.getBatteryLevel());
                        // Each write looks up the firmware version again; when none is stored or
                        // it does not parse, 0 is written.
                        smartDevicePingInsertModel.setFirmwareVersion(getDeviceFirmwareDetail(context, mDeviceMacAddress));

                        smartDevicePingInsertModel.save(context);

                    }else {

                        // Updating leaves FirstSeen unchanged, so the row's span keeps growing
                        // with each ping until the one-hour test starts a new row.
                        smartDevicePingModel.setRSSI(-smartDeviceItem.getRssi());
                        smartDevicePingModel.setAdvertisementInfo(smartDeviceItem.getAdvertisementInfo());
                        smartDevicePingModel.setLastSeen(System.currentTimeMillis()/1000);
                        smartDevicePingModel.setData(bout.toByteArray());

                        smartDevicePingModel.setLatitude(smartDeviceItem.getLatitude());
                        smartDevicePingModel.setLongitude(smartDeviceItem.getLongitude());
                        smartDevicePingModel.setAccuracy(smartDeviceItem.getLocationAccuracy());
                        smartDevicePingModel.setDeviceMacAddress(mDeviceMacAddress);
                        smartDevicePingModel.setBatteryLevel(smartDeviceItem.getBatteryLevel());
                        smartDevicePingModel.setFirmwareVersion(getDeviceFirmwareDetail(context, mDeviceMacAddress));

                        smartDevicePingModel.save(context);
                    }

                }else {
                    // A device with no ping rows yet gets its first row with both FirstSeen and
                    // LastSeen filled in.
                    SqLiteSmartDevicePingModel smartDevicePingInsertModelFirst = new SqLiteSmartDevicePingModel();

                    smartDevicePingInsertModelFirst.setRSSI(-smartDeviceItem.getRssi());
                    smartDevicePingInsertModelFirst.setAdvertisementInfo(smartDeviceItem.getAdvertisementInfo());
                    smartDevicePingInsertModelFirst.setFirstSeen(smartDeviceItem.getFirstTimestamp()/1000);
                    smartDevicePingInsertModelFirst.setLastSeen(System.currentTimeMillis()/1000);
                    smartDevicePingInsertModelFirst.setData(bout.toByteArray());

                    smartDevicePingInsertModelFirst.setLatitude(smartDeviceItem.getLatitude());
                    smartDevicePingInsertModelFirst.setLongitude(smartDeviceItem.getLongitude());
                    smartDevicePingInsertModelFirst.setAccuracy(smartDeviceItem.getLocationAccuracy());

                    smartDevicePingInsertModelFirst.setDeviceMacAddress(mDeviceMacAddress);

                    smartDevicePingInsertModelFirst.setBatteryLevel(smartDeviceItem.getBatteryLevel());

                    smartDevicePingInsertModelFirst.setFirmwareVersion(getDeviceFirmwareDetail(context, mDeviceMacAddress));

                    smartDevicePingInsertModelFirst.save(context);
                }

            }


        }catch (Exception e){
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Finds the cooler id for a device in the whitelist table, matching either the MAC address or
     * the serial number. It returns the first matching row's id. It returns null when nothing
     * matches or when the query throws; callers treat null as still empty and retry on a later
     * advertisement.
     */
    private synchronized String getCoolerId(Context context, String macAddress, String serialNumber){
        try {
            // values are escaped because the serial number comes from the device advertisement
            List<SqLiteWhiteListDeviceModel> SqLiteWhiteListDeviceModels = new SqLiteWhiteListDeviceModel().load(context,
                    String.format("MacAddress = '%s' OR SerialNumber = '%s'", macAddress.replace("'", "''"), TextUtils.isEmpty(serialNumber) ? "NULL" : serialNumber.replace("'", "''")));

            // If several rows match, for example one by MAC address and another by serial, which
            // row comes first depends on load's default ordering.
            if(SqLiteWhiteListDeviceModels != null && SqLiteWhiteListDeviceModels.size() > 0){
                return SqLiteWhiteListDeviceModels.get(0).getCoolerId();
            }
        }catch (Exception e){
            MyBugfender.Log.e(TAG, e);
        }
        return null;
    }


    /**
     * Returns the first stored firmware version for the MAC address, parsed as a double: "2.5"
     * gives 2.5. A version that is not a plain number, such as "1.2.3", throws inside the try, and
     * the method falls through to 0, the same value returned when no row exists.
     */
    private synchronized double getDeviceFirmwareDetail(Context context, String address){
        try {

            List<SqLiteSmartDeviceFirmwareDetailsModel> SqLiteSmartDeviceFirmwareDetailsModels = new SqLiteSmartDeviceFirmwareDetailsModel().load(context, "DeviceMacAddress = ?",
                    new String[]{address});

            if(SqLiteSmartDeviceFirmwareDetailsModels.size() > 0){
                return Double.parseDouble(SqLiteSmartDeviceFirmwareDetailsModels.get(0).getFirmwareVersion());
            }
        }catch (Exception e){
            MyBugfender.Log.e(TAG, e);
        }
        return 0;
    }
}
