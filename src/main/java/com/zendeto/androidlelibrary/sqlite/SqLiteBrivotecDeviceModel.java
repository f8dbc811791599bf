/*
 * Maps one row of the BrivotecAssignedDevice table to and from a Java object. It adds serial
 * number, production date, revision, password and an upload flag to the device and beacon fields.
 * Generic storage goes through the SQLiteModel overrides: GetColumnValues gives the values to
 * write, create supplies an empty instance and fetch loads one from the cursor's current row.
 * getAssociationData reads the same seventeen columns as fetch for every row of a caller's query.
 * updatePoolPairStatus writes to the PoolData table instead, and both return an empty list or
 * false without touching the database when the Context is null.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.init.SDKInsigma;

import java.util.ArrayList;
import java.util.List;

/**
 * Row model for the "BrivotecAssignedDevice" table, keyed by "Id". Unlike the AssignedDevice model,
 * ClientId and PoolId are Strings here and no field has a default, so unset strings are stored as
 * NULL.
 */
public final class SqLiteBrivotecDeviceModel extends SQLiteModel<SqLiteBrivotecDeviceModel> {
    private final static String TAG = "SqLiteBrivotecDeviceModel";

    private int SmartDeviceId;
    private String CoolerId;
    private String MacAddress;
    private String SerialNumber;
    private String AssociatedOn;
    private String ClientId;
    private String PoolId;
    private String IBeaconMajor;
    private String IBeaconMinor;
    private String IBeaconUUID;
    private String EddystoneUID;
    private String EddystoneNameSpace;
    private String ProductionDate;
    private String Revision;
    /**
     * Written to and read from the Password column exactly as given; this class applies no
     * conversion to it.
     */
    private String Password;
    /**
     * Held as a boolean here but stored as the integer 1 or 0 in the isUploaded column.
     */
    private boolean isUploaded;

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public int getSmartDeviceId() {
        return SmartDeviceId;
    }

    public void setSmartDeviceId(int smartDeviceId) {
        SmartDeviceId = smartDeviceId;
    }

    public String getCoolerId() {
        return CoolerId;
    }

    public void setCoolerId(String coolerId) {
        CoolerId = coolerId;
    }

