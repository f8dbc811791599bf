package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bugfender.sdk.MyBugfender;

/**
 * Class that represents smart devices who holds connected device details
 */

public final class SqLiteWhiteListDeviceModel extends SQLiteModel<SqLiteWhiteListDeviceModel> {

    /**
     * Insert Smart Device Parameterized Query
     */
    public static final String SQL_QUERY = "INSERT OR REPLACE into WhiteListDevice (SmartDeviceId,SmartDeviceTypeId,SerialNumber,MacAddress,IBeaconUuid,IBeaconMajor,"
            + "IBeaconMinor,EddystoneUid,EddystoneNameSpace,EddystoneURL,PrimarySASToken,"
            + "SecondarySASToken,PasswordFlag,DefaultPassword,PasswordGroup1,PasswordGroup2,PasswordGroup3,PasswordGroup4,PasswordGroup5,CoolerId,LastRecordEventTime,ShippingId,AccessToken) values "
            + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

    /**
     * Log tag shortened to 23 characters, the Android log tag length limit.
     */
    private static final String TAG = "SqLiteWhiteListDeviceMo";

    private int SmartDeviceId;
    /**
     * Defaults to 0 when no device type has been set.
     */
    private int SmartDeviceTypeId = 0;
    private String SerialNumber;
    private String MacAddress;
    private String StaticMac;
    private String IBeaconUuid;
    private int IBeaconMajor;
    private int IBeaconMinor;
    private String EddystoneUid;
    private String EddystoneNameSpace;
    private String EddystoneURL;
    private String PrimarySASToken;
    private String SecondrySASToken;
    private int PasswordFlag;
    private String DefaultPassword;
    private String PasswordGroup1;
    private String PasswordGroup2;
    private String PasswordGroup3;
    private String PasswordGroup4;
    private String PasswordGroup5;
    private int doubleDoorStatus;




    /**
     * These four start as empty strings rather than null, so a freshly created model can be bound
     * by saveStatement without setting them. The other String fields start null.
     */
    private String CoolerId = "";
    private String LastRecordEventTime = "";
    private String ShippingId = "";
    private String AccessToken = "";

    /**
     * @return the SmartDeviceId
     */
    public int getSmartDeviceId() {
        return SmartDeviceId;
    }

    /**
     * @param SmartDeviceId the SmartDeviceId to set
     */
    public void setSmartDeviceId(int SmartDeviceId) {
        this.SmartDeviceId = SmartDeviceId;
    }

    /**
     * @return the SmartDeviceTypeId
     */
    public int getSmartDeviceTypeId() {
        return SmartDeviceTypeId;
    }

    /**
     * @param SmartDeviceTypeId the SmartDeviceTypeId to set
     */
    public void setSmartDeviceTypeId(int SmartDeviceTypeId) {
        this.SmartDeviceTypeId = SmartDeviceTypeId;
    }

    /**
     * @return the SerialNumber
     */
    public String getSerialNumber() {
        return SerialNumber;
    }

    /**
     * @param SerialNumber the SerialNumber to set
     */
    public void setSerialNumber(String SerialNumber) {
        this.SerialNumber = SerialNumber;
    }

    /**
     * @return the MacAddress
     */
    public String getMacAddress() {
        return MacAddress;
    }

    /**
     * @param MacAddress the MacAddress to set
     */
    public void setMacAddress(String MacAddress) {
        this.MacAddress = MacAddress;
    }

    /**
     * @return the StaticMac
     */
    public String getStaticMac() {
        return StaticMac;
    }

    /**
     * @param StaticMac the StaticMac to set
     */
    public void setStaticMac(String StaticMac) {
        this.StaticMac = StaticMac;
    }

    /**
     * @return the IBeaconUuid
     */
    public String getIBeaconUuid() {
        return IBeaconUuid;
    }

    /**
     * @param IBeaconUuid the IBeaconUuid to set
     */
    public void setIBeaconUuid(String IBeaconUuid) {
        this.IBeaconUuid = IBeaconUuid;
    }

    /**
     * @return the IBeaconMajor
     */
    public int getIBeaconMajor() {
        return IBeaconMajor;
    }

    /**
     * @param IBeaconMajor the IBeaconMajor to set
     */
    public void setIBeaconMajor(int IBeaconMajor) {
        this.IBeaconMajor = IBeaconMajor;
    }

    /**
     * @return the IBeaconMinor
     */
    public int getIBeaconMinor() {
        return IBeaconMinor;
    }

    /**
     * @param IBeaconMinor the IBeaconMinor to set
     */
    public void setIBeaconMinor(int IBeaconMinor) {
        this.IBeaconMinor = IBeaconMinor;
    }

