/*
 * Maps one saved download to and from rows of the DordelixDeviceData table through the TableRecord
 * hooks. toContentValues gives the column values for writing. createEmpty and readFromCursor build
 * instances from query rows, and the last two overrides name the table and its key column.
 */
package com.torneren.thirdpartysdk.nexo.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import app.devicestore.TableRecord;

public class SQLiteDordelixModel extends TableRecord {

    private String deviceName = null;
    private String jsonFilePath = null;
    /**
     * Epoch seconds when filled by DordelixUtils.
     */
    private long lastSeen;
    /**
     * Epoch milliseconds when filled by DordelixUtils.
     */
    private long timeStamp;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getJsonFilePath() {
        return jsonFilePath;
    }

    public void setJsonFilePath(String jsonFilePath) {
        this.jsonFilePath = jsonFilePath;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    protected ContentValues toContentValues() {
        // The Id column is not included here; only readFromCursor reads it.
        ContentValues values = new ContentValues();
        values.put("DeviceName", this.deviceName);
        values.put("JSONFilePath", this.jsonFilePath);
        values.put("LastSeen", this.lastSeen);
        values.put("TimeStamp", this.timeStamp);
        return values;
    }

    @Override
    protected SQLiteDordelixModel createEmpty() {
        return new SQLiteDordelixModel();
    }

    @Override
    protected void readFromCursor(Object value, Cursor cursor) {
        // The value must be an instance of this class, such as one from createEmpty, or the cast
        // throws.
        SQLiteDordelixModel model = (SQLiteDordelixModel) value;
        // The column names must match the ones written in toContentValues plus the Id key;
        // getColumnIndex returns -1 for a name the query did not return.
        model.setId(cursor.getLong(cursor.getColumnIndex("Id")));
        model.setDeviceName(cursor.getString(cursor.getColumnIndex("DeviceName")));
        model.setJsonFilePath(cursor.getString(cursor.getColumnIndex("JSONFilePath")));
        model.setLastSeen(cursor.getLong(cursor.getColumnIndex("LastSeen")));
        model.setTimeStamp(cursor.getLong(cursor.getColumnIndex("TimeStamp")));
    }

    @Override
    protected String getTableName() {
        return "DordelixDeviceData";
    }

    @Override
    protected String getIdColumn() {
        return "Id";
    }
}
