package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bugfender.sdk.MyBugfender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A SQLite Model for the FDE Parameters.
 */
public final class SqLiteFDEParameterModel extends SQLiteModel<SqLiteFDEParameterModel> implements Serializable {

    /**
     * The log tag says FFA although the class handles FDE parameters; searches by class name will
     * not find these entries.
     */
    private static final String TAG = "SqLiteFFAParameterModel";
    /**
     * Placeholder order here must follow the bind indexes in getSQLiteStatementValues: 1 to 7 for
     * the text columns, 8 for fdeId. OR REPLACE overwrites a row whose key conflicts.
     */
    public static final String SQL_QUERY =
            "INSERT OR REPLACE into FDEParameterData "
                    + "(fdeName,"
                    + "fdeKey,"
                    + "fdeUnit,"
                    + "fdeMin,"
                    + "fdeMax,"
                    + "fdeGroup,"
                    + "fdeValue,"
                    + "fdeId"
                    + ") "
                    + "values (?, ?, ?, ?, ?, ?, ?, ?);";

    /**
     * The name for the FDE Parameter.
     */
    private String name;

    /**
     * The key for the FDE Parameter.
     */
    private String key;

    /**
     * The unit for the FDE Parameter.
     */
    private String unit;

    /**
     * The minvalue for the FDE Parameter.
     */
    private String min;

    /**
     * The maxvalue for the FDE Parameter.
     */
    private String max;

    /**
     * The Group for the FDE Parameter.
     */
    private String group;

    /**
     * The Value for the FDE Parameter.
     */
    private String value;

    /**
     * Returns the name for the FDE Parameter.
     *
     * @return The name for the FDE Parameter.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets a value indicating the name for the FDE Parameter.
     *
     * @param name The name for the FDE Parameter.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the key for the FDE Parameter.
     *
     * @return The key for the FDE Parameter.
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets a value indicating the key for the FDE Parameter.
     *
     * @param key The key for the FDE Parameter.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the unit for the FDE Parameter.
     *
     * @return The unit for the FDE Parameter.
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Sets a value indicating the unit for the FDE Parameter.
     *
     * @param unit The unit for the FDE Parameter.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the min value for the FDE Parameter.
     *
     * @return The min value for the FDE Parameter.
     */
    public String getMin() {
        return min;
    }

    /**
     * Sets a value indicating the min value for the FDE Parameter.
     *
     * @param min The min value for the FDE Parameter.
     */
    public void setMin(String min) {
        this.min = min;
    }

    /**
     * Returns the max value for the FDE Parameter.
     *
     * @return The max value for the FDE Parameter.
     */
    public String getMax() {
        return max;
    }

    /**
     * Sets a value indicating the max value for the FDE Parameter.
     *
     * @param max The max value for the FDE Parameter.
     */
    public void setMax(String max) {
        this.max = max;
    }

    /**
     * Returns the group for the FDE Parameter.
     *
     * @return The group for the FDE Parameter.
     */
    public String getGroup() {
        return group;
    }

    /**
     * Sets a value indicating the group for the FDE Parameter.
     *
     * @param group The group for the FDE Parameter.
     */
    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * Returns the value for the FDE Parameter.
     *
     * @return The value for the FDE Parameter.
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets a value indicating the value for the FDE Parameter.
     *
     * @param value The value for the FDE Parameter.
     */
    public void setValue(String value) {
        this.value = value;
    }