    /**
     * @return the EddystoneUid
     */
    public String getEddystoneUid() {
        return EddystoneUid;
    }

    /**
     * @param EddystoneUid the EddystoneUid to set
     */
    public void setEddystoneUid(String EddystoneUid) {
        this.EddystoneUid = EddystoneUid;
    }

    /**
     * @return the EddystoneNameSpace
     */
    public String getEddystoneNameSpace() {
        return EddystoneNameSpace;
    }

    /**
     * @param EddystoneNameSpace the EddystoneNameSpace to set
     */
    public void setEddystoneNameSpace(String EddystoneNameSpace) {
        this.EddystoneNameSpace = EddystoneNameSpace;
    }

    /**
     * @return the EddystoneURL
     */
    public String getEddystoneURL() {
        return EddystoneURL;
    }

    /**
     * @param EddystoneURL the EddystoneURL to set
     */
    public void setEddystoneURL(String EddystoneURL) {
        this.EddystoneURL = EddystoneURL;
    }

    /**
     * @return the PrimarySASToken
     */
    public String getPrimarySASToken() {
        return PrimarySASToken;
    }

    /**
     * @param PrimarySASToken the PrimarySASToken to set
     */
    public void setPrimarySASToken(String PrimarySASToken) {
        this.PrimarySASToken = PrimarySASToken;
    }

    /**
     * @return the SecondrySASToken
     */
    public String getSecondrySASToken() {
        return SecondrySASToken;
    }

    /**
     * @param SecondrySASToken the SecondrySASToken to set
     */
    public void setSecondrySASToken(String SecondrySASToken) {
        this.SecondrySASToken = SecondrySASToken;
    }

    /**
     * @return the PasswordFlag
     */
    public Integer getPasswordFlag() {
        return PasswordFlag;
    }

    /**
     * @param PasswordFlag the PasswordFlag to set
     */
    public void setPasswordFlag(Integer PasswordFlag) {
        this.PasswordFlag = PasswordFlag;
    }

    /**
     * @return the DefaultPassword
     */
    public String getDefaultPassword() {
        return DefaultPassword;
    }

    /**
     * @param DefaultPassword the DefaultPassword to set
     */
    public void setDefaultPassword(String DefaultPassword) {
        this.DefaultPassword = DefaultPassword;
    }

    /**
     * @return the PasswordGroup1
     */
    public String getPasswordGroup1() {
        return PasswordGroup1;
    }

    /**
     * @param PasswordGroup1 the PasswordGroup1 to set
     */
    public void setPasswordGroup1(String PasswordGroup1) {
        this.PasswordGroup1 = PasswordGroup1;
    }

    /**
     * @return the PasswordGroup2
     */
    public String getPasswordGroup2() {
        return PasswordGroup2;
    }

    /**
     * @param PasswordGroup2 the PasswordGroup2 to set
     */
    public void setPasswordGroup2(String PasswordGroup2) {
        this.PasswordGroup2 = PasswordGroup2;
    }

    /**
     * @return the PasswordGroup3
     */
    public String getPasswordGroup3() {
        return PasswordGroup3;
    }

    /**
     * @param PasswordGroup3 the PasswordGroup3 to set
     */
    public void setPasswordGroup3(String PasswordGroup3) {
        this.PasswordGroup3 = PasswordGroup3;
    }

    /**
     * @return the PasswordGroup4
     */
    public String getPasswordGroup4() {
        return PasswordGroup4;
    }

    /**
     * @param PasswordGroup4 the PasswordGroup4 to set
     */
    public void setPasswordGroup4(String PasswordGroup4) {
        this.PasswordGroup4 = PasswordGroup4;
    }

    /**
     * @return the PasswordGroup5
     */
    public String getPasswordGroup5() {
        return PasswordGroup5;
    }

    /**
     * @param PasswordGroup5 the PasswordGroup5 to set
     */
    public void setPasswordGroup5(String PasswordGroup5) {
        this.PasswordGroup5 = PasswordGroup5;
    }

    /**
     * @return the CoolerId
     */
    public String getCoolerId() {
        return CoolerId;
    }

    /**
     * @param CoolerId the CoolerId to set
     */
    public void setCoolerId(String CoolerId) {
        this.CoolerId = CoolerId;
    }

    /**
     * @return the ShippingId
     */
    public String getShippingId() {
        return ShippingId;
    }

    /**
     * @param ShippingId the ShippingId to set
     */
    public void setShippingId(String ShippingId) {
        this.ShippingId = ShippingId;
    }


    /**
     * @return the LastRecordEventTime
     */
    public String getLastRecordEventTime() {
        return LastRecordEventTime;
    }

