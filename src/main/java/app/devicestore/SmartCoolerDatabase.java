package app.devicestore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.init.SDKInsigma;

import schema.SchemaSource;

/**
 * Instances exist only through getInstance, which keeps one per process. The two static fields let
 * any caller reach the helper and the writable database without holding a reference of its own.
 */
public final class SmartCoolerDatabase extends SQLiteOpenHelper {

    /**
     * Set lazily by getInstance under the class lock, and volatile so a thread reading it outside
     * that lock sees the constructed object. It stays null until getInstance receives a non-null
     * context.
     */
    private static volatile SmartCoolerDatabase instance = null;
    /**
     * The writable handle shared by getDatabase and getSharedDatabase: whichever runs first opens
     * it, and both return the same object afterwards. It is public and can be read directly, but
     * it is null until one of those getters has succeeded.
     */
    public static volatile SQLiteDatabase database;
    private static final String dbName = "smartcooler.db";
    /**
     * Schema version handed to SQLiteOpenHelper. An existing file that reports a lower version
     * runs onUpgrade with its old number and 78. A file reporting a higher one goes to
     * onDowngrade, which this class does not override, so the helper's default handling applies.
     * Raising this number is what makes new upgrade steps run on installed databases.
     */
    private static final int databaseVersion = 78;


    /**
     * Tag passed with every MyBugfender entry written by this class.
     */
    private static final String logTag = "b7.a";

    /**
     * Private constructor; use getInstance
     *
     */
    private SmartCoolerDatabase(Context context) {
        // The null factory makes the helper use the default cursor factory. Nothing is opened
        // here: the file is created or migrated only on the first getWritableDatabase call.
        super(context, dbName, null, databaseVersion);

    }

    /**
     * Compiles and runs one statement that returns no rows, such as CREATE, DROP, ALTER or INSERT
     * ... SELECT. Any exception is logged and not rethrown, for example adding a column that
     * already exists or renaming a missing table. The caller therefore goes on to its next
     * statement and cannot tell that this one failed.
     */
    private synchronized void execSql(SQLiteDatabase db, String sql) {
        try {
            SQLiteStatement stmt = db.compileStatement(sql);
            stmt.execute();
            stmt.close();
        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }
    }

