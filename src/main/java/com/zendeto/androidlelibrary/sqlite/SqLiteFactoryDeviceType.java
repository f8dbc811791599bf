/*
 * Maps rows of the FactorySmartDeviceType table to SqLiteFactoryDeviceType objects and back. The
 * overridden hooks give the SQLiteModel base the table name, the key column, the column values to
 * write and a copy from a cursor row into an object. The two list methods run their own raw
 * queries on the readable database and build a new object for each row. Both list methods return
 * an empty list for a null context, and they log database errors rather than throw them.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;

public final class SqLiteFactoryDeviceType extends SQLiteModel<SqLiteFactoryDeviceType> {

    private static final String TAG = "SqLiteFactoryDeviceType";
    private int deviceId;
    /**
     * Stored in and read from the column named ManufacturerId, not ManufactureId.
     */
    private int manufactureId;
    private String deviceName;

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getManufactureId() {
        return manufactureId;
    }

    public void setManufactureId(int manufactureId) {
        this.manufactureId = manufactureId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    protected ContentValues GetColumnValues() {
        // Id is left out, so writes built from these values never set the key column; only
        // DeviceId, ManufacturerId and DeviceName are written.
        ContentValues values = new ContentValues();
        values.put("DeviceId", this.deviceId);
        values.put("ManufacturerId", this.manufactureId);
        values.put("DeviceName", this.deviceName);
        return values;
    }

    @Override
    protected SqLiteFactoryDeviceType create() {
        return new SqLiteFactoryDeviceType();
    }

    @Override
    protected void fetch(SqLiteFactoryDeviceType object, Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // cursor must carry Id, DeviceId, ManufacturerId and DeviceName.
        object.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        object.setDeviceId(cursor.getInt(cursor.getColumnIndexOrThrow("DeviceId")));
        object.setManufactureId(cursor.getInt(cursor.getColumnIndexOrThrow("ManufacturerId")));
        object.setDeviceName(cursor.getString(cursor.getColumnIndexOrThrow("DeviceName")));
    }

    @Override
    protected String getTableName() {
        return "FactorySmartDeviceType";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    public List<SqLiteFactoryDeviceType> getDevicesByManufacture(final Context context, int manufacture_id) {
        List<SqLiteFactoryDeviceType> list = new ArrayList<>();
        if (context != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(context);
                try {
                    // The int is concatenated straight into the SQL; for manufacture_id 7 the
                    // query becomes "select * from FactorySmartDeviceType WHERE ManufacturerId=7".
                    String query = "select * from " + "FactorySmartDeviceType" + " WHERE ManufacturerId=" + manufacture_id;
                    Log.d(TAG, "getDevicesByManufacture: query " + query);
                    Cursor c = db.rawQuery(query, null);
                    // On an empty result moveToFirst leaves the cursor after the last row, so the
                    // loop body never runs and an empty list is returned.
                    for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                        SqLiteFactoryDeviceType model = new SqLiteFactoryDeviceType();
                        model.setId(c.getLong(c.getColumnIndexOrThrow("Id")));
                        model.setDeviceId(c.getInt(c.getColumnIndex("DeviceId")));
                        model.setManufactureId(c.getInt(c.getColumnIndexOrThrow("ManufacturerId")));
                        model.setDeviceName(c.getString(c.getColumnIndexOrThrow("DeviceName")));
                        list.add(model);
                    }
                    c.close();

                } catch (Exception ex) {
                    // A failure partway through the loop is only logged; rows added before it stay
                    // in the returned list.
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return list;
    }

    public List<SqLiteFactoryDeviceType> getDeviceList(final Context context) {
        List<SqLiteFactoryDeviceType> list = new ArrayList<>();
        if (context != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(context);
                try {
                    // LIKE compares ManufacturerId as text, so this matches any value that
                    // contains the digits 13, such as 13, 113 or 130; the method takes no filter
                    // argument.
                    Cursor c = db.rawQuery("select * from " + "FactorySmartDeviceType" + " where ManufacturerId like '%13%'", null);
                    for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                        SqLiteFactoryDeviceType model = new SqLiteFactoryDeviceType();
                        model.setId(c.getLong(c.getColumnIndex("Id")));
                        model.setDeviceId(c.getInt(c.getColumnIndex("DeviceId")));
                        model.setDeviceName(c.getString(c.getColumnIndex("DeviceName")));
                        model.setManufactureId(c.getInt(c.getColumnIndex("ManufacturerId")));
                        list.add(model);
                    }
                    c.close();
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return list;
    }

}