    /**
     * @param LastRecordEventTime the LastRecordEventTime to set
     */
    public void setLastRecordEventTime(String LastRecordEventTime) {
        this.LastRecordEventTime = LastRecordEventTime;
    }

    /**
     * @return the AccessToken
     */
    public String getAccessToken() {
        return AccessToken;
    }

    /**
     * @param AccessToken the AccessToken to set
     */
    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public int getDoubleDoorStatus() {
        return doubleDoorStatus;
    }

    public void setDoubleDoorStatus(int doubleDoorStatus) {
        this.doubleDoorStatus = doubleDoorStatus;
    }

    /**
     * This method is used to get Column values of Smart Devices class
     */
    @Override
    protected ContentValues GetColumnValues() {

        ContentValues values = new ContentValues();
        values.put("SmartDeviceId", this.SmartDeviceId);
        values.put("SmartDeviceTypeId", this.SmartDeviceTypeId);
        values.put("SerialNumber", this.SerialNumber);
        values.put("MacAddress", this.MacAddress);
        // StaticMac is written here by the ContentValues path but not by saveStatement, so the two
        // save paths store different column sets.
        values.put("StaticMac", this.StaticMac);
        values.put("IBeaconUuid", this.IBeaconUuid);
        values.put("IBeaconMajor", this.IBeaconMajor);
        values.put("IBeaconMinor", this.IBeaconMinor);
        values.put("EddystoneUid", this.EddystoneUid);
        values.put("EddystoneNameSpace", this.EddystoneNameSpace);
        values.put("EddystoneURL", this.EddystoneURL);
        values.put("PrimarySASToken", this.PrimarySASToken);
        // The column is spelled SecondarySASToken while the field is SecondrySASToken. The column
        // name must match the table and SQL_QUERY, not the field.
        values.put("SecondarySASToken", this.SecondrySASToken);
        // PasswordFlag is a primitive int, so the Integer setter unboxes. Passing null to
        // setPasswordFlag throws a NullPointerException.
        values.put("PasswordFlag", this.PasswordFlag);
        values.put("DefaultPassword", this.DefaultPassword);
        values.put("PasswordGroup1", this.PasswordGroup1);
        values.put("PasswordGroup2", this.PasswordGroup2);
        values.put("PasswordGroup3", this.PasswordGroup3);
        values.put("PasswordGroup4", this.PasswordGroup4);
        values.put("PasswordGroup5", this.PasswordGroup5);
        values.put("CoolerId", this.CoolerId);
        values.put("LastRecordEventTime", this.LastRecordEventTime);
        values.put("ShippingId", this.ShippingId);
        values.put("AccessToken", this.AccessToken);


        return values;
    }

    /**
     * This method is used to get Id of Smart Devices class
     */
    @Override
    public long getId() {
        // The key column is SmartDeviceId, so the model id is the device id rather than a separate
        // row id.
        return getSmartDeviceId();
    }

    /**
     * This method is used to create Smart Device Child class from abstract SQLiteModel Parent Class
     */
    @Override
    protected SqLiteWhiteListDeviceModel create() {
        return new SqLiteWhiteListDeviceModel();
    }

