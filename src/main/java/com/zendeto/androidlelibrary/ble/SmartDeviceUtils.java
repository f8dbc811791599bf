/*
 * Turns BLE scan data into SmartDeviceModel fields, decides whether a device is accepted, and
 * builds the current-time payload sent to devices. isValid is the entry point. It first parses an
 * Eddystone UID frame. Then, for two MAC prefixes, it parses locally: either by serial-number
 * prefix and length, or by the device-type byte of the manufacturer data through
 * parseManufacturerData. Every other case goes to SmartDeviceParser.parseModel. Results are
 * written into the device object passed in, whose scan-record parser must already be filled.
 * getCurrentTimeUtc asks isTimeZoneOffsetSupported whether to append a time-zone offset.
 */
package com.zendeto.androidlelibrary.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.text.TextUtils;

import app.device.BleUuids;
import deviceparser.SmartDeviceParser;

import com.bugfender.sdk.MyBugfender;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

public final class SmartDeviceUtils {
    private final static String logTag = SmartDeviceUtils.class.getName();

    public static final int INVALID_POSITION = -1;
    /**
     * 0x9E83 equals 40579, the service-data key tested throughout this class. The same four hex
     * digits appear in the CommandService UUID.
     */
    public static final String COOLER_IOT_SMART_DEVICE_SERVICE_UUID = "9E83";
    public static final int SERVICE_DATA_ADVTYPE = 22;
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The service and both characteristics share every UUID group except the first.
     */
    public static final UUID CommandService = UUID.fromString("81469e83-ef6f-42af-b1c6-f339dbdce2ea");
    public static final UUID NotifyCharacteristic = UUID.fromString("8146c201-ef6f-42af-b1c6-f339dbdce2ea");
    public static final UUID CommandCharacteristic = UUID.fromString("8146c203-ef6f-42af-b1c6-f339dbdce2ea");
    private static Boolean macAddressPrefixCheck = true;

