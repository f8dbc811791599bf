/*
 * Turns one BLE advertisement into a stored and reported smart device, after deciding whether the
 * current scan mode accepts it. run parses the raw scan record, takes the advertised name as the
 * serial number, and builds a SmartDeviceModel whose validity comes from a rule chosen by
 * scanMode: an address prefix, a serial-number prefix, an RSSI threshold, or a count of matching
 * rows in the unassigned-device or whitelist tables, usually followed by SmartDeviceUtils.isValid.
 * An optional address filter then runs, and the device store is searched by a unique key. Valid
 * advertisements create or refresh a stored device, while invalid ones can only refresh an entry
 * that already exists. Each device that is stored this way must pass matchesDeviceType, gets the
 * saved location and a cooler id from lookupCoolerId, and is handed to the scanner callback.
 */
package com.zendeto.androidlelibrary.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.text.TextUtils;

import app.devicestore.UnassignedDeviceRecord;
import app.devicestore.WhiteListDeviceRecord;
import deviceparser.SmartDeviceParser;
import app.device.PreferenceStore;
import serialnumber.SerialNumberUtils;

import com.bugfender.sdk.MyBugfender;

import java.util.List;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

/**
 * Parses a single scan result, validates it for the current scan mode and reports matching devices.
 */
final class LeScanParserTask implements Runnable {

    /**
     * Context passed to every database query, preference read and SmartDevice call. When it is
     * null, run still computes validity but skips the whole storing and reporting stage.
     */
    private Context context;
    /**
     * Ownership flag. It goes to the store key, to SmartDevice construction, to addDevice and to
     * the callback, and to isValid in some modes. Most installation modes pass a literal false to
     * isValid instead of this value.
     */
    private boolean ownerFlag;
    /**
     * Platform device whose address drives every MAC lookup and prefix check. Its name, when
     * non-empty, replaces the name parsed from the scan record and so becomes the serial number.
     */
    private BluetoothDevice bluetoothDevice;
    /**
     * Platform scan result, handed unchanged to SmartDeviceModel, the parser and the validator.
     */
    private ScanResult scanResult;
    /**
     * Signal strength of this advertisement. It is compared against rssiThreshold in SmartTrackBLE
     * mode and recorded on new and refreshed devices.
     */
    private int rssi;
    /**
     * Raw advertisement bytes, parsed once at the start of run. Later calls receive the parser's
     * getRawBytes() result.
     */
    private byte[] scanRecord;
    /**
     * Selects which acceptance rule the switch in run applies. A mode with no case leaves the
     * model's validity as the freshly constructed model had it.
     */
    private ScanMode scanMode;
    /**
     * Addresses allowed when filterByAddressList is set. Each is compared ignoring case with the
     * device address, and a null array ends the task for every device.
     */
    private String[] addressList;
    /**
     * When true, only devices whose address appears in addressList reach the store and the
     * callback, whatever their validity.
     */
    private boolean filterByAddressList;
    private String scanKey;
    /**
     * Device type ids that matchesDeviceType accepts. A null array accepts every device, and an
     * empty array accepts none.
     */
    private int[] allowedTypeIds;
    /**
     * Scanner handed back through onDeviceFound together with the device.
     */
    private BluetoothLeScanner bluetoothLeScanner;
    /**
     * Store of known devices, keyed by getSmartDeviceUniqueId. run reads the existing entry first
     * and then decides between creating and refreshing it. When the store is null, nothing is
     * reported.
     */
    private BluetoothLeDeviceStore deviceStore;
    /**
     * Receiver of onDeviceFound for each device that is stored or refreshed. When it is null, run
     * skips the reporting stage entirely.
     */
    private ScannerCallback scannerCallback;
    /**
     * Set in run from the parsed device name. It is then used as the serial number in prefix
     * checks, database counts and validation calls.
     */
    private String serialNumber = null;
    /**
     * Read only in WhitelistDevices mode. When false, that mode sends every device straight to
     * isValid without consulting the whitelist table.
     */
    private boolean whitelistEnabled;
    /**
     * Whitelist table access. It serves the WhitelistDevices count, the second half of the
     * SollatekDevices count, and lookupCoolerId.
     */
    private WhiteListDeviceRecord coolerRecordDao;
    /**
     * Minimum RSSI accepted in SmartTrackBLE mode. RSSI is a negative dBm value, so a threshold of
     * -80 accepts -70 and rejects -90.
     */
    private int rssiThreshold;
    /**
     * Unassigned-device table access. Most installation modes accept a device only when this table
     * holds a row with its trimmed MAC address and one of the expected type ids.
     */
    private UnassignedDeviceRecord deviceCountDao;