    public String getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(String macAddress) {
        MacAddress = macAddress;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getAssociatedOn() {
        return AssociatedOn;
    }

    public void setAssociatedOn(String associatedOn) {
        AssociatedOn = associatedOn;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getIBeaconMajor() {
        return IBeaconMajor;
    }

    public void setIBeaconMajor(String iBeaconMajor) {
        IBeaconMajor = iBeaconMajor;
    }

    public String getIBeaconMinor() {
        return IBeaconMinor;
    }

    public void setIBeaconMinor(String iBeaconMinor) {
        IBeaconMinor = iBeaconMinor;
    }

    public String getIBeaconUUID() {
        return IBeaconUUID;
    }

    public void setIBeaconUUID(String iBeaconUUID) {
        IBeaconUUID = iBeaconUUID;
    }

    public String getEddystoneUID() {
        return EddystoneUID;
    }

    public void setEddystoneUID(String eddystoneUID) {
        EddystoneUID = eddystoneUID;
    }

    public String getEddystoneNameSpace() {
        return EddystoneNameSpace;
    }

    public void setEddystoneNameSpace(String eddystoneNameSpace) {
        EddystoneNameSpace = eddystoneNameSpace;
    }

    public String getPoolId() {
        return PoolId;
    }

    public void setPoolId(String poolId) {
        PoolId = poolId;
    }

    public String getProductionDate() {
        return ProductionDate;
    }

    public void setProductionDate(String productionDate) {
        ProductionDate = productionDate;
    }

    public String getRevision() {
        return Revision;
    }

    public void setRevision(String revision) {
        Revision = revision;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    @Override
    protected ContentValues GetColumnValues() {
        // Id is not among the sixteen values put here; every other field goes in under a key equal
        // to its column name.
        ContentValues values = new ContentValues();
        values.put("SmartDeviceId", SmartDeviceId);
        values.put("CoolerId", CoolerId);
        values.put("MacAddress", MacAddress);
        values.put("SerialNumber", SerialNumber);
        values.put("AssociatedOn", AssociatedOn);
        values.put("ClientId", ClientId);
        values.put("PoolId", PoolId);
        values.put("IBeaconMajor", IBeaconMajor);
        values.put("IBeaconMinor", IBeaconMinor);
        values.put("IBeaconUUID", IBeaconUUID);
        values.put("EddystoneUID", EddystoneUID);
        values.put("EddystoneNameSpace", EddystoneNameSpace);
        values.put("ProductionDate", ProductionDate);
        values.put("Revision", Revision);
        values.put("Password", Password);
        // True becomes 1 and false 0, the encoding that fetch and getAssociationData turn back
        // into true only via == 1.
        values.put("isUploaded", isUploaded ? 1 : 0);
        return values;
    }

    @Override
    protected SqLiteBrivotecDeviceModel create() {
        return new SqLiteBrivotecDeviceModel();
    }

    @Override
    protected void fetch(SqLiteBrivotecDeviceModel model, Cursor cursor) {
        // Each column is looked up with getColumnIndexOrThrow, so a query lacking any of these
        // seventeen columns, Id included, fails with IllegalArgumentException.
        model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        model.setSmartDeviceId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceId")));
        model.setCoolerId(cursor.getString(cursor.getColumnIndexOrThrow("CoolerId")));
        model.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
        model.setSerialNumber(cursor.getString(cursor.getColumnIndexOrThrow("SerialNumber")));
        model.setAssociatedOn(cursor.getString(cursor.getColumnIndexOrThrow("AssociatedOn")));
        model.setClientId(cursor.getString(cursor.getColumnIndexOrThrow("ClientId")));
        model.setPoolId(cursor.getString(cursor.getColumnIndexOrThrow("PoolId")));
        model.setIBeaconMajor(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconMajor")));
        model.setIBeaconMinor(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconMinor")));
        model.setIBeaconUUID(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconUUID")));
        model.setEddystoneUID(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneUID")));
        model.setEddystoneNameSpace(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneNameSpace")));
        model.setProductionDate(cursor.getString(cursor.getColumnIndexOrThrow("ProductionDate")));
        model.setRevision(cursor.getString(cursor.getColumnIndexOrThrow("Revision")));
        model.setPassword(cursor.getString(cursor.getColumnIndexOrThrow("Password")));
        // Only a stored value of exactly 1 reads back as true; 0, 2 or any other integer gives
        // false.
        model.setUploaded(cursor.getInt(cursor.getColumnIndexOrThrow("isUploaded")) == 1);
    }

    /**
     * Synchronized on this instance. The query string runs unchanged with no bind arguments, and
     * the result must include the eleven columns read with getColumnIndexOrThrow, or the first row
     * throws and the list stays empty.
     */
    public synchronized List<SqLiteBrivotecDeviceModel> getAssociationData(Context context, String queryString) {
        // A failure partway through leaves the rows already added in the list, and that partial
        // list is returned after the exception is logged.
        List<SqLiteBrivotecDeviceModel> list = new ArrayList<>();
        if (context != null) {
            try {
                // The outer catch handles a failure to open the database, and the inner catch
                // handles the query or row reading. Neither one rethrows.
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(context);
                try {
                    Cursor cursor = db.rawQuery(queryString, null);
                    // With no rows, moveToFirst leaves the cursor after the last position, so the
                    // while test fails at once and the list stays empty.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        SqLiteBrivotecDeviceModel model = new SqLiteBrivotecDeviceModel();
                        // Id through AssociatedOn use getColumnIndex, which returns -1 instead of
                        // throwing when a column is absent.
                        model.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                        model.setSmartDeviceId(cursor.getInt(cursor.getColumnIndex("SmartDeviceId")));
                        model.setCoolerId(cursor.getString(cursor.getColumnIndex("CoolerId")));
                        model.setMacAddress(cursor.getString(cursor.getColumnIndex("MacAddress")));
                        model.setSerialNumber(cursor.getString(cursor.getColumnIndex("SerialNumber")));
                        model.setAssociatedOn(cursor.getString(cursor.getColumnIndex("AssociatedOn")));
                        model.setClientId(cursor.getString(cursor.getColumnIndexOrThrow("ClientId")));
                        model.setPoolId(cursor.getString(cursor.getColumnIndexOrThrow("PoolId")));
                        model.setIBeaconMajor(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconMajor")));
                        model.setIBeaconMinor(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconMinor")));
                        model.setIBeaconUUID(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconUUID")));
                        model.setEddystoneUID(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneUID")));
                        model.setEddystoneNameSpace(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneNameSpace")));
                        model.setProductionDate(cursor.getString(cursor.getColumnIndexOrThrow("ProductionDate")));
                        model.setRevision(cursor.getString(cursor.getColumnIndexOrThrow("Revision")));
                        model.setPassword(cursor.getString(cursor.getColumnIndexOrThrow("Password")));
                        // Same rule as fetch: only a stored 1 becomes true.
                        model.setUploaded(cursor.getInt(cursor.getColumnIndexOrThrow("isUploaded")) == 1);
                        list.add(model);
                        cursor.moveToNext();
                    }
                    cursor.close();
                } catch (Exception x) {
                    MyBugfender.Log.e(TAG, x);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }
        }
        return list;
    }

    /**
     * Synchronized on this instance, unlike the AssignedDevice version of this method. True means
     * the update ran, not that a row changed; false means there was no context or an exception was
     * caught.
     */
    public synchronized boolean updatePoolPairStatus(Context context, int clientBeaconId, int IsUsed) {
        if (context != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(context);
                // Example: IsUsed 0 and clientBeaconId 7 produce update PoolData SET IsUsed = '0'
                // where ClientBeaconId = 7, with IsUsed quoted and the id bare.
                String query = "update PoolData SET IsUsed = '" + IsUsed + "' where ClientBeaconId = " + clientBeaconId;
                if (SDKInsigma.isDebug())
                    MyBugfender.Log.e(TAG, "updatePoolPairStatus: query => " + query, 4);
                // The statement is compiled, run once and closed in this call, and its changed-row
                // count is never looked at.
                SQLiteStatement stmt = db.compileStatement(query);
                stmt.executeUpdateDelete();
                stmt.close();
                return true;
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }
        }
        return false;
    }

    @Override
    protected String getTableName() {
        return "BrivotecAssignedDevice";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }
}
