/*
 * Holds one unassigned smart device row and moves it in and out of the UnassignedDevice table.
 * There are two write paths: toContentValues builds a column map, and insert binds the same fields
 * by position into a SQLiteStatement compiled by the caller and then runs it. restoreFromCursor
 * reads a row back by column name; readFromCursor and createEmpty are the TableRecord hooks that
 * lead to it. The key is SmartDeviceId, named by getIdColumn and returned by getId.
 */
package app.devicestore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bugfender.sdk.MyBugfender;

public final class UnassignedDeviceRecord extends TableRecord
{
    private int smartDeviceId;
    private int smartDeviceTypeId;
    private String serialNumber;
    private String macAddress;
    private String iBeaconUuid;
    private int iBeaconMajor;
    private int iBeaconMinor;
    private String eddystoneUid;
    private String eddystoneNameSpace;
    private String eddystoneUrl;
    private String primarySasToken;
    private String secondarySasToken;
    private int userId;
    /**
     * The password fields are held and stored as plain strings; this class does not transform
     * them.
     */
    private String defaultPassword;
    private String passwordGroup1;
    private String passwordGroup2;
    private String passwordGroup3;
    private String passwordGroup4;
    private String passwordGroup5;
    /**
     * The four trailing strings start as empty rather than null, so insert can bind them even when
     * they were never set. The other string fields start as null.
     */
    private String lastRecordEventTime = "";
    private String shippingId = "";
    private String accessToken = "";
    private String staticMac = "";

