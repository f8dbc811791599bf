/*
 * Holds one ClientConfig row, an integer client id and a name, and moves it between Java, Gson
 * JSON and SQLite. Rows are written either through a caller-owned statement in saveStatement,
 * whose bindings follow SQL_QUERY's parameter order, or through the SQLiteModel overrides.
 * getClientList reads rows back from a caller's query. The class implements Serializable, so
 * instances can also travel as serialized Java objects.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SqLiteClientConfigModel extends SQLiteModel<SqLiteClientConfigModel> implements Serializable {
    private final static String TAG = "SqLiteFFAParameterModel";

    /**
     * INSERT OR REPLACE makes SQLite delete any row that would break a uniqueness constraint on
     * the table and insert the new one, instead of failing.
     */
    public final static String SQL_QUERY = "INSERT OR REPLACE into ClientConfig (ClientId,ClientName) values (?, ?);";

    @Expose
    @SerializedName("clientId")
    private int clientId;

    @Expose
    @SerializedName("clientName")
    private String clientName;

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        values.put("ClientId", clientId);
        values.put("ClientName", clientName);
        return values;
    }

    @Override
    protected SqLiteClientConfigModel create() {
        return new SqLiteClientConfigModel();
    }

    @Override
    protected void fetch(SqLiteClientConfigModel model, Cursor cursor) {
        model.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")));
        model.setClientId(cursor.getInt(cursor.getColumnIndexOrThrow("ClientId")));
        model.setClientName(cursor.getString(cursor.getColumnIndexOrThrow("ClientName")));
    }


    /**
     * Parameter 1 takes clientId and parameter 2 takes clientName, matching the column order in
     * SQL_QUERY. bindString throws IllegalArgumentException when clientName is null.
     */
    private SQLiteStatement getSQLiteStatementValues(SQLiteStatement stmt) {
        stmt.bindLong(1, clientId);
        stmt.bindString(2, clientName);
        return stmt;
    }

    /**
     * The caller owns and reuses the statement. Bindings are cleared after each insert so the next
     * model starts clean, and setId stores the row id executeInsert returns, which is -1 if the
     * insert failed. A thrown error is logged, skips clearBindings and leaves Id unchanged.
     */
    public synchronized void saveStatement(SQLiteStatement stmt) {
        try {
            long id = getSQLiteStatementValues(stmt).executeInsert();
            stmt.clearBindings();
            this.setId(id);
        } catch (OutOfMemoryError err) {
            MyBugfender.Log.e(TAG, err);
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
    }

    /**
     * Not synchronized. Id is never set on the returned models, and an empty result or a caught
     * failure yields an empty or partial list.
     */
    public List<SqLiteClientConfigModel> getClientList(Context context, String queryString) {
        List<SqLiteClientConfigModel> list = new ArrayList<>();
        if (context != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(context);
                try {
                    Cursor cursor = db.rawQuery(queryString, null);
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        SqLiteClientConfigModel ffa = new SqLiteClientConfigModel();
                        ffa.setClientId(cursor.getInt(cursor.getColumnIndex("ClientId")));
                        ffa.setClientName(cursor.getString(cursor.getColumnIndex("ClientName")));
                        list.add(ffa);
                        cursor.moveToNext();
                    }
                    cursor.close();
                } catch (OutOfMemoryError err) {
                    MyBugfender.Log.e(TAG, err);
                } catch (Exception x) {
                    MyBugfender.Log.e(TAG, x);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }
        }
        return list;
    }

    @Override
    protected String getTableName() {
        return "ClientConfig";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }
}
