package com.zendeto.androidlelibrary.ble;
import android.content.Context;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import java.util.List;

import db.DeviceRecord;
import db.SecondaryDeviceRecord;
import db.SmartDeviceType;
import distance.DistanceCalculator;
import utils.ByteUtils;

/**
 * Parent class named by letters only; this class keeps serial number, lookup key and hardware
 * version resolved from the advertised MAC address.
 */
public final class SmartDevice extends uk.co.alt236.bluetoothlelib.device.a_2 {

    private String serialNumber;
    private String deviceKey;
    private boolean gpsEnabled;

    private int hardwareMajor;
    private int hardwareMinor;
    private int auxValue5;

    /**
     * Formats bytes as lowercase hex with dashes before bytes 4, 6, 8 and 10, giving the
     * 8-4-4-4-12 layout for a 16-byte UUID; shorter arrays just stop early.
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
            final int unsignedByte = ByteUtils.toUnsigned(uuid[i]);
            // Pads single-digit values so each byte is two characters, e.g. 0x0A gives "0a" rather
            // than "a".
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
    private SmartDeviceType resolveDeviceInfo(Context context, String macAddress, SmartDeviceModel scanResultRecord) {
        SmartDeviceType dt = new SmartDeviceType();
        dt.setCode("SBB-ST0000");
        try {
            // Names shorter than ten characters fall to the placeholder type with hardware version
            // 0.0 and type code "ST".
            if (macAddress != null && macAddress.length() >= 10) {
                // The first ten characters of the MAC string act as the type code looked up in the
                // app config list.
                String name = macAddress.substring(0, 10);
                dt.setCode(name);
                List<SmartDeviceType> list = (List<SmartDeviceType>) AppConfigHelper.getAppConfigList(context, name);
                for (SmartDeviceType ad : list) {
                    if (ad.getCode().equalsIgnoreCase(name)) {
                        dt = ad;
                        break;
                    }
                }
                // An empty description means no config entry matched, so version and type code are
                // parsed from the name itself.
                if (TextUtils.isEmpty(dt.getDescription())) {
                    dt.setCode(name);
                    try {
                        // Character 9 is the major version, e.g. "SBB-ST0021" gives major 2 and
                        // minor 1; a non-digit falls back to 2.
                        int ma = Integer.parseInt(name.substring(8, 9));
                        dt.setHardwareMajor(ma);
                    } catch (NumberFormatException e) {
                        dt.setHardwareMajor(2);
                        MyBugfender.Log.e("SmartDevice", e);
                    }
                    try {
                        int mi = Integer.parseInt(name.substring(9, 10));
                        dt.setHardwareMinor(mi);
                    } catch (NumberFormatException e) {
                        dt.setHardwareMinor(1);
                        MyBugfender.Log.e("SmartDevice", e);
                    }
                    // Characters 5 and 6 are the type code, "ST" in the example above.
                    dt.setTypeCode(name.substring(4, 6));
                }
            } else {
                dt.setCode("SBB-ST0000");
                dt.setHardwareMajor(0);
                dt.setHardwareMinor(0);
                dt.setTypeCode("ST");
            }
            this.hardwareMajor = dt.getHardwareMajor();
            this.hardwareMinor = dt.getHardwareMinor();
        } catch (Exception e) {
            MyBugfender.Log.e("SmartDevice", e);
        }
        // Runs even if resolution threw, so the serial number is always set from whatever code dt
        // holds.
        try {
            this.serialNumber = dt.getCode();
            if (TextUtils.isEmpty(this.serialNumber)) {
                this.serialNumber = "0000000";
            } else if (this.serialNumber.length() <= 6) {
                this.serialNumber = "0000000";
            }
        } catch (Exception e) {
            MyBugfender.Log.e("SmartDevice", e);
        }
        // Type identification and key lookup both use the normalised serial, so they see "0000000"
        // rather than a short or empty code.
        identifyDeviceType(this.serialNumber, scanResultRecord);
        this.deviceKey = lookupTypeName(context, this.serialNumber);
        return dt;
    }

    private double estimateDistance(int mTxPower) {
        // Distance comes from the transmit power and the running average RSSI, not a single
        // reading.
        return DistanceCalculator.calculateDistance(mTxPower, getRunningAverageRssiAccurate());
    }

    /**
     * Looks up the name stored for the given MAC address, first in the device records
     * and then in the secondary device records.
     */
    private final synchronized String lookupNameByMac(Context context, String macAddress) {
        String fg = null;
        try {
            // quotes are doubled so the value stays inside the SQL literal
            String escapedMac = macAddress == null ? null : macAddress.replace("'", "''");
            DeviceRecord sfg = new DeviceRecord();
            List<DeviceRecord> fgs = sfg.query(context.getApplicationContext(),
                    String.format("MacAddress = '%s'", escapedMac));
            if (fgs != null && fgs.size() > 0) {
                sfg = fgs.get(0);
                if (sfg != null) {
                    fg = sfg.getName();
                }
            }
            // The secondary table is only consulted when the primary has no match or an empty
            // name.
            if (TextUtils.isEmpty(fg)) {
                SecondaryDeviceRecord sugf = new SecondaryDeviceRecord();
                List<SecondaryDeviceRecord> fgs2 = sugf.query(context.getApplicationContext(),
                        String.format("MacAddress = '%s'", escapedMac));
                if (fgs2 != null && fgs2.size() > 0) {
                    sugf = fgs2.get(0);
                    if (sugf != null) {
                        fg = sugf.getName();
                    }
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e("SmartDevice", e);
        }

        // Null when neither table has a name or a query failed.
        return fg;
    }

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
            int id = 0;
            // quotes are doubled so the value stays inside the SQL literal
            String escapedSerial = serialNumber == null ? null : serialNumber.replace("'", "''");
            DeviceRecord sfg = new DeviceRecord();
            // The same value is matched against both columns, so a MAC address passed here also
            // finds its record.
            String query = String.format("SerialNumber = '%s' OR MacAddress = '%s'", escapedSerial, escapedSerial);
            List<DeviceRecord> fgs = sfg.query(context.getApplicationContext(), query);
            if (fgs != null && !fgs.isEmpty()) {
                sfg = fgs.get(0);
                if (sfg != null) {
                    id = sfg.getSmartDeviceTypeId();
                } else {
                    id = 0;
                }
            }

            // Zero means no primary match, which also covers a primary record whose type id is
            // zero.
            if (id == 0) {
                SecondaryDeviceRecord sugf = new SecondaryDeviceRecord();
                query = String.format("SerialNumber = '%s' OR MacAddress = '%s'", escapedSerial, escapedSerial);
                List<SecondaryDeviceRecord> fgs2 = sugf.query(context.getApplicationContext(), query);
                if (fgs2 != null && !fgs2.isEmpty()) {
                    sugf = fgs2.get(0);
                    if (sugf != null) {
                        id = sugf.getSmartDeviceTypeId();
                    }
                }
            }
            String fg = null;
            SmartDeviceType sf = new SmartDeviceType();
            // With id still zero this looks up type id 0; the result is null unless such a row
            // exists.
            query = String.format("SmartDeviceTypeId = %s", id);
            List<SmartDeviceType> fs = sf.query(context.getApplicationContext(), query);
            if (fs != null && !fs.isEmpty()) {
                sf = fs.get(0);
                if (sf != null) {
                    fg = sf.getTypeName();
                }
            }
            return fg;
        } catch (Exception e) {
            MyBugfender.Log.e("SmartDevice", e);
        }
        return null;
    }

    /**
     * Bit 0 is the least significant; bit must be within 0 to 7 to test a bit of the byte.
     */
    private static boolean isBitSet(byte b, int bit) {
        return (b & (1 << bit)) != 0;
    }
}