    /**
     * Binds all 23 fields to parameter indexes 1 to 23 in a fixed order. That order must match the
     * placeholder order of the INSERT statement the caller compiled, so a new column needs the
     * same position in both places. Int fields go through bindLong. Android's bindString rejects
     * null with IllegalArgumentException, so every string field must be non-null before insert.
     */
    private SQLiteStatement bindStatement(SQLiteStatement statement)
    {
        statement.bindLong(1, this.smartDeviceId);
        statement.bindLong(2, this.smartDeviceTypeId);

        // serialNumber through passwordGroup5 start as null, so each must be set before this point
        // or its bind throws.
        statement.bindString(3, this.serialNumber);
        statement.bindString(4, this.macAddress);
        statement.bindString(5, this.iBeaconUuid);
        statement.bindLong(6, this.iBeaconMajor);
        statement.bindLong(7, this.iBeaconMinor);
        statement.bindString(8, this.eddystoneUid);
        statement.bindString(9, this.eddystoneNameSpace);
        statement.bindString(10, this.eddystoneUrl);

        statement.bindString(11, this.primarySasToken);
        statement.bindString(12, this.secondarySasToken);
        statement.bindLong(13, this.userId);

        statement.bindString(14, this.defaultPassword);
        statement.bindString(15, this.passwordGroup1);
        statement.bindString(16, this.passwordGroup2);
        statement.bindString(17, this.passwordGroup3);
        statement.bindString(18, this.passwordGroup4);
        statement.bindString(19, this.passwordGroup5);

        // Indexes 20 to 23 are the fields that start as empty strings, so they bind even when
        // never set.
        statement.bindString(20, this.lastRecordEventTime);
        statement.bindString(21, this.shippingId);
        statement.bindString(22, this.accessToken);
        statement.bindString(23, this.staticMac);

        // Returns the same statement so the caller can chain executeInsert.
        return statement;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getSmartDeviceId() {
        return smartDeviceId;
    }

    public int getSmartDeviceTypeId() {
        return smartDeviceTypeId;
    }

    /**
     * The lock is this record, so it orders only the insert calls made on the same record.
     */
    public synchronized void insert(SQLiteStatement statement)
    {
        try
        {
            // executeInsert returns the new row id, or -1 when no row was inserted. Either value
            // goes to setId unchanged.
            long id = bindStatement(statement).executeInsert();
            // Clearing the bindings readies the statement for the next record. On this path it
            // runs only when binding and inserting did not throw.
            statement.clearBindings();
            setId(id);
        }
        catch (OutOfMemoryError e) {
            MyBugfender.Log.e("SqLiteUnassignedDeviceM", e);
        }
        catch(Exception ex) {
            MyBugfender.Log.e("SqLiteUnassignedDeviceM", ex);
        }
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDefaultPassword(String defaultPassword) {
        this.defaultPassword = defaultPassword;
    }

    public void setEddystoneNameSpace(String eddystoneNameSpace) {
        this.eddystoneNameSpace = eddystoneNameSpace;
    }

    public void setEddystoneUrl(String eddystoneUrl) {
        this.eddystoneUrl = eddystoneUrl;
    }

    public void setEddystoneUid(String eddystoneUid) {
        this.eddystoneUid = eddystoneUid;
    }

    public void setIBeaconMajor(int iBeaconMajor) {
        this.iBeaconMajor = iBeaconMajor;
    }

    public void setIBeaconMinor(int iBeaconMinor) {
        this.iBeaconMinor = iBeaconMinor;
    }

    public void setIBeaconUuid(String iBeaconUuid) {
        this.iBeaconUuid = iBeaconUuid;
    }

    public void setLastRecordEventTime(String lastRecordEventTime) {
        this.lastRecordEventTime = lastRecordEventTime;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setPasswordGroup1(String passwordGroup1) {
        this.passwordGroup1 = passwordGroup1;
    }

    public void setPasswordGroup2(String passwordGroup2) {
        this.passwordGroup2 = passwordGroup2;
    }

    public void setPasswordGroup3(String passwordGroup3) {
        this.passwordGroup3 = passwordGroup3;
    }

    public void setPasswordGroup4(String passwordGroup4) {
        this.passwordGroup4 = passwordGroup4;
    }

    public void setPasswordGroup5(String passwordGroup5) {
        this.passwordGroup5 = passwordGroup5;
    }

    public void setPrimarySasToken(String primarySasToken) {
        this.primarySasToken = primarySasToken;
    }

    public void setSecondarySasToken(String secondarySasToken) {
        this.secondarySasToken = secondarySasToken;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    public void setSmartDeviceId(int smartDeviceId) {
        this.smartDeviceId = smartDeviceId;
    }

    public void setSmartDeviceTypeId(int smartDeviceTypeId) {
        this.smartDeviceTypeId = smartDeviceTypeId;
    }

    @Override
    protected ContentValues toContentValues()
    {
        ContentValues contentValues = new ContentValues();

        // Unlike bindStatement, ContentValues accepts null values, so this path works even when
        // string fields are unset.
        contentValues.put("SmartDeviceId", this.smartDeviceId);
        contentValues.put("SmartDeviceTypeId", this.smartDeviceTypeId);
        contentValues.put("SerialNumber", this.serialNumber);
        contentValues.put("MacAddress", this.macAddress);
        contentValues.put("IBeaconUuid", this.iBeaconUuid);
        contentValues.put("IBeaconMajor", this.iBeaconMajor);
        contentValues.put("IBeaconMinor", this.iBeaconMinor);
        contentValues.put("EddystoneUid", this.eddystoneUid);
        contentValues.put("EddystoneNameSpace", this.eddystoneNameSpace);
        // Column names keep their own casing, such as EddystoneURL and PrimarySASToken, which
        // differs from the field names. restoreFromCursor must use the same spelling.
        contentValues.put("EddystoneURL", this.eddystoneUrl);
        contentValues.put("PrimarySASToken", this.primarySasToken);
        contentValues.put("SecondarySASToken", this.secondarySasToken);
        // UserId is the one int column that is neither an id nor an iBeacon value.
        contentValues.put("UserId", this.userId);
        contentValues.put("DefaultPassword", this.defaultPassword);
        contentValues.put("PasswordGroup1", this.passwordGroup1);
        contentValues.put("PasswordGroup2", this.passwordGroup2);
        contentValues.put("PasswordGroup3", this.passwordGroup3);
        contentValues.put("PasswordGroup4", this.passwordGroup4);
        contentValues.put("PasswordGroup5", this.passwordGroup5);
        contentValues.put("LastRecordEventTime", this.lastRecordEventTime);
        contentValues.put("ShippingId", this.shippingId);
        contentValues.put("AccessToken", this.accessToken);
        contentValues.put("StaticMac", this.staticMac);

        return contentValues;
    }

    public void setStaticMac(String staticMac) 
    {
        this.staticMac = staticMac;
    }

    public void setUserId(int userId) 
    {
        this.userId = userId;
    }

    @Override
    protected void readFromCursor(Object to, Cursor from) {
        // Fills the instance passed as to, not this. A to of another record type throws
        // ClassCastException.
        restoreFromCursor((UnassignedDeviceRecord)to, from);
    }

    @Override
    public long getId() {
        // Returns the int key widened to long; for example 7 becomes 7L.
        return getSmartDeviceId();
    }

    @Override
    protected String getIdColumn() 
    {
        // Must stay equal to the SmartDeviceId key written by toContentValues and bound at index
        // 1.
        return "SmartDeviceId";
    }

    @Override
    protected String getTableName() 
    {
        return "UnassignedDevice";
    }

    @Override
    protected UnassignedDeviceRecord createEmpty() 
    {
        // Returns this exact type, which the cast in readFromCursor accepts.
        return new UnassignedDeviceRecord();
    }

    protected void restoreFromCursor(UnassignedDeviceRecord to, Cursor from)
    {
        // Reads the same 23 columns that toContentValues writes, looked up by name so the query's
        // column order does not matter. getColumnIndexOrThrow throws IllegalArgumentException for
        // any missing column.
        to.setSmartDeviceId(from.getInt(from.getColumnIndexOrThrow("SmartDeviceId")));
        to.setSmartDeviceTypeId(from.getInt(from.getColumnIndexOrThrow("SmartDeviceTypeId")));
        to.setSerialNumber(from.getString(from.getColumnIndexOrThrow("SerialNumber")));
        to.setMacAddress(from.getString(from.getColumnIndexOrThrow("MacAddress")));
        to.setIBeaconUuid(from.getString(from.getColumnIndexOrThrow("IBeaconUuid")));
        to.setIBeaconMajor(from.getInt(from.getColumnIndexOrThrow("IBeaconMajor")));
        to.setIBeaconMinor(from.getInt(from.getColumnIndexOrThrow("IBeaconMinor")));
        to.setEddystoneUid(from.getString(from.getColumnIndexOrThrow("EddystoneUid")));
        to.setEddystoneNameSpace(from.getString(from.getColumnIndexOrThrow("EddystoneNameSpace")));
        to.setEddystoneUrl(from.getString(from.getColumnIndexOrThrow("EddystoneURL")));
        to.setPrimarySasToken(from.getString(from.getColumnIndexOrThrow("PrimarySASToken")));
        to.setSecondarySasToken(from.getString(from.getColumnIndexOrThrow("SecondarySASToken")));
        to.setUserId(from.getInt(from.getColumnIndexOrThrow("UserId")));
        to.setDefaultPassword(from.getString(from.getColumnIndexOrThrow("DefaultPassword")));
        to.setPasswordGroup1(from.getString(from.getColumnIndexOrThrow("PasswordGroup1")));
        to.setPasswordGroup2(from.getString(from.getColumnIndexOrThrow("PasswordGroup2")));
        to.setPasswordGroup3(from.getString(from.getColumnIndexOrThrow("PasswordGroup3")));
        to.setPasswordGroup4(from.getString(from.getColumnIndexOrThrow("PasswordGroup4")));
        to.setPasswordGroup5(from.getString(from.getColumnIndexOrThrow("PasswordGroup5")));
        // Values read here replace the empty-string defaults with whatever the cursor holds.
        to.setLastRecordEventTime(from.getString(from.getColumnIndexOrThrow("LastRecordEventTime")));
        to.setShippingId(from.getString(from.getColumnIndexOrThrow("ShippingId")));
        to.setAccessToken(from.getString(from.getColumnIndexOrThrow("AccessToken")));
        to.setStaticMac(from.getString(from.getColumnIndexOrThrow("StaticMac")));
    }

    /**
     * Getters exist only for the serial number, the two ids and the password fields; the other
     * fields can be set but not read back from outside.
     */
    public String getDefaultPassword() {
        return defaultPassword;
    }

    public String getPasswordGroup1() {
        return passwordGroup1;
    }

    public String getPasswordGroup2() {
        return passwordGroup2;
    }

    public String getPasswordGroup3() {
        return passwordGroup3;
    }

    public String getPasswordGroup4() {
        return passwordGroup4;
    }

    public String getPasswordGroup5() {
        return passwordGroup5;
    }
}
