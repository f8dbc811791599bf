package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;

/**
 * SQLite model for the Smart Device commands.
 */
public final class SqLiteDeviceCommand extends SQLiteModel<SqLiteDeviceCommand> {
    /**
     * Full class name used as the log tag for every entry from this model.
     */
    private static final String TAG = SqLiteDeviceCommand.class.getName();

    private int smartDeviceCommandId;

    /**
     * The smart device id.
     */
    private int smartDeviceId;

    /**
     * The smart device type command id.
     */
    private int smartDeviceTypeCommandId;

    /**
     * The MAC address.
     */
    private String macAddress;

    /**
     * The value.
     */
    private String value;

    /**
     * The result.
     */
    private String result;

    /**
     * A value indicating whether the last command was successful.
     */
    private boolean isSuccess;

    /**
     * The command executed date.
     */
    private long executedAt = 0L;

    private byte[] commandBytes;

    /**
     * User Id
     */
    private int modifiedByUserId;

    /**
     * Not written by GetColumnValues or read by fetch, so this flag lives only in memory and is
     * lost on reload.
     */
    private boolean isDBRecordUpdate = false;


    /**
     * Gets the smart device command id.
     *
     * @return the smart device command id.
     */
    public int getSmartDeviceCommandId() {
        return smartDeviceCommandId;
    }

    /**
     * Sets the smart device comand id.
     *
     * @param smartDeviceCommandId the smart device command id.
     */
    public void setSmartDeviceCommandId(int smartDeviceCommandId) {
        this.smartDeviceCommandId = smartDeviceCommandId;
    }

    /**
     * Gets the smart device id.
     *
     * @return the smart device id.
     */
    public int getSmartDeviceId() {
        return smartDeviceId;
    }

    /**
     * Sets the smart device id.
     *
     * @param smartDeviceId the smart device id.
     */
    public void setSmartDeviceId(int smartDeviceId) {
        this.smartDeviceId = smartDeviceId;
    }

    /**
     * Gets the smart device type command id.
     *
     * @return the smart device type command id.
     */
    public int getSmartDeviceTypeCommandId() {
        return smartDeviceTypeCommandId;
    }

    /**
     * Sets the smart device type command id.
     *
     * @param smartDeviceTypeCommandId the smart device type command id.
     */
    public void setSmartDeviceTypeCommandId(int smartDeviceTypeCommandId) {
        this.smartDeviceTypeCommandId = smartDeviceTypeCommandId;
    }

    /**
     * Gets the MAC address.
     *
     * @return the MAC address.
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Sets the MAC address.
     *
     * @param macAddress the MAC address.
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Gets the value.
     *
     * @return the value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value.
     *
     * @param value the value.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the result.
     *
     * @return the result.
     */
    public String getResult() {
        return result;
    }

    /**
     * Sets the result.
     *
     * @param result the result.
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Gets a value indicating whether the last command was successful.
     *
     * @return a value indicating whether the last command was successful.
     */
    public boolean getIsSuccess() {
        return isSuccess;
    }

    /**
     * Sets a value indicating whether the last command was successful.
     *
     * @param isSuccess a value indicating whether the last command was successful.
     */
    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Gets the execution date.
     *
     * @return the execution date.
     */
    public long getExecutedAt() {
        return executedAt;
    }

    public void setCommandBytes(byte[] commandBytes) {
        this.commandBytes = commandBytes;
    }

    public byte[] getCommandBytes() {
        return commandBytes;
    }

    public void setExecutedAt(long executedAt) {
        this.executedAt = executedAt;
    }

    /**
     * To get modified by User Id
     *
     * @return int a value indicating value of user id
     */
    public int getModifiedByUserId() {
        return modifiedByUserId;
    }

    /**
     * Sets a value for modified by User.
     *
     * @param modifiedByUserId a value for user id.
     */
    public void setModifiedByUserId(int modifiedByUserId) {
        this.modifiedByUserId = modifiedByUserId;
    }


    public boolean isDBRecordUpdate() {
        return isDBRecordUpdate;
    }

    public void setDBRecordUpdate(boolean DBRecordUpdate) {
        isDBRecordUpdate = DBRecordUpdate;
    }


