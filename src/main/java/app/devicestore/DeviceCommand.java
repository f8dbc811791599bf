/*
 * Maps one executed device command between Java fields and a row of the DeviceCommand table.
 * Callers fill it through the setters, and the inherited save or insert then writes the row built
 * by toContentValues. The inherited queries build blank objects with createEmpty and fill each one
 * from the current cursor row through readFromCursor and populateFrom, so the column names in both
 * methods must stay in step.
 */
package app.devicestore;

import android.content.ContentValues;
import android.database.Cursor;

public final class DeviceCommand extends TableRecord {
    private int smartDeviceId;
    private int commandId;
    private int typeCommandId;
    private String value;
    private long executedAt = 0;
    private boolean isSuccess;
    private String result;
    private String macAddress;
    private byte[] commandBytes;
    private int modifiedByUserId;
    private boolean pendingSync = false;

    public DeviceCommand() {
    }

    public void setCommandId(int CommandId) {
        this.commandId = CommandId;
    }

    public void setSmartDeviceId(int SmartDeviceId) {
        this.smartDeviceId = SmartDeviceId;
    }

    public void setTypeCommandId(int TypeCommandId) {
        this.typeCommandId = TypeCommandId;
    }

    public void setValue(String Value) {
        this.value = Value;
    }

    @Override
    protected ContentValues toContentValues() {
        // The Id column is not written here, so after an insert the base class keeps whatever row
        // id db.insert returns.
        ContentValues values = new ContentValues();

        values.put("SmartDeviceId", smartDeviceId);
        values.put("SmartDeviceCommandId", commandId);
        values.put("SmartDeviceTypeCommandId", typeCommandId);
        values.put("Value", value);
        // Stored from a boolean; populateFrom turns it back into true only when the column reads
        // as exactly 1.
        values.put("IsSuccess", isSuccess);
        values.put("Result", result);
        values.put("MacAddress", macAddress);
        values.put("ExecutedAt", executedAt);
        // Written as a blob and read back with getBlob in populateFrom.
        values.put("CommandBytes", commandBytes);
        values.put("ModifiedByUserId", modifiedByUserId);

        return values;
    }

    @Override
    protected void readFromCursor(Object value, Cursor cursor) {
        // The inherited queries pass an object made by createEmpty, which is a DeviceCommand here,
        // so the cast holds for them.
        populateFrom((DeviceCommand) value, cursor);
    }

    @Override
    protected String getIdColumn() {
        return "Id";
    }

    @Override
    protected String getTableName() {
        return "DeviceCommand";
    }

    @Override
    protected DeviceCommand createEmpty() {
        return new DeviceCommand();
    }

    protected void populateFrom(DeviceCommand value, Cursor cursor) {
        // Each getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks that
        // column; inside the inherited queries this is caught and logged, and the returned list
        // keeps only the rows read before the failing one.
        value.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        value.setSmartDeviceId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceId")));
        value.setCommandId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceCommandId")));
        value.setTypeCommandId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceTypeCommandId")));
        value.setValue(cursor.getString(cursor.getColumnIndexOrThrow("Value")));
        value.setSuccess(cursor.getInt(cursor.getColumnIndexOrThrow("IsSuccess")) == 1);
        value.setResult(cursor.getString(cursor.getColumnIndexOrThrow("Result")));
        value.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
        value.setExecutedAt(cursor.getLong(cursor.getColumnIndexOrThrow("ExecutedAt")));
        value.setCommandBytes(cursor.getBlob(cursor.getColumnIndexOrThrow("CommandBytes")));
        value.setModifiedByUserId(cursor.getInt(cursor.getColumnIndexOrThrow("ModifiedByUserId")));
    }

    public void setCommandBytes(byte[] CommandBytes) {
        this.commandBytes = CommandBytes;
    }

    public void setExecutedAt(long ExecutedAt) {
        this.executedAt = ExecutedAt;
    }

    public void setSuccess(boolean Success) {
        this.isSuccess = Success;
    }

    public void setMacAddress(String MacAddress) {
        this.macAddress = MacAddress;
    }

    public void setModifiedByUserId(int ModifiedByUserId) {
        this.modifiedByUserId = ModifiedByUserId;
    }

    public void setResult(String Result) {
        this.result = Result;
    }
}
