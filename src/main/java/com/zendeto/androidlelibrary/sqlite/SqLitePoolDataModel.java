/*
 * Holds the fields of one PoolData row (BatchId, ClientBeaconId, the IBeacon and Eddystone columns
 * and an IsUsed flag) and moves them in and out of SQLite. For writes, saveStatement binds this
 * object's fields to a statement the caller compiled from SQL_QUERY, executes it and clears the
 * bindings so the statement can be reused. getIBeaconPairFromPool reads the first row of a query
 * the caller supplies into a new object. updatePoolPairStatus sets IsUsed on every row with a
 * given ClientBeaconId. Database errors are logged, not rethrown.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.init.SDKInsigma;

import java.io.Serializable;

public final class SqLitePoolDataModel extends SQLiteModel<SqLitePoolDataModel> implements Serializable {

    private static final String TAG = "SqLiteFFAParameterModel";
    /**
     * The eight placeholders are bound by position in getSQLiteStatementValues, so the column
     * order here and the bind indexes there must change together. Id is omitted. OR REPLACE
     * deletes and reinserts any row that would break a uniqueness constraint instead of failing.
     */
    public static final String SQL_QUERY = "INSERT OR REPLACE into PoolData (BatchId,ClientBeaconId,IBeaconMajor,IBeaconMinor,IBeaconUUID,EddystoneUID,EddystoneNameSpace,IsUsed) values (?, ?, ?, ?, ?, ?, ?, ?);";
    private int IbeaconMajor, IbeaconMinor, IsUsed, ClientBeaconId;
    private String BatchId, IbeaconUUID, EddystoneUID, EddystoneNameSpace;

    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String batchId) {
        this.BatchId = batchId;
    }

    public int getIbeaconMajor() {
        return IbeaconMajor;
    }

    public void setIbeaconMajor(int ibeaconMajor) {
        this.IbeaconMajor = ibeaconMajor;
    }

    public int getIbeaconMinor() {
        return IbeaconMinor;
    }

    public void setIbeaconMinor(int ibeaconMinor) {
        this.IbeaconMinor = ibeaconMinor;
    }

    public String getIbeaconUUID() {
        return IbeaconUUID;
    }

    public void setIbeaconUUID(String ibeaconUUID) {
        this.IbeaconUUID = ibeaconUUID;
    }

    public String getEddystoneUID() {
        return EddystoneUID;
    }

    public void setEddystoneUID(String eddystoneUID) {
        this.EddystoneUID = eddystoneUID;
    }

    public String getEddystoneNameSpace() {
        return EddystoneNameSpace;
    }

    public void setEddystoneNameSpace(String eddystoneNameSpace) {
        this.EddystoneNameSpace = eddystoneNameSpace;
    }

    public int getIsUsed() {
        return IsUsed;
    }

    public void setIsUsed(int isUsed) {
        this.IsUsed = isUsed;
    }

    public int getClientBeaconId() {
        return ClientBeaconId;
    }

    public void setClientBeaconId(int clientBeaconId) {
        ClientBeaconId = clientBeaconId;
    }

    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        values.put("BatchId", this.BatchId);
        values.put("ClientBeaconId", this.ClientBeaconId);
        values.put("IBeaconMajor", this.IbeaconMajor);
        values.put("IBeaconMinor", this.IbeaconMinor);
        values.put("IBeaconUUID", this.IbeaconUUID);
        values.put("EddystoneUID", this.EddystoneUID);
        values.put("EddystoneNameSpace", this.EddystoneNameSpace);
        values.put("IsUsed", this.IsUsed);
        return values;
    }

    @Override
    protected SqLitePoolDataModel create() {
        return new SqLitePoolDataModel();
    }

    @Override
    protected void fetch(SqLitePoolDataModel object, Cursor cursor) {
        object.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")));
        object.setBatchId(cursor.getString(cursor.getColumnIndexOrThrow("BatchId")));
        object.setClientBeaconId(cursor.getInt(cursor.getColumnIndexOrThrow("ClientBeaconId")));
        object.setIbeaconMajor(cursor.getInt(cursor.getColumnIndexOrThrow("IBeaconMajor")));
        object.setIbeaconMinor(cursor.getInt(cursor.getColumnIndexOrThrow("IBeaconMinor")));
        object.setIbeaconUUID(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconUUID")));
        object.setEddystoneUID(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneUID")));
        object.setEddystoneNameSpace(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneNameSpace")));
        object.setIsUsed(cursor.getInt(cursor.getColumnIndexOrThrow("IsUsed")));
    }

    @Override
    protected String getTableName() {
        return "PoolData";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    /**
     * Android's bindString throws IllegalArgumentException for null, so BatchId, IbeaconUUID,
     * EddystoneUID and EddystoneNameSpace must all be set before saving; the ints are widened to
     * long.
     */
    private SQLiteStatement getSQLiteStatementValues(SQLiteStatement mSQLiteStatement) {
        mSQLiteStatement.bindString(1, this.BatchId);
        mSQLiteStatement.bindLong(2, this.ClientBeaconId);
        mSQLiteStatement.bindLong(3, this.IbeaconMajor);
        mSQLiteStatement.bindLong(4, this.IbeaconMinor);
        mSQLiteStatement.bindString(5, this.IbeaconUUID);
        mSQLiteStatement.bindString(6, this.EddystoneUID);
        mSQLiteStatement.bindString(7, this.EddystoneNameSpace);
        mSQLiteStatement.bindLong(8, this.IsUsed);
        return mSQLiteStatement;
    }

    /**
     * synchronized locks this model object, not the statement, so it orders only calls made on the
     * same instance.
     */
    public synchronized void saveStatement(SQLiteStatement mSQLiteStatement) {
        try {
            mSQLiteStatement = getSQLiteStatementValues(mSQLiteStatement);
            // executeInsert returns the new row id, or -1 if the insert failed, and that value
            // becomes this object's id.
            long affected = mSQLiteStatement.executeInsert();
            // Clearing the bindings lets the next model reuse the same compiled statement. On an
            // exception this step and setId are skipped, which leaves the old bindings and the old
            // id in place.
            mSQLiteStatement.clearBindings();
            this.setId(affected);
        } catch (OutOfMemoryError err) {
            MyBugfender.Log.e(TAG, err);
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
    }

    /**
     * Only the first row is read. When the query returns nothing, or the context is null, the
     * result is a new model with 0 ints and null strings. Its id is never set, even when a row is
     * found.
     */
    public SqLitePoolDataModel getIBeaconPairFromPool(final Context context, String query) {
        SqLitePoolDataModel iBeaconPairModel = new SqLitePoolDataModel();
        if (context != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(context);
                try {
                    Cursor cursor = db.rawQuery(query, null);
                    // The return value of moveToFirst is ignored; the getCount check below decides
                    // whether there is a row to read.
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0) {
                        iBeaconPairModel.setBatchId(cursor.getString(cursor.getColumnIndex("BatchId")));
                        iBeaconPairModel.setClientBeaconId(cursor.getInt(cursor.getColumnIndex("ClientBeaconId")));
                        iBeaconPairModel.setIbeaconMajor(cursor.getInt(cursor.getColumnIndex("IBeaconMajor")));
                        iBeaconPairModel.setIbeaconMinor(cursor.getInt(cursor.getColumnIndex("IBeaconMinor")));
                        iBeaconPairModel.setIbeaconUUID(cursor.getString(cursor.getColumnIndex("IBeaconUUID")));
                        iBeaconPairModel.setEddystoneUID(cursor.getString(cursor.getColumnIndex("EddystoneUID")));
                        iBeaconPairModel.setEddystoneNameSpace(cursor.getString(cursor.getColumnIndex("EddystoneNameSpace")));
                        iBeaconPairModel.setIsUsed(cursor.getInt(cursor.getColumnIndex("IsUsed")));
                    }
                    cursor.close();
                } catch (OutOfMemoryError err) {
                    MyBugfender.Log.e(TAG, err);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return iBeaconPairModel;
    }

    public void updatePoolPairStatus(final Context context, int clientBeaconId, int isUsed) {
        if (context != null) {
            try {
                SQLiteDatabase mSQLiteDatabase = SQLiteHelper.getReadableDatabaseInstance(context);
                // isUsed is written as a quoted literal: for isUsed 1 and clientBeaconId 42 the
                // SQL is "update PoolData SET IsUsed = '1' where ClientBeaconId = 42", and every
                // matching row changes.
                String mQuery = "update PoolData SET IsUsed = '" + isUsed + "' where ClientBeaconId = " + clientBeaconId;
                // The full query is logged only when SDKInsigma.isDebug() returns true.
                if (SDKInsigma.isDebug()) {
                    MyBugfender.Log.e(TAG, "updatePoolPairStatus: query => " + mQuery, 4);
                }
                SQLiteStatement statement = mSQLiteDatabase.compileStatement(mQuery);
                // The count of changed rows returned here is discarded, so callers can't tell
                // whether any row matched.
                statement.executeUpdateDelete();
                statement.close();
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
    }

    @Override
    public String toString() {
        // The id is not included in this text.
        return "SqLitePoolDataModel{" +
                "IbeaconMajor=" + IbeaconMajor +
                ", IbeaconMinor=" + IbeaconMinor +
                ", IsUsed=" + IsUsed +
                ", ClientBeaconId=" + ClientBeaconId +
                ", BatchId='" + BatchId + '\'' +
                ", IbeaconUUID='" + IbeaconUUID + '\'' +
                ", EddystoneUID='" + EddystoneUID + '\'' +
                ", EddystoneNameSpace='" + EddystoneNameSpace + '\'' +
                '}';
    }
}