    /**
     * Fills the device from its manufacturer data and may mark it valid. valid is a local copy:
     * isValid always passes false, so only the type checks below can turn it true. Fields set
     * before an exception stay set.
     */
    private synchronized void parseManufacturerData(ScanMode scanMode, boolean valid, String macAddress, SmartDeviceModel device)
    {
        try {
            int manufacturerId = 0x0;
            macAddress.equals("48:E6:95:1B:8A:3A");
            // fall back to the manufacturer id when no 16-bit service id is advertised
            if(device.getScanRecordParsing().getServiceDataKey() == 0) {
                manufacturerId = device.getScanRecordParsing().getManufacturerId();
            }
            else{
                manufacturerId = device.getScanRecordParsing().getServiceDataKey();
            }
            // Only these four ids are parsed; any other id leaves the device unchanged.
            boolean foundManufacturerData = manufacturerId == 22136 || manufacturerId == 1079 || manufacturerId == 1130 || manufacturerId == 40579;
            if (foundManufacturerData) {
                // the 0x9E83 service id reads its manufacturer data under id 1079
                if(manufacturerId == 40579) manufacturerId = 1079;
                // Uses the id after remapping, so 0x9E83 service-data devices still read
                // manufacturer data.
                byte[] manufacturerData = device.getScanRecordParsing().getManufacturerData(manufacturerId);
                // At least 7 bytes are needed to read the type byte at index 6. Shorter data sets
                // nothing and never validates.
                if (manufacturerData.length >= 7) {
                    device.setManufacturerSpecificData(manufacturerData);
                    // Masking turns the signed byte into 0 to 255; for example, byte 0xA0 (-96)
                    // gives type 160.
                    int deviceType = 0x0ff & manufacturerData[6];
                    device.setDeviceType(deviceType);
                    // A null scanMode applies the full device-type table below. Any other mode
                    // reaches the else branch, where only CoolerVendingOnly with type 59 can
                    // validate.
                    if (scanMode == null) {
                        // device type codes taken from byte 6 of the manufacturer data
                        boolean knownDeviceType = true;
                        // The alarm status byte sits at a different index for each type, and every
                        // read is guarded by a length check.
                        if (deviceType == 1) {
                            if (manufacturerData.length > 15) {
                                device.setAlarmStatus(manufacturerData[15]);
                            }
                        } else if (deviceType == 7) {
                            if (manufacturerData.length > 12) {
                                device.setAlarmStatus(manufacturerData[12]);
                            }
                        } else if (deviceType == 6) {
                            if (manufacturerData.length > 13) {
                                device.setAlarmStatus(manufacturerData[13]);
                            }
                        } else if (deviceType == 11 || deviceType == 69 || deviceType == 5 || deviceType == 8 || deviceType == 9 || deviceType == 80 || deviceType == 89 || deviceType == 90) {
                            setAlarmStatusFromByte(device, manufacturerData, 13);
                        } else if (deviceType == 96) {
                            // Two-byte alarm status. For example, bytes 12 = 0x34 and 13 = 0x12
                            // give 0x1234 = 4660.
                            setAlarmStatusFromShort(device, manufacturerData, 12);
                        } else if (deviceType == 45) {
                            if (manufacturerData.length > 16) {
                                device.setBitField2(manufacturerData[16]);
                            }
                        }  else if (deviceType == 93) {
                            // Service data is read only when the advertised service key is 40579.
                            // Otherwise only the device type is kept.
                            int manufacturerIdS = device.getScanRecordParsing().getServiceDataKey();
                            if (manufacturerIdS == 40579) {
                                byte[] manufacturerDataS = device.getScanRecordParsing().getServiceDataById(manufacturerIdS);
                                device.setServiceData(manufacturerDataS);
                                device.setAdvertisementInfo(manufacturerDataS[0]);
                                device.setBitField2(manufacturerDataS[2]);
                                device.setBitField3(manufacturerDataS[3]);
                            }
                        } else if (deviceType == 43) {
                            int manufacturerIdS = device.getScanRecordParsing().getServiceDataKey();
                            if (manufacturerIdS == 40579) {
                                byte[] manufacturerDataS = device.getScanRecordParsing().getServiceDataById(manufacturerIdS);
                                device.setServiceData(manufacturerDataS);
                                device.setAdvertisementInfo(manufacturerDataS[0]);
                                device.setBitField2(manufacturerDataS[2]);
                                device.setBitField3(manufacturerDataS[3]);
                                // Byte 8 needs at least 9 service-data bytes. A shorter array
                                // throws, and the outer catch logs it before the device is marked
                                // valid.
                                device.setBitField4(manufacturerDataS[8]);
                            }
                        } else if (deviceType == 52) {
                            if (manufacturerData.length > 16) {
                                device.setBitField2((manufacturerData[15]));
                            }
                        } else if (deviceType == 61 || deviceType == 73 || deviceType == 75 || deviceType == 60 || deviceType == 62 || deviceType == 2) {
                            setAlarmStatusFromByte(device, manufacturerData, 12);
                        } else if (deviceType == 95) {
                            setAlarmStatusFromByte(device, manufacturerData, 13);
                        } else if (deviceType == 72) {
                            if (manufacturerData.length > 16) {
                                device.setBitField2(manufacturerData[8]);
                                device.setBitField3(manufacturerData[9]);
                            }
                        }
                        else{
                            knownDeviceType = false;
                        }
                        // Any type matched in the chain above validates the device, even when its
                        // data was too short for the guarded reads.
                        if (knownDeviceType) {
                            valid = true;
                        }

                        // This second chain runs regardless of the first. Types listed here
                        // validate themselves. Every other type except 93 and 43, including known
                        // types such as 1, also takes its advertisement info from manufacturer
                        // byte 7.
                        if (deviceType == 68) {
                            int manufacturerIdS = device.getScanRecordParsing().getServiceDataKey();
                            if (manufacturerIdS == 40579) {
                                byte[] manufacturerDataS = device.getScanRecordParsing().getServiceDataById(manufacturerIdS);
                                device.setServiceData(manufacturerDataS);
                                device.setAdvertisementInfo(manufacturerDataS[0]);
                                device.setBitField2(manufacturerDataS[2]);
                            }
                            valid = true;
                        } else if (deviceType == 84 || deviceType == 85) {
                            parseServiceData(device);
                            valid = true;
                        } else if (deviceType == 81 || deviceType == 79 || deviceType == 53) {
                            int manufacturerIdS = device.getScanRecordParsing().getServiceDataKey();
                            if (manufacturerIdS == 40579) {
                                byte[] manufacturerDataS = device.getScanRecordParsing().getServiceDataById(manufacturerIdS);
                                device.setServiceData(manufacturerDataS);
                                device.setAdvertisementInfo(manufacturerDataS[0]);
                                device.setBitField2(manufacturerDataS[2]);
                                device.setBitField3(manufacturerDataS[3]);
                            }
                            valid = true;
                        } else if (deviceType == 46) {
                            int manufacturerIdS = device.getScanRecordParsing().getServiceDataKey();
                            if (manufacturerIdS == 40579) {
                                byte[] manufacturerDataS = device.getScanRecordParsing().getServiceDataById(manufacturerIdS);
                                device.setServiceData(manufacturerDataS);
                                device.setAdvertisementInfo(manufacturerDataS[0]);
                                device.setBitField2(manufacturerDataS[2]);
                                device.setBitField3(manufacturerDataS[3]);
                            }
                            valid = true;
                        } else if (deviceType != 93 && deviceType != 43) {
                            device.setAdvertisementInfo(manufacturerData[7]);
                        }
                    } else {
                        // In this mode, type 59 fills two bit fields from bytes 15 and 16 when
                        // there are more than 16 bytes, and counts as valid even without them.
                        if (scanMode == ScanMode.CoolerVendingOnly) {
                            if (deviceType == 59) {

                                if (manufacturerData.length > 16) {
                                    device.setBitField3(manufacturerData[15]);
                                    device.setBitField2(manufacturerData[16]);
                                }
                                valid = true;
                            }
                        }

                        // Non-null modes still record advertisement info even when the device
                        // stays invalid.
                        if (deviceType != 93 && deviceType != 43) {
                            device.setAdvertisementInfo(manufacturerData[7]);
                        }
                    }
                }

                // Acceptance also needs a non-empty MAC address. Nothing here clears a flag that
                // is already set.
                if (!TextUtils.isEmpty(macAddress) && valid) {
                    device.setValidDevice(true);
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }
    }

    /**
     * Used for types 84 and 85. It stores the whole 0x9E83 service data, with advertisement info
     * from byte 0 and bit field 2 from byte 2.
     */
    private void parseServiceData(SmartDeviceModel device)
    {
        //service data
        int manufacturerId = device.getScanRecordParsing().getServiceDataKey();
        if (manufacturerId == 40579) {
            byte[] serviceData = device.getScanRecordParsing().getServiceDataById(manufacturerId);
            device.setServiceData(serviceData);
            device.setAdvertisementInfo(serviceData[0]);

            device.setBitField2(serviceData[2]);
        }
    }

    /**
     * getCurrentTimeUtc uses this to decide whether the time payload carries two extra offset
     * bytes; unlisted types get only the 4-byte timestamp.
     */
    public static boolean isTimeZoneOffsetSupported(SmartDevice smartDevice) {
        if (smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTag2G ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTrackAON ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTrackAON4G ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.CoolerVending ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTag3G ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTag4G ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTag4GV2 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTag5GS ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTag5G ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTag3G_V3 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTag4G_V3 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTag4GS_V3 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTag5GS_V3 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTag5G_V3 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTagM4G  ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTagSwire  ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTagAON  ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.TemperatureTracker ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.DoitBeacon ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartBeaconV1R1 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartVisionV6R2||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartVisionV7R1||
                smartDevice.getSmartDeviceType() == SmartDeviceType.PencilSmartVision||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SingleCam||
                smartDevice.getSmartDeviceType() == SmartDeviceType.IceCamVision ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.IceCamAON ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.ImberaCMD ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGBR4 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFMB ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFM2BB ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFX ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFXY ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFXV2 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFXYV2 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGBR3 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekJEA ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGBR1 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.StockSensor ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.StockSensorIR ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SmartHubWifi ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFDE ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFDEx2_V2 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFDEx3 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGMC4 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGMC43 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGMC4V2 ||
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFM4BB )
        {
            return true;
        }
        return false;
    }

    /**
     * Reads the Eddystone service data and records namespace and instance for UID frames only.
     * Other frame types and missing data leave the device unchanged.
     */
    private void parseEddystoneUid(String macAddress, SmartDeviceModel device, ScanRecordParser scanRecord) {
        String namespace = "";
        String instance = "";
        String namespace_updated = "";
        if (device != null && scanRecord != null) {
            try {
                //eddystone
                byte[] eddystoneUiD = scanRecord.getServiceDataByUuid(BleUuids.eddystoneService);
                if (eddystoneUiD!=null && eddystoneUiD.length > 0) {
                    // Eddystone frame type 0x00 is the UID frame: byte 1 holds TX power, bytes 2
                    // to 11 the namespace, and bytes 12 to 17 the instance.
                    if (eddystoneUiD[0] == 0x00) {
                        // Each byte becomes two lowercase hex digits, so ten bytes 0x01 to 0x0A
                        // give "0102030405060708090a".
                        for (int n=2; n < 12; n++) {
                            namespace += String.format("%02x", eddystoneUiD[n]);
                            if (n == 6) {
                                namespace_updated += "-0000-0000-0000-";
                            }
                            namespace_updated += String.format("%02x", eddystoneUiD[n]);
                        }
                        // The six instance bytes give a 12-character hex string.
                        for (int n=12; n < 18; n++) {
                            instance += String.format("%02x", eddystoneUiD[n]);
                        }
                        // eddystone uid namespace and instance
                        device.setEddyStoneNameSpace(namespace);
                        device.setEddyStoneInstance(instance);
                    }
                }
            } catch (Exception e) {
                MyBugfender.Log.e(logTag, e);
            }
        }
    }

    private synchronized void resetDeviceType(SmartDeviceModel device)
    {
        // Zeroed before the serial-prefix path, which never reads the type byte and so leaves the
        // device with type 0.
        device.setDeviceType(0);
    }

    private void setAlarmStatusFromByte(SmartDeviceModel device, byte[] manufacturerData, int alarmStatusIndex)
    {
        if (manufacturerData.length > alarmStatusIndex) {
            device.setAlarmStatus(manufacturerData[alarmStatusIndex]);
        }
    }

    private void setAlarmStatusFromShort(SmartDeviceModel device, byte[] manufacturerData, int alarmStatusIndex)
    {
        if (manufacturerData.length > alarmStatusIndex + 1) {
            // Little-endian: the byte after alarmStatusIndex is the high byte.
            int num = (((manufacturerData[alarmStatusIndex + 1] & 0xFF) << 8));
            device.setAlarmStatus(num | (manufacturerData[alarmStatusIndex] & 0xFF));
        }
    }

    /**
     * @param scanResult     scanResult
     * @param deviceSerialNumberString deviceSerialNumberString
     * @param deviceBleDevice          deviceBleDevice
     * @param rssi                     rssi
     * @return SmartDeviceModel
     */
    public synchronized SmartDeviceModel isValid(Context context, ScanMode scanMode, boolean overrideName, ScanResult scanResult, String deviceSerialNumberString, BluetoothDevice deviceBleDevice, int rssi, SmartDeviceModel device) {
        try {

            String macAddress = deviceBleDevice.getAddress().trim();

            // Runs for every device before the MAC-prefix check, so Eddystone fields are filled
            // even for devices handed to parseModel.
            parseEddystoneUid(macAddress, device , device.getScanRecordParsing());
            // Only addresses with these two prefixes are parsed locally; all others skip to the
            // final parseModel call.
            if (macAddress.startsWith("1C:CA:E3") || macAddress.startsWith("48:E6:95"))
            {
                // Without a serial number, the type byte in the manufacturer data alone decides
                // acceptance.
                if (TextUtils.isEmpty(deviceSerialNumberString)) {
                    parseManufacturerData(scanMode, false, macAddress, device);
                    if (device.isValidDevice()) {
                        return device;
                    }
                    return SmartDeviceParser.parseModel(context, scanMode, overrideName, scanResult, deviceSerialNumberString, deviceBleDevice, rssi, device.getScanRecordParsing().getRawBytes(), device);
                }

                // Takes the first three characters, or the whole trimmed string when it is
                // shorter. For example, an 18-character serial gives its three-character prefix.
                String serialNumberPrefix = deviceSerialNumberString.length() < 3 ? deviceSerialNumberString.trim() : deviceSerialNumberString.substring(0, 3).trim();

                // The prefix must appear in the valid-device list, and the serial must not begin
                // with the first six characters of the DoitBeacon prefix. Serials failing either
                // test fall through to manufacturer-data parsing.
                if (Arrays.asList(SmartDeviceType.getValidDevice()).indexOf(serialNumberPrefix) != -1
                        && !deviceSerialNumberString.startsWith(SmartDeviceType.DoitBeacon.getSerialNumberPrefix().substring(0,6).trim())) {

                    resetDeviceType(device);

                    // Inside this branch the prefix is already listed, so the flag is true exactly
                    // when scanMode is null.
                    boolean checkAgainstNameField = scanMode == null && Arrays.asList(SmartDeviceType.getValidDevice()).indexOf(serialNumberPrefix) > -1;

                    // Only 18-character serials seen with a null scanMode are accepted here; other
                    // listed serials go to parseModel.
                    if (deviceSerialNumberString.length() == 18 && checkAgainstNameField) {
                        int manufacturerId = 0x0;

                        if(device.getScanRecordParsing().getServiceDataKey() == 0) {
                            manufacturerId = device.getScanRecordParsing().getManufacturerId();
                        }

                        else{
                            manufacturerId = device.getScanRecordParsing().getServiceDataKey();
                        }
                        // Key 40579 takes advertisement info from service-data byte 0, and id
                        // 65343 from manufacturer-data byte 0. Any other id goes to parseModel
                        // without being accepted.
                        if(manufacturerId == 40579) {
                            byte[] manufacturerData = device.getScanRecordParsing().getServiceDataById(manufacturerId);
                            device.setServiceData(manufacturerData);
                            device.setAdvertisementInfo(manufacturerData[0]);
                        }else{
                            if (manufacturerId != 65343) {
                                return SmartDeviceParser.parseModel(context, scanMode, overrideName, scanResult, deviceSerialNumberString, deviceBleDevice, rssi, device.getScanRecordParsing().getRawBytes(), device);
                            }
                            byte[] manufacturerData = device.getScanRecordParsing().getManufacturerData(manufacturerId);
                            device.setAdvertisementInfo(manufacturerData[0]);
                        }
                        // Accepted without reading the type byte, so the device type stays 0.
                        device.setValidDevice(true);
                        return device;
                    }
                    return SmartDeviceParser.parseModel(context, scanMode, overrideName, scanResult, deviceSerialNumberString, deviceBleDevice, rssi, device.getScanRecordParsing().getRawBytes(), device);
                }

                // A prefix that is not listed, or a DoitBeacon serial, is judged by the
                // manufacturer-data type byte, as when no serial was given.
                parseManufacturerData(scanMode, false, macAddress, device);
                if (device.isValidDevice()) {
                    return device;
                }
                return SmartDeviceParser.parseModel(context, scanMode, overrideName, scanResult, deviceSerialNumberString, deviceBleDevice, rssi, device.getScanRecordParsing().getRawBytes(), device);
            }

        } catch (Exception ex) {
            // After a logged failure, control continues to the parseModel fallback below.
            MyBugfender.Log.e(logTag, ex);
        }

        return SmartDeviceParser.parseModel(context, scanMode, overrideName, scanResult, deviceSerialNumberString, deviceBleDevice, rssi, device.getScanRecordParsing().getRawBytes(),device);
    }

    /**
     * Builds the time payload: 4 bytes of current UTC seconds in little-endian order. For
     * supported types, 2 more bytes follow with the local offset in minutes, so the result is 4 or
     * 6 bytes long.
     */
    public static byte[] getCurrentTimeUtc(SmartDevice device) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        try {
            int timeNowInUtcSeconds = (int) (System.currentTimeMillis() / 1000);
            ByteBuffer bb = ByteBuffer.allocate(4);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            bb.putInt(timeNowInUtcSeconds);
            os.write(bb.array());

            if (isTimeZoneOffsetSupported(device)) {
                Calendar cal = Calendar.getInstance();
                // Standard offset plus daylight offset, in milliseconds. For example, UTC+5:30
                // gives 19,800,000 ms, which is 330 minutes.
                int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
                int offsetInMinutes = offset / 60000;
                // Low byte first in two's complement: 330 becomes 0x4A, 0x01, and -300 becomes
                // 0xD4, 0xFE.
                byte[] tmp = {(byte) (offsetInMinutes & 0xff), (byte) ((offsetInMinutes >> 8) & 0xff)};
                os.write(tmp);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }

        // Whatever was written before an exception is still returned, so a failure can yield fewer
        // than 4 bytes.
        return os.toByteArray();

    }

    public static void setMacAddressPrefixCheck(boolean checkMacAddressPrefix) {
        macAddressPrefixCheck = checkMacAddressPrefix;
    }

}
