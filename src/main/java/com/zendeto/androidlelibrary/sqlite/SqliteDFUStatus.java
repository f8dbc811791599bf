/*
 * Maps one row of the DFUStatus table to an object through SQLiteModel. GetColumnValues turns the
 * fields into column values for writing, create supplies a blank instance, and fetch fills that
 * instance from a cursor row. The Id key is set only from the cursor and is never put into the
 * written values.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

public class SqliteDFUStatus extends SQLiteModel<SqliteDFUStatus> {


    private String deviceSN;
    private String deviceMac;
    private String staticMac;
    private int retryAttempts;
    private boolean isSuccess;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getStaticMac() {
        return staticMac;
    }

    public void setStaticMac(String staticMac) {
        this.staticMac = staticMac;
    }

    public int getRetryAttempts() {
        return retryAttempts;
    }

    public void setRetryAttempts(int retryAttempts) {
        this.retryAttempts = retryAttempts;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    protected ContentValues GetColumnValues() {

        ContentValues values = new ContentValues();
        values.put("deviceSN", this.deviceSN);
        // Column names spell MAC in capitals, unlike the fields; fetch reads these same spellings,
        // so renaming one means renaming both.
        values.put("deviceMAC", this.deviceMac);
        values.put("staticMAC", this.staticMac);
        values.put("retryAttempts", this.retryAttempts);
        // Stored as an integer, so true is written as 1 and false as 0.
        values.put("isSuccess", this.isSuccess ? 1: 0);
        return values;
    }

    @Override
    protected SqliteDFUStatus create() {
        return new SqliteDFUStatus();
    }

    /**
     * Success reads back true only when the column holds exactly 1, so any other number, such as
     * 2, becomes false.
     */
    @Override
    protected void fetch(SqliteDFUStatus model, Cursor c) {

        ((SqliteDFUStatus)model).setId(c.getLong(c.getColumnIndex("Id")));
        ((SqliteDFUStatus)model).setDeviceSN(c.getString(c.getColumnIndex("deviceSN")));
        ((SqliteDFUStatus)model).setDeviceMac(c.getString(c.getColumnIndex("deviceMAC")));
        ((SqliteDFUStatus)model).setStaticMac(c.getString(c.getColumnIndex("staticMAC")));
        ((SqliteDFUStatus)model).setRetryAttempts(c.getInt(c.getColumnIndex("retryAttempts")));
        ((SqliteDFUStatus)model).setSuccess(c.getInt(c.getColumnIndex("isSuccess")) == 1);

    }

    @Override
    protected String getTableName() {
        return "DFUStatus";
    }

    @Override
    protected String getKeyColumn() {
        // Matches the Id column that fetch reads into the model.
        return "Id";
    }
}