    /**
     * This method is used to fill the given model from the cursor's current row
     */
    @Override
    protected void fetch(SqLiteWhiteListDeviceModel model, Cursor c) {
        // Reads the cursor's current row. The caller must have positioned the cursor on a row
        // first. A NULL integer column reads as 0.
        model.setSmartDeviceId((int) c.getInt(c.getColumnIndexOrThrow("SmartDeviceId")));
        model.setSmartDeviceTypeId((int) c.getInt(c.getColumnIndexOrThrow("SmartDeviceTypeId")));
        model.setSerialNumber((String) c.getString(c.getColumnIndexOrThrow("SerialNumber")));
        model.setMacAddress((String) c.getString(c.getColumnIndexOrThrow("MacAddress")));
        // StaticMac and DoubleDoorStatus use getColumnIndex instead of getColumnIndexOrThrow. If
        // the column is absent, the index is -1 and the following get call fails rather than this
        // lookup.
        model.setStaticMac((String) c.getString(c.getColumnIndex("StaticMac")));

        model.setIBeaconUuid((String) c.getString(c.getColumnIndexOrThrow("IBeaconUuid")));
        model.setIBeaconMajor((int) c.getInt(c.getColumnIndexOrThrow("IBeaconMajor")));
        model.setIBeaconMinor((int) c.getInt(c.getColumnIndexOrThrow("IBeaconMinor")));
        model.setEddystoneUid((String) c.getString(c.getColumnIndexOrThrow("EddystoneUid")));
        model.setEddystoneNameSpace((String) c.getString(c.getColumnIndexOrThrow("EddystoneNameSpace")));
        model.setEddystoneURL((String) c.getString(c.getColumnIndexOrThrow("EddystoneURL")));
        model.setPrimarySASToken((String) c.getString(c.getColumnIndexOrThrow("PrimarySASToken")));
        model.setSecondrySASToken((String) c.getString(c.getColumnIndexOrThrow("SecondarySASToken")));
        model.setPasswordFlag((int) c.getInt(c.getColumnIndexOrThrow("PasswordFlag")));
        model.setDefaultPassword((String) c.getString(c.getColumnIndexOrThrow("DefaultPassword")));
        model.setPasswordGroup1((String) c.getString(c.getColumnIndexOrThrow("PasswordGroup1")));
        model.setPasswordGroup2((String) c.getString(c.getColumnIndexOrThrow("PasswordGroup2")));
        model.setPasswordGroup3((String) c.getString(c.getColumnIndexOrThrow("PasswordGroup3")));
        model.setPasswordGroup4((String) c.getString(c.getColumnIndexOrThrow("PasswordGroup4")));
        model.setPasswordGroup5((String) c.getString(c.getColumnIndexOrThrow("PasswordGroup5")));
        model.setCoolerId((String) c.getString(c.getColumnIndexOrThrow("CoolerId")));
        model.setLastRecordEventTime((String) c.getString(c.getColumnIndexOrThrow("LastRecordEventTime")));
        model.setShippingId((String) c.getString(c.getColumnIndexOrThrow("ShippingId")));
        model.setAccessToken((String) c.getString(c.getColumnIndexOrThrow("AccessToken")));
        // There is no matching put in GetColumnValues, so doubleDoorStatus is read from the table
        // but never written by this model.
        model.setDoubleDoorStatus(c.getInt(c.getColumnIndex("DoubleDoorStatus")));

    }

    /**
     * Binds the fields to the 23 placeholders of SQL_QUERY in column order, so any change to that
     * column list must renumber these indexes too. StaticMac and doubleDoorStatus have no
     * placeholder and are not written by this path. bindString throws IllegalArgumentException on
     * a null value, so every String bound here must be non-null before saveStatement is called.
     * Only CoolerId, LastRecordEventTime, ShippingId and AccessToken start as empty strings.
     */
    private SQLiteStatement getSQLiteStatementValues(SQLiteStatement statement) {
        statement.bindLong(1, this.SmartDeviceId);
        statement.bindLong(2, this.SmartDeviceTypeId);
        statement.bindString(3, this.SerialNumber);
        statement.bindString(4, this.MacAddress);
        statement.bindString(5, this.IBeaconUuid);
        statement.bindLong(6, this.IBeaconMajor);
        statement.bindLong(7, this.IBeaconMinor);
        statement.bindString(8, this.EddystoneUid);
        statement.bindString(9, this.EddystoneNameSpace);
        statement.bindString(10, this.EddystoneURL);
        statement.bindString(11, this.PrimarySASToken);
        statement.bindString(12, this.SecondrySASToken);
        statement.bindLong(13, this.PasswordFlag);
        statement.bindString(14, this.DefaultPassword);
        statement.bindString(15, this.PasswordGroup1);
        statement.bindString(16, this.PasswordGroup2);
        statement.bindString(17, this.PasswordGroup3);
        statement.bindString(18, this.PasswordGroup4);
        statement.bindString(19, this.PasswordGroup5);
        statement.bindString(20, this.CoolerId);
        statement.bindString(21, this.LastRecordEventTime);
        statement.bindString(22, this.ShippingId);
        statement.bindString(23, this.AccessToken);
        return statement;
    }

    /**
     * Use this to insert OR update a SmartDevice's details to the database.
     */
    public synchronized void saveStatement(SQLiteStatement mInsertStatement) {
        try {

            // The bindings must be in place before executeInsert, which is why the statement is
            // filled and run in one expression. Because the query is INSERT OR REPLACE, a row with
            // the same key is replaced rather than duplicated, and the returned row id becomes
            // this model's id.
            long id = getSQLiteStatementValues(mInsertStatement).executeInsert();
            // Clears the bindings so the caller can reuse the same prepared statement for the next
            // device without leftover values.
            mInsertStatement.clearBindings();
            setId(id);

        } catch (OutOfMemoryError e) {
            MyBugfender.Log.e(TAG, e);

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * @return the Table name of the current class
     */
    @Override
    protected String getTableName() {
        return "WhiteListDevice";
    }

    /**
     * @return the Key Column of the current class
     */
    @Override
    protected String getKeyColumn() {
        return "SmartDeviceId";
    }
}