    /**
     * Keys must match the DeviceCommand columns read back in fetch; "Id" is left out, so the key
     * column comes from the base model.
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        values.put("SmartDeviceId", this.smartDeviceId);
        values.put("SmartDeviceCommandId", this.smartDeviceCommandId);
        values.put("SmartDeviceTypeCommandId",
                this.smartDeviceTypeCommandId);

        values.put("Value", this.value);
        // ContentValues stores the boolean as an integer; fetch treats only 1 as true.
        values.put("IsSuccess", this.isSuccess);
        values.put("Result", this.result);
        values.put("MacAddress", this.macAddress);
        values.put("ExecutedAt", this.executedAt);
        // A null byte array is stored as a NULL blob, and getBlob then yields null on reload.
        values.put("CommandBytes", this.commandBytes);
        values.put("ModifiedByUserId", this.modifiedByUserId);

        return values;
    }

    @Override
    protected SqLiteDeviceCommand create() {
        return new SqLiteDeviceCommand();
    }

    @Override
    protected String getTableName() {
        return "DeviceCommand";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    /**
     * Fills the given instance with the data from a cursor object.
     *
     * @param instance the instance to fill.
     * @param cursor   the cursor.
     */
    @Override
    protected void fetch(SqLiteDeviceCommand instance, Cursor cursor) {
        // Id is read as long here, unlike smartDeviceId and the other integer columns.
        instance.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        instance.setSmartDeviceId(
                cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceId")));
        instance.setSmartDeviceCommandId(cursor.getInt(
                cursor.getColumnIndexOrThrow("SmartDeviceCommandId")));
        instance.setSmartDeviceTypeCommandId(cursor.getInt(
                cursor.getColumnIndexOrThrow("SmartDeviceTypeCommandId")));
        instance.setValue(
                cursor.getString(cursor.getColumnIndexOrThrow("Value")));
        // Any stored value other than exactly 1, including NULL read as 0, becomes false.
        instance.setIsSuccess(cursor.getInt(
                cursor.getColumnIndexOrThrow("IsSuccess")) == 1);
        instance.setResult(
                cursor.getString(cursor.getColumnIndexOrThrow("Result")));
        instance.setMacAddress(
                cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
        instance.setExecutedAt(
                cursor.getLong(cursor.getColumnIndexOrThrow("ExecutedAt")));
        instance.setCommandBytes(cursor.getBlob(
                cursor.getColumnIndexOrThrow("CommandBytes")));
        instance.setModifiedByUserId(cursor.getInt(cursor.getColumnIndexOrThrow("ModifiedByUserId")));
    }

    /**
     * Returns the Maximum SmartDeviceCommandId from the stored commands.
     *
     * @param context contains context of application.
     * @return maxSmartDeviceCommandId An Int value which is the maximum SmartDeviceCommandId from Db.
     */
    public synchronized int getMAXSmartDeviceCommandId(final Context context) {

        // Stays 0 when the query fails, the table is empty, or MAX is NULL, so callers cannot tell
        // those cases from a stored maximum of 0.
        int maxSmartDeviceCommandId = 0;
        try {
            // Builds "SELECT MAX(SmartDeviceCommandId) FROM DeviceCommand"; an aggregate always
            // returns one row, even when the table is empty.
            String selectQuery =
                    String.format("SELECT MAX(%s) FROM " + getTableName(),
                            "SmartDeviceCommandId");
            Cursor cursor = SQLiteHelper.getReadableDatabaseInstance(context).rawQuery(selectQuery, null);
            if (cursor != null) {
                int rowCount = cursor.getCount();
                MyBugfender.Log.i(TAG, "SELECT_MAX_SmartDeviceCommandId : " + rowCount,
                        Log.VERBOSE);

                if (rowCount > 0) {
                    cursor.moveToFirst();
                    // An empty table gives MAX as NULL, and getInt reads that as 0.
                    maxSmartDeviceCommandId = cursor.getInt(0);
                }
                // The cursor is closed only on this path; if an exception is thrown first it is
                // left open.
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (OutOfMemoryError error) {
            // The OutOfMemoryError is caught and logged, so the method still returns its default
            // of 0.
            MyBugfender.Log.e(TAG, error);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        MyBugfender.Log.d(TAG, "MAX SmartDeviceCommandId : " + maxSmartDeviceCommandId, Log.VERBOSE);
        return maxSmartDeviceCommandId;
    }


    /**
     * Matches rows on SmartDeviceCommandId, not on the Id key, and writes every column from this
     * instance, so all matching rows are overwritten with the same values.
     */
    public synchronized void updateRecord(final Context context, final long commandId) {
        // A null context does nothing and logs nothing.
        if (context != null) {
            try {
                ContentValues cCommand = GetColumnValues();
                String tableName = getTableName();
                SQLiteDatabase db = SQLiteHelper.getWritableDatabaseInstance(context);
                try {
                    // commandId is concatenated into the where clause, which is safe only because
                    // it is a long.
                    db.update(tableName, cCommand,
                            "SmartDeviceCommandId = " + commandId,
                            null);
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
    }


}
