/*
 * Maps one device type's configuration to a row of the SmartDeviceTypeConfig table, keyed by
 * SmartDeviceTypeId rather than by a row id. It overrides getId to return typeId, so the inherited
 * save and deleteById build their where clause from the type id.
 */
package app.devicestore;

import android.content.ContentValues;
import android.database.Cursor;

public final class SmartDeviceType2 extends TableRecord {
    private int typeId;
    private String typeName;
    private int clientId;
    private String client;
    private String reference;
    private String serialNumberPrefix;
    private int hwMajor;
    private int hwMinor;
    private float latestFirmware;
    private String configuration;

    public SmartDeviceType2() {
    }

    public void setLatestFirmware(float latestFirmware) {
        this.latestFirmware = latestFirmware;
    }

    public void setReference(String Reference) {
        this.reference = Reference;
    }

    public void setSerialNumberPrefix(String SerialNumberPrefix) {
        this.serialNumberPrefix = SerialNumberPrefix;
    }

    public void setTypeName(String TypeName) {
        this.typeName = TypeName;
    }

    public void setTypeId(int TypeId) {
        this.typeId = TypeId;
    }

    @Override
    protected ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        // The key column is written along with the data, so an inserted row keeps the type id set
        // by the caller.
        values.put("SmartDeviceTypeId", typeId);
        values.put("SmartDeviceType", typeName);
        values.put("ClientId", clientId);
        values.put("Client", client);
        values.put("Reference", reference);
        values.put("SerialNumberPrefix", serialNumberPrefix);
        values.put("HwMajor", hwMajor);
        values.put("HwMinor", hwMinor);
        values.put("LatestFirmware", latestFirmware);
        values.put("Configuration", configuration);
        return values;
    }

    @Override
    protected void readFromCursor(Object value, Cursor cursor) {
        populateFrom((SmartDeviceType2) value, cursor);
    }

    @Override
    public long getId() {
        return getTypeId();
    }

    @Override
    protected String getIdColumn() {
        return "SmartDeviceTypeId";
    }

    @Override
    protected String getTableName() {
        return "SmartDeviceTypeConfig";
    }

    @Override
    protected SmartDeviceType2 createEmpty() {
        return new SmartDeviceType2();
    }

    protected void populateFrom(SmartDeviceType2 value, Cursor cursor) {
        value.setTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceTypeId")));
        value.setTypeName(cursor.getString(cursor.getColumnIndexOrThrow("SmartDeviceType")));
        value.setClientId(cursor.getInt(cursor.getColumnIndexOrThrow("ClientId")));
        value.setClient(cursor.getString(cursor.getColumnIndexOrThrow("Client")));
        value.setReference(cursor.getString(cursor.getColumnIndexOrThrow("Reference")));
        value.setSerialNumberPrefix(cursor.getString(cursor.getColumnIndexOrThrow("SerialNumberPrefix")));
        value.setHwMajor(cursor.getInt(cursor.getColumnIndexOrThrow("HwMajor")));
        value.setHwMinor(cursor.getInt(cursor.getColumnIndexOrThrow("HwMinor")));
        // LatestFirmware is a float both ways: written through put with a Float and read with
        // getFloat.
        value.setLatestFirmware(cursor.getFloat(cursor.getColumnIndexOrThrow("LatestFirmware")));
        value.setConfiguration(cursor.getString(cursor.getColumnIndexOrThrow("Configuration")));
    }

    public int getTypeId() {
        return typeId;
    }

    public void setClient(String client) {
        this.client = client;
    }

    /**
     * Takes a boxed Integer; the int from the cursor read in populateFrom is autoboxed on the
     * call, and intValue unboxes it here.
     */
    public void setClientId(Integer clientId) {
        this.clientId = clientId.intValue();
    }

    public void setConfiguration(String configuration) {
        this.configuration = configuration;
    }

    public void setHwMajor(int hwMajor) {
        this.hwMajor = hwMajor;
    }

    public void setHwMinor(int hwMinor) {
        this.hwMinor = hwMinor;
    }
}
