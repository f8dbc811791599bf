/*
 * Maps firmware details for one device, identified by its MAC address, to rows of the
 * SmartDeviceFirmwareDetails table. The inherited save, insert and queries use toContentValues and
 * populateFrom. updateByMacAddress adds a write that selects rows by DeviceMacAddress instead of
 * by Id.
 */
package app.devicestore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;

public final class DeviceFirmware extends TableRecord {
    private String firmwareVersion;
    private int firmwareUploaded; // 0 = not uploaded - 1 = Uploaded
    private String stmFirmwareVersion;
    private String macAddress;

    public DeviceFirmware() {
    }

    public void setFirmwareUploaded(int firmwareUploaded) {
        this.firmwareUploaded = firmwareUploaded;
    }

    public void setStmFirmwareVersion(String stmFirmwareVersion) {
        this.stmFirmwareVersion = stmFirmwareVersion;
    }

    /**
     * Writes every column from toContentValues, Id included, to each row whose DeviceMacAddress
     * equals the macAddress argument. The DeviceMacAddress value written comes from the field, not
     * the argument, so if the field holds another MAC the matched rows take the field's MAC.
     * Errors, OutOfMemoryError included, are only logged, and the method does nothing for a null
     * context.
     */
    public synchronized void updateByMacAddress(Context context, String macAddress) {
        if (context != null) {
            try {
                ContentValues values = toContentValues();
                String tableName = getTableName();
                SQLiteDatabase db = SmartCoolerDatabase.getSharedDatabase(context);

                try {
                    String whereClause = "DeviceMacAddress = ?";
                    // The MAC is bound as a ? argument rather than joined into the SQL text;
                    // String.valueOf turns a null argument into the text null.
                    db.update(tableName, values, whereClause, new String[]{String.valueOf(macAddress)});
                } catch (OutOfMemoryError ex) {
                    MyBugfender.Log.e("SqLiteSmartDeviceFirmwa", ex);
                } catch (Exception ex) {
                    MyBugfender.Log.e("SqLiteSmartDeviceFirmwa", ex);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e("SqLiteSmartDeviceFirmwa", ex);
            }
        }
    }

    @Override
    protected ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        // Id is written from rowId, so updateByMacAddress also sets Id on the matched rows to this
        // object's rowId, for example 0 on a record that was never read or inserted.
        values.put("Id", rowId);
        values.put("DeviceMacAddress", macAddress);
        values.put("FirmwareVersion", firmwareVersion);
        values.put("STMFirmwareVersion", stmFirmwareVersion);
        values.put("isFWUploaded", firmwareUploaded);
        return values;
    }

    @Override
    protected void readFromCursor(Object value, Cursor cursor) {
        populateFrom((DeviceFirmware) value, cursor);
    }

    @Override
    protected String getIdColumn() {
        return "Id";
    }

    @Override
    protected String getTableName() {
        return "SmartDeviceFirmwareDetails";
    }

    @Override
    protected DeviceFirmware createEmpty() {
        return new DeviceFirmware();
    }

    protected void populateFrom(DeviceFirmware value, Cursor cursor) {
        value.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        value.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("DeviceMacAddress")));
        value.setFirmwareVersion(cursor.getString(cursor.getColumnIndexOrThrow("FirmwareVersion")));
        value.setStmFirmwareVersion(cursor.getString(cursor.getColumnIndexOrThrow("STMFirmwareVersion")));
        value.setFirmwareUploaded(cursor.getInt(cursor.getColumnIndexOrThrow("isFWUploaded")));
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getFirmwareUploaded() {
        return firmwareUploaded;
    }

    public String getStmFirmwareVersion() {return stmFirmwareVersion; }
}
