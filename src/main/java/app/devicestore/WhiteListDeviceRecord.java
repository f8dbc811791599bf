/*
 * Holds one whitelisted smart device row for the WhiteListDevice table. toContentValues turns it
 * into a column map, and restoreFromCursor fills it back from a cursor, using the same 25 column
 * names. Compared with UnassignedDeviceRecord it adds CoolerId, PasswordFlag and DoubleDoorStatus,
 * drops UserId, and has no statement-binding insert path, so unset strings go into the map as
 * null. The key is SmartDeviceId, named by getIdColumn and returned by getId.
 */
package app.devicestore;

import android.content.ContentValues;
import android.database.Cursor;

public final class WhiteListDeviceRecord extends TableRecord
{
    private int smartDeviceId;
    private int smartDeviceTypeId = 0;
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
    /**
     * An int field, though setPasswordFlag takes an Integer.
     */
    private int passwordFlag;
    private String defaultPassword;
    private String passwordGroup1;
    private String passwordGroup2;
    private String passwordGroup3;
    private String passwordGroup4;
    private String passwordGroup5;
    /**
     * The five trailing strings start as empty rather than null. The other string fields stay null
     * until set.
     */
    private String coolerId = "";
    private String lastRecordEventTime = "";
    private String shippingId = "";
    private String accessToken = "";
    private String staticMac = "";
    /**
     * Starts at 0 and is stored and read as an int, with no range check here.
     */
    private int doubleDoorStatus = 0;

    public String getPasswordGroup5() {
        return passwordGroup5;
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

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCoolerId(String coolerId) {
        this.coolerId = coolerId;
    }

    public void setDefaultPassword(String defaultPassword) {
        this.defaultPassword = defaultPassword;
    }

    public void setDoubleDoorStatus(int DoubleDoorStatus) 
    {
        this.doubleDoorStatus = DoubleDoorStatus;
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

    /**
     * The Integer argument is unboxed into the int field, so a null argument throws
     * NullPointerException.
     */
    public void setPasswordFlag(Integer passwordFlag) {
        this.passwordFlag = passwordFlag;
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
        // A new map on each call, so changing it does not touch this record.
        ContentValues values = new ContentValues();

        // The key column is written like any other value, and its name must match getIdColumn.
        values.put("SmartDeviceId",this.smartDeviceId);

        values.put("SmartDeviceTypeId", this.smartDeviceTypeId);
        values.put("SerialNumber", this.serialNumber);
        values.put("MacAddress", this.macAddress);
        values.put("IBeaconUuid", this.iBeaconUuid);
        values.put("IBeaconMajor", this.iBeaconMajor);
        values.put("IBeaconMinor", this.iBeaconMinor);
        values.put("EddystoneUid", this.eddystoneUid);
        values.put("EddystoneNameSpace", this.eddystoneNameSpace);
        values.put("EddystoneURL", this.eddystoneUrl);
        values.put("PrimarySASToken", this.primarySasToken);
        values.put("SecondarySASToken", this.secondarySasToken);
        // Stored as an int; this class gives no meaning to its values.
        values.put("PasswordFlag", this.passwordFlag);
        values.put("DefaultPassword", this.defaultPassword);
        values.put("PasswordGroup1", this.passwordGroup1);
        values.put("PasswordGroup2", this.passwordGroup2);
        values.put("PasswordGroup3", this.passwordGroup3);
        values.put("PasswordGroup4", this.passwordGroup4);
        values.put("PasswordGroup5", this.passwordGroup5);
        // CoolerId and DoubleDoorStatus appear only in this record type, not in
        // UnassignedDeviceRecord.
        values.put("CoolerId", this.coolerId);
        values.put("LastRecordEventTime", this.lastRecordEventTime);
        values.put("ShippingId", this.shippingId);
        values.put("AccessToken", this.accessToken);
        values.put("StaticMac", this.staticMac);
        values.put("DoubleDoorStatus", this.doubleDoorStatus);

        return values;
    }

    public void setStaticMac(String staticMac) 
    {
        this.staticMac = staticMac;
    }

    @Override
    protected void readFromCursor(Object to, Cursor from) {
        // Fills the instance passed as to, not this. Any other record type fails the cast with
        // ClassCastException.
        restoreFromCursor((WhiteListDeviceRecord)to, from);
    }

    @Override
    public long getId() {
        // Returns the int key widened to long.
        return getSmartDeviceId();
    }

    @Override
    protected String getIdColumn() {
        // Must stay equal to the key written first in toContentValues.
        return "SmartDeviceId";
    }

    @Override
    protected String getTableName() {
        return "WhiteListDevice";
    }

    @Override
    protected WhiteListDeviceRecord createEmpty() 
    {
        // Returns this exact type, which the cast in readFromCursor accepts.
        return new WhiteListDeviceRecord();
    }

    protected void restoreFromCursor(WhiteListDeviceRecord to, Cursor from)
    {
        // Looks up all 25 columns by name, so the query's column order does not matter. A missing
        // column makes getColumnIndexOrThrow throw IllegalArgumentException.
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
        // The int from getInt is autoboxed for setPasswordFlag, so this call never passes null.
        to.setPasswordFlag(from.getInt(from.getColumnIndexOrThrow("PasswordFlag")));
        to.setDefaultPassword(from.getString(from.getColumnIndexOrThrow("DefaultPassword")));
        to.setPasswordGroup1(from.getString(from.getColumnIndexOrThrow("PasswordGroup1")));
        to.setPasswordGroup2(from.getString(from.getColumnIndexOrThrow("PasswordGroup2")));
        to.setPasswordGroup3(from.getString(from.getColumnIndexOrThrow("PasswordGroup3")));
        to.setPasswordGroup4(from.getString(from.getColumnIndexOrThrow("PasswordGroup4")));
        to.setPasswordGroup5(from.getString(from.getColumnIndexOrThrow("PasswordGroup5")));
        to.setCoolerId(from.getString(from.getColumnIndexOrThrow("CoolerId")));
        to.setLastRecordEventTime(from.getString(from.getColumnIndexOrThrow("LastRecordEventTime")));
        to.setShippingId(from.getString(from.getColumnIndexOrThrow("ShippingId")));
        to.setAccessToken(from.getString(from.getColumnIndexOrThrow("AccessToken")));
        to.setStaticMac(from.getString(from.getColumnIndexOrThrow("StaticMac")));
        // Read last, matching its position as the last key written in toContentValues.
        to.setDoubleDoorStatus(from.getInt(from.getColumnIndexOrThrow("DoubleDoorStatus")));
    }

    /**
     * Returns an empty string until set or restored.
     */
    public String getCoolerId() {
        return coolerId;
    }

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
}