    /**
     * fdeId comes from the base id, so both the ContentValues and statement save paths write the
     * key explicitly.
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        values.put("fdeId", this.id);
        values.put("fdeName", this.name);
        values.put("fdeKey", this.key);
        values.put("fdeUnit", this.unit);
        values.put("fdeMin", this.min);
        values.put("fdeMax", this.max);
        values.put("fdeGroup", this.group);
        values.put("fdeValue", this.value);

        return values;
    }

    @Override
    protected SqLiteFDEParameterModel create() {
        return new SqLiteFDEParameterModel();
    }

    @Override
    protected String getTableName() {
        return "FDEParameterData";
    }

    @Override
    protected String getKeyColumn() {
        return "fdeId";
    }

    @Override
    protected void fetch(SqLiteFDEParameterModel model, Cursor cursor) {
        model.setId(cursor.getInt(cursor.getColumnIndexOrThrow("fdeId")));
        model.setName(cursor.getString(cursor.getColumnIndexOrThrow("fdeName")));
        model.setKey(cursor.getString(cursor.getColumnIndexOrThrow("fdeKey")));
        model.setUnit(cursor.getString(cursor.getColumnIndexOrThrow("fdeUnit")));
        model.setMin(cursor.getString(cursor.getColumnIndexOrThrow("fdeMin")));
        model.setMax(cursor.getString(cursor.getColumnIndexOrThrow("fdeMax")));
        model.setGroup(cursor.getString(cursor.getColumnIndexOrThrow("fdeGroup")));
        model.setValue(cursor.getString(cursor.getColumnIndexOrThrow("fdeValue")));

    }

    /**
     * bindString throws IllegalArgumentException on a null field; that exception is caught and
     * logged by saveStatement, so a model with any null text field is not saved.
     */
    private SQLiteStatement getSQLiteStatementValues(SQLiteStatement statement) {

        statement.bindString(1, name);
        statement.bindString(2, key);
        statement.bindString(3, unit);
        statement.bindString(4, min);
        statement.bindString(5, max);
        statement.bindString(6, group);
        statement.bindString(7, value);
        statement.bindLong(8, id);
        return statement;
    }

    /**
     * Saves the model using a SQLiteStatement.
     *
     * @param statement The statement.
     */
    public synchronized void saveStatement(SQLiteStatement statement) {
        // The caller owns the statement, which must be compiled from SQL_QUERY; it is reused, so
        // the bindings are cleared after each insert.
        try {
            // Save statement and set id to inserted id.
            long insertedId = getSQLiteStatementValues(statement).executeInsert();
            statement.clearBindings();
            // Sets the id to the returned row id, which is -1 if the insert fails without
            // throwing.
            setId(insertedId);
        } catch (OutOfMemoryError error) {
            MyBugfender.Log.e(TAG, error);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Fetches the data for the FDE Parameters.
     *
     * @return List of FDE Parameters returned by the query
     */
    public synchronized List<SqLiteFDEParameterModel> getFDEGroupListFromName(Context context, String query) {
        List<SqLiteFDEParameterModel> fdeValuesList = new ArrayList<>();

        if (context != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(context);

                try {
                    Cursor cursor = db.rawQuery(query, null);

                    // On an empty result, moveToFirst leaves the cursor after the last row, so the
                    // loop is skipped and an empty list is returned.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {

                        SqLiteFDEParameterModel parameterModel = new SqLiteFDEParameterModel();
                        parameterModel.setKey(cursor.getString(cursor.getColumnIndex("fdeKey")));
                        parameterModel.setName(cursor.getString(cursor.getColumnIndex("fdeName")));
                        parameterModel.setUnit(cursor.getString(cursor.getColumnIndex("fdeUnit")));
                        parameterModel.setMin(cursor.getString(cursor.getColumnIndex("fdeMin")));
                        parameterModel.setMax(cursor.getString(cursor.getColumnIndex("fdeMax")));
                        parameterModel.setGroup(cursor.getString(cursor.getColumnIndex("fdeGroup")));
                        parameterModel.setValue(cursor.getString(cursor.getColumnIndex("fdeValue")));
                        parameterModel.setId(cursor.getInt(cursor.getColumnIndex("fdeId")));
                        fdeValuesList.add(parameterModel);

                        cursor.moveToNext();

                    }

                    // Reached only when no exception occurs; on an error the cursor is left open.
                    cursor.close();
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                }

            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        return fdeValuesList;

    }

    /**
     * Fetches the FDE Parameters Header Group.
     *
     * @return Returns the groups returned by the query
     */
    public synchronized List<String> getFDEGroupHeader(Context context, String query) {
        List<String> fdeValuesList = new ArrayList<>();

        if (context != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(context);


                try {
                    Cursor cursor = db.rawQuery(query, null);

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {

                        fdeValuesList.add(cursor.getString(cursor.getColumnIndex("fdeGroup")));

                        cursor.moveToNext();

                    }

                    cursor.close();
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                }

            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        // An empty list, never null, when the context is null or the query fails.
        return fdeValuesList;

    }

}
