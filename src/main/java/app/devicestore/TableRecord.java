/*
 * Base for records that copy themselves to and from one SQLite table: a subclass names the table
 * and key column, builds ContentValues for a write, and fills a blank instance from a cursor row.
 * Counts and queries open the database through getDatabase, while writes and deletes go through
 * getSharedDatabase. Each query walks the cursor from first to last row, making one object per row
 * with createEmpty and readFromCursor. Every operation does nothing and returns its empty result
 * when the context is null, and failures are caught rather than thrown.
 */
package app.devicestore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;

public abstract class TableRecord {
    private static final String logTag = "b7.b";
    /**
     * Row id of this record; 0 means none is known, which makes save and deleteById fall back to
     * getIdClause. After an insert it holds the result of db.insert, which is -1 when the insert
     * fails.
     */
    protected long rowId = 0;

    /**
     * Returns 0 both for an empty table and when counting fails, since failures are only logged.
     */
    public synchronized long count(Context context) {
        long result = 0;

        if (context != null) {
            try {
                SQLiteDatabase db = SmartCoolerDatabase.getDatabase(context);
                String tableName = getTableName();

                try {
                    result = DatabaseUtils.queryNumEntries(db, tableName);
                } catch (OutOfMemoryError ex) {
                    MyBugfender.Log.e(logTag, ex);
                } catch (Exception ex) {
                    MyBugfender.Log.e(logTag, ex);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(logTag, ex);
            }
        }

        return result;
    }

    /**
     * The selection is raw SQL text with no arguments; only OutOfMemoryError is logged here, and
     * any other exception leaves the result at 0 with no log entry.
     */
    public synchronized long countWhere(Context context, String selection) {
        long result = 0;

        if (context != null) {
            try {
                SQLiteDatabase db = SmartCoolerDatabase.getDatabase(context);
                String tableName = getTableName();

                try {
                    result = DatabaseUtils.queryNumEntries(db, tableName, selection);
                } catch (OutOfMemoryError ex) {
                    MyBugfender.Log.e(logTag, ex);
                }
            } catch (Exception ex) {
            }
        }

        return result;
    }

    /**
     * Like countWhere, but ? placeholders in selection are filled from selectionArgs, and every
     * failure is logged.
     */
    public synchronized long countWhereArgs(Context context, String selection, String[] selectionArgs) {
        long result = 0;

        if (context != null) {
            try {
                SQLiteDatabase db = SmartCoolerDatabase.getDatabase(context);
                String tableName = getTableName();

                try {
                    result = DatabaseUtils.queryNumEntries(db, tableName, selection, selectionArgs);
                } catch (OutOfMemoryError ex) {
                    MyBugfender.Log.e(logTag, ex);
                } catch (Exception ex) {
                    MyBugfender.Log.e(logTag, ex);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(logTag, ex);
            }
        }

        return result;
    }

    public synchronized boolean deleteById(Context context) {
        boolean result = false;

        if (context != null) {
            String idColumn = getIdColumn();
            // Without an id, the subclass's own where clause selects the row
            long id = getId();
            // With getId returning 42 and id column Id, the selection becomes "Id = 42".
            String selection = id != 0 ? idColumn + " = " + id : getIdClause();
            result = deleteWhere(context, selection);
        }

        return result;
    }

    /**
     * The where clause is passed with no arguments, so any values must already be in the text.
     * Returns true only when at least one row was deleted, and false when none matched or the
     * delete failed.
     */
    public synchronized boolean deleteWhere(Context context, String whereClause) {
        boolean result = false;

        if (context != null) {
            try {
                String tableName = getTableName();
                SQLiteDatabase db = SmartCoolerDatabase.getSharedDatabase(context);

                try {
                    if (db.delete(tableName, whereClause, null) > 0) {
                        result = true;
                    }
                } catch (OutOfMemoryError ex) {
                    MyBugfender.Log.e(logTag, ex);
                } catch (Exception ex) {
                    MyBugfender.Log.e(logTag, ex);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(logTag, ex);
            }
        }

        return result;
    }

    public long getId() {
        return rowId;
    }

    /**
     * Subclasses may return a where clause that finds their row without a row id; the default null
     * makes save insert whenever getId is 0.
     */
    protected String getIdClause() {
        return null;
    }

    /**
     * Always adds a new row instead of updating one, and stores the new row id, or -1 on failure,
     * through setId.
     */
    public synchronized void insert(Context context) {
        if (context != null) {
            try {
                ContentValues values = toContentValues();
                String tableName = getTableName();
                getIdColumn();
                getId();

                SQLiteDatabase db = SmartCoolerDatabase.getSharedDatabase(context);

                try {
                    setId(db.insert(tableName, null, values));

                } catch (OutOfMemoryError ex) {
                    MyBugfender.Log.e(logTag, ex);
                } catch (Exception ex) {
                    MyBugfender.Log.e(logTag, ex);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(logTag, ex);
            }
        }
    }

    /**
     * A limit of 0 means no LIMIT clause; any other value, say 5, becomes the text "5". Returns a
     * raw List of objects made by createEmpty, empty when nothing matched or the query failed; if
     * reading a row throws, the rows before it stay in the list.
     */
    public synchronized List queryLimited(Context context, int limit, String selection, String[] selectionArgs) {
        List values = new ArrayList();

        if (context != null) {
            try {
                SQLiteDatabase db = SmartCoolerDatabase.getDatabase(context);
                String tableName = getTableName();
                String limitString = limit == 0 ? null : Integer.toString(limit);

                try {
                    Cursor cursor = db.query(tableName, null, selection, selectionArgs, null, null, null, limitString);
                    Object dbValue;

                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            dbValue = createEmpty();
                            readFromCursor(dbValue, cursor);
                            values.add(dbValue);
                            cursor.moveToNext();
                        }
                    }

                    cursor.close();
                } catch (Exception ex) {
                    MyBugfender.Log.e(logTag, ex);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(logTag, ex);
            }
        }

        return values;
    }

    /**
     * Same walk as queryLimited, with no limit and a selection that takes no arguments.
     */
    public synchronized List queryWhere(Context context, String selection) {
        List values = new ArrayList();
        if (context != null) {
            try {
                SQLiteDatabase db = SmartCoolerDatabase.getDatabase(context);
                String tableName = getTableName();
                try {
                    Cursor cursor = db.query(tableName, null, selection, null, null, null, null, null);
                    Object dbValue;

                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            dbValue = createEmpty();
                            readFromCursor(dbValue, cursor);
                            values.add(dbValue);
                            cursor.moveToNext();
                        }
                    }

                    cursor.close();
                } catch (OutOfMemoryError ex) {
                    MyBugfender.Log.e(logTag, ex);
                } catch (Exception ex) {
                    MyBugfender.Log.e(logTag, ex);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(logTag, ex);
            }
        }

        return values;
    }

    /**
     * Same walk, with ? placeholders in selection filled from selectionArgs.
     */
    public synchronized List queryWhereArgs(Context context, String selection, String[] selectionArgs) {
        List values = new ArrayList();
        if (context != null) {
            try {
                SQLiteDatabase db = SmartCoolerDatabase.getDatabase(context);
                String tableName = getTableName();
                try {
                    Cursor cursor = db.query(tableName, null, selection, selectionArgs, null, null, null, null);
                    Object dbValue;

                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            dbValue = createEmpty();
                            readFromCursor(dbValue, cursor);
                            values.add(dbValue);
                            cursor.moveToNext();
                        }
                    }

                    cursor.close();
                } catch (OutOfMemoryError ex) {
                    MyBugfender.Log.e(logTag, ex);
                } catch (Exception ex) {
                    MyBugfender.Log.e(logTag, ex);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(logTag, ex);
            }
        }

        return values;
    }

    /**
     * Acts as an upsert: with a nonzero id it updates by the id column and inserts only when the
     * update touched no row. With id 0 it updates by getIdClause when there is one, and otherwise
     * inserts straight away.
     */
    public synchronized void save(Context context) {
        if (context != null) {
            try {
                ContentValues values = toContentValues();
                Boolean insert = false;
                String tableName = getTableName();
                String idColumn = getIdColumn();
                long id = getId();

                SQLiteDatabase db = SmartCoolerDatabase.getSharedDatabase(context);

                try {
                    if (id != 0) {
                        // An update matching 0 rows, for example id 42 after that row was deleted,
                        // falls through to an insert of the same values, and setId then stores
                        // whatever id db.insert returns.
                        if (db.update(tableName, values, idColumn + " = " + id, null) == 0) {
                            insert = true;
                        }
                    } else {
                        String idClause = getIdClause();

                        if (idClause != null) {
                            if (db.update(tableName, values, idClause, null) == 0) {
                                insert = true;
                            }
                        } else {
                            insert = true;
                        }
                    }

                    if (insert) {
                        setId(db.insert(tableName, null, values));
                    }
                } catch (OutOfMemoryError ex) {
                    MyBugfender.Log.e(logTag, ex);
                } catch (Exception ex) {
                    MyBugfender.Log.e(logTag, ex);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(logTag, ex);
            }
        }
    }

    public void setId(long rowId) {
        this.rowId = rowId;
    }

    /**
     * Supplies the column values for save, insert and DeviceFirmware.updateByMacAddress; only the
     * columns put here are written.
     */
    protected abstract ContentValues toContentValues();

    /**
     * Must return a new instance of the concrete type, since each subclass's readFromCursor casts
     * the object to that type.
     */
    protected abstract Object createEmpty();

    protected abstract void readFromCursor(Object value, Cursor cursor);

    protected abstract String getIdColumn();

    protected abstract String getTableName();
}