    /**
     * Stores each argument as given, arrays included, so run sees the same allowedTypeIds and
     * filteredAddressList objects the caller holds. The ScanMode value fixes which acceptance rule
     * this task will apply.
     */
    public LeScanParserTask(String scanKey,
                            int[] allowedTypeIds,
                            BluetoothLeScanner bluetoothLeScanner,
                            BluetoothLeDeviceStore deviceStore,
                            ScannerCallback scannerCallback, Context context, ScanMode scanMode,
                            boolean whitelistEnabled,
                            boolean ownerFlag, ScanResult scanResult,
                            BluetoothDevice bluetoothDevice, int rssi, int rssiThreshold, byte[] scanRecord,
                            UnassignedDeviceRecord deviceCountDao,
                            WhiteListDeviceRecord coolerRecordDao, boolean filterByAddressList, String[] filteredAddressList) {

        this.scanKey = scanKey;
        this.allowedTypeIds = allowedTypeIds;
        this.bluetoothLeScanner = bluetoothLeScanner;
        this.deviceStore = deviceStore;
        this.scannerCallback = scannerCallback;
        this.context = context;
        this.scanMode = scanMode;
        this.whitelistEnabled = whitelistEnabled;
        this.ownerFlag = ownerFlag;
        this.scanResult = scanResult;
        this.bluetoothDevice = bluetoothDevice;
        this.rssi = rssi;
        this.rssiThreshold = rssiThreshold;
        this.scanRecord = scanRecord;
        this.deviceCountDao = deviceCountDao;
        this.coolerRecordDao = coolerRecordDao;
        this.filterByAddressList = filterByAddressList;
        // The constructor parameter filteredAddressList is kept under the field name addressList,
        // which run reads.
        this.addressList = filteredAddressList;
    }

    /**
     * Returns the cooler id of the first whitelist row whose MacAddress equals the address or
     * whose SerialNumber equals the serial. It returns null when no row matches or the query
     * throws. The query is built by string formatting rather than bound arguments. The method
     * locks this task object, the same lock run holds, so it can be called from run without
     * blocking.
     */
    private synchronized String lookupCoolerId(Context context, String address, String serialNumber) {
        try {
            // Single quotes in the serial are doubled so the SQL string literal stays closed. For
            // example, serial O'K becomes SerialNumber = 'O''K'. An empty serial is replaced by
            // the quoted text NULL, so that clause compares against the four-letter text rather
            // than SQL NULL. Callers pass "" + getName(), so a null name arrives here as the text
            // null, not as empty.
            List<WhiteListDeviceRecord> list = coolerRecordDao.queryWhere(context, String.format("MacAddress = '%s' OR SerialNumber = '%s'", address, TextUtils.isEmpty(serialNumber) ? "NULL" : serialNumber.replace("'", "''")));
            // Only the first row counts, so when several rows match, the query's row order decides
            // which cooler id is returned.
            if (list != null && list.size() > 0) {
                WhiteListDeviceRecord record = list.get(0);
                return record.getCoolerId();
            }
        } catch (Exception ex) {
            // Any failure in the query or in reading the record is logged and falls through to
            // null. A database problem therefore leaves the cooler id unset instead of aborting
            // run.
            MyBugfender.Log.e("LeScanParser", ex);
        }
        return null;
    }

    /**
     * Decides whether a device may be stored and reported. With no allowedTypeIds every device
     * passes. Otherwise the device passes only when it has a SmartDeviceType whose id is in the
     * list, or when the model is in DFU mode. Example: with allowed ids {3, 9}, a device of type
     * id 9 matches on the second element, while a non-DFU device of type id 4 fails after the
     * loop.
     */
    private synchronized boolean matchesDeviceType(SmartDevice device, SmartDeviceModel smartDeviceModel) {

        boolean result = false;
        // The loop runs once per allowed id, so an empty array never sets result and rejects every
        // device.
        if (allowedTypeIds != null) {
            result = false;
            for (int type : allowedTypeIds) {
                // A device without a SmartDeviceType never matches, even when the model is in DFU
                // mode, because the DFU test sits inside this check.
                if (device.getSmartDeviceType() != null) {
                    // The DFU test does not depend on the loop variable, so a DFU-mode device with
                    // a type matches on the first iteration.
                    if (device.getSmartDeviceType().getSmartDeviceTypeId() == type ||
                            smartDeviceModel.isDFUMode()) {
                        result = true;
                        break;
                    }
                }
            }
        } else
            result = true;

        return result;
    }