    private void addColumnIfMissing(SQLiteDatabase db, String tableName, String columnName, String dataType, String defaultValue) {
        try {
            // tableName is concatenated into the SQL text, so it must be one of the fixed table
            // names used in this class. Each result row describes one column and carries its name
            // in the name field.
            Cursor columnCursor = db.rawQuery("PRAGMA table_info(" + tableName + ");", null);
            if (columnCursor != null) {
                String columnName1;
                boolean isColumnFound = false;
                // Both checks must pass before the scan. An empty result, which means there is no
                // such table, skips the ALTER as well as the scan.
                if (columnCursor.getCount() > 0 && columnCursor.moveToFirst()) {
                    while (!columnCursor.isAfterLast()) {
                        columnName1 = columnCursor.getString(columnCursor.getColumnIndexOrThrow("name"));
                        // The match is exact and case-sensitive, so the argument must be spelled
                        // as the column name is stored. The loop keeps scanning after a match, and
                        // the flag only ever moves from false to true.
                        if (!TextUtils.isEmpty(columnName1) && columnName1.equals(columnName)) {
                            isColumnFound = true;
                        }
                        columnCursor.moveToNext();
                    }
                    if (SDKInsigma.isDebug()) MyBugfender.Log.e(logTag, "alterTable: isColumnFound => " + isColumnFound, Log.INFO);

                    if (!isColumnFound) {
                        String alterQuery;
                        // A null or empty defaultValue adds the column with no DEFAULT clause, so
                        // existing rows read NULL in it. Otherwise the value is appended as
                        // written: "0" gives DEFAULT 0, and existing rows then read 0.
                        if (TextUtils.isEmpty(defaultValue)) {
                            alterQuery = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " '" + dataType + "';";
                        } else {
                            alterQuery = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " '" + dataType + "' DEFAULT " + defaultValue + ";";
                        }
                        if (SDKInsigma.isDebug()) MyBugfender.Log.e(logTag, "alterTable: alterQuery => " + alterQuery, Log.INFO);
                        // Runs through execSql, so a rejected ALTER is only logged and this method
                        // still returns normally.
                        execSql(db, alterQuery);
                    }
                }
                columnCursor.close();
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }
    }

    /**
     * Public Static getInstance
     *
     * @return SmartCoolerDatabase
     * the shared helper, created on the first call with a non-null context
     */
    public static synchronized SmartCoolerDatabase getInstance(Context context) {
        try {
            // A null context on the first call leaves instance null and returns null. Once the
            // helper exists, later calls return it whatever context they pass, including null.
            // Keeping the application context stops the helper from holding on to the caller's
            // Activity or Service.
            if (instance == null && context != null) {
                instance = new SmartCoolerDatabase(context.getApplicationContext());
            }
        } catch (Exception ex) {
            // A construction failure is printed to the stack trace rather than sent to
            // MyBugfender. The method then returns whatever instance holds, which is null on a
            // first call.
            ex.printStackTrace();
        }
        return instance;
    }

    /**
     * getDatabase
     *
     * @return SQLiteDatabase
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {

        // The first call with a context opens the file through getWritableDatabase, which is where
        // onCreate or onUpgrade runs, and applies the two settings once. Every later call returns
        // the cached handle without using the context. With no cached handle and a null context,
        // it returns null.
        try {
            if (database == null && context != null) {
                // If getInstance returned null, this call throws, the exception is printed below
                // and database stays null, so the next call tries again.
                database = SmartCoolerDatabase.getInstance(context).getWritableDatabase();
                database.setLockingEnabled(false);
                // Sets the compiled-statement cache of this connection to 50 entries; applied only
                // when the handle is first opened.
                database.setMaxSqlCacheSize(50);
            }
        } catch (Exception ex) {
            // An open failure leaves database null and the method returns null, so callers must
            // handle a null handle.
            ex.printStackTrace();
        }

        return database;
    }

    /**
     * Runs the same steps on the same static field as getDatabase, so both methods hand out one
     * shared handle. Both are static synchronized, so they hold the same class lock and cannot
     * both open the file at once.
     */
    public static synchronized SQLiteDatabase getSharedDatabase(Context context) {
        try {
            if (database == null && context != null) {
                database = SmartCoolerDatabase.getInstance(context).getWritableDatabase();
                database.setLockingEnabled(false);
                database.setMaxSqlCacheSize(50);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return database;
    }

    /**
     * This method is used to create a tables related to the database
     *
     * @param db SQLiteDatabase
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every CREATE uses IF NOT EXISTS. Run on a populated database, as onUpgrade does at its
        // end, this adds only missing tables and never alters or empties an existing one. A column
        // added to a CREATE here therefore also needs an addColumnIfMissing call in onUpgrade to
        // reach installed databases.
        try {
            // Logged only in debug builds, to show which file is being built.
            if (SDKInsigma.isDebug()) MyBugfender.Log.e(logTag, "onCreate: DB path => " + db.getPath(), Log.INFO);
            // RawData and Data are both not null here, so an insert must supply both. On databases
            // upgraded past version 14, Data was added by ALTER without that constraint.
            execSql(db, "create table IF NOT EXISTS DeviceData(" + "Id integer primary key autoincrement, "
                    + "AssetId integer," + "MacAddress text not null," + "RawData text not null,"
                    + "Data blob not null," + "downloadStartTime text," + "downloadFinishTime text," + "downloadFailureReason text,"
                    + "downloadDataLength text," + "downloadRecordCount text" + ");");

            execSql(db, "create table IF NOT EXISTS DataUploadDownloadLog(" + "Id integer primary key autoincrement, "
                    + "MacAddress text not null," + "dataType integer," + "downloadStartTime text," + "downloadFinishTime text," + "downloadFailureReason text,"
                    + "downloadDataLength text," + "downloadRecordCount text," + "uploadStartTime text," + "uploadFinishTime text,"
                    + "uploadFailureReason text," + "uploadDataLength text," + "uploadRecordCount text" + ");");

            execSql(db, "create table IF NOT EXISTS Image(" + "Id integer primary key autoincrement, " + "AssetId integer,"
                    + "MacAddress text not null," + "Image blob not null," + "downloadStartTime text," + "downloadFinishTime text," + "downloadFailureReason text,"
                    + "downloadDataLength text," + "downloadRecordCount text" + ");");

            // The version-15 upgrade step adds ExecutedAt with type text. That step compares names
            // only, so this integer declaration applies only to tables created by this statement.
            execSql(db, "create table IF NOT EXISTS DeviceCommand(" + "Id integer primary key autoincrement, " + "SmartDeviceId integer,"
                    + "SmartDeviceCommandId integer," + "SmartDeviceTypeCommandId integer," + "Value text," + "IsSuccess numeric," + "Result text," + "MacAddress text,"
                    + "ExecutedOn text," + "ExecutedAt integer,"
                    + "CommandBytes blob," + "ModifiedByUserId integer" + ");");

            // Runs on every onCreate, and therefore at the end of every upgrade as well, removing
            // DeviceCommandResponse and all its rows if such a table exists.
            execSql(db, "DROP TABLE IF EXISTS DeviceCommandResponse");

            // AssetSerialNo is the primary key, so a second row with the same serial number is
            // rejected unless a conflict clause is used. The version-12 upgrade step drops this
            // table, and the onCreate at the end of that upgrade recreates it empty.
            execSql(db, "create table IF NOT EXISTS DeviceAssetData(" + "AssetSerialNo text primary key," + "SmartDeviceSerialNo text" + ");");

            execSql(db, "create table IF NOT EXISTS FactoySetup("
                    + "Id integer primary key autoincrement,"
                    + "SerialNumber integer,"
                    + "RoomTemperature real,"
                    + "RoomHumidity real,"
                    + "RoomLight real,"
                    + "RetrievedTemperature real, "
                    + "RetrievedHumidity real,"
                    + "RetrievedLight real" + ");");

            // Only Data is required. The other columns reach older tables through the version-18,
            // version-20 and version-32 steps and an unconditional step for Accuracy, so rows
            // written before those steps hold NULL in them.
            execSql(db, "create table IF NOT EXISTS SmartDevicePing(" + "Id integer primary key autoincrement," + "Data blob not null,"
                    + "DeviceMacAddress text,"
                    + "FirmwareVersion real,"
                    + "Rssi integer,"
                    + "AdvertisementInfo integer,"
                    + "FirstSeen text,"
                    + "LastSeen text,"
                    + "Latitude real,"
                    + "Longitude real,"
                    + "BatteryLevel integer,"
                    + "Accuracy double" + ");");

            // WellingtonDevicePing, ThincDevicePing, BrivotecDevicePing and NexoDevicePing share
            // this exact column list. A change meant for all four must be repeated in each CREATE
            // and, for installed databases, in onUpgrade.
            execSql(db, "create table IF NOT EXISTS WellingtonDevicePing("
                    + "Id integer primary key autoincrement,"
                    + "Rssi integer,"
                    + "FirstSeen text,"
                    + "LastSeen text,"
                    + "Latitude real,"
                    + "Longitude real,"
                    + "Accuracy double,"
                    + "DataFilePath text,"
                    + "DeviceMacAddress text,"
                    + "DeviceSerialNumber text" + ");");

            execSql(db, "create table IF NOT EXISTS ThincDevicePing("
                    + "Id integer primary key autoincrement,"
                    + "Rssi integer,"
                    + "FirstSeen text,"
                    + "LastSeen text,"
                    + "Latitude real,"
                    + "Longitude real,"
                    + "Accuracy double,"
                    + "DataFilePath text,"
                    + "DeviceMacAddress text,"
                    + "DeviceSerialNumber text" + ");");

            execSql(db, "create table IF NOT EXISTS BrivotecDevicePing("
                    + "Id integer primary key autoincrement,"
                    + "Rssi integer,"
                    + "FirstSeen text,"
                    + "LastSeen text,"
                    + "Latitude real,"
                    + "Longitude real,"
                    + "Accuracy double,"
                    + "DataFilePath text,"
                    + "DeviceMacAddress text,"
                    + "DeviceSerialNumber text" + ");");

            execSql(db, "create table IF NOT EXISTS NexoDevicePing("
                    + "Id integer primary key autoincrement,"
                    + "Rssi integer,"
                    + "FirstSeen text,"
                    + "LastSeen text,"
                    + "Latitude real,"
                    + "Longitude real,"
                    + "Accuracy double,"
                    + "DataFilePath text,"
                    + "DeviceMacAddress text,"
                    + "DeviceSerialNumber text" + ");");

            // Each row stores a single required blob, so this schema places no constraint on the
            // fields inside it.
            execSql(db, "create table IF NOT EXISTS UserGpsLocation("
                    + "Id integer primary key autoincrement,"
                    + "Data blob not null" + ");");

            // List to handle different SmartDeviceTypes
            execSql(db, "create table IF NOT EXISTS SmartDeviceType("
                    + "SmartDeviceTypeId integer,"
                    + "Name text,"
                    + "HasCabinetHealth integer,"
                    + "HasPowerSensor integer, "
                    + "HasGPS integer,"
                    + "HasVision integer,"
                    + "Reference text,"
                    + "SerialNumberPrefix text,"
                    + "HwMajor integer,"
                    + "HwMinor integer,"
                    + "LatestFirmware real,"
                    + "CreatedOn text,"
                    + "ModifiedOn text,"
                    + "FileName text,"
                    + "STMFileName text,"
                    + "LatestSTMFirmware real,"
                    + "MacAddressFrom text,"
                    + "MacAddressTo text,"
                    + "BINFileName text,"
                    + "ZIPFileName text,"
                    + "HEXFileName text,"
                    + "BootCodeFileName text,"
                    + "STM2FileName text,"
                    + "LatestSTM2Firmware real"
                    + ");");

            // Neither this table nor SmartDeviceType has a key or unique constraint on
            // SmartDeviceTypeId, so inserting the same type twice yields two rows. The version-23
            // step creates this table with the same columns.
            execSql(db, "create table IF NOT EXISTS SmartDeviceTypeConfig("
                    + "SmartDeviceTypeId integer,"
                    + "SmartDeviceType text,"
                    + "ClientId integer,"
                    + "Client text, "
                    + "Reference text,"
                    + "SerialNumberPrefix text,"
                    + "HwMajor integer,"
                    + "HwMinor integer,"
                    + "LatestFirmware real,"
                    + "Configuration text"
                    + ");");

            // Several columns reach older databases only through upgrade steps: DefaultPassword at
            // version 31, PasswordGroup1 to 5 at version 33, and CoolerId through DoubleDoorStatus
            // on every upgrade.
            execSql(db, "create table IF NOT EXISTS WhiteListDevice("
                    + "SmartDeviceId integer,"
                    + "SmartDeviceTypeId integer,"
                    + "SerialNumber text,"
                    + "MacAddress text, "
                    + "IBeaconUuid text,"
                    + "IBeaconMajor integer,"
                    + "IBeaconMinor integer,"
                    + "EddystoneUid text,"
                    + "EddystoneNameSpace text,"
                    + "EddystoneURL text,"
                    + "PrimarySASToken text,"
                    + "SecondarySASToken text,"
                    + "PasswordFlag integer,"
                    + "DefaultPassword text,"
                    + "PasswordGroup1 text,"
                    + "PasswordGroup2 text,"
                    + "PasswordGroup3 text,"
                    + "PasswordGroup4 text,"
                    + "PasswordGroup5 text,"
                    + "CoolerId text,"
                    + "LastRecordEventTime text,"
                    + "ShippingId text,"
                    + "AccessToken text,"
                    + "StaticMac text,"
                    + "DoubleDoorStatus integer"
                    + ");");

            // IsApproved defaults to 0 for rows inserted without it. The upgrade adds the column
            // with the same "0" default, so locations stored before the column existed also read
            // 0.
            execSql(db, "create table IF NOT EXISTS Location("
                    + "StoreId integer,"
                    + "StoreName text,"
                    + "Latitude text,"
                    + "Longitude text,"
                    + "Address text, "
                    + "Country text,"
                    + "Email text,"
                    + "Phone text,"
                    + "Mobile text,"
                    + "OutletCode text,"
                    + "IsApproved integer DEFAULT 0,"
                    + "CreatedAt integer,"
                    + "UpdatedAt integer"
                    + ");");

            // ParentAssetId has no default in this statement, so rows inserted here without it
            // read NULL, while TypeOfCooler and DoorNumber likewise stay NULL unless set.
            execSql(db, "create table IF NOT EXISTS Coolers("
                    + "AssetId integer,"
                    + "StoreId integer,"
                    + "CoolerId text,"
                    + "CoolerType text,"
                    + "ControllerId text,"
                    + "ControllerType text, "
                    + "TagId text,"
                    + "TagType text,"
                    + "TechnicalId text,"
                    + "SmartDeviceMac text,"
                    + "SmartDeviceSerial text,"
                    + "Status text,"
                    + "equipmentNumber text,"
                    + "TypeOfCooler integer,"
                    + "DoorNumber integer,"
                    + "ParentAssetId integer"
                    + ");");

            // UserId arrives on older tables at version 26, DefaultPassword at version 31, the
            // five password groups at version 33 and the last four columns on every upgrade. This
            // list and those steps must be kept matching.
            execSql(db, "create table IF NOT EXISTS UnassignedDevice("
                    + "SmartDeviceId integer,"
                    + "SmartDeviceTypeId integer,"
                    + "SerialNumber text,"
                    + "MacAddress text,"
                    + "IBeaconUuid text,"
                    + "IBeaconMajor integer,"
                    + "IBeaconMinor integer,"
                    + "EddystoneUid text,"
                    + "EddystoneNameSpace text,"
                    + "EddystoneURL text,"
                    + "PrimarySASToken text,"
                    + "SecondarySASToken text,"
                    + "UserId integer"
                    + ",DefaultPassword text"
                    + ",PasswordGroup1 text"
                    + ",PasswordGroup2 text"
                    + ",PasswordGroup3 text"
                    + ",PasswordGroup4 text"
                    + ",PasswordGroup5 text"
                    + ",LastRecordEventTime text"
                    + ",ShippingId text"
                    + ",AccessToken text"
                    + ",StaticMac text"
                    + ");");

            // Id is declared last but is still the integer primary key, so it aliases the rowid
            // and is filled in on insert when omitted. The version-27 and version-29 steps build
            // an older shape of this table, and the unconditional steps add TechnicalId through
            // IsPluginConncted.
            execSql(db, "create table IF NOT EXISTS AssignedDevice("
                    + "SmartDeviceId integer,"
                    + "CoolerId text,"
                    + "TechnicalId text,"
                    + "MacAddress text,"
                    + "StoreId integer,"
                    + "AssociatedOn text,"
                    + "ClientId integer,"
                    + "IBeaconMajor text,"
                    + "IBeaconMinor text,"
                    + "IBeaconUUID text,"
                    + "EddystoneUID text,"
                    + "EddystoneNameSpace text,"
                    + "PoolId integer,"
                    + "IsPluginConncted text,"
                    + "Id integer primary key autoincrement"
                    + ");");

            // AssociatedOn is declared integer and ClientId and PoolId text here, unlike in
            // AssignedDevice. Code that reads both tables should not assume they store these
            // columns the same way.
            execSql(db, "create table IF NOT EXISTS BrivotecAssignedDevice("
                    + "SmartDeviceId integer,"
                    + "CoolerId text,"
                    + "MacAddress text,"
                    + "SerialNumber text,"
                    + "AssociatedOn integer,"
                    + "ClientId text,"
                    + "IBeaconMajor integer,"
                    + "IBeaconMinor text,"
                    + "IBeaconUUID text,"
                    + "EddystoneUID text,"
                    + "EddystoneNameSpace text,"
                    + "PoolId text,"
                    + "ProductionDate text,"
                    + "Revision text,"
                    + "Password text,"
                    + "isUploaded interger,"
                    + "Id integer primary key autoincrement"
                    + ");");

            // FailAssignedDevice and SuccessAssociatedDevice have the same shape apart from the
            // timestamp column, FailDateTime versus SuccessDateTime. Older copies of both gain
            // TechnicalId through the unconditional upgrade steps.
            execSql(db, "create table IF NOT EXISTS FailAssignedDevice("
                    + "SmartDeviceId integer,"
                    + "CoolerId text,"
                    + "TechnicalId text,"
                    + "MacAddress text,"
                    + "StoreId integer,"
                    + "AssociatedOn text,"
                    + "Response text,"
                    + "FailDateTime text,"
                    + "Id integer primary key autoincrement"
                    + ");");
            // The four Is...Check columns are also added on every upgrade to tables created before
            // them. TypeOfCooler, which the upgrade adds, is not part of this list.
            execSql(db, "create table IF NOT EXISTS QCInformation("
                    + "CoolerSN text,"
                    + "BTSN text,"
                    + "MacAddress text,"
                    + "ErrorType integer,"
                    + "QCType integer,"
                    + "QCDate text,"
                    + "QCDateTime text,"
                    + "Message text,"
                    + "AssociatedCoolerSN text,"
                    + "AssociatedSmartDeviceSN text,"
                    + "AssociatedClient text,"
                    + "SelectedClient text,"
                    + "IsSmartDeviceCheck text,"
                    + "IsCoolerCheckCheck text,"
                    + "IsBrivotecCheckCheck text,"
                    + "IsGMC5CheckCheck text,"
                    + "Id integer primary key autoincrement"
                    + ");");
            execSql(db, "create table IF NOT EXISTS SuccessAssociatedDevice("
                    + "SmartDeviceId integer,"
                    + "CoolerId text,"
                    + "TechnicalId text,"
                    + "MacAddress text,"
                    + "StoreId integer,"
                    + "AssociatedOn text,"
                    + "Response text,"
                    + "SuccessDateTime text,"
                    + "Id integer primary key autoincrement"
                    + ");");
            // WellingtonDeviceData and ThincDeviceData identify the device by DeviceMacAddress,
            // while NexoDeviceData and DordelixDeviceData use DeviceName. Each row points to a
            // JSON file by path rather than holding the data itself.
            execSql(db, "create table IF NOT EXISTS WellingtonDeviceData("
                    + "Id integer primary key autoincrement,"
                    + "DeviceMacAddress text,"
                    + "JSONFilePath text,"
                    + "LastSeen text,"
                    + "TimeStamp text"
                    + ");");

            execSql(db, "create table IF NOT EXISTS ThincDeviceData("
                    + "Id integer primary key autoincrement,"
                    + "DeviceMacAddress text,"
                    + "JSONFilePath text,"
                    + "LastSeen text,"
                    + "TimeStamp text"
                    + ");");

            execSql(db, "create table IF NOT EXISTS NexoDeviceData("
                    + "Id integer primary key autoincrement,"
                    + "DeviceName text,"
                    + "JSONFilePath text,"
                    + "LastSeen text,"
                    + "TimeStamp text"
                    + ");");
            // isUnEncrypted defaults to 0 here and is added with the same default on upgrade, so
            // every row reads 0 unless a writer sets it.
            execSql(db, "create table IF NOT EXISTS DordelixDeviceData("
                    + "Id integer primary key autoincrement,"
                    + "DeviceName text,"
                    + "JSONFilePath text,"
                    + "LastSeen text,"
                    + "TimeStamp text,"
                    + "isUnEncrypted integer DEFAULT 0"
                    + ");");
            execSql(db, "create table IF NOT EXISTS BrivotecDeviceData("
                    + "Id integer primary key autoincrement,"
                    + "DeviceMacAddress text,"
                    + "JSONFilePath text,"
                    + "LastSeen text,"
                    + "TimeStamp text,"
                    + "LastRecordEventTime text"
                    + ");");
            // The version-30 upgrade step drops this table and recreates it with this same
            // definition, discarding its rows.
            execSql(db, "create table IF NOT EXISTS ImberaHubData("
                    + "Id integer primary key autoincrement, "
                    + "Data blob not null,"
                    + "MacAddress text"
                    + ");");

            // FFAParameterData, FDEParameterData and GMC4V2ParameterData share a layout with
            // different column prefixes, and only this one has a filter column. None has a key, so
            // inserting the same parameter again adds a duplicate row.
            execSql(db, "create table IF NOT EXISTS FFAParameterData("
                    + "ffaName text,"
                    + "ffaKey text,"
                    + "ffaUnit text,"
                    + "ffaMin text,"
                    + "ffaMax text,"
                    + "ffaGroup text,"
                    + "ffaValue text,"
                    + "ffaFilter text,"
                    + "ffaId integer"
                    + ");");

            execSql(db, "create table IF NOT EXISTS FDEParameterData("
                    + "fdeName text,"
                    + "fdeKey text,"
                    + "fdeUnit text,"
                    + "fdeMin text,"
                    + "fdeMax text,"
                    + "fdeGroup text,"
                    + "fdeValue text,"
                    + "fdeId integer"
                    + ");");

            execSql(db, "create table IF NOT EXISTS GMC4V2ParameterData("
                    + "gmc4v2Name text,"
                    + "gmc4v2Key text,"
                    + "gmc4v2Unit text,"
                    + "gmc4v2Min text,"
                    + "gmc4v2Max text,"
                    + "gmc4v2Group text,"
                    + "gmc4v2Value text,"
                    + "gmc4v2Id integer"
                    + ");");

            // Id is a plain integer and not a primary key, so it is NULL unless the writer
            // supplies it, and repeats are allowed.
            execSql(db, "create table IF NOT EXISTS SmartDeviceEMDParameters("
                    + "Id integer,"
                    + "EmdName text,"
                    + "EmdByte integer,"
                    + "EmdMin integer,"
                    + "EmdMax integer,"
                    + "EmdUnit text,"
                    + "EmdDataType text,"
                    + "EmdValue text"
                    + ");");

            // Like the other log tables from here through DeepSleepLog, Id is a plain integer with
            // no key or autoincrement, so the writer must set it if rows are to be told apart by
            // it.
            execSql(db, "create table IF NOT EXISTS WarehouseDownloadLog("
                    + "Id integer,"
                    + "WHTechId text,"
                    + "WHSmartDeviceSN text,"
                    + "WHMacAddress text,"
                    + "WHSmartDeviceType text,"
                    + "WHCoolerSN text,"
                    + "WHIsDataDownload integer,"
                    + "WHDateTime text,"
                    + "WHDate text"
                    + ");");

            execSql(db, "create table IF NOT EXISTS WarehouseRemoveAssociationLog("
                    + "Id integer,"
                    + "WHTechId text,"
                    + "WHSmartDeviceSN text,"
                    + "WHMacAddress text,"
                    + "WHSmartDeviceType text,"
                    + "WHCoolerSN text,"
                    + "WHStatus integer,"
                    + "WHDateTime text,"
                    + "WHResponse text,"
                    + "WHDate text"
                    + ");");

            // SwireAssociationSuccessLog and SwireAssociationFailLog share one layout and differ
            // only in name.
            execSql(db, "create table IF NOT EXISTS SwireAssociationSuccessLog("
                    + "Id integer,"
                    + "SmartDeviceSN text,"
                    + "MacAddress text,"
                    + "CoolerSN text,"
                    + "Message text,"
                    + "SwireDateTime text,"
                    + "SwireDate text"
                    + ");");

            execSql(db, "create table IF NOT EXISTS SwireAssociationFailLog("
                    + "Id integer,"
                    + "SmartDeviceSN text,"
                    + "MacAddress text,"
                    + "CoolerSN text,"
                    + "Message text,"
                    + "SwireDateTime text,"
                    + "SwireDate text"
                    + ");");

            // isFWUploaded has no default in this statement. The upgrade adds it with default 0
            // only to tables that lack it.
            execSql(db, "create table IF NOT EXISTS SmartDeviceFirmwareDetails("
                    + "Id integer,"
                    + "DeviceMacAddress text,"
                    + "FirmwareVersion text,"
                    + "STMFirmwareVersion text,"
                    + "isFWUploaded integer"
                    + ");");

            // The upgrade also adds BluetoothStatus and every later column except SmartDeviceType
            // to older tables, and existing rows read NULL in them.
            execSql(db, "create table IF NOT EXISTS ValidationLog("
                    + "Id integer,"
                    + "SmartDeviceSN text,"
                    + "CoolerSN text,"
                    + "OutletName text,"
                    + "AdtStatus text,"
                    + "DeepSleepStatus text,"
                    + "Temperature text,"
                    + "LightStatus text,"
                    + "Battery text,"
                    + "Rssi text,"
                    + "DoorStatus text,"
                    + "ErrorCode text,"
                    + "ValidationOn text,"
                    + "BluetoothStatus text,"
                    + "IMEINumber text,"
                    + "SmartDeviceType text,"
                    + "OutletCode text,"
                    + "SFAUserId text,"
                    + "FWVersion text,"
                    + "AppVersion text,"
                    + "BatteryVoltage text,"
                    + "SDBatteryPercentage text,"
                    + "GatewayMac text"
                    + ");");

            execSql(db, "create table IF NOT EXISTS DeepSleepLog("
                    + "Id integer,"
                    + "SmartDeviceSN text,"
                    + "DeepSleepStatus text,"
                    + "IMEINumber text,"
                    + "DeepSleepTime text,"
                    + "SFAUserId text"
                    + ");");

            // IsUsed has no default, so an entry inserted without it reads NULL rather than 0.
            execSql(db, "create table IF NOT EXISTS PoolData("
                    + "Id integer primary key autoincrement,"
                    + "BatchId text,"
                    + "ClientBeaconId integer,"
                    + "IBeaconMajor text,"
                    + "IBeaconMinor text,"
                    + "IBeaconUUID text,"
                    + "EddystoneUID text,"
                    + "EddystoneNameSpace text,"
                    + "IsUsed integer"

                    + ");");


            execSql(db, "create table IF NOT EXISTS ClientConfig("
                    + "Id integer primary key autoincrement,"
                    + "ClientId integer,"
                    + "ClientName text"
                    + ");");
            // Table of manufacturers
            execSql(db, "create table IF NOT EXISTS ManufacturerList("
                    + "Id integer primary key autoincrement,"
                    + "ManufacturerId integer,"
                    + "ManufacturerName text"
                    + ");");

            // Each status column is an integer per device serial number. Rssi is declared integer
            // here, and the upgrade adds a text Rssi only where the column is missing.
            execSql(db, "create table IF NOT EXISTS CommandStatus("
                    + "Id integer primary key autoincrement,"
                    + "DeviceSN text,"
                    + "ActualMap text,"
                    + "StaticMac text,"
                    + "DefaultPassword integer,"
                    + "PasswordGroup1 integer,"
                    + "PasswordGroup2 integer,"
                    + "PasswordGroup3 integer,"
                    + "PasswordGroup4 integer,"
                    + "PasswordGroup5 integer,"
                    + "ClockSet integer,"
                    + "IBeaconFrame integer,"
                    + "IBeaconUUID integer,"
                    + "IBeaconMajorMinor integer,"
                    + "UIDFrame integer,"
                    + "UIDNamespaceInstance integer,"
                    + "URLFrame integer,"
                    + "EddystoneURL integer,"
                    + "DoubleDoorStatus integer,"
                    + "DeepSleep integer,"
                    + "ResetDeviceStatus integer,"
                    + "Rssi integer"
                    + ");");

            // retryAttempts has no default here, unlike FWUpdate below where it starts at 1, so a
            // row inserted without it reads NULL.
            execSql(db, "create table IF NOT EXISTS DeviceDataDownloadStatus("
                    + "Id integer primary key autoincrement,"
                    + "deviceSN text,"
                    + "deviceMAC text,"
                    + "isDownloaded integer, "
                    + "retryAttempts integer"
                    + ");");

            execSql(db, "create table IF NOT EXISTS DeepSleepDevices("
                    + "Id integer primary key autoincrement,"
                    + "DeviceSN text,"
                    + "DeviceMAC text,"
                    + "StaticMac text,"
                    + "Status integer, "
                    + "Timestamp integer, "
                    + "Rssi integer, "
                    + "FWStatus text, "
                    + "FWVersion text, "
                    + "IsUploaded text"
                    + ");");

            execSql(db, "create table IF NOT EXISTS DeepSleepGBROne("
                    + "Id integer primary key autoincrement,"
                    + "DeviceMAC text,"
                    + "DeviceSN text,"
                    + "Status integer"
                    + ");");


            execSql(db, "create table IF NOT EXISTS DFUStatus("
                    + "Id integer primary key autoincrement,"
                    + "deviceSN text,"
                    + "deviceMAC text,"
                    + "staticMAC text,"
                    + "retryAttempts integer,"
                    + "isSuccess integer"
                    + ");");
            execSql(db, "create table IF NOT EXISTS iCoolUUID("
                    + "Id integer primary key autoincrement,"
                    + "UUID text,"
                    + "ScanStartTimeStamp text"
                    + ");");

            // iCoolSmartDevice and CCJWarehouseSmartDevice differ only in their last column,
            // ScanStartTimeStamp versus ScanDeviceFoundTimeStamp.
            execSql(db, "create table IF NOT EXISTS iCoolSmartDevice("
                    + "Id integer primary key autoincrement,"
                    + "UUID integer,"
                    + "DeviceName text,"
                    + "MACAddress text,"
                    + "RSSI integer,"
                    + "DeepSleepEnable integer,"
                    + "MultiDoorSupported integer,"
                    + "Door1Open integer,"
                    + "Door2Open integer,"
                    + "ScanStartTimeStamp text"
                    + ");");
            execSql(db, "create table IF NOT EXISTS CCJWarehouseSmartDevice("
                    + "Id integer primary key autoincrement,"
                    + "UUID integer,"
                    + "DeviceName text,"
                    + "MACAddress text,"
                    + "RSSI integer,"
                    + "DeepSleepEnable integer,"
                    + "MultiDoorSupported integer,"
                    + "Door1Open integer,"
                    + "Door2Open integer,"
                    + "ScanDeviceFoundTimeStamp text"
                    + ");");
            // Same columns as ManufacturerList above, but a separate table, so rows written to one
            // do not appear in the other.
            execSql(db, "create table IF NOT EXISTS DeviceManufacturer("
                            + "Id integer primary key autoincrement,"
                            + "ManufacturerId integer,"
                            + "ManufacturerName text"
                            + ");");

            execSql(db, "create table IF NOT EXISTS FactorySmartDeviceType("
                            + "Id integer primary key autoincrement,"
                            + "DeviceId integer,"
                            + "ManufacturerId integer,"
                            + "DeviceName text"
                            + ");");

            // Unlike iCoolUUID, this table has an isUploaded flag that starts at 0 when an insert
            // omits it.
            execSql(db, "create table IF NOT EXISTS CCJWarehouseUUID("
                            + "Id integer primary key autoincrement,"
                            + "UUID text,"
                            + "ScanStartTimeStamp text,"
                            + "isUploaded integer DEFAULT 0"
                            + ");");
            // MacAddress and Password are both not null, so an insert missing either is rejected.
            execSql(db, "create table IF NOT EXISTS Asset("
                            + "Id integer primary key autoincrement,"
                            + "AssetId integer,"
                            + "LastSeen integer, "
                            + "MacAddress text not null,"
                            + "Password text not null"
                            + ");");

            // This is the full current shape. The version-17 step rebuilds the table without the
            // last two columns, and every upgrade then adds them back with numeric type.
            execSql(db, "create table IF NOT EXISTS AssetDevice("
                    + "Id integer primary key autoincrement,"
                    + "AssetId integer,"
                    + "AssetType text,"
                    + "SerialNumber text,"
                    + "TagNumber text,"
                    + "Latitude real,"
                    + "Longitude real, "
                    + "Location text,"
                    + "Street text,"
                    + "Street2 text,"
                    + "Street3 text,"
                    + "City text,"
                    + "State text,"
                    + "Country text,"
                    + "SmartDeviceType text,"
                    + "SmartDeviceSerialNumber text,"
                    + "GatewayType text,"
                    + "GatewaySerialNumber text, "
                    + "SmartDeviceMacAddressId numeric, "
                    + "GatewayMacAddressId numeric"
                    + ");");

            // The CREATE text comes from SchemaSource.createTableQuery(). If that call throws,
            // execSql is never reached, the exception goes to this method's catch, and every
            // CREATE after this one is skipped.
            execSql(db, SchemaSource.createTableQuery());

            // When an insert omits them, retryAttempts starts at 1 and status and isUploaded at 0.
            execSql(db, "create table IF NOT EXISTS FWUpdate(Id integer primary key autoincrement,deviceSN text,deviceMAC text,staticMAC text,retryAttempts integer DEFAULT 1,rssi integer,oldFW real,newFW real,status integer DEFAULT 0,message text,updateDateTime text,isUploaded integer DEFAULT 0);");

            // DeviceType is also added on upgrade with an empty default, which the empty check in
            // addColumnIfMissing turns into no DEFAULT clause.
            execSql(db, "create table IF NOT EXISTS FactoryAonCheckLog("
                    + "Id integer primary key autoincrement,"
                    + "DeviceSerialNumber text,"
                    + "DeviceType text,"
                    + "FactoryPingStatus text,"
                    + "FactoryDoorStatus text,"
                    + "FactoryTempStatus text,"
                    + "FactoryBatteryStatus text,"
                    + "FactoryPowerStatus text,"
                    + "FactoryCommunicationStatus text,"
                    + "FactoryAonCheckPingDateTime text,"
                    + "FactoryAonCheckGprsStatus text"
                    + ");");

            // The key column is MultiFixConfigurationId, not Id. GatewayAPN and GatewayURL are
            // added on upgrade to tables created before them.
            execSql(db, "create table IF NOT EXISTS MultiFixConfigurationUpdate("
                    + "MultiFixConfigurationId integer primary key autoincrement,"
                    + "MacAddress text,"
                    + "SerialNumber text,"
                    + "RandomStaticMac text,"
                    + "Rssi text,"
                    + "GwMac text,"
                    + "DeviceModel text,"
                    + "DeviceManufacturer text,"
                    + "DeviceFound text,"
                    + "MultiPassEnable text,"
                    + "DeepSleepStatus text,"
                    + "AppVersion text,"
                    + "OSName text,"
                    + "AfterDFUVersion text,"
                    + "BeforeDFUVersion text,"
                    + "DFUStatus text,"
                    + "Battery text,"
                    + "IbeaconUUID text,"
                    + "IbeaconMajor text,"
                    + "IbeaconMinor text,"
                    + "EddystoneUID text,"
                    + "EddystoneInstanceName text,"
                    + "EddystoneURL text,"
                    + "DefaultSuccess text,"
                    + "ConfigSuccess text,"
                    + "Description text,"
                    + "GatewayAPN text,"
                    + "GatewayURL text,"
                    + "isUploaded integer"
                    + ");");
        } catch (Exception ex) {
            // Only exceptions raised outside execSql land here, because execSql catches its own.
            // When one does, the CREATE statements after it do not run.
            MyBugfender.Log.e(logTag, ex);
        }

    }

    /**
     * This method is used to upgrade a tables related to the database
     *
     * @param db         SQLiteDatabase
     * @param oldVersion int
     * @param newVersion int
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (SDKInsigma.isDebug()) MyBugfender.Log.e(logTag, "onUpgrade: DB path => " + db.getPath(), Log.INFO);
        try {
            // Written on every upgrade. Whether rows survive depends on the steps below: most only
            // add tables or columns, while the steps for versions below 12, 17 and 30 each drop a
            // table.
            MyBugfender.Log.w(logTag, "Upgrading database from version "
                    + oldVersion + " to " + newVersion
                    + ", which will destroy all old data", Log.DEBUG);
            // Each gate runs when the stored version is below its number, and the gates run in
            // rising order. A database at version 20 skips every step up to 20 and runs those for
            // 21, 22, 23 and onward. Versions with no gate of their own, such as 24, 25 and 34 to
            // 77, go straight to the next gate or to the unconditional steps.
            if (oldVersion < 11) {
                // A plain ALTER rather than addColumnIfMissing. If ExecutedOn already exists,
                // execSql logs the error and the upgrade continues.
                execSql(db, "ALTER TABLE DeviceCommand " + "ADD COLUMN ExecutedOn TEXT;");
            }

            if (oldVersion < 12) {
                // Removes the table and its rows. The onCreate call at the end of onUpgrade
                // recreates it empty.
                execSql(db, "DROP TABLE IF EXISTS DeviceAssetData");
            }

            // Add Data column to DeviceData, fill it from RawData and clear RawData
            if (oldVersion < 14) {
                // The ALTER and every per-row update share one transaction. An exception reaching
                // the catch below, such as Base64.decode rejecting malformed text, ends it
                // unsuccessfully, so the column and all conversions made so far are rolled back
                // together. The open helper already runs onUpgrade inside a transaction, so this
                // one is nested, and ending it without success also marks the enclosing one for
                // rollback.
                try {
                    // Add column to hold the serialised data
                    db.beginTransaction();
                    execSql(db, "ALTER TABLE DeviceData ADD COLUMN Data BLOB");
                    // Each pass picks one row that still has RawData. The update below sets
                    // RawData to an empty string, which drops that row from the next query, so the
                    // loop stops only once every row has been updated.
                    String query = "SELECT Id, RawData FROM DeviceData WHERE RawData IS NOT NULL AND RawData <> '' LIMIT 1";
                    // Process one row at a time until no row with RawData is left
                    boolean hasValue = true;
                    // Holds the Id of the row being converted and is reassigned on every pass.
                    int Id = 0;
                    while (hasValue) {
                        // A new cursor is opened on every pass because the previous pass's update
                        // changes which row the query returns.
                        Cursor cursor = db.rawQuery(query, null);
                        if (cursor.moveToFirst()) {
                            // Get Id and RawData
                            Id = cursor.getInt(0);
                            String strRawData = cursor.getString(1);
                            // Closed before the update, since both values have already been copied
                            // out of it.
                            cursor.close();
                            // Create Data and clear RawData;
                            ContentValues values = new ContentValues();
                            // An empty string is stored, since RawData may be declared not null.
                            values.put("RawData", "");
                            // The query already excludes NULL and empty RawData, so this branch is
                            // normally taken. When it is not, the row still has RawData cleared
                            // and Data stays unset.
                            if (!TextUtils.isEmpty(strRawData)) {
                                // The text is turned into UTF-8 bytes and Base64-decoded, and the
                                // decoded bytes are what goes into the Data blob.
                                byte[] rawData = strRawData.getBytes("UTF-8");
                                if (rawData != null) {
                                    // Decode the Base64 text, as the version-65 helper did
                                    byte[] blobData = Base64.decode(rawData, Base64.DEFAULT);
                                    // Save the decoded data in Data column
                                    if (blobData != null) {
                                        values.put("Data", blobData);
                                    }
                                }
                            }
                            // Id is an int read from the row, so concatenation gives a condition
                            // such as "Id = 42" that matches only that row.
                            String where = "Id = " + Id;
                            // The loop ends only because this update clears RawData on the row
                            // just read. That removes the row from the next query's result.
                            db.update("DeviceData", values, where, null);
                        } else {
                            // End of data
                            hasValue = false;
                            cursor.close();
                        }
                    }
                    // Reached only after the loop has found no row with RawData left.
                    db.setTransactionSuccessful();
                } catch (Exception ex) {
                    MyBugfender.Log.e(logTag, ex);
                } finally {
                    // Runs on both paths and commits only if setTransactionSuccessful was reached.
                    db.endTransaction();
                }
            }
            // Add ExecutedAt to DeviceCommand
            if (oldVersion < 15) {
                // From here on most steps use addColumnIfMissing, which checks for the column
                // first and so makes no change on a database that already has it.
                addColumnIfMissing(db, "DeviceCommand", "ExecutedAt", "text", null);
            }

            if (oldVersion < 17) {
                // Dropping the table discards all AssetDevice rows. The table is recreated without
                // SmartDeviceMacAddressId and GatewayMacAddressId; the steps that run on every
                // upgrade below add those two columns.
                execSql(db, "DROP TABLE IF EXISTS AssetDevice");

                // IF NOT EXISTS does not block this CREATE, because the table was just dropped. If
                // the drop failed, the old table stays and this statement does nothing.
                execSql(db, "create table IF NOT EXISTS AssetDevice("
                        + "Id integer primary key autoincrement,"
                        + "AssetId integer,"
                        + "AssetType text,"
                        + "SerialNumber text,"
                        + "TagNumber text,"
                        + "Latitude real,"
                        + "Longitude real, "
                        + "Location text,"
                        + "Street text,"
                        + "Street2 text,"
                        + "Street3 text,"
                        + "City text,"
                        + "State text,"
                        + "Country text,"
                        + "SmartDeviceType text,"
                        + "SmartDeviceSerialNumber text,"
                        + "GatewayType text,"
                        + "GatewaySerialNumber text"
                        + ");");
            }

            if (oldVersion < 18) {
                // Each call stands alone: a failure on one column is logged and the next call
                // still runs.
                addColumnIfMissing(db, "DeviceCommand", "CommandBytes", "BLOB", null);
                addColumnIfMissing(db, "SmartDevicePing", "DeviceMacAddress", "text", null);
                addColumnIfMissing(db, "SmartDevicePing", "FirmwareVersion", "real", null);
            }

            if (oldVersion < 19) {
                addColumnIfMissing(db, "SmartDeviceType", "STMFileName", "text", null);
                addColumnIfMissing(db, "SmartDeviceType", "LatestSTMFirmware", "real", null);
            }

            if (oldVersion < 20) {
                addColumnIfMissing(db, "SmartDevicePing", "Rssi", "integer", null);
                addColumnIfMissing(db, "SmartDevicePing", "AdvertisementInfo", "integer", null);
                addColumnIfMissing(db, "SmartDevicePing", "FirstSeen", "text", null);
                addColumnIfMissing(db, "SmartDevicePing", "LastSeen", "text", null);
                addColumnIfMissing(db, "SmartDevicePing", "Latitude", "real", null);
                addColumnIfMissing(db, "SmartDevicePing", "Longitude", "real", null);
            }

            if (oldVersion < 21) {
                addColumnIfMissing(db, "SmartDeviceType", "MacAddressFrom", "text", null);
                addColumnIfMissing(db, "SmartDeviceType", "MacAddressTo", "text", null);
            }

            // Add ModifiedByUserId to DeviceCommand
            if (oldVersion < 22) {
                addColumnIfMissing(db, "DeviceCommand", "ModifiedByUserId", "integer", null);
            }

            if (oldVersion < 23) {
                // Creates these five tables in the shape they had at version 23 and leaves
                // existing ones alone. Columns these definitions lack, such as WhiteListDevice's
                // password columns and Location's IsApproved, come from the version-31 and
                // version-33 steps and the unconditional steps.
                execSql(db, "create table IF NOT EXISTS SmartDeviceTypeConfig("
                        + "SmartDeviceTypeId integer,"
                        + "SmartDeviceType text,"
                        + "ClientId integer,"
                        + "Client text, "
                        + "Reference text,"
                        + "SerialNumberPrefix text,"
                        + "HwMajor integer,"
                        + "HwMinor integer,"
                        + "LatestFirmware real,"
                        + "Configuration text"
                        + ");");

                execSql(db, "create table IF NOT EXISTS WhiteListDevice("
                        + "SmartDeviceId integer,"
                        + "SmartDeviceTypeId integer,"
                        + "SerialNumber text,"
                        + "MacAddress text, "
                        + "StaticMac text, "
                        + "IBeaconUuid text,"
                        + "IBeaconMajor integer,"
                        + "IBeaconMinor integer,"
                        + "EddystoneUid text,"
                        + "EddystoneNameSpace text,"
                        + "EddystoneURL text,"
                        + "PrimarySASToken text,"
                        + "SecondarySASToken text,"
                        + "PasswordFlag integer"
                        + ");");

                execSql(db, "create table IF NOT EXISTS Location("
                        + "StoreId integer,"
                        + "StoreName text,"
                        + "Latitude text,"
                        + "Longitude text,"
                        + "Address text, "
                        + "Country text,"
                        + "Email text,"
                        + "Phone text,"
                        + "Mobile text,"
                        + "OutletCode text"
                        + ");");

                execSql(db, "create table IF NOT EXISTS Coolers("
                        + "AssetId integer,"
                        + "StoreId integer,"
                        + "CoolerId text,"
                        + "CoolerType text,"
                        + "ControllerId text,"
                        + "ControllerType text, "
                        + "TagId text,"
                        + "TagType text,"
                        + "TechnicalId text,"
                        + "SmartDeviceMac text,"
                        + "SmartDeviceSerial text,"
                        + "Status text,"
                        + "equipmentNumber text,"
                        + "TypeOfCooler integer,"
                        + "DoorNumber integer,"
                        + "ParentAssetId integer DEFAULT 0"
                        + ");");

                execSql(db, "create table IF NOT EXISTS UnassignedDevice("
                        + "SmartDeviceId integer,"
                        + "SmartDeviceTypeId integer,"
                        + "SerialNumber text,"
                        + "MacAddress text,"
                        + "IBeaconUuid text,"
                        + "IBeaconMajor integer,"
                        + "IBeaconMinor integer,"
                        + "EddystoneUid text,"
                        + "EddystoneNameSpace text,"
                        + "EddystoneURL text,"
                        + "PrimarySASToken text,"
                        + "SecondarySASToken text"
                        + ");");
            }


            if (oldVersion < 26) {
                // No gate exists for 24 or 25, so databases at 23, 24 or 25 resume here.
                addColumnIfMissing(db, "UnassignedDevice", "UserId", "integer", null);
            }

            if (oldVersion < 27) {
                // Creates the older five-column AssignedDevice. The version-29 step below rebuilds
                // it with an Id key.
                execSql(db, "create table IF NOT EXISTS AssignedDevice("
                        + "SmartDeviceId integer,"
                        + "CoolerId text,"
                        + "MacAddress text,"
                        + "StoreId integer,"
                        + "AssociatedOn text"
                        + ");");
            }

            if (oldVersion < 28) {
                // On a table that already has AssociatedOn, such as one made by the version-27
                // step, the column check makes this a no-op.
                addColumnIfMissing(db, "AssignedDevice", "AssociatedOn", "text", null);
            }
            if (oldVersion < 29) {
                // ALTER cannot add a primary key, so the table is rebuilt with Id as its
                // autoincrement key and its rows are copied across. The later columns come from
                // the steps that run on every upgrade below.
                execSql(db, "ALTER TABLE AssignedDevice RENAME TO AssignedDeviceOld");
                execSql(db, "create table IF NOT EXISTS AssignedDevice(SmartDeviceId integer, CoolerId text, MacAddress text,"
                        + " StoreId integer, AssociatedOn text, Id integer primary key autoincrement);");
                // Id is left out of the column list, so each copied row gets a new autoincrement
                // Id. If the old table lacked any of the five columns, the INSERT fails, execSql
                // logs it, and the DROP below still runs and discards those rows.
                execSql(db, "INSERT INTO AssignedDevice(SmartDeviceId, CoolerId, MacAddress, StoreId, AssociatedOn)"
                        + " SELECT SmartDeviceId, CoolerId, MacAddress, StoreId, AssociatedOn FROM AssignedDeviceOld");
                // Runs whether or not the copy succeeded.
                execSql(db, "DROP TABLE IF EXISTS AssignedDeviceOld");
            }
            if (oldVersion < 30) {
                // Drop then create replaces the table outright and loses every stored row. The new
                // definition matches the one in onCreate.
                execSql(db, "DROP TABLE IF EXISTS ImberaHubData");
                execSql(db, "create table IF NOT EXISTS ImberaHubData("
                        + "Id integer primary key autoincrement, "
                        + "Data blob not null,"
                        + "MacAddress text"
                        + ");");
            }

            if (oldVersion < 31) {
                addColumnIfMissing(db, "UnassignedDevice", "DefaultPassword", "text", null);
                addColumnIfMissing(db, "WhiteListDevice", "DefaultPassword", "text", null);
            }

            if (oldVersion < 32) {
                addColumnIfMissing(db, "SmartDevicePing", "BatteryLevel", "integer", null);
            }
            if (oldVersion < 33) {
                // Each table gets the five password groups as nullable text. A table that does not
                // exist is left untouched here and comes from onCreate.
                addColumnIfMissing(db, "UnassignedDevice", "PasswordGroup1", "text", null);
                addColumnIfMissing(db, "UnassignedDevice", "PasswordGroup2", "text", null);
                addColumnIfMissing(db, "UnassignedDevice", "PasswordGroup3", "text", null);
                addColumnIfMissing(db, "UnassignedDevice", "PasswordGroup4", "text", null);
                addColumnIfMissing(db, "UnassignedDevice", "PasswordGroup5", "text", null);

                addColumnIfMissing(db, "WhiteListDevice", "PasswordGroup1", "text", null);
                addColumnIfMissing(db, "WhiteListDevice", "PasswordGroup2", "text", null);
                addColumnIfMissing(db, "WhiteListDevice", "PasswordGroup3", "text", null);
                addColumnIfMissing(db, "WhiteListDevice", "PasswordGroup4", "text", null);
                addColumnIfMissing(db, "WhiteListDevice", "PasswordGroup5", "text", null);
            }
            // From here to the end of the try block, every step runs on each upgrade regardless of
            // oldVersion, and the column check makes repeats harmless. A new column for an
            // existing table is therefore added by appending a call in this run.
            // BrivotecAssignedDevice from onCreate already has isUploaded, and only the name is
            // compared.
            addColumnIfMissing(db, "BrivotecAssignedDevice", "isUploaded", "integer", null);
            // Recorded Event Time
            addColumnIfMissing(db, "UnassignedDevice", "LastRecordEventTime", "text", null);
            // Shipping Id
            addColumnIfMissing(db, "UnassignedDevice", "ShippingId", "text", null);
            addColumnIfMissing(db, "UnassignedDevice", "AccessToken", "text", null);
            addColumnIfMissing(db, "UnassignedDevice", "StaticMac", "text", null);
            addColumnIfMissing(db, "WhiteListDevice", "CoolerId", "text", null);
            addColumnIfMissing(db, "WhiteListDevice", "LastRecordEventTime", "text", null);
            addColumnIfMissing(db, "WhiteListDevice", "ShippingId", "text", null);
            addColumnIfMissing(db, "WhiteListDevice", "AccessToken", "text", null);
            addColumnIfMissing(db, "WhiteListDevice", "StaticMac", "text", null);
            addColumnIfMissing(db, "WhiteListDevice", "DoubleDoorStatus", "integer", null);
            addColumnIfMissing(db, "SmartDevicePing", "Accuracy", "double", null);
            addColumnIfMissing(db, "SmartDeviceType", "BINFileName", "text", null);
            addColumnIfMissing(db, "SmartDeviceType", "ZIPFileName", "text", null);
            addColumnIfMissing(db, "SmartDeviceType", "HEXFileName", "text", null);
            // DeviceData and Image get the same five download-tracking columns, all nullable text.
            addColumnIfMissing(db, "DeviceData", "downloadStartTime", "text", null);
            addColumnIfMissing(db, "DeviceData", "downloadFinishTime", "text", null);
            addColumnIfMissing(db, "DeviceData", "downloadFailureReason", "text", null);
            addColumnIfMissing(db, "DeviceData", "downloadDataLength", "text", null);
            addColumnIfMissing(db, "DeviceData", "downloadRecordCount", "text", null);
            addColumnIfMissing(db, "Image", "downloadStartTime", "text", null);
            addColumnIfMissing(db, "Image", "downloadFinishTime", "text", null);
            addColumnIfMissing(db, "Image", "downloadFailureReason", "text", null);
            addColumnIfMissing(db, "Image", "downloadDataLength", "text", null);
            addColumnIfMissing(db, "Image", "downloadRecordCount", "text", null);
            addColumnIfMissing(db, "ValidationLog", "BluetoothStatus", "text", null);
            addColumnIfMissing(db, "ValidationLog", "IMEINumber", "text", null);
            addColumnIfMissing(db, "ValidationLog", "OutletCode", "text", null);
            addColumnIfMissing(db, "ValidationLog", "SFAUserId", "text", null);
            addColumnIfMissing(db, "ValidationLog", "GatewayMac", "text", null);
            addColumnIfMissing(db, "ValidationLog", "FWVersion", "text", null);
            addColumnIfMissing(db, "ValidationLog", "AppVersion", "text", null);
            addColumnIfMissing(db, "ValidationLog", "BatteryVoltage", "text", null);
            addColumnIfMissing(db, "ValidationLog", "SDBatteryPercentage", "text", null);
            addColumnIfMissing(db, "DeepSleepDevices", "FWStatus", "text", null);
            addColumnIfMissing(db, "DeepSleepDevices", "FWVersion", "text", null);
            addColumnIfMissing(db, "DeepSleepDevices", "IsUploaded", "text", null);
            addColumnIfMissing(db, "DFUStatus", "isSuccess", "integer", null);
            addColumnIfMissing(db, "DeepSleepLog", "SFAUserId", "text", null);

            // DeepSleepDevices and CommandStatus made by onCreate already have Rssi as integer, so
            // these text columns are added only to tables that lack Rssi.
            addColumnIfMissing(db, "DeepSleepDevices", "Rssi", "text", null);

            addColumnIfMissing(db, "CommandStatus", "Rssi", "text", null);

            // TechnicalId on association tables
            addColumnIfMissing(db, "AssignedDevice", "TechnicalId", "text", null);
            addColumnIfMissing(db, "FailAssignedDevice", "TechnicalId", "text", null);
            addColumnIfMissing(db, "SuccessAssociatedDevice", "TechnicalId", "text", null);

            // Together with TechnicalId above and IsPluginConncted below, these seven calls bring
            // a table rebuilt by the version-29 step, which has six columns, up to the onCreate
            // shape.
            addColumnIfMissing(db, "AssignedDevice", "ClientId", "integer", null);
            addColumnIfMissing(db, "AssignedDevice", "IBeaconMajor", "text", null);
            addColumnIfMissing(db, "AssignedDevice", "IBeaconMinor", "text", null);
            addColumnIfMissing(db, "AssignedDevice", "IBeaconUUID", "text", null);
            addColumnIfMissing(db, "AssignedDevice", "EddystoneUID", "text", null);
            addColumnIfMissing(db, "AssignedDevice", "EddystoneNameSpace", "text", null);
            addColumnIfMissing(db, "AssignedDevice", "PoolId", "integer", null);

            // Restore the two columns that the version-17 rebuild leaves out, with the same
            // numeric type that onCreate declares.
            addColumnIfMissing(db, "AssetDevice", "SmartDeviceMacAddressId", "numeric", null);
            addColumnIfMissing(db, "AssetDevice", "GatewayMacAddressId", "numeric", null);

            // A database that passed version 21 before that step added MacAddressFrom gets it
            // here.
            addColumnIfMissing(db, "SmartDeviceType", "MacAddressFrom", "text", null);
            addColumnIfMissing(db, "SmartDeviceType", "BootCodeFileName", "text", null);
            addColumnIfMissing(db, "SmartDeviceType", "STM2FileName", "text", null);
            addColumnIfMissing(db, "SmartDeviceType", "LatestSTM2Firmware", "real", null);

            addColumnIfMissing(db, "QCInformation", "IsSmartDeviceCheck", "text", null);
            addColumnIfMissing(db, "QCInformation", "IsCoolerCheckCheck", "text", null);
            addColumnIfMissing(db, "QCInformation", "IsBrivotecCheckCheck", "text", null);
            addColumnIfMissing(db, "QCInformation", "IsGMC5CheckCheck", "text", null);

            // The "0" default means existing DordelixDeviceData rows read 0 after the column is
            // added.
            addColumnIfMissing(db, "DordelixDeviceData", "isUnEncrypted", "integer", "0");


            // Adds TypeOfCooler as text to any QCInformation table present during the upgrade that
            // lacks it.
            addColumnIfMissing(db, "QCInformation", "TypeOfCooler", "text", null);
            // A default of 0 makes Coolers rows stored before the upgrade read 0 in these columns
            // rather than NULL.
            addColumnIfMissing(db, "Coolers", "TypeOfCooler", "integer", "0");
            addColumnIfMissing(db, "Coolers", "DoorNumber", "integer", "0");
            addColumnIfMissing(db, "Coolers", "ParentAssetId", "integer DEFAULT 0", "0");
            // An empty default fails the TextUtils.isEmpty check, so IsPluginConncted, DeviceType,
            // GatewayAPN and GatewayURL are added without any DEFAULT clause and existing rows
            // read NULL.
            addColumnIfMissing(db, "AssignedDevice", "IsPluginConncted", "text", "");
            addColumnIfMissing(db, "FactoryAonCheckLog", "DeviceType", "text", "");
            addColumnIfMissing(db, "SmartDeviceFirmwareDetails", "isFWUploaded", "integer DEFAULT 0", "0");

            addColumnIfMissing(db, "MultiFixConfigurationUpdate", "GatewayAPN", "text", "");
            addColumnIfMissing(db, "MultiFixConfigurationUpdate", "GatewayURL", "text", "");

            // IsApproved gets DEFAULT 0, matching onCreate, so locations stored before the upgrade
            // read 0. CreatedAt and UpdatedAt stay NULL for them.
            addColumnIfMissing(db, "Location", "IsApproved", "integer", "0");
            addColumnIfMissing(db, "Location", "CreatedAt", "integer", null);
            addColumnIfMissing(db, "Location", "UpdatedAt", "integer", null);
        } catch (Exception ex) {
            // Only exceptions not caught inside execSql, addColumnIfMissing or the version-14
            // block reach here. They stop the remaining steps of the try block, but onCreate below
            // still runs.
            MyBugfender.Log.e(logTag, ex);
        }
        // Called last, so any table that no step above created, including tables added after
        // oldVersion, is created with its full definition, while existing tables are left as they
        // are. This also drops DeviceCommandResponse on every upgrade. The steps above therefore
        // only need to deal with tables that already exist.
        onCreate(db);
    }

}
