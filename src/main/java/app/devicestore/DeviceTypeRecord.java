/*
 * Maps one smart device type between three forms: the JSON object Gson parses into the exposed
 * fields, the column map written to the SmartDeviceType table, and a row read back from a cursor.
 * toContentValues writes the same column names that restoreFromCursor reads. The capability flags
 * are the one asymmetry: they are boxed and may be null after parsing, but every flag comes back
 * from a row as a non-null true or false. The row key is SmartDeviceTypeId, named by getIdColumn
 * and returned by getId. createEmpty supplies an instance of this type, and readFromCursor fills a
 * given instance through restoreFromCursor.
 */
package app.devicestore;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeviceTypeRecord extends TableRecord
{
    @SerializedName("Name")
    @Expose
    private String Name;
    /**
     * Serves as the row key: getIdColumn names its column and getId returns its value.
     */
    @SerializedName("SmartDeviceTypeId")
    @Expose
    private int SmartDeviceTypeId;
    /**
     * The capability flags are boxed Booleans, so after Gson parsing they are null when the JSON
     * key is absent. toContentValues stores a null flag as 0, the same as false.
     */
    @SerializedName("HasCabinetHealth")
    @Expose
    private Boolean HasCabinetHealth;
    @SerializedName("HasPowerSensor")
    @Expose
    private Boolean HasPowerSensor;
    @SerializedName("HasGPS")
    @Expose
    private Boolean HasGPS;
    @SerializedName("HasVision")
    @Expose
    private Boolean HasVision;
    @SerializedName("Reference")
    @Expose
    private String Reference;
    @SerializedName("SerialNumberPrefix")
    @Expose
    private String SerialNumberPrefix;
    /**
     * The JSON key is BootCodeZipFileName but the table column is BootCodeFileName, so this field
     * is the one place where the two names differ.
     */
    @SerializedName("BootCodeZipFileName")
    @Expose
    private String bootCodeFileName;
    /**
     * A JSON object without this key leaves the value at 0, the same as the int default.
     */
    @SerializedName("HwMajor")
    @Expose
    private int HwMajor = 0;
    @SerializedName("HwMinor")
    @Expose
    private int HwMinor = 0;
    /**
     * Written as a float and read back with getFloat; nothing here parses or compares version
     * numbers.
     */
    @SerializedName("LatestFirmware")
    @Expose
    private float LatestFirmware = 0.0f;
    /**
     * Like LatestFirmware, both STM values stay at 0.0f when the JSON lacks their keys.
     */
    @SerializedName("LatestSTMFirmware")
    @Expose
    private float LatestSTMFirmware = 0.0f;
    @SerializedName("LatestSTM2Firmware")
    @Expose
    private float LatestSTM2Firmware = 0.0f;
    /**
     * Kept as the raw string from JSON and stored unchanged; no date parsing happens in this
     * class.
     */
    @SerializedName("CreatedOn")
    @Expose
    private String CreatedOn;
    @SerializedName("ModifiedOn")
    @Expose
    private String ModifiedOn;
    @SerializedName("FileName")
    @Expose
    private String FileName;
    @SerializedName("STMFileName")
    @Expose
    private String STMFileName;
    @SerializedName("STM2FileName")
    @Expose
    private String STM2FileName;
    /**
     * Both MAC range bounds are stored as received, with no format or ordering check here.
     */
    @SerializedName("MacAddressFrom")
    @Expose
    private String MacAddressFrom;
    @SerializedName("MacAddressTo")
    @Expose
    private String MacAddressTo;
    @SerializedName("BINFileName")
    @Expose
    private String BINFileName;
    @SerializedName("ZIPFileName")
    @Expose
    private String ZIPFileName;
    @SerializedName("HEXFileName")
    @Expose
    private String HEXFileName;

    /**
     * Can return null for a record built from JSON without this key, but never after
     * restoreFromCursor, which always sets a true or false value.
     */
    public Boolean getHasVision() {
        return HasVision;
    }

    public int getHwMajor() {
        return HwMajor;
    }

    public int getHwMinor() {
        return HwMinor;
    }

    public float getLatestFirmware() {
        return LatestFirmware;
    }

    public float getLatestSTMFirmware() {
        return LatestSTMFirmware;
    }

    public String getMacAddressFrom() {
        return MacAddressFrom;
    }

    public String getMacAddressTo() {
        return MacAddressTo;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }


    public String getName() {
        return Name;
    }

    public String getReference() {
        return Reference;
    }

    public String getSTMFileName() {
        return STMFileName;
    }

    public String getSerialNumberPrefix() {
        return SerialNumberPrefix;
    }

    public int getSmartDeviceTypeId() {
        return SmartDeviceTypeId;
    }

    public String getZIPFileName() {
        return ZIPFileName;
    }

    public void setBINFileName(String BINFileName) {
        this.BINFileName = BINFileName;
    }

    public void setBootCodeFileName(String bootCodeFileName) {
        this.bootCodeFileName = bootCodeFileName;
    }

    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public void setHEXFileName(String HEXFileName) {
        this.HEXFileName = HEXFileName;
    }

    /**
     * Accepts null. restoreFromCursor always passes the result of an int comparison, so it never
     * passes null.
     */
    public void setHasCabinetHealth(Boolean HasCabinetHealth) {
        this.HasCabinetHealth = HasCabinetHealth;
    }

    public void setHasGPS(Boolean HasGPS) {
        this.HasGPS = HasGPS;
    }

    public void setHasPowerSensor(Boolean HasPowerSensor) {
        this.HasPowerSensor = HasPowerSensor;
    }

    public void setHasVision(Boolean HasVision) {
        this.HasVision = HasVision;
    }

    public void setHwMajor(int HwMajor) {
        this.HwMajor = HwMajor;
    }

    public void setHwMinor(int HwMinor) {
        this.HwMinor = HwMinor;
    }

    public void setLatestFirmware(float LatestFirmware) {
        this.LatestFirmware = LatestFirmware;
    }

    /**
     * Builds the column map for an insert or update. A null capability flag is stored as 0, the
     * same as false.
     */
    @Override
    protected ContentValues toContentValues()
    {
        // A new map on each call, so a caller can change the result without affecting this record.
        ContentValues values = new ContentValues();

        // Boolean.TRUE.equals is used instead of unboxing because unboxing a null flag would throw
        // NullPointerException. TRUE gives 1; FALSE gives 0.
        int hasCabinetHealth = Boolean.TRUE.equals(this.HasCabinetHealth) ? 1 : 0;
        int hasPowerSensor = Boolean.TRUE.equals(this.HasPowerSensor) ? 1 : 0;
        int hasVision = Boolean.TRUE.equals(this.HasVision) ? 1 : 0;
        int hasGPS = Boolean.TRUE.equals(this.HasGPS) ? 1 : 0;

        // These keys must match the names restoreFromCursor reads, and the id key must equal
        // getIdColumn, or a round trip loses values.
        values.put("SmartDeviceTypeId", SmartDeviceTypeId);
        values.put("Name", Name);
        values.put("HasCabinetHealth", hasCabinetHealth);
        values.put("HasPowerSensor",hasPowerSensor);
        values.put("HasGPS", hasGPS);
        values.put("HasVision",hasVision);
        values.put("Reference", Reference);
        values.put("SerialNumberPrefix", SerialNumberPrefix);
        values.put("HwMajor", HwMajor);
        values.put("HwMinor", HwMinor);
        // Each float field is autoboxed into ContentValues.put(String, Float).
        values.put("LatestFirmware", LatestFirmware);
        values.put("CreatedOn", CreatedOn);
        values.put("ModifiedOn", ModifiedOn);
        values.put("FileName", FileName);
        values.put("STMFileName", STMFileName);
        values.put("LatestSTMFirmware", LatestSTMFirmware);
        values.put("MacAddressFrom", MacAddressFrom);
        values.put("MacAddressTo", MacAddressTo);
        values.put("BINFileName", BINFileName);
        values.put("ZIPFileName", ZIPFileName);
        values.put("HEXFileName", HEXFileName);
        // Stored under BootCodeFileName, not under its JSON key BootCodeZipFileName.
        values.put("BootCodeFileName", bootCodeFileName);
        values.put("STM2FileName", STM2FileName);
        values.put("LatestSTM2Firmware", LatestSTM2Firmware);

        return values;
    }

    public void setLatestSTM2Firmware(float latestSTM2Firmware) {
        LatestSTM2Firmware = latestSTM2Firmware;
    }

    public void setLatestSTMFirmware(float LatestSTMFirmware) {
        this.LatestSTMFirmware = LatestSTMFirmware;
    }

    public void setMacAddressFrom(String MacAddressFrom) {
        this.MacAddressFrom = MacAddressFrom;
    }

    public void setMacAddressTo(String MacAddressTo) {
        this.MacAddressTo = MacAddressTo;
    }

    public void setModifiedOn(String ModifiedOn) {
        this.ModifiedOn = ModifiedOn;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setReference(String Reference) {
        this.Reference = Reference;
    }

    /**
     * Fills the instance passed as to, not this. A to of any other record type fails the cast with
     * ClassCastException.
     */
    @Override
    protected void readFromCursor(Object to, Cursor from) {
        restoreFromCursor((DeviceTypeRecord) to, from);
    }

    public void setSTM2FileName(String STM2FileName) {
        this.STM2FileName = STM2FileName;
    }

    @Override
    public long getId() {
        // Widens the int key without change; for example 42 becomes 42L.
        return (long)getSmartDeviceTypeId();
    }

    public void setSTMFileName(String STMFileName) {
        this.STMFileName = STMFileName;
    }

    @Override
    protected String getIdColumn() {
        // Must stay equal to the id key used in toContentValues and restoreFromCursor.
        return "SmartDeviceTypeId";
    }

    public void setSerialNumberPrefix(String SerialNumberPrefix) {
        this.SerialNumberPrefix = SerialNumberPrefix;
    }

    public void setSmartDeviceTypeId(int SmartDeviceTypeId) {
        this.SmartDeviceTypeId = SmartDeviceTypeId;
    }

    @Override
    protected String getTableName() {
        return "SmartDeviceType";
    }

    public void setZIPFileName(String ZIPFileName) {
        this.ZIPFileName = ZIPFileName;
    }

    @Override
    protected DeviceTypeRecord createEmpty() {
        // Returns this exact type, which the cast in readFromCursor accepts.
        return new DeviceTypeRecord();
    }

    protected void restoreFromCursor(DeviceTypeRecord to, Cursor from) {
        // Each column is looked up by name, so the column order of the query does not matter.
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the column.
        to.setSmartDeviceTypeId(from.getInt(from.getColumnIndexOrThrow("SmartDeviceTypeId")));
        to.setName(from.getString(from.getColumnIndexOrThrow("Name")));
        // A flag is true only for a stored 1. A stored 0, or any other integer such as 2, reads as
        // false.
        to.setHasCabinetHealth(from.getInt(from.getColumnIndexOrThrow("HasCabinetHealth")) == 1);
        to.setHasPowerSensor(from.getInt(from.getColumnIndexOrThrow("HasPowerSensor")) == 1);
        to.setHasGPS(from.getInt(from.getColumnIndexOrThrow("HasGPS")) == 1);
        to.setHasVision(from.getInt(from.getColumnIndexOrThrow("HasVision")) == 1);
        to.setReference(from.getString(from.getColumnIndexOrThrow("Reference")));
        to.setSerialNumberPrefix(from.getString(from.getColumnIndexOrThrow("SerialNumberPrefix")));
        to.setHwMajor(from.getInt(from.getColumnIndexOrThrow("HwMajor")));
        to.setHwMinor(from.getInt(from.getColumnIndexOrThrow("HwMinor")));
        // Float columns go through getFloat, mirroring the float puts in toContentValues.
        to.setLatestFirmware(from.getFloat(from.getColumnIndexOrThrow("LatestFirmware")));
        to.setCreatedOn(from.getString(from.getColumnIndexOrThrow("CreatedOn")));
        to.setModifiedOn(from.getString(from.getColumnIndexOrThrow("ModifiedOn")));
        to.setFileName(from.getString(from.getColumnIndexOrThrow("FileName")));
        to.setSTMFileName(from.getString(from.getColumnIndexOrThrow("STMFileName")));
        to.setLatestSTMFirmware(from.getFloat(from.getColumnIndexOrThrow("LatestSTMFirmware")));
        to.setMacAddressFrom(from.getString(from.getColumnIndexOrThrow("MacAddressFrom")));
        to.setMacAddressTo(from.getString(from.getColumnIndexOrThrow("MacAddressTo")));
        to.setBINFileName(from.getString(from.getColumnIndexOrThrow("BINFileName")));
        to.setZIPFileName(from.getString(from.getColumnIndexOrThrow("ZIPFileName")));
        to.setHEXFileName(from.getString(from.getColumnIndexOrThrow("HEXFileName")));
        to.setBootCodeFileName(from.getString(from.getColumnIndex("BootCodeFileName")));
        to.setSTM2FileName(from.getString(from.getColumnIndexOrThrow("STM2FileName")));
        to.setLatestSTM2Firmware(from.getFloat(from.getColumnIndexOrThrow("LatestSTM2Firmware")));
    }

    public String getBootCodeFileName() {
        return bootCodeFileName;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getFileName() {
        return FileName;
    }

    /**
     * Like getHasVision, returns null only for a JSON-built record that lacked the key.
     */
    public Boolean getHasCabinetHealth() {
        return HasCabinetHealth;
    }

    public Boolean getHasGPS() {
        return HasGPS;
    }

    public Boolean getHasPowerSensor() {
        return HasPowerSensor;
    }
}
