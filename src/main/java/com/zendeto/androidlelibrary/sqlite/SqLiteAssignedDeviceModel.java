/*
 * Maps one row of the AssignedDevice table, keyed by Id, to and from a Java object and a Gson JSON
 * form whose keys equal the column names. The SQLiteModel overrides carry the generic path:
 * GetColumnValues supplies the values to write, create makes an empty instance and fetch fills one
 * from the cursor's current row. getAssociationData runs a caller's query and builds one model per
 * row by its own reads rather than through fetch. updatePoolPairStatus writes to the separate
 * PoolData table. Both methods touch no database and return an empty list or false when the
 * Context is null.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bugfender.sdk.MyBugfender;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zendeto.androidlelibrary.init.SDKInsigma;

import java.util.ArrayList;
import java.util.List;

public final class SqLiteAssignedDeviceModel extends SQLiteModel<SqLiteAssignedDeviceModel> {
    private final static String TAG = "SqLiteAssignedDevice";

    @Expose
    @SerializedName("SmartDeviceId")
    private int SmartDeviceId;

    @Expose
    @SerializedName("CoolerId")
    private String CoolerId;

    @Expose
    @SerializedName("TechnicalId")
    private String TechnicalId;

    @Expose
    @SerializedName("MacAddress")
    private String MacAddress;

    @Expose
    @SerializedName("StoreId")
    private int StoreId;

    @Expose
    @SerializedName("AssociatedOn")
    private String AssociatedOn;

    /**
     * ClientId and PoolId start at -1 and the beacon strings below start empty. An instance whose
     * setters were never called therefore writes -1 and empty text to these columns rather than 0
     * or NULL.
     */
    @Expose
    @SerializedName("ClientId")
    private int ClientId = -1;

    @Expose
    @SerializedName("PoolId")
    private int PoolId = -1;

    @Expose
    @SerializedName("IBeaconMajor")
    private String IBeaconMajor = "";

    @Expose
    @SerializedName("IBeaconMinor")
    private String IBeaconMinor = "";

    @Expose
    @SerializedName("IBeaconUUID")
    private String IBeaconUUID = "";

    @Expose
    @SerializedName("EddystoneUID")
    private String EddystoneUID = "";

    @Expose
    @SerializedName("EddystoneNameSpace")
    private String EddystoneNameSpace = "";

    public String getTechnicalId() {
        return TechnicalId;
    }

    public void setTechnicalId(String technicalId) {
        TechnicalId = technicalId;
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

    public int getStoreId() {
        return StoreId;
    }

    public void setStoreId(int storeId) {
        StoreId = storeId;
    }

    public String getAssociatedOn() {
        return AssociatedOn;
    }

    public void setAssociatedOn(String associatedOn) {
        AssociatedOn = associatedOn;
    }

    public int getClientId() {
        return ClientId;
    }

    public void setClientId(int clientId) {
        ClientId = clientId;
    }

    public int getPoolId() {
        return PoolId;
    }

    public void setPoolId(int poolId) {
        PoolId = poolId;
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

    @Override
    protected ContentValues GetColumnValues() {
        // Id is not put here; the other thirteen fields go in under keys equal to their column
        // names, with the int fields stored as integers.
        ContentValues values = new ContentValues();
        values.put("SmartDeviceId", SmartDeviceId);
        values.put("CoolerId", CoolerId);
        values.put("TechnicalId", TechnicalId);
        values.put("MacAddress", MacAddress);
        values.put("StoreId", StoreId);
        values.put("AssociatedOn", AssociatedOn);
        values.put("ClientId", ClientId);
        values.put("PoolId", PoolId);
        values.put("IBeaconMajor", IBeaconMajor);
        values.put("IBeaconMinor", IBeaconMinor);
        values.put("IBeaconUUID", IBeaconUUID);
        values.put("EddystoneUID", EddystoneUID);
        values.put("EddystoneNameSpace", EddystoneNameSpace);
        return values;
    }

    @Override
    protected SqLiteAssignedDeviceModel create() {
        // The new instance already carries the field initializers above, so columns fetch leaves
        // untouched keep -1 or empty text.
        return new SqLiteAssignedDeviceModel();
    }

    @Override
    protected void fetch(SqLiteAssignedDeviceModel model, Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a named
        // column, so the query feeding this must select Id and all thirteen data columns.
        model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        model.setSmartDeviceId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceId")));
        model.setCoolerId(cursor.getString(cursor.getColumnIndexOrThrow("CoolerId")));
        model.setTechnicalId(cursor.getString(cursor.getColumnIndexOrThrow("TechnicalId")));
        model.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
        model.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow("StoreId")));
        model.setAssociatedOn(cursor.getString(cursor.getColumnIndexOrThrow("AssociatedOn")));
        model.setClientId(cursor.getInt(cursor.getColumnIndexOrThrow("ClientId")));
        model.setPoolId(cursor.getInt(cursor.getColumnIndexOrThrow("PoolId")));
        model.setIBeaconMajor(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconMajor")));
        model.setIBeaconMinor(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconMinor")));
        model.setIBeaconUUID(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconUUID")));
        model.setEddystoneUID(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneUID")));
        model.setEddystoneNameSpace(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneNameSpace")));
    }

    /**
     * Synchronized on this instance, so two calls on the same object do not interleave, while
     * calls on different instances still can. The query text runs unchanged with no bind
     * arguments, so the caller chooses the rows and must select the columns read below.
     */
    public synchronized List<SqLiteAssignedDeviceModel> getAssociationData(Context context, String queryString) {
        // Rows are added as they are read, so if reading fails partway the returned list holds the
        // rows read before the failure.
        List<SqLiteAssignedDeviceModel> list = new ArrayList<>();
        if (context != null) {
            try {
                // The outer try covers failure to open the database, and the inner one covers the
                // query and row reading. Both only log and fall through to return the list.
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(context);
                try {
                    Cursor cursor = db.rawQuery(queryString, null);
                    // For an empty result isAfterLast is already true after moveToFirst, so the
                    // loop is skipped and an empty list is returned.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        SqLiteAssignedDeviceModel model = new SqLiteAssignedDeviceModel();
                        // Id through AssociatedOn use getColumnIndex, which gives -1 for an absent
                        // column instead of throwing; the later columns use getColumnIndexOrThrow.
                        // Id is read as an int and widened for setId.
                        model.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                        model.setSmartDeviceId(cursor.getInt(cursor.getColumnIndex("SmartDeviceId")));
                        model.setStoreId(cursor.getInt(cursor.getColumnIndex("StoreId")));
                        model.setMacAddress(cursor.getString(cursor.getColumnIndex("MacAddress")));
                        model.setCoolerId(cursor.getString(cursor.getColumnIndex("CoolerId")));
                        model.setTechnicalId(cursor.getString(cursor.getColumnIndex("TechnicalId")));
                        model.setAssociatedOn(cursor.getString(cursor.getColumnIndex("AssociatedOn")));
                        model.setClientId(cursor.getInt(cursor.getColumnIndexOrThrow("ClientId")));
                        model.setPoolId(cursor.getInt(cursor.getColumnIndexOrThrow("PoolId")));
                        model.setIBeaconMajor(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconMajor")));
                        model.setIBeaconMinor(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconMinor")));
                        model.setIBeaconUUID(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconUUID")));
                        model.setEddystoneUID(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneUID")));
                        model.setEddystoneNameSpace(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneNameSpace")));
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
     * Not synchronized, unlike getAssociationData. It returns true once the statement has run,
     * whether or not any PoolData row matched, and false when context is null or any step throws.
     */
    public boolean updatePoolPairStatus(Context context, int clientBeaconId, int IsUsed) {
        if (context != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(context);
                // Values are spliced into the SQL text. IsUsed 1 and clientBeaconId 42 give update
                // PoolData SET IsUsed = '1' where ClientBeaconId = 42, with IsUsed quoted as text
                // and the id left bare.
                String query = "update PoolData SET IsUsed = '" + IsUsed + "' where ClientBeaconId = " + clientBeaconId;
                // The full query text is logged only when the SDK reports debug mode.
                if (SDKInsigma.isDebug())
                    MyBugfender.Log.e(TAG, "updatePoolPairStatus: query => " + query, 4);
                SQLiteStatement stmt = db.compileStatement(query);
                // The changed-row count this call returns is discarded, which is why a match on
                // zero rows still yields true.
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
        return "AssignedDevice";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }
}