    /**
     * Runs the full parse for one advertisement while holding this task's lock. The switch decides
     * only the model's validity; storing, filtering and reporting all happen after it. Any
     * exception ends the task through the final catch.
     */
    @Override
    public synchronized void run() {

        try {
            // Parsing comes first because every later step reads scanRecordBytes. A parse failure
            // throws into the final catch, so nothing is stored or reported.
            ScanRecordParser scanRecordBytes = ScanRecordParser.parse(scanRecord);
            // The platform name takes priority over the name found in the advertisement. It is
            // applied only when non-empty, so an empty platform name cannot erase a parsed one.
            if(!TextUtils.isEmpty(bluetoothDevice.getName()))
            {
                scanRecordBytes.setDeviceName(bluetoothDevice.getName());
            }
            // The device name doubles as the serial number for every prefix check and serial
            // lookup below. It may be null or empty when neither source carries a name.
            serialNumber = scanRecordBytes.getDeviceName();
            // A fresh model is built for each advertisement. Modes that call the parser or isValid
            // replace it with the returned model, while the other modes only set flags on it.
            SmartDeviceModel smartDeviceModel = new SmartDeviceModel();
            // The scan result and parsed record are attached before the switch because the parser
            // cases read getScanRecordParsing().getRawBytes() from this model.
            smartDeviceModel.setScanResult(scanResult);
            SmartDeviceUtils smartDeviceUtils = null;
            smartDeviceModel.setScanRecordParsing(scanRecordBytes);
            // Every case either sets validity directly, or checks a precondition and then
            // delegates to the parser or isValid. The Production case can also end the task early.
            switch (scanMode) {
                case Production: {
					// Production mode: addresses starting with either listed prefix end the task
					// immediately. The return skips the address filter, the store and the
					// callback. Every other address is accepted without further parsing.
					if(bluetoothDevice.getAddress().startsWith("1C:CA:E3")||bluetoothDevice.getAddress().startsWith("48:E6:95"))
					{
						return;
					}
					else
					smartDeviceModel.setValidDevice(true);
                    break;
                }
                // All mode accepts every advertisement without running the parser or the
                // validator.
                case All: {
                    smartDeviceModel.setValidDevice(true);
                    break;
                }
                case ThirdParty: {
                    // ThirdParty mode lets the parser build the model, passing null as the second
                    // argument and true as the third. The returned model's own validity is then
                    // used as is.
                    smartDeviceModel = SmartDeviceParser.parseModel(context, null, true, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel.getScanRecordParsing().getRawBytes(), smartDeviceModel);
                    break;
                }
                case SmartTrackBLE: {
                    // Only trackers at or above the RSSI threshold are accepted
                    if (rssiThreshold <= rssi) {
                        // The parser runs only when the signal is strong enough. The result is
                        // then accepted only if the parser classifies it as a tracker, so other
                        // device types in range are rejected.
                        smartDeviceModel = SmartDeviceParser.parseModel(context, null, true, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel.getScanRecordParsing().getRawBytes(), smartDeviceModel);
                        if (smartDeviceModel.getBletype() == SmartDevice.BLETYPE.SMART_BLE_TRACKER_DEVICE)
                            smartDeviceModel.setValidDevice(true);
                        else
                            smartDeviceModel.setValidDevice(false);
                    } else {
                        // Signals below the threshold are rejected without parsing, so the model
                        // keeps no parser results.
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }
                case DfuDevices: {
                    // DfuDevices mode: an empty serial leaves validity as the new model had it. A
                    // serial of four or more characters is then judged by its first three
                    // characters.
                    if (!TextUtils.isEmpty(serialNumber)) {
                        // Example: serial ABCD1 has length 5, so ABC is compared with the DFU
                        // prefix ignoring case. A three-character serial is rejected even if it
                        // equals the prefix.
                        if (serialNumber.length() >= 4) {
                            // DFU devices carry the DFU prefix at the start of their serial number
                            smartDeviceModel.setDFUMode(SmartDeviceType.DFU.getSerialNumberPrefix().equalsIgnoreCase(serialNumber.substring(0, 3)));
                            // DFU mode and validity are set from the same comparison, so here a
                            // DFU device is always valid and any other device is invalid.
                            smartDeviceModel.setValidDevice(smartDeviceModel.isDFUMode());
                        } else smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }
                // SmartAndDFUDevice mode: a serial that starts with the DFU prefix is accepted
                // directly in DFU mode. Every other case, whether the serial is empty, short or
                // non-DFU, goes through isValid with ownerFlag.
                case SmartAndDFUDevice: {
                    if (!TextUtils.isEmpty(serialNumber)) {
                        // As in DfuDevices, a length of at least four is required and then three
                        // characters are compared.
                        if (serialNumber.length() >= 4) {
                            // DFU devices carry the DFU prefix at the start of their serial number
                            if (SmartDeviceType.DFU.getSerialNumberPrefix().equalsIgnoreCase(serialNumber.substring(0, 3))) {
                                smartDeviceModel.setDFUMode(true);
                                // isDFUMode was just set to true, so this always marks the device
                                // valid.
                                smartDeviceModel.setValidDevice(smartDeviceModel.isDFUMode());
                            } else {
                                smartDeviceUtils = new SmartDeviceUtils();
                                // The validator returns the model that replaces the local one. It
                                // may differ from the instance passed in.
                                smartDeviceModel = smartDeviceUtils.isValid(context, null, ownerFlag, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                            }
                        } else {
                            smartDeviceUtils = new SmartDeviceUtils();
                            smartDeviceModel = smartDeviceUtils.isValid(context, null, ownerFlag, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                        }
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, ownerFlag, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case SmartTagInstallation: {
                    // SmartTagInstallation mode counts unassigned-device rows with the trimmed MAC
                    // and any of the listed SmartTag type ids. A count of zero or less rejects the
                    // device; otherwise isValid runs with ownership false. The placeholders are
                    // filled in order, MAC first and then each type id, so adding a type needs
                    // both a placeholder and an argument in matching positions.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND (SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ?)",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SmartTagV2R1.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTagV3R3.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag2G.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTagV3R1.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag3G.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag4G.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag4GV2.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag5GS.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag5G.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag3G_V3.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag4G_V3.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag4GS_V3.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag5GS_V3.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag5G_V3.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTagM4G.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTagLoRa.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTagSwire.getSmartDeviceTypeId()}) <= 0) {
                        // No matching row means the device is not an expected SmartTag for this
                        // installation, and validation is skipped.
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case SollatekFDEOnlyDevices: {
                    // SollatekFDEOnlyDevices mode binds the type id first and the address second,
                    // matching the order of its placeholders. Unlike most modes, the address is
                    // bound as returned, without trim.
                    if (deviceCountDao.countWhereArgs(context, " SmartDeviceTypeId = ? AND MacAddress = ?",
                            new String[]{"" + SmartDeviceType.SollatekFDE.getSmartDeviceTypeId(), bluetoothDevice.getAddress()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case SmartTagAONInstallation: {
                    // SmartTagAONInstallation and the SmartTagAON case below apply the identical
                    // test: one unassigned row with this MAC and the SmartTagAON type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ? ",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SmartTagAON.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case SmartTagAON: {
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ? ",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SmartTagAON.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case TemperatureGatewayInstallation: {
                    // TemperatureGatewayInstallation mode accepts only MACs registered in the
                    // unassigned-device table as TemperatureGateway, then validates with ownership
                    // false.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ? ",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.TemperatureGateway.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case TemperatureTrackerInstallation: {
                    // TemperatureTrackerInstallation mode uses the same single-type pattern with
                    // the TemperatureTracker type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ? ",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.TemperatureTracker.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case SmartHubBat: {
                    // SmartHubBat mode checks against the SmartHubCATM type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ? ",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SmartHubCATM.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case SollatekDevices: {

                    // SollatekDevices mode sums the counts from the unassigned-device table and
                    // the whitelist table, using the same condition and arguments for both, so a
                    // row in either table is enough. Example: 0 unassigned rows plus 1 whitelist
                    // row gives 1, and the device goes on to isValid.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND (SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ?)",
                            new String[]{bluetoothDevice.getAddress().trim(),
                                    "" + SmartDeviceType.SollatekFFMB.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekGBR1.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekGBR3.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekGBR4.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekFFX.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekFFXY.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekFFXV2.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekFFXYV2.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekFDE.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekFDEx2_V2.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekJEA.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekFCAx3BB.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekGMC4.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekGMC4V2.getSmartDeviceTypeId()
                            }) +
                            coolerRecordDao.countWhereArgs(context, " MacAddress = ? AND (SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ?)",
                                    new String[]{bluetoothDevice.getAddress().trim(),
                                            "" + SmartDeviceType.SollatekFFMB.getSmartDeviceTypeId(),
                                            "" + SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId(),
                                            "" + SmartDeviceType.SollatekGBR1.getSmartDeviceTypeId(),
                                            "" + SmartDeviceType.SollatekGBR3.getSmartDeviceTypeId(),
                                            "" + SmartDeviceType.SollatekGBR4.getSmartDeviceTypeId(),
                                            "" + SmartDeviceType.SollatekFFX.getSmartDeviceTypeId(),
                                            "" + SmartDeviceType.SollatekFFXY.getSmartDeviceTypeId(),
                                            "" + SmartDeviceType.SollatekFFXV2.getSmartDeviceTypeId(),
                                            "" + SmartDeviceType.SollatekFFXYV2.getSmartDeviceTypeId(),
                                            "" + SmartDeviceType.SollatekFDE.getSmartDeviceTypeId(),
                                            "" + SmartDeviceType.SollatekFDEx2_V2.getSmartDeviceTypeId(),
                                            "" + SmartDeviceType.SollatekJEA.getSmartDeviceTypeId(),
                                            "" + SmartDeviceType.SollatekFCAx3BB.getSmartDeviceTypeId(),
                                            "" + SmartDeviceType.SollatekGMC4.getSmartDeviceTypeId(),
                                            "" + SmartDeviceType.SollatekGMC4V2.getSmartDeviceTypeId()
                                    })
                            <= 0) {
                        // Reached only when neither table holds this MAC under any listed Sollatek
                        // type.
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }

                    break;
                }
                case WhitelistDevices: {
                    // WhitelistDevices mode consults the whitelist only when whitelistEnabled is
                    // true.
                    if (whitelistEnabled) {
                        // The count uses the same string-built condition as lookupCoolerId: MAC or
                        // serial, with quotes doubled and an empty serial replaced by the quoted
                        // text NULL. Any matching row lets the device go on to isValid with
                        // ownerFlag.
                        if (coolerRecordDao.countWhere(context, String.format("MacAddress = '%s' OR SerialNumber = '%s'", bluetoothDevice.getAddress().trim(), TextUtils.isEmpty(serialNumber) ? "NULL" : serialNumber.replace("'", "''")))
                                <= 0) {
                            smartDeviceModel.setValidDevice(false);
                        } else {
                            smartDeviceUtils = new SmartDeviceUtils();
                            smartDeviceModel = smartDeviceUtils.isValid(context, null, ownerFlag, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                        }
                    } else {
                        // With the whitelist off, this mode behaves like SmartDevices.
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, ownerFlag, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case NewDevices: {
                    // NewDevices mode accepts only this one exact trimmed address. Every other
                    // address is marked invalid without validation.
                    if (bluetoothDevice.getAddress().trim().equals("1C:CA:E3:20:00:01"))
                    {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, ownerFlag, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    else
                    {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }
                case SmartDevices: {
                    // SmartDevices mode: isValid alone decides, with ownerFlag and no mode
                    // argument.
                    smartDeviceUtils = new SmartDeviceUtils();
                    smartDeviceModel = smartDeviceUtils.isValid(context, null, ownerFlag, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    break;
                }
                case CoolerVendingOnly: {
                    smartDeviceUtils = new SmartDeviceUtils();
                    // CoolerVendingOnly is the only case that passes scanMode itself as isValid's
                    // second argument. Ownership is forced to false here.
                    smartDeviceModel = smartDeviceUtils.isValid(context, scanMode, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    break;
                }
                case SmartCameraVisionInstallation: {
                    // SmartCameraVisionInstallation mode accepts any of the listed vision types,
                    // including PencilSmartVision and SingleCam, registered for this MAC.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND (SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ?)",
                            new String[]{bluetoothDevice.getAddress().trim(),
                                    "" + SmartDeviceType.SmartVisionV2R1.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartVisionV5R1.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartVisionV6R2.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartVisionV7R1.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.PencilSmartVision.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SingleCam.getSmartDeviceTypeId()
                            }) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case SmartTrackAONInstallation: {
                    // SmartTrackAONInstallation mode requires the SmartTrackAON type id for this
                    // MAC.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SmartTrackAON.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case SmartTrackAON4GInstallation: {
                    // SmartTrackAON4GInstallation mode requires the SmartTrackAON4G type id for
                    // this MAC.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SmartTrackAON4G.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case PencilVisionAssociation: {
                    // PencilVisionAssociation mode requires the PencilSmartVision type id for this
                    // MAC.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.PencilSmartVision.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case SmartHubInstallation: {
                    // SmartHubInstallation mode accepts any listed hub type for this MAC. The
                    // arguments follow the placeholders in order, with the MAC first.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND (SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ?)",
                            new String[]{bluetoothDevice.getAddress().trim(),
                                    "" + SmartDeviceType.SmartHub.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartHub2G.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartHub3G.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartHub4G.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartHubCATM.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartHubWifi.getSmartDeviceTypeId()
                            }) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case SingleCamVisionAssociation: {
                    // SingleCamVisionAssociation mode requires the SingleCam type id for this MAC.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SingleCam.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case SingleCamAONRE: {
                    // SingleCamAONRE mode needs no database row. SerialNumberUtils judges the
                    // serial, and only a recognised serial reaches isValid with ownerFlag.
                    if (SerialNumberUtils.isSingleCamSerial(serialNumber)) {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, ownerFlag, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }
                case SingleCamAONREInstallation: {
                    // SingleCamAONREInstallation mode matches by serial tail instead of MAC. An
                    // empty tail rejects the device before any query runs.
                    String tailSerialNumberLatest = SerialNumberUtils.getSerialTail(serialNumber);
                    if (!TextUtils.isEmpty(tailSerialNumberLatest)) {
                        // In SQLite, SUBSTR is one-based, so start LENGTH-5 with length 6 selects
                        // the last six characters. For example, a ten-character serial yields
                        // characters 5 to 10. A row matches only when those characters equal the
                        // tail and its type is SingleCamAONRE. The type id is concatenated into
                        // the SQL text rather than bound.
                        if (deviceCountDao.countWhereArgs(context, " SUBSTR(SerialNumber, LENGTH(SerialNumber)-5,6)= ? AND SmartDeviceTypeId = " + SmartDeviceType.SingleCamAONRE.getSmartDeviceTypeId(),
                                new String[]{tailSerialNumberLatest}) <= 0) {
                            smartDeviceModel.setValidDevice(false);
                        } else {
                            smartDeviceUtils = new SmartDeviceUtils();
                            smartDeviceModel = smartDeviceUtils.isValid(context, null, ownerFlag, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                        }
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }
                case IceCamVisionInstallation: {
                    // IceCamVisionInstallation mode requires the IceCamVision type id for this
                    // MAC.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.IceCamVision.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case SmartBeaconInstallation: {
                    // SmartBeaconInstallation mode first requires the serial to be recognised as a
                    // beacon. It then counts rows for this MAC whose type is none of the listed
                    // hub types, so a row with any other type accepts the device.
                    if (SmartDeviceType.isSmartBeacon(serialNumber)) {
                        if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId != ? AND SmartDeviceTypeId != ? AND SmartDeviceTypeId != ? AND SmartDeviceTypeId != ? AND SmartDeviceTypeId != ?",
                                new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SmartHub.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartHub2G.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartHub3G.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartHubCATM.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartHubWifi.getSmartDeviceTypeId()}) <= 0) {
                            smartDeviceModel.setValidDevice(false);
                        } else {
                            smartDeviceUtils = new SmartDeviceUtils();
                            smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                        }
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }
                case SmartTAG3G: {
                    if (!TextUtils.isEmpty(serialNumber)) {
                        // SmartTAG3G mode uses a case-sensitive prefix test on the serial.
                        // Example: a serial that starts with the SmartTag3G prefix goes to
                        // isValid; any other serial, or an empty one, is rejected.
                        if (serialNumber.startsWith(SmartDeviceType.SmartTag3G.getSerialNumberPrefix())) {
                            smartDeviceUtils = new SmartDeviceUtils();
                            smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                        } else {
                            smartDeviceModel.setValidDevice(false);
                        }
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                }
                case IceCam_AON: {
                    // IceCam_AON mode requires the IceCamAON type id for this MAC.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.IceCamAON.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case GMC4V2Installation: {
                    // GMC4V2Installation mode and the Sollatek installation cases after it each
                    // require exactly one type id for this trimmed MAC. A match leads to isValid
                    // with ownership false.
                    if (deviceCountDao.countWhereArgs(context, "  MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekGMC4V2.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case GMC4Installation: {
                    // GMC4Installation mode checks against the SollatekGMC4 type id.
                    if (deviceCountDao.countWhereArgs(context, "  MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekGMC4.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case FFMBInstallation: {
                    // FFMBInstallation mode checks against the SollatekFFMB type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekFFMB.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case ImberaInstallation: {
                    // ImberaInstallation mode checks against the ImberaCMD type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.ImberaCMD.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case JEAInstallation: {
                    // JEAInstallation mode checks against the SollatekJEA type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekJEA.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case FFXInstallation: {
                    // FFXInstallation mode checks against the SollatekFFX type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekFFX.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case FFXV2Installation: {
                    // FFXV2Installation mode checks against the SollatekFFXV2 type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekFFXV2.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case FFXYInstallation: {
                    // FFXYInstallation mode checks against the SollatekFFXY type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekFFXY.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case FFXYV2Installation: {
                    // FFXYV2Installation mode checks against the SollatekFFXYV2 type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekFFXYV2.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case FFM2BBInstallation: {
                    // FFM2BBInstallation mode checks against the SollatekFFM2BB type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case GBR1Installation: {
                    // GBR1Installation mode checks against the SollatekGBR1 type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekGBR1.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case GBR3Installation: {
                    // GBR3Installation mode checks against the SollatekGBR3 type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekGBR3.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case GBR4Installation: {
                    // GBR4Installation mode checks against the SollatekGBR4 type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekGBR4.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case FDEInstallation: {
                    // FDEInstallation mode checks against the SollatekFDE type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekFDE.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case GMC43Installation: {
                    // GMC43Installation mode checks against the SollatekGMC43 type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekGMC43.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case FDEx2V2Installation: {
                    // FDEx2V2Installation mode checks against the SollatekFDEx2_V2 type id.
                    if (deviceCountDao.countWhereArgs(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{bluetoothDevice.getAddress().trim(), "" + SmartDeviceType.SollatekFDEx2_V2.getSmartDeviceTypeId()}) <= 0) {
                        smartDeviceModel.setValidDevice(false);
                    } else {
                        smartDeviceUtils = new SmartDeviceUtils();
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, serialNumber, bluetoothDevice, rssi, smartDeviceModel);
                    }
                    break;
                }
                case StockSensorDevices: {
                    // StockSensorDevices mode judges only addresses with either listed prefix. Any
                    // other address leaves validity as the new model had it, and no validator
                    // runs.
                    String address = bluetoothDevice.getAddress().trim();
                    if (address.startsWith("1C:CA:E3") || address.startsWith("48:E6:95"))
                    {
                        if (TextUtils.isEmpty(serialNumber)) {
                            smartDeviceModel.setValidDevice(false);
                        } else {
                            // The serial must be longer than seven characters. Its first six
                            // characters, trimmed, must then equal one of three codes ignoring
                            // case. Example: SBC-SS1234 has length 10 and prefix SBC-SS, so it is
                            // valid. SBC-SS1 has length 7 and is rejected.
                            if (serialNumber.length() > 7) {
                                String serialNumberPrefix = serialNumber.substring(0, 6).trim();
                                if (serialNumberPrefix.equalsIgnoreCase("SBC-SS") || serialNumberPrefix.equalsIgnoreCase("SBC-SI") || serialNumberPrefix.equalsIgnoreCase("SBC-SG"))
                                    smartDeviceModel.setValidDevice(true);
                                else
                                    smartDeviceModel.setValidDevice(false);
                            } else {
                                smartDeviceModel.setValidDevice(false);
                            }
                        }
                    }
                    break;
                }
            }
            // All three collaborators are needed to store and report. If any is null, the task
            // ends here and the validity computed above has no effect.
            if (scannerCallback != null && deviceStore != null && context != null) {
                // The wrapper is built with the current time. It supplies the address for the
                // filter and is passed to isThisAnIBeacon on every stored path.
                final BluetoothLeDevice
                        bluetoothle = new BluetoothLeDevice(bluetoothDevice,
                        rssi, scanRecordBytes.getRawBytes(), System.currentTimeMillis());

                // The address filter runs before validity is read, so a filtered-out device is
                // neither created nor refreshed.
                if (filterByAddressList) {
                    if (addressList == null)
                        return;
                    boolean matchFound = false;
                    for (String address : addressList) {
                        // Comparison ignores case, so aa:bb:cc:dd:ee:ff in the list matches
                        // AA:BB:CC:DD:EE:FF from the device.
                        if (address.equalsIgnoreCase(bluetoothle.getAddress())) {
                            matchFound = true;
                            break;
                        }
                    }
                    if (!matchFound)
                        return;
                }
                // Valid advertisements may create a new stored device or refresh an existing one.
                // Invalid ones take the refresh-only branch below.
                if (smartDeviceModel.isValidDevice()) {
                    // The key combines ownerFlag, the BLE type, the trimmed MAC and the name. The
                    // invalid branch builds it the same way, so both branches find the same stored
                    // entry.
                    String key = deviceStore.getSmartDeviceUniqueId(ownerFlag, smartDeviceModel.getBletype(), bluetoothDevice.getAddress().trim(), bluetoothDevice.getName());
                    SmartDevice tmp = deviceStore.getSmartDevice(key);
                    // No stored entry yet, so a new device is built from this advertisement.
                    if (tmp == null) {
                        // The new device takes the current time and the parsed raw bytes, and its
                        // model is this advertisement's model.
                        tmp = new SmartDevice(context, ownerFlag, bluetoothDevice, rssi,
                                scanRecordBytes.getRawBytes(), System.currentTimeMillis(), smartDeviceModel);

                        // The type check runs before anything is stored. A device that fails it is
                        // dropped silently, so it is never stored, and a later advertisement is
                        // again treated as new.
                        if (matchesDeviceType(tmp, smartDeviceModel)) {
                            // Location values are stored as preference strings and parsed here. A
                            // null or non-numeric value throws into the final catch, so the device
                            // is neither stored nor reported.
                            tmp.setLatitude(Double.parseDouble(PreferenceStore.getLatitude(context)));
                            tmp.setLongitude(Double.parseDouble(PreferenceStore.getLongitude(context)));
                            tmp.setLocationAccuracy(Double.parseDouble(PreferenceStore.getAccuracy(context)));
                            // The cooler id is looked up only while it is empty, so once it is
                            // found, later advertisements do not query the whitelist again.
                            if (TextUtils.isEmpty(tmp.getCoolerId()))
                                tmp.setCoolerId(lookupCoolerId(context, tmp.getAddress().trim(), "" + tmp.getName()));

                            // The model is set again after the location and cooler id steps, so
                            // the stored device carries this advertisement's model.
                            tmp.setSmartDeviceModel(smartDeviceModel);
                            tmp.isThisAnIBeacon(bluetoothle);
                            // The valid path passes true as the final addDevice argument, while
                            // the refresh of an invalid advertisement passes false.
                            deviceStore.addDevice(context, ownerFlag, tmp, smartDeviceModel, true);
                            // The callback runs after addDevice, so it sees the store already
                            // holding this device.
                            scannerCallback.onDeviceFound(bluetoothLeScanner, deviceStore, tmp, context, ownerFlag, smartDeviceModel);
                        }
                    } else if (matchesDeviceType(tmp, smartDeviceModel)) {
                        // A stored device without a model is neither updated nor reported for this
                        // advertisement.
                        SmartDeviceModel tmpSmartDeviceModel = tmp.getSmartDeviceModel();
                        if (tmpSmartDeviceModel != null) {
                            // Eddystone values move from the stored model into the new one only
                            // when non-empty. An advertisement without them therefore keeps the
                            // values learned earlier.
                            if (!TextUtils.isEmpty(tmpSmartDeviceModel.getEddyStoneInstance()))
                                smartDeviceModel.setEddyStoneInstance(tmpSmartDeviceModel.getEddyStoneInstance());
                            if (!TextUtils.isEmpty(tmpSmartDeviceModel.getEddyStoneNameSpace()))
                                smartDeviceModel.setEddyStoneNameSpace(tmpSmartDeviceModel.getEddyStoneNameSpace());

                            // The beacon check, location, RSSI reading and cooler id are refreshed
                            // before the advertisement is parsed into the device.
                            tmp.isThisAnIBeacon(bluetoothle);
                            tmp.setLatitude(Double.parseDouble(PreferenceStore.getLatitude(context)));
                            tmp.setLongitude(Double.parseDouble(PreferenceStore.getLongitude(context)));
                            tmp.setLocationAccuracy(Double.parseDouble(PreferenceStore.getAccuracy(context)));
                            // The reading is recorded with the current time, so readings from
                            // repeated advertisements are timestamped independently.
                            tmp.updateRssiReading(System.currentTimeMillis(), rssi);
                            if (TextUtils.isEmpty(tmp.getCoolerId()))
                                tmp.setCoolerId(lookupCoolerId(context, tmp.getAddress().trim(), "" + tmp.getName()));
                            // The fresh advertisement is parsed into the known device, so its
                            // readings follow the controller's state.
                            tmp.parseSmartDeviceAdvertisement(context, ownerFlag, bluetoothDevice, rssi, scanRecordBytes.getRawBytes(), smartDeviceModel);
                            // The new model, carrying any Eddystone values copied above, replaces
                            // the stored one.
                            tmp.setSmartDeviceModel(smartDeviceModel);
                            // A known device is stored again with true, the same flag as a newly
                            // created one.
                            deviceStore.addDevice(context, ownerFlag, tmp, smartDeviceModel, true);
                            scannerCallback.onDeviceFound(bluetoothLeScanner, deviceStore, tmp, context, ownerFlag, smartDeviceModel);
                        }
                    }
                    if (!smartDeviceModel.isDFUMode()) {
                        if (matchesDeviceType(tmp, smartDeviceModel)) {

                        }
                    }
                } else {
                    // Refresh an already stored device with the latest beacon and RSSI data
                    String key = deviceStore.getSmartDeviceUniqueId(ownerFlag, smartDeviceModel.getBletype(), bluetoothDevice.getAddress().trim(), bluetoothDevice.getName());
                    // The same key as in the valid branch locates the stored entry, if there is
                    // one.
                    SmartDevice tmp = deviceStore.getSmartDevice(key);
                    // An invalid advertisement from an unknown device is ignored: nothing is
                    // created, stored or reported.
                    if (tmp != null) {
                        if (matchesDeviceType(tmp, smartDeviceModel)) {
                            SmartDeviceModel tmpSmartDeviceModel = tmp.getSmartDeviceModel();
                            if (tmpSmartDeviceModel != null) {
                                // The copy direction is reversed here. Non-empty Eddystone values
                                // from this advertisement go into the stored model, and the
                                // rejected model is then discarded.
                                if (!TextUtils.isEmpty(smartDeviceModel.getEddyStoneInstance()))
                                    tmpSmartDeviceModel.setEddyStoneInstance(smartDeviceModel.getEddyStoneInstance());
                                if (!TextUtils.isEmpty(smartDeviceModel.getEddyStoneNameSpace()))
                                    tmpSmartDeviceModel.setEddyStoneNameSpace(smartDeviceModel.getEddyStoneNameSpace());
                                tmp.isThisAnIBeacon(bluetoothle);
                                tmp.setLatitude(Double.parseDouble(PreferenceStore.getLatitude(context)));
                                tmp.setLongitude(Double.parseDouble(PreferenceStore.getLongitude(context)));
                                tmp.setLocationAccuracy(Double.parseDouble(PreferenceStore.getAccuracy(context)));
                                tmp.updateRssiReading(System.currentTimeMillis(), rssi);
                                if (TextUtils.isEmpty(tmp.getCoolerId()))
                                    tmp.setCoolerId(lookupCoolerId(context, tmp.getAddress().trim(), "" + tmp.getName()));
                                // The stored model, not this advertisement's model, is kept,
                                // stored and reported, so the rejected advertisement does not
                                // replace the known device's model.
                                tmp.setSmartDeviceModel(tmpSmartDeviceModel);
                                // False is passed as the final addDevice argument here, unlike the
                                // two valid paths.
                                deviceStore.addDevice(context, ownerFlag, tmp, tmpSmartDeviceModel, false);
                                scannerCallback.onDeviceFound(bluetoothLeScanner, deviceStore, tmp, context, ownerFlag, tmpSmartDeviceModel);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {

            // Failures in parsing, database access, validation or location parsing all end here
            // with a log entry under the same tag. The exception is not rethrown, so the thread
            // running this task carries on, and this advertisement is simply not reported.
            MyBugfender.Log.e("LeScanParser", ex);
        }
    }
}
