/*
 * Maps one row of the DeepSleepDevices table to an object and back: GetColumnValues turns the
 * fields into column values for a write, create supplies an empty instance, and fetch fills it
 * from the current cursor row. Both directions use the same column names, so a renamed column must
 * change in both places. The key column is Id, which fetch reads but GetColumnValues never writes.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

public class SqLiteDeepSleepDevices extends SQLiteModel< SqLiteDeepSleepDevices > {

    private String deviceMac;
    private String staticMac;
    private String deviceSN;
    private int status;
    private long timestamp;
    private int rssi;
    /**
     * Kept in the column FWStatus, not in a column named after the field.
     */
    private String FWSuccess;
    private String fwVersion;
    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public String getFWSuccess() {
        return FWSuccess;
    }

    public void setFWSuccess(String FWSuccess) {
        this.FWSuccess = FWSuccess;
    }



    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    /**
     * Returns the int field widened to long; setStatus takes an int, so the value stays within int
     * range.
     */
    public long getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getStaticMac() {
        return staticMac;
    }

    public void setStaticMac(String staticMac) {
        this.staticMac = staticMac;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    protected ContentValues GetColumnValues() {
        // Each put names a table column, so these keys must match the names fetch reads, such as
        // FWStatus and DeviceMAC.
        ContentValues values = new ContentValues();
        values.put("DeviceMAC", this.deviceMac);
        values.put("StaticMac", this.staticMac);
        values.put("DeviceSN", this.deviceSN);
        values.put("Status", this.status);
        values.put("Timestamp", this.timestamp);
        values.put("Rssi", this.rssi);
        // FWSuccess is written under FWStatus, and fetch reads it back from that same column.
        values.put("FWStatus", this.FWSuccess);
        values.put("FWVersion", this.fwVersion);
        return values;
    }

    @Override
    protected SqLiteDeepSleepDevices create() {
        return new SqLiteDeepSleepDevices();
    }

    @Override
    protected String getTableName() {
        return "DeepSleepDevices";
    }

    @Override
    protected String getKeyColumn() {
        // Matches the column fetch reads into the id; it is not among the values GetColumnValues
        // writes.
        return "Id";
    }

    @Override
    protected void fetch(SqLiteDeepSleepDevices model, Cursor cursor) {
        // Reads the row key first, then each field from the column of the same name used when
        // writing.
        model.setId(cursor.getInt(cursor.getColumnIndex("Id")));
        model.setDeviceMac(cursor.getString(cursor.getColumnIndex("DeviceMAC")));
        model.setStaticMac(cursor.getString(cursor.getColumnIndex("StaticMac")));
        model.setDeviceSN(cursor.getString(cursor.getColumnIndex("DeviceSN")));
        model.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
        model.setTimestamp(cursor.getLong(cursor.getColumnIndex("Timestamp")));
        model.setRssi(cursor.getInt(cursor.getColumnIndex("Rssi")));
        model.setFwVersion(cursor.getString(cursor.getColumnIndex("FWVersion")));
        model.setFWSuccess(cursor.getString(cursor.getColumnIndex("FWStatus")));
    }
}
