/*
 * Represents a SmartDeviceFirmwareDetails row that pairs a device MAC address with two firmware
 * version strings, and supplies the SQLiteModel hooks that map it to and from a cursor. update
 * writes this object's values over every row whose DeviceMacAddress matches the given address. It
 * logs failures rather than throwing them.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;

public final class SqLiteSmartDeviceFirmwareDetailsModel extends SQLiteModel<SqLiteSmartDeviceFirmwareDetailsModel> {

    private static final String TAG = "SqLiteSmartDeviceFirmwa";
    /**
     * stmFirmwareVersion is stored in the column named STMFirmwareVersion.
     */
    private String deviceMacAddress, firmwareVersion, stmFirmwareVersion;

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getStmFirmwareVersion() {
        return stmFirmwareVersion;
    }

    public void setStmFirmwareVersion(String stmFirmwareVersion) {
        this.stmFirmwareVersion = stmFirmwareVersion;
    }

    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        // Id is included, so update also overwrites the Id of each matching row with this object's
        // id.
        values.put("Id", this.id);
        values.put("DeviceMacAddress", this.deviceMacAddress);
        values.put("FirmwareVersion", this.firmwareVersion);
        values.put("STMFirmwareVersion", this.stmFirmwareVersion);
        return values;
    }

    @Override
    protected SqLiteSmartDeviceFirmwareDetailsModel create() {
        return new SqLiteSmartDeviceFirmwareDetailsModel();
    }

    @Override
    protected void fetch(SqLiteSmartDeviceFirmwareDetailsModel object, Cursor cursor) {
        object.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        object.setDeviceMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("DeviceMacAddress")));
        object.setFirmwareVersion(cursor.getString(cursor.getColumnIndexOrThrow("FirmwareVersion")));
        object.setStmFirmwareVersion(cursor.getString(cursor.getColumnIndexOrThrow("STMFirmwareVersion")));
    }

    @Override
    protected String getTableName() {
        return "SmartDeviceFirmwareDetails";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    /**
     * A null context makes this a no-op; synchronized serializes only the updates made through the
     * same instance.
     */
    public synchronized void update(final Context context, String macAddr) {
        if (context != null) {
            try {
                ContentValues values = GetColumnValues();
                String tableName = getTableName();
                SQLiteDatabase db = SQLiteHelper.getWritableDatabaseInstance(context);
                try {
                    // String.valueOf turns a null macAddr into the text "null", which matches only
                    // a row that stores that text. When no row matches, nothing changes and no row
                    // is inserted.
                    db.update(tableName, values, "DeviceMacAddress = ?", new String[]{String.valueOf(macAddr)});
                } catch (OutOfMemoryError err) {
                    // OutOfMemoryError is an Error rather than an Exception, so it gets its own
                    // catch to be logged instead of escaping.
                    MyBugfender.Log.e(TAG, err);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
    }
}
