/*
 * Defines and maintains the schema of one local SQLite database for the library, and hands out a
 * single shared connection to it. Callers reach the database through the static accessors, which
 * lazily build one helper on the application context and then open one writable handle that both
 * accessors return. Opening that handle is what makes SQLiteOpenHelper call onCreate for a new
 * file or onUpgrade for an older version. onUpgrade runs version-gated migrations and a block of
 * ungated, idempotent column additions, then calls onCreate so that any missing table is created.
 * Every DDL statement goes through executeStatement, which logs failures and carries on instead of
 * throwing.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.init.SDKInsigma;

import java.util.Date;

import org.apache.commons.codec.binary.Base64;

/**
 * A final helper with a private constructor, so the only instance is the one built inside
 * getInstance. The table and column constants are public so other code can build queries with the
 * same names the create statements use.
 */
public final class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * The lazily created singleton. It is volatile and assigned only inside synchronized static
     * methods. getInstance sets it on the first call with a non-null context, and onDestroy clears
     * it.
     */
    private static volatile SQLiteHelper sqLiteHelper;

    /**
     * The one database handle shared by both accessors; whichever accessor is called first opens
     * it. It is public and volatile, so other code can read it directly, but it is null until an
     * accessor has run and again after onDestroy.
     */
    public static volatile SQLiteDatabase dbWritableDatabase;

    /**
     * Log tag for every Bugfender call in this class; it is the fully qualified class name.
     */
    private static final String TAG = SQLiteHelper.class.getName();

    /**
     * File name handed to SQLiteOpenHelper, which resolves it inside the app's database directory.
     */
    public static final String DATABASE_NAME = "smartcooler.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * the stored one is lower. Raising it is how schema changes reach existing installs. A new
     * table only needs its create statement in onCreate, because onUpgrade ends by calling
     * onCreate. A new column on an existing table also needs an alterTable call in onUpgrade.
     * onDowngrade is not overridden, so SQLiteOpenHelper's default applies when the stored version
     * is higher than this value.
     */
    public static final int DATABASE_VERSION = 65;

    /**
     * Columns of DeviceData. Besides onCreate, the version 14 upgrade and the ungated block in
     * onUpgrade, which adds the five download columns when they are missing, also touch this
     * table.
     */
    public static final String DEVICE_DATA_TABLE_NAME = "DeviceData";
    public static final String DEVICE_DATA_COLUMN_ID = "Id";
    public static final String DEVICE_DATA_COLUMN_ASSET_ID = "AssetId";
    public static final String DEVICE_DATA_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String DEVICE_DATA_COLUMN_DOWNLOAD_START_TIME = "downloadStartTime";
    public static final String DEVICE_DATA_COLUMN_DOWNLOAD_FINISH_TIME = "downloadFinishTime";
    public static final String DEVICE_DATA_COLUMN_DOWNLOAD_FAILURE_REASON = "downloadFailureReason";
    public static final String DEVICE_DATA_COLUMN_DOWNLOAD_DATA_LENGTH = "downloadDataLength";
    public static final String DEVICE_DATA_COLUMN_DOWNLOAD_RECORD_COUNT = "downloadRecordCount";
    /**
     * Blob column. For rows that existed before version 14, the upgrade fills it by
     * Base64-decoding RawData.
     */
    public static final String DEVICE_DATA_COLUMN_DATA = "Data";
    /**
     * Text column declared not null. The version 14 migration leaves an empty string here after
     * moving each row's content into Data.
     */
    public static final String DEVICE_DATA_COLUMN_RAWDATA = "RawData";

    /**
     * This log table reuses the Id, MacAddress and download column names of DeviceData and adds
     * upload counterparts plus dataType. A query that joins the two tables therefore has to
     * qualify those columns with the table name.
     */
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_TABLE_NAME = "DataUploadDownloadLog";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_START_TIME = "uploadStartTime";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_FINISH_TIME = "uploadFinishTime";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_FAILURE_REASON = "uploadFailureReason";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_DATA_LENGTH = "uploadDataLength";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_RECORD_COUNT = "uploadRecordCount";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_START_TIME = "downloadStartTime";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_FINISH_TIME = "downloadFinishTime";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_FAILURE_REASON = "downloadFailureReason";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_DATA_LENGTH = "downloadDataLength";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_RECORD_COUNT = "downloadRecordCount";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DATA_TYPE = "dataType";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_ID = "Id";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_MAC_ADDRESS = "MacAddress";

    /**
     * The table and its blob column share the name Image, so SQL tells them apart only by where
     * the name appears in the statement.
     */
    public static final String DEVICE_IMAGE_TABLE_NAME = "Image";
    public static final String DEVICE_IMAGE_COLUMN_ID = "Id";
    public static final String DEVICE_IMAGE_COLUMN_ASSET_ID = "AssetId";
    public static final String DEVICE_IMAGE_COLUMN_IMAGE = "Image";
    public static final String DEVICE_IMAGE_COLUMN_DOWNLOAD_RECORD_COUNT = "downloadRecordCount";
    public static final String DEVICE_IMAGE_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String DEVICE_IMAGE_COLUMN_DOWNLOAD_START_TIME = "downloadStartTime";
    public static final String DEVICE_IMAGE_COLUMN_DOWNLOAD_FINISH_TIME = "downloadFinishTime";
    public static final String DEVICE_IMAGE_COLUMN_DOWNLOAD_FAILURE_REASON = "downloadFailureReason";
    public static final String DEVICE_IMAGE_COLUMN_DOWNLOAD_DATA_LENGTH = "downloadDataLength";

    /**
     * Commands and their results, one row per execution, keyed by an autoincrement Id. ExecutedOn,
     * ExecutedAt, CommandBytes and ModifiedByUserId were added to older databases by the upgrades
     * for versions 11, 15, 18 and 22.
     */
    public static final String DEVICE_COMMAND_TABLE_NAME = "DeviceCommand";
    public static final String DEVICE_COMMAND_COLUMN_ID = "Id";
    public static final String DEVICE_COMMAND_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String DEVICE_COMMAND_COLUMN_DEVICE_COMMAND_ID = "SmartDeviceCommandId";
    public static final String DEVICE_COMMAND_COLUMN_DEVICE_TYPE_COMMAND_ID = "SmartDeviceTypeCommandId";
    public static final String DEVICE_COMMAND_COLUMN_ISSUCCESS = "IsSuccess";
    public static final String DEVICE_COMMAND_COLUMN_RESULT = "Result";
    public static final String DEVICE_COMMAND_COLUMN_DEVICE_ID = "SmartDeviceId";
    public static final String DEVICE_COMMAND_COLUMN_VALUE = "Value";
    public static final String DEVICE_COMMAND_COLUMN_EXECUTEDON = "ExecutedOn";
    public static final String DEVICE_COMMAND_COLUMN_EXECUTEDAT = "ExecutedAt";
    public static final String DEVICE_COMMAND_COLUMN_COMMAND_BYTES = "CommandBytes";
    public static final String DEVICE_COMMAND_COLUMN_MODIFIED_BY_USER_ID = "ModifiedByUserId";

    /**
     * This name appears only in the DROP TABLE IF EXISTS that onCreate issues. A table with this
     * name is therefore removed every time onCreate runs, including at the end of each upgrade.
     */
    public static final String DEVICE_COMMAND_RESPONSE_TABLE_NAME = "DeviceCommandResponse";

    /**
     * Pairs an asset serial with a smart device serial. Upgrades from before version 12 drop this
     * table, and the onCreate call at the end of onUpgrade rebuilds it empty.
     */
    public static final String DEVICE_ASSET_TABLE_NAME = "DeviceAssetData";
    public static final String DEVICE_ASSET_COLUMN_ASSET_SERIAL_NO = "AssetSerialNo";
    public static final String DEVICE_ASSET_COLUMN_SMART_SERIAL_NO = "SmartDeviceSerialNo";

    /**
     * The table name is spelled FactoySetup and must be used exactly as written, since existing
     * databases carry that name.
     */
    public static final String DEVICE_FACTORY_SETUP_TABLE_NAME = "FactoySetup";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_ID = "Id";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_SERIAL_NUMBER = "SerialNumber";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_ROOM_TEMPERATURE = "RoomTemperature";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_ROOM_HUMIDITY = "RoomHumidity";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_ROOM_LIGHT = "RoomLight";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_RETRIEVED_TEMPERATURE = "RetrievedTemperature";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_RETRIEVED_HUMIDITY = "RetrievedHumidity";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_RETRIEVED_LIGHT = "RetrievedLight";

    /**
     * Ping records, each with a blob payload plus location and radio readings. Several columns
     * were added to older databases by the upgrades for versions 18, 20 and 32, and Accuracy by
     * the ungated block.
     */
    public static final String SMART_DEVICE_PING_TABLE_NAME = "SmartDevicePing";
    public static final String SMART_DEVICE_PING_COLUMN_ID = "Id";
    public static final String SMART_DEVICE_PING_COLUMN_DATA = "Data";
    public static final String SMART_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String SMART_DEVICE_PING_COLUMN_FIRMWARE_VERSION = "FirmwareVersion";
    public static final String SMART_DEVICE_PING_COLUMN_RSSI = "Rssi";
    public static final String SMART_DEVICE_PING_COLUMN_ADVERTISEMENT_INFO = "AdvertisementInfo";
    public static final String SMART_DEVICE_PING_COLUMN_FIRST_SEEN = "FirstSeen";
    public static final String SMART_DEVICE_PING_COLUMN_LAST_SEEN = "LastSeen";
    public static final String SMART_DEVICE_PING_COLUMN_LATITUDE = "Latitude";
    public static final String SMART_DEVICE_PING_COLUMN_LONGITUDE = "Longitude";
    public static final String SMART_DEVICE_PING_COLUMN_ACCURACY = "Accuracy";
    public static final String SMART_DEVICE_PING_COLUMN_BATTERY_LEVEL = "BatteryLevel";

    /**
     * WellingtonDevicePing and the Thinc, Brivotec and Nexo ping tables below are created by
     * statements that match apart from their names. A column change to one of them means editing
     * its own create statement and, for existing installs, adding its own alterTable call.
     */
    public static final String WELLINGTON_DEVICE_PING_TABLE_NAME = "WellingtonDevicePing";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_ID = "Id";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_RSSI = "Rssi";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_FIRST_SEEN = "FirstSeen";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_LAST_SEEN = "LastSeen";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_LATITUDE = "Latitude";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_LONGITUDE = "Longitude";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_ACCURACY = "Accuracy";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_DATA_FILE_PATH = "DataFilePath";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_DEVICE_SERIAL_NUMBER = "DeviceSerialNumber";

    /**
     * Same layout as WellingtonDevicePing; see its create statement in onCreate.
     */
    public static final String THINC_DEVICE_PING_TABLE_NAME = "ThincDevicePing";
    public static final String THINC_DEVICE_PING_COLUMN_ID = "Id";
    public static final String THINC_DEVICE_PING_COLUMN_RSSI = "Rssi";
    public static final String THINC_DEVICE_PING_COLUMN_FIRST_SEEN = "FirstSeen";
    public static final String THINC_DEVICE_PING_COLUMN_LAST_SEEN = "LastSeen";
    public static final String THINC_DEVICE_PING_COLUMN_LATITUDE = "Latitude";
    public static final String THINC_DEVICE_PING_COLUMN_LONGITUDE = "Longitude";
    public static final String THINC_DEVICE_PING_COLUMN_ACCURACY = "Accuracy";
    public static final String THINC_DEVICE_PING_COLUMN_DATA_FILE_PATH = "DataFilePath";
    public static final String THINC_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String THINC_DEVICE_PING_COLUMN_DEVICE_SERIAL_NUMBER = "DeviceSerialNumber";

    /**
     * Same layout as WellingtonDevicePing.
     */
    public static final String BRIVOTEC_DEVICE_PING_TABLE_NAME = "BrivotecDevicePing";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_ID = "Id";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_RSSI = "Rssi";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_FIRST_SEEN = "FirstSeen";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_LAST_SEEN = "LastSeen";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_LATITUDE = "Latitude";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_LONGITUDE = "Longitude";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_ACCURACY = "Accuracy";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_DATA_FILE_PATH = "DataFilePath";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_DEVICE_SERIAL_NUMBER = "DeviceSerialNumber";

    /**
     * Same layout as WellingtonDevicePing.
     */
    public static final String NEXO_DEVICE_PING_TABLE_NAME = "NexoDevicePing";
    public static final String NEXO_DEVICE_PING_COLUMN_ID = "Id";
    public static final String NEXO_DEVICE_PING_COLUMN_RSSI = "Rssi";
    public static final String NEXO_DEVICE_PING_COLUMN_FIRST_SEEN = "FirstSeen";
    public static final String NEXO_DEVICE_PING_COLUMN_LAST_SEEN = "LastSeen";
    public static final String NEXO_DEVICE_PING_COLUMN_LATITUDE = "Latitude";
    public static final String NEXO_DEVICE_PING_COLUMN_LONGITUDE = "Longitude";
    public static final String NEXO_DEVICE_PING_COLUMN_ACCURACY = "Accuracy";
    public static final String NEXO_DEVICE_PING_COLUMN_DATA_FILE_PATH = "DataFilePath";
    public static final String NEXO_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String NEXO_DEVICE_PING_COLUMN_DEVICE_SERIAL_NUMBER = "DeviceSerialNumber";

    /**
     * Each GPS record is stored whole as one blob under an autoincrement Id; the column constant's
     * name is spelled CLOUMN.
     */
    public static final String USER_GPS_LOCATION_TABLE_NAME = "UserGpsLocation";
    public static final String USER_GPS_LOCATION_COLUMN_ID = "Id";
    public static final String USER_GPS_LOCATION_CLOUMN_DATA = "Data";

    /**
     * Device type catalogue. The table has no primary key, so SmartDeviceTypeId is not unique at
     * the schema level and rows can be told apart only by the implicit rowid. The STM, MAC range
     * and firmware file name columns were added to older databases by upgrades 19 and 21 and the
     * ungated block.
     */
    public static final String SMART_DEVICE_TYPE_TABLE_NAME = "SmartDeviceType";
    public static final String SMART_DEVICE_TYPE_COLUMN_SMART_DEVICE_TYPE_ID = "SmartDeviceTypeId";
    public static final String SMART_DEVICE_TYPE_COLUMN_NAME = "Name";
    public static final String SMART_DEVICE_TYPE_COLUMN_HAS_CABINAT_HEALTH = "HasCabinetHealth";
    public static final String SMART_DEVICE_TYPE_COLUMN_HAS_POWER_SENSOR = "HasPowerSensor";
    public static final String SMART_DEVICE_TYPE_COLUMN_HAS_GPS = "HasGPS";
    public static final String SMART_DEVICE_TYPE_COLUMN_HAS_VISION = "HasVision";
    public static final String SMART_DEVICE_TYPE_COLUMN_REFERENCE = "Reference";
    public static final String SMART_DEVICE_TYPE_COLUMN_SERIAL_NUMBER_PREFIX = "SerialNumberPrefix";
    public static final String SMART_DEVICE_TYPE_COLUMN_HW_MAJOR = "HwMajor";
    public static final String SMART_DEVICE_TYPE_COLUMN_HW_MINOR = "HwMinor";
    public static final String SMART_DEVICE_TYPE_COLUMN_LATEST_FIRMWARE = "LatestFirmware";
    public static final String SMART_DEVICE_TYPE_COLUMN_CREATED_ON = "CreatedOn";
    public static final String SMART_DEVICE_TYPE_COLUMN_MODIFIED_ON = "ModifiedOn";
    public static final String SMART_DEVICE_TYPE_COLUMN_FILE_NAME = "FileName";
    public static final String SMART_DEVICE_TYPE_COLUMN_STM_FILE_NAME = "STMFileName";
    public static final String SMART_DEVICE_TYPE_COLUMN_LATEST_STM_FIRMWARE = "LatestSTMFirmware";
    public static final String SMART_DEVICE_TYPE_COLUMN_MAC_ADDRESS_FROM = "MacAddressFrom";
    public static final String SMART_DEVICE_TYPE_COLUMN_MAC_ADDRESS_TO = "MacAddressTo";
    public static final String SMART_DEVICE_TYPE_BIN_FILENAME = "BINFileName";
    public static final String SMART_DEVICE_TYPE_ZIP_FILENAME = "ZIPFileName";
    public static final String SMART_DEVICE_TYPE_HEX_FILENAME = "HEXFileName";
    public static final String SMART_DEVICE_TYPE_BOOT_CODE_FILENAME = "BootCodeFileName";

    /**
     * Per-client configuration for each device type. It has no key, and onCreate and the version
     * 23 upgrade create it with the same column list.
     */
    public static final String SMART_DEVICE_TYPE_CONFIG_TABLE_NAME = "SmartDeviceTypeConfig";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_SMART_DEVICE_TYPE_ID = "SmartDeviceTypeId";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_SMART_DEVICE_TYPE = "SmartDeviceType";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_CLIENT_ID = "ClientId";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_CLIENT = "Client";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_REFERENCE = "Reference";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_SERIAL_NUMBER_PREFIX = "SerialNumberPrefix";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_HW_MAJOR = "HwMajor";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_HW_MINOR = "HwMinor";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_LATEST_FIRMWARE = "LatestFirmware";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_CONFIGURATION = "Configuration";

    /**
     * A database that got this table from the version 23 upgrade has only fourteen columns at
     * first. The rest arrive through alterTable: DefaultPassword at version 31, the five password
     * groups at 33, and CoolerId, LastRecordEventTime, ShippingId, AccessToken and
     * DoubleDoorStatus on every upgrade.
     */
    public static final String WHITELIST_DEVICES_TABLE_NAME = "WhiteListDevice";
    public static final String WHITELIST_DEVICES_COLUMN_SMART_DEVICE_ID = "SmartDeviceId";
    public static final String WHITELIST_DEVICES_COLUMN_SMART_DEVICE_TYPE_ID = "SmartDeviceTypeId";
    public static final String WHITELIST_DEVICES_COLUMN_SERIAL_NUMBER = "SerialNumber";
    public static final String WHITELIST_DEVICES_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String WHITELIST_DEVICES_COLUMN_IBEACON_UUID = "IBeaconUuid";
    public static final String WHITELIST_DEVICES_COLUMN_IBEACON_MAJOR = "IBeaconMajor";
    public static final String WHITELIST_DEVICES_COLUMN_IBEACON_MINOR = "IBeaconMinor";
    public static final String WHITELIST_DEVICES_COLUMN_EDDYSTONE_UID = "EddystoneUid";
    public static final String WHITELIST_DEVICES_COLUMN_EDDYSTONE_NAMESPACE = "EddystoneNameSpace";
    public static final String WHITELIST_DEVICES_COLUMN_EDDYSTONE_URL = "EddystoneURL";
    public static final String WHITELIST_DEVICES_COLUMN_PRIMARY_SAS_TOKEN = "PrimarySASToken";
    public static final String WHITELIST_DEVICES_COLUMN_SECONDRY_SAS_TOKEN = "SecondarySASToken";
    public static final String WHITELIST_DEVICES_COLUMN_PASSWORD_FLAG = "PasswordFlag";
    public static final String WHITELIST_DEVICES_COLUMN_DEFAULT_PASSWORD = "DefaultPassword";
    public static final String WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP1 = "PasswordGroup1";
    public static final String WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP2 = "PasswordGroup2";
    public static final String WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP3 = "PasswordGroup3";
    public static final String WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP4 = "PasswordGroup4";
    public static final String WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP5 = "PasswordGroup5";
    public static final String WHITELIST_DEVICES_COLUMN_COOLERID = "CoolerId";
    public static final String WHITELIST_DEVICES_COLUMN_LASTRECORDEVENTTIME = "LastRecordEventTime";
    public static final String WHITELIST_DEVICES_COLUMN_ACCESSTOKEN = "AccessToken";
    public static final String WHITELIST_DEVICES_COLUMN_SHIPPINGID = "ShippingId";
    public static final String WHITELIST_DEVICES_COLUMN_STATIC_MAC = "StaticMac";
    public static final String WHITELIST_DEVICES_COLUMN_DOUBLE_DOOR_STATUS = "DoubleDoorStatus";

    /**
     * Client id and name pairs under an autoincrement Id.
     */
    public static final String CLIENT_CONFIG = "ClientConfig";
    public static final String CLIENT_CONFIG_COLUMN_ID = "Id";
    public static final String CLIENT_CONFIG_CLIENT_ID = "ClientId";
    public static final String CLIENT_CONFIG_CLIENT_NAME = "ClientName";

    /**
     * Id is the row key and ManufacturerId is a separate integer, so lookups by manufacturer
     * should use ManufacturerId. DeviceManufacturer below has the same shape.
     */
    public static final String MANUFACTURER_TABLE_NAME = "ManufacturerList";
    public static final String MANUFACTURER_COLUMN_DB_ID = "Id";
    public static final String MANUFACTURER_COLUMN_ID = "ManufacturerId";
    public static final String MANUFACTURER_COLUMN_NAME = "ManufacturerName";

    /**
     * Outlet records with no key. Latitude and Longitude are text here, unlike the real columns of
     * the ping tables, so callers must parse them before doing arithmetic.
     */
    public static final String LOCATION_TABLE_NAME = "Location";
    public static final String LOCATION_COLUMN_STORE_ID = "StoreId";
    public static final String LOCATION_COLUMN_STORE_NAME = "StoreName";
    public static final String LOCATION_COLUMN_LATITUDE = "Latitude";
    public static final String LOCATION_COLUMN_LONGITUDE = "Longitude";
    public static final String LOCATION_COLUMN_ADDRESS = "Address";
    public static final String LOCATION_COLUMN_COUNTRY = "Country";
    public static final String LOCATION_COLUMN_EMAIL = "Email";
    public static final String LOCATION_COLUMN_PHONE = "Phone";
    public static final String LOCATION_COLUMN_MOBILE = "Mobile";
    public static final String LOCATION_COLUMN_OUTLET_CODE = "OutletCode";

    /**
     * Coolers linked to a store by StoreId. Only AssetId and StoreId are integers; every other
     * column is text.
     */
    public static final String COOLERS_TABLE_NAME = "Coolers";
    public static final String COOLERS_COLUMN_STORE_ID = "StoreId";
    public static final String COOLERS_COLUMN_ASSET_ID = "AssetId";
    public static final String COOLERS_COLUMN_COOLER_ID = "CoolerId";
    public static final String COOLERS_COLUMN_COOLER_TYPE = "CoolerType";
    public static final String COOLERS_COLUMN_CONTROLLER_ID = "ControllerId";
    public static final String COOLERS_COLUMN_CONTROLLER_TYPE = "ControllerType";
    public static final String COOLERS_COLUMN_TAG_ID = "TagId";
    public static final String COOLERS_COLUMN_TAG_TYPE = "TagType";
    public static final String COOLERS_COLUMN_SMART_DEVICE_MAC_ADDRESS = "SmartDeviceMac";
    public static final String COOLERS_COLUMN_SMART_DEVICE_SERIAL = "SmartDeviceSerial";
    public static final String COOLERS_COLUMN_STATUS = "Status";
    public static final String COOLERS_COLUMN_TECHNICAL_ID = "TechnicalId";
    public static final String COOLERS_COLUMN_EQUIPMENT_NUMBER = "equipmentNumber";

    /**
     * Devices not yet assigned, with a subset of the WhiteListDevice columns plus an integer
     * UserId. Older databases get UserId at version 26, DefaultPassword at 31, the password groups
     * at 33, and the last four columns on every upgrade.
     */
    public static final String UNASSIGNED_DEVICE_TABLE_NAME = "UnassignedDevice";
    public static final String UNASSIGNED_DEVICE_COLUMN_SMART_DEVICE_ID = "SmartDeviceId";
    public static final String UNASSIGNED_DEVICE_COLUMN_SMART_DEVICE_TYPE_ID = "SmartDeviceTypeId";
    public static final String UNASSIGNED_DEVICE_COLUMN_SERIAL_NUMBER = "SerialNumber";
    public static final String UNASSIGNED_DEVICE_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String UNASSIGNED_DEVICE_COLUMN_IBEACON_UUID = "IBeaconUuid";
    public static final String UNASSIGNED_DEVICE_COLUMN_IBEACON_MAJOR = "IBeaconMajor";
    public static final String UNASSIGNED_DEVICE_COLUMN_IBEACON_MINOR = "IBeaconMinor";
    public static final String UNASSIGNED_DEVICE_COLUMN_EDDYSTONE_UID = "EddystoneUid";
    public static final String UNASSIGNED_DEVICE_COLUMN_EDDYSTONE_NAMESPACE = "EddystoneNameSpace";
    public static final String UNASSIGNED_DEVICE_COLUMN_EDDYSTONE_URL = "EddystoneURL";
    public static final String UNASSIGNED_DEVICE_COLUMN_PRIMARY_SAS_TOKEN = "PrimarySASToken";
    public static final String UNASSIGNED_DEVICE_COLUMN_SECONDRY_SAS_TOKEN = "SecondarySASToken";
    public static final String UNASSIGNED_DEVICE_COLUMN_USER_ID = "UserId";
    public static final String UNASSIGNED_DEVICE_COLUMN_DEFAULT_PASSWORD = "DefaultPassword";
    public static final String UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP1 = "PasswordGroup1";
    public static final String UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP2 = "PasswordGroup2";
    public static final String UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP3 = "PasswordGroup3";
    public static final String UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP4 = "PasswordGroup4";
    public static final String UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP5 = "PasswordGroup5";
    public static final String UNASSIGNED_DEVICE_COLUMN_LASTRECORDEVENTTIME = "LastRecordEventTime";
    public static final String UNASSIGNED_DEVICE_COLUMN_SHIPPINGID = "ShippingId";
    public static final String UNASSIGNED_DEVICE_COLUMN_ACCESSTOKEN = "AccessToken";
    public static final String UNASSIGNED_DEVICE_COLUMN_STATIC_MAC = "StaticMac";

    /**
     * Device-to-cooler assignments. The version 29 upgrade rebuilds this table so that Id becomes
     * an autoincrement primary key. TechnicalId is also added by the ungated block for databases
     * that lack it.
     */
    public static final String ASSIGNED_DEVICE_TABLE_NAME = "AssignedDevice";
    public static final String ASSIGNED_DEVICE_COLUMN_SMART_DEVICE_ID = "SmartDeviceId";
    public static final String ASSIGNED_DEVICE_COLUMN_TECHNICAL_ID = "TechnicalId";
    public static final String ASSIGNED_DEVICE_COLUMN_COOLER_ID = "CoolerId";
    public static final String ASSIGNED_DEVICE_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String ASSIGNED_DEVICE_COLUMN_STORE_ID = "StoreId";
    public static final String ASSIGNED_DEVICE_COLUMN_ASSOCIATED_ON = "AssociatedOn";
    public static final String ASSIGNED_DEVICE_COLUMN_CLIENT_ID = "ClientId";
    public static final String ASSIGNED_DEVICE_COLUMN_ID = "Id";
    public static final String ASSIGNED_DEVICE_COLUMN_IBEACON_MAJOR = "IBeaconMajor";
    public static final String ASSIGNED_DEVICE_COLUMN_IBEACON_MINOR = "IBeaconMinor";
    public static final String ASSIGNED_DEVICE_COLUMN_IBEACON_UUID= "IBeaconUUID";
    public static final String ASSIGNED_DEVICE_COLUMN_EDDYSTONE_UID = "EddystoneUID";
    public static final String ASSIGNED_DEVICE_COLUMN_EDDYSTONE_NAME_SPACE = "EddystoneNameSpace";
    public static final String ASSIGNED_DEVICE_COLUMN_POOL_ID = "PoolId";

    /**
     * Quality check results. ErrorType and QCType are integers; the four Is*Check flags are text,
     * so callers must agree on the text form they compare against.
     */
    public static final String QC_INFORMATION_TABLE_NAME = "QCInformation";
    public static final String QC_INFORMATION_COLUMN_ID = "Id";
    public static final String QC_INFORMATION_COLUMN_COOLER_SN = "CoolerSN";
    public static final String QC_INFORMATION_COLUMN_BT_SN = "BTSN";
    public static final String QC_INFORMATION_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String QC_INFORMATION_COLUMN_ERROR_TYPE = "ErrorType";
    public static final String QC_INFORMATION_COLUMN_QC_TYPE = "QCType";
    public static final String QC_INFORMATION_COLUMN_DATE = "QCDate";
    public static final String QC_INFORMATION_COLUMN_DATETIME = "QCDateTime";
    public static final String QC_INFORMATION_COLUMN_MESSAGE = "Message";
    public static final String QC_INFORMATION_COLUMN_ASSOCIATED_COOLER_SERIAL_NUMBER = "AssociatedCoolerSN";
    public static final String QC_INFORMATION_COLUMN_ASSOCIATED_SMART_DEVICE_SERIAL_NUMBER = "AssociatedSmartDeviceSN";
    public static final String QC_INFORMATION_COLUMN_ASSOCIATED_CLIENT = "AssociatedClient";
    public static final String QC_INFORMATION_COLUMN_SELECTED_CLIENT = "SelectedClient";
    public static final String QC_INFORMATION_COLUMN_IS_SD_CHECK = "IsSmartDeviceCheck";
    public static final String QC_INFORMATION_COLUMN_IS_COOLER_CHECK = "IsCoolerCheckCheck";
    public static final String QC_INFORMATION_COLUMN_IS_BRIVOTEC_CHECK = "IsBrivotecCheckCheck";
    public static final String QC_INFORMATION_COLUMN_IS_GMC5_CHECK = "IsGMC5CheckCheck";

    public static final String QC_INFO_HISTORY_TABLE_NAME = "QCInfoHistory";
    public static final String QC_INFO_HISTORY_COLUMN_ID = "Id";
    public static final String QC_INFO_HISTORY_COLUMN_COOLER_SN = "CoolerSN";
    public static final String QC_INFO_HISTORY_COLUMN_BT_SN = "BTSN";
    public static final String QC_INFO_HISTORY_COLUMN_ERROR_TYPE = "ErrorType";
    public static final String QC_INFO_HISTORY_COLUMN_QC_TYPE = "QCType";
    public static final String QC_INFO_HISTORY_COLUMN_DATETIME = "QCDateTime";
    public static final String QC_INFO_HISTORY_COLUMN_MESSAGE = "Message";

    /**
     * Assignment outcomes: this table and FailAssignedDevice below share every column except the
     * final timestamp. For both, TechnicalId is added by the ungated block of onUpgrade when it is
     * missing.
     */
    public static final String SUCCESS_ASSOCIATED_DEVICE_TABLE_NAME = "SuccessAssociatedDevice";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_ID = "Id";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_SMART_DEVICE_ID = "SmartDeviceId";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_TECHNICAL_ID = "TechnicalId";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_COOLER_ID = "CoolerId";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_STORE_ID = "StoreId";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_ASSOCIATED_ON = "AssociatedOn";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_RESPONSE = "Response";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_SUCCESS_DATETIME = "SuccessDateTime";

    /**
     * Failure counterpart of SuccessAssociatedDevice, with FailDateTime in place of
     * SuccessDateTime.
     */
    public static final String FAIL_ASSIGNED_DEVICE_TABLE_NAME = "FailAssignedDevice";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_ID = "Id";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_SMART_DEVICE_ID = "SmartDeviceId";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_TECHNICAL_ID = "TechnicalId";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_COOLER_ID = "CoolerId";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_STORE_ID = "StoreId";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_ASSOCIATED_ON = "AssociatedOn";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_RESPONSE = "Response";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_FAIL_DATETIME = "FailDateTime";

    /**
     * Brivotec assignments. Unlike AssignedDevice, this table stores the device serial number,
     * production date, revision and password, and has an isUploaded flag.
     */
    public static final String BRIVOTEC_ASSIGNED_DEVICE_TABLE_NAME = "BrivotecAssignedDevice";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_ID = "Id"; // Row counted ID in Table
    public static final String BRIVOTEC_ASSIGNED_DEVICE_SMART_DEVICE_ID = "SmartDeviceId";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_COOLER_ID = "CoolerId";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_MAC_ADDRESS = "MacAddress";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_SN = "SerialNumber";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_ASSOCIATED_ON = "AssociatedOn";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_CLIENT_ID = "ClientId";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_IBEACON_MAJOR = "IBeaconMajor";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_IBEACON_MINOR = "IBeaconMinor";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_IBEACON_UUID= "IBeaconUUID";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_EDDYSTONE_UID = "EddystoneUID";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_EDDYSTONE_NAME_SPACE = "EddystoneNameSpace";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_POOL_ID = "PoolId";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_PROD_DATE = "ProductionDate";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_REVISION = "Revision";
    public static final String BRIVOTEC_ASSIGNED_DEVICE_PASSWORD = "Password";
    /**
     * onUpgrade adds this column as integer on every upgrade where it is missing.
     */
    public static final String BRIVOTEC_ASSIGNED_DEVICE_IS_UPLOADED = "isUploaded";

    /**
     * BrivotecDeviceData and the Wellington, Thinc, Nexo and Dordelix data tables each keep a
     * JSONFilePath next to device identity and times. The JSON content itself is not stored in
     * these tables.
     */
    public static final String BRIVOTEC_DEVICE_DATA_TABLE_NAME = "BrivotecDeviceData";
    public static final String BRIVOTEC_DEVICE_DATA_COLUMN_ID = "Id";
    public static final String BRIVOTEC_DEVICE_DATA_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String BRIVOTEC_DEVICE_DATA_JSON_FILE_PATH = "JSONFilePath";
    public static final String BRIVOTEC_DEVICE_DATA_LAST_SEEN = "LastSeen";
    public static final String BRIVOTEC_DEVICE_DATA_TIME_STAMP = "TimeStamp";
    public static final String BRIVOTEC_DEVICE_DATA_LASTRECORDEVENTTIME = "LastRecordEventTime";

    public static final String WELLINGTON_DEVICE_DATA_TABLE_NAME = "WellingtonDeviceData";
    public static final String WELLINGTON_DEVICE_DATA_COLUMN_ID = "Id";
    public static final String WELLINGTON_DEVICE_DATA_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String WELLINGTON_DEVICE_DATA_JSON_FILE_PATH = "JSONFilePath";
    public static final String WELLINGTON_DEVICE_DATA_LAST_SEEN = "LastSeen";
    public static final String WELLINGTON_DEVICE_DATA_TIME_STAMP = "TimeStamp";

    public static final String THINC_DEVICE_DATA_TABLE_NAME = "ThincDeviceData";
    public static final String THINC_DEVICE_DATA_COLUMN_ID = "Id";
    public static final String THINC_DEVICE_DATA_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String THINC_DEVICE_DATA_JSON_FILE_PATH = "JSONFilePath";
    public static final String THINC_DEVICE_DATA_LAST_SEEN = "LastSeen";
    public static final String THINC_DEVICE_DATA_TIME_STAMP = "TimeStamp";

    /**
     * The Nexo and Dordelix data tables identify the device by a DeviceName text column instead of
     * a MAC address.
     */
    public static final String NEXO_DEVICE_DATA_TABLE_NAME = "NexoDeviceData";
    public static final String NEXO_DEVICE_DATA_COLUMN_ID = "Id";
    public static final String NEXO_DEVICE_DATA_DEVICE_NAME = "DeviceName";
    public static final String NEXO_DEVICE_DATA_JSON_FILE_PATH = "JSONFilePath";
    public static final String NEXO_DEVICE_DATA_LAST_SEEN = "LastSeen";
    public static final String NEXO_DEVICE_DATA_TIME_STAMP = "TimeStamp";

    public static final String DORDELIX_DEVICE_DATA_TABLE_NAME = "DordelixDeviceData";
    public static final String DORDELIX_DEVICE_DATA_COLUMN_ID = "Id";
    public static final String DORDELIX_DEVICE_DATA_DEVICE_NAME = "DeviceName";
    public static final String DORDELIX_DEVICE_DATA_JSON_FILE_PATH = "JSONFilePath";
    public static final String DORDELIX_DEVICE_DATA_LAST_SEEN = "LastSeen";
    public static final String DORDELIX_DEVICE_DATA_TIME_STAMP = "TimeStamp";

    /**
     * Hub payloads stored as a non-null blob per MAC address. The version 30 upgrade drops this
     * table and recreates it empty.
     */
    public static final String IMBERA_HUB_DATA_TABLE_NAME = "ImberaHubData";
    public static final String IMBERA_HUB_DATA_COLUMN_ID = "Id";
    public static final String IMBERA_HUB_DATA_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String IMBERA_HUB_DATA_COLUMN_DATA = "Data";

    /**
     * Parameter definitions in which Min, Max and Value are all text, so any range check must
     * parse them first. ffaId is a plain integer, not a key.
     */
    public static final String FFA_PARAMETER_DATA_TABLE_NAME = "FFAParameterData";
    public static final String FFA_PARAMETER_COLUMN_NAME = "ffaName";
    public static final String FFA_PARAMETER_COLUMN_KEY = "ffaKey";
    public static final String FFA_PARAMETER_COLUMN_UNIT = "ffaUnit";
    public static final String FFA_PARAMETER_COLUMN_MIN = "ffaMin";
    public static final String FFA_PARAMETER_COLUMN_MAX = "ffaMax";
    public static final String FFA_PARAMETER_COLUMN_GROUP = "ffaGroup";
    public static final String FFA_PARAMETER_COLUMN_VALUE = "ffaValue";
    public static final String FFA_PARAMETER_COLUMN_FILTER = "ffaFilter";
    public static final String FFA_PARAMETER_COLUMN_ID = "ffaId";

    /**
     * Same shape as FFAParameterData but without a filter column.
     */
    public static final String FDE_PARAMETER_DATA_TABLE_NAME = "FDEParameterData";
    public static final String FDE_PARAMETER_COLUMN_NAME = "fdeName";
    public static final String FDE_PARAMETER_COLUMN_KEY = "fdeKey";
    public static final String FDE_PARAMETER_COLUMN_UNIT = "fdeUnit";
    public static final String FDE_PARAMETER_COLUMN_MIN = "fdeMin";
    public static final String FDE_PARAMETER_COLUMN_MAX = "fdeMax";
    public static final String FDE_PARAMETER_COLUMN_GROUP = "fdeGroup";
    public static final String FDE_PARAMETER_COLUMN_VALUE = "fdeValue";
    public static final String FDE_PARAMETER_COLUMN_ID = "fdeId";

    /**
     * EMD parameters. Id is a plain integer, not a key; Byte, Min and Max are integers, and Unit,
     * DataType and Value are text.
     */
    public static final String SMART_DEVICE_EMD_PARAMETER_TABLE_NAME = "SmartDeviceEMDParameters";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_ID = "Id";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_NAME = "EmdName";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_BYTE = "EmdByte";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_UNIT = "EmdUnit";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_MIN = "EmdMin";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_MAX = "EmdMax";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_DATA_TYPE = "EmdDataType";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_VALUE = "EmdValue";

    /**
     * Warehouse download log. Id is a plain integer with no autoincrement, so a row inserted
     * without an Id gets NULL there. The date-time and the date are kept in separate text columns.
     */
    public static final String WARE_HOUSE_DOWNLOAD_LOG_TABLE_NAME = "WarehouseDownloadLog";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_ID_COLUMN = "Id";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_TECH_ID_COLUMN = "WHTechId";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_SMART_DEVICE_SN_COLUMN = "WHSmartDeviceSN";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_MAC_ADDRESS_COLUMN = "WHMacAddress";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_SMART_DEVICE_TYPE_COLUMN = "WHSmartDeviceType";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_COOLER_SN_COLUMN = "WHCoolerSN";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_IS_DATA_DOWNLOAD_COLUMN = "WHIsDataDownload";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_DATE_TIME_COLUMN = "WHDateTime";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_DATE_COLUMN = "WHDate";

    /**
     * Log of association removals, with an integer status, the response text and separate
     * date-time and date columns.
     */
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_LOG_TABLE_NAME = "WarehouseRemoveAssociationLog";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_ID_COLUMN = "Id";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_TECH_ID_COLUMN = "WHTechId";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_SMART_DEVICE_SN_COLUMN = "WHSmartDeviceSN";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_MAC_ADDRESS_COLUMN = "WHMacAddress";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_SMART_DEVICE_TYPE_COLUMN = "WHSmartDeviceType";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_COOLER_SN_COLUMN = "WHCoolerSN";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_STATUS_COLUMN = "WHStatus";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_DATE_TIME_COLUMN = "WHDateTime";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_RESPONSE_COLUMN = "WHResponse";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_DATE_COLUMN = "WHDate";

    /**
     * The success and fail Swire logs below share one layout. Each has a plain integer Id, with
     * date-time and date stored as separate text columns.
     */
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_TABLE_NAME = "SwireAssociationSuccessLog";
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_ID_COLUMN = "Id";
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_SMART_DEVICE_SN_COLUMN = "SmartDeviceSN";
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_MAC_ADDRESS_COLUMN = "MacAddress";
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_COOLER_SN_COLUMN = "CoolerSN";
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_DATE_TIME_COLUMN = "SwireDateTime";
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_DATE_COLUMN = "SwireDate";
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_MESSAGE_COLUMN = "Message";

    /**
     * Same layout as SwireAssociationSuccessLog.
     */
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_TABLE_NAME = "SwireAssociationFailLog";
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_ID_COLUMN = "Id";
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_SMART_DEVICE_SN_COLUMN = "SmartDeviceSN";
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_MAC_ADDRESS_COLUMN = "MacAddress";
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_COOLER_SN_COLUMN = "CoolerSN";
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_DATE_TIME_COLUMN = "SwireDateTime";
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_DATE_COLUMN = "SwireDate";
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_MESSAGE_COLUMN = "Message";

    /**
     * Firmware versions per device MAC, stored as text, under a plain integer Id.
     */
    public static final String SMART_DEVICE_FIRMWARE_DETAILS_TABLE_NAME = "SmartDeviceFirmwareDetails";
    public static final String SMART_DEVICE_FIRMWARE_DETAILS_COLUMN_ID = "Id";
    public static final String SMART_DEVICE_FIRMWARE_DETAILS_COLUMN_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String SMART_DEVICE_FIRMWARE_DETAILS_COLUMN_FIRMWARE_VERSION = "FirmwareVersion";
    public static final String SMART_DEVICE_FIRMWARE_DETAILS_COLUMN_STM_FIRMWARE_VERSION = "STMFirmwareVersion";

    /**
     * Validation log in which every column is text, numeric readings included. The nine columns
     * from BluetoothStatus onward are added by the ungated block of onUpgrade when missing.
     */
    public static final String VALIDATION_LOG_TABLE = "ValidationLog";
    public static final String VALIDATION_LOG_COLUMN_ID = "Id";
    public static final String VALIDATION_LOG_SMART_DEVICE_SN = "SmartDeviceSN";
    public static final String VALIDATION_LOG_COOLER_SN = "CoolerSN";
    public static final String VALIDATION_LOG_OUTLET_NAME = "OutletName";
    public static final String VALIDATION_LOG_ADVERTISEMENT_STATUS = "AdtStatus";
    public static final String VALIDATION_LOG_DEEP_SLEEP_STATUS = "DeepSleepStatus";
    public static final String VALIDATION_LOG_TEMPERATURE = "Temperature";
    public static final String VALIDATION_LOG_LIGHT_STATUS = "LightStatus";
    public static final String VALIDATION_LOG_BATTERY = "Battery";
    public static final String VALIDATION_LOG_RSSI = "Rssi";
    public static final String VALIDATION_LOG_DOOR_STATUS = "DoorStatus";
    public static final String VALIDATION_LOG_ERROR_CODE = "ErrorCode";
    public static final String VALIDATION_LOG_VALIDATION_ON = "ValidationOn";
    public static final String VALIDATION_LOG_BLUETOOTH_STATUS = "BluetoothStatus";
    public static final String VALIDATION_LOG_IMEI_NUMBER = "IMEINumber";
    public static final String VALIDATION_LOG_SMART_DEVICE_TYPE = "SmartDeviceType";
    public static final String VALIDATION_LOG_OUTLET_CODE = "OutletCode";
    public static final String VALIDATION_LOG_SFA_USER_ID = "SFAUserId";
    public static final String VALIDATION_LOG_FW_VERSION = "FWVersion";
    public static final String VALIDATION_LOG_APP_VERSION = "AppVersion";
    public static final String VALIDATION_LOG_BATTERY_VOLTAGE = "BatteryVoltage";
    public static final String VALIDATION_LOG_SD_BATTERY_PERCENTAGE = "SDBatteryPercentage";
    public static final String VALIDATION_LOG_GATEWAY_MAC = "GatewayMac";

    /**
     * Deep-sleep events as text values, keyed only by a plain integer Id. SFAUserId is added on
     * upgrade when missing.
     */
    public static final String DEEP_SLEEP_LOG_TABLE = "DeepSleepLog";
    public static final String DEEP_SLEEP_LOG_COLUMN_ID = "Id";
    public static final String DEEP_SLEEP_LOG_SMART_DEVICE_SN = "SmartDeviceSN";
    public static final String DEEP_SLEEP_LOG_STATUS = "DeepSleepStatus";
    public static final String DEEP_SLEEP_LOG_IMEI_NUMBER = "IMEINumber";
    public static final String DEEP_SLEEP_LOG_TIME = "DeepSleepTime";
    public static final String DEEP_SLEEP_LOG_SFA_USER_ID = "SFAUserId";

    /**
     * Beacon identifier pool. IsUsed is an integer flag, and the iBeacon major and minor values
     * are text here.
     */
    public static final String POOL_DATA_TABLE = "PoolData";
    public static final String POOL_DATA_COLUMN_ID = "Id";
    public static final String POOL_DATA_COLUMN_BATCH_ID = "BatchId";
    public static final String POOL_DATA_CLIENT_BEACON_ID = "ClientBeaconId";
    public static final String POOL_DATA_IBEACON_MAJOR = "IBeaconMajor";
    public static final String POOL_DATA_IBEACON_MINOR = "IBeaconMinor";
    public static final String POOL_DATA_IBEACON_UUID = "IBeaconUUID";
    public static final String POOL_DATA_EDDYSTONE_UID = "EddystoneUID";
    public static final String POOL_DATA_EDDYSTONE_NAME_SPACE = "EddystoneNameSpace";
    public static final String POOL_DATA_USED = "IsUsed";

    /**
     * One integer column per configuration command plus identity columns. The constant for the
     * actual MAC names a column called ActualMap. Rssi is integer when onCreate builds the table,
     * but text when the ungated upgrade call adds it.
     */
    public static final String COMMAND_STATUS_TABLE = "CommandStatus";
    public static final String COMMAND_STATUS_ID = "Id";
    public static final String COMMAND_STATUS_DEVICE_SN = "DeviceSN";
    public static final String COMMAND_STATUS_ACTUAL_MAC = "ActualMap";
    public static final String COMMAND_STATUS_STATIC_MAC = "StaticMac";
    public static final String COMMAND_STATUS_DEFAULT_PASSWORD = "DefaultPassword";
    public static final String COMMAND_STATUS_PASSWORD_GROUP1 = "PasswordGroup1";
    public static final String COMMAND_STATUS_PASSWORD_GROUP2 = "PasswordGroup2";
    public static final String COMMAND_STATUS_PASSWORD_GROUP3 = "PasswordGroup3";
    public static final String COMMAND_STATUS_PASSWORD_GROUP4 = "PasswordGroup4";
    public static final String COMMAND_STATUS_PASSWORD_GROUP5 = "PasswordGroup5";
    public static final String COMMAND_STATUS_CLOCK_SET = "ClockSet";
    public static final String COMMAND_STATUS_IBEACON_FRAME = "IBeaconFrame";
    public static final String COMMAND_STATUS_IBEACON_UUID = "IBeaconUUID";
    public static final String COMMAND_STATUS_IBEACON_MAJOR_MINOR = "IBeaconMajorMinor";
    public static final String COMMAND_STATUS_UID_FRAME = "UIDFrame";
    public static final String COMMAND_STATUS_UID_NAMESPACE_INSTANCE = "UIDNamespaceInstance";
    public static final String COMMAND_STATUS_URL_FRAME = "URLFrame";
    public static final String COMMAND_STATUS_EDDYSTONE_URL = "EddystoneURL";
    public static final String COMMAND_STATUS_DOUBLE_DOOR_STATUS = "DoubleDoorStatus";
    public static final String COMMAND_STATUS_DEEP_SLEEP = "DeepSleep";
    public static final String COMMAND_STATUS_RESET_DEVICE_STATUS = "ResetDeviceStatus";
    public static final String COMMAND_STATUS_RSSI = "Rssi";

    /**
     * Download tracking per device, with integer isDownloaded and retryAttempts columns.
     */
    public static final String DEVICE_DATA_DOWNLOAD_STATUS_TABLE = "DeviceDataDownloadStatus";
    public static final String DEVICE_DATA_DOWNLOAD_STATUS_ID = "Id";
    public static final String DEVICE_DATA_DOWNLOAD_STATUS_DEVICE_SN = "deviceSN";
    public static final String DEVICE_DATA_DOWNLOAD_STATUS_DEVICE_MAC = "deviceMAC";
    public static final String DEVICE_DATA_DOWNLOAD_STATUS_IS_DOWNLOADED = "isDownloaded";
    public static final String DEVICE_DATA_DOWNLOAD_STATUS_RETRY_ATTEMPTS = "retryAttempts";

    /**
     * Deep-sleep device list. Rssi is integer when onCreate builds the table and text when the
     * ungated upgrade call adds it; FWStatus and FWVersion are also added on upgrade.
     */
    public static final String DEEP_SLEEP_DEVICES_TABLE = "DeepSleepDevices";
    public static final String DEEP_SLEEP_DEVICES_ID = "Id";
    public static final String DEEP_SLEEP_DEVICES_DEVICE_SN = "DeviceSN";
    public static final String DEEP_SLEEP_DEVICES_DEVICE_MAC = "DeviceMAC";
    public static final String DEEP_SLEEP_DEVICES_STATIC_MAC = "StaticMac";
    public static final String DEEP_SLEEP_DEVICES_STATUS = "Status";
    public static final String DEEP_SLEEP_DEVICES_TIMESTAMP = "Timestamp";
    public static final String DEEP_SLEEP_DEVICES_RSSI = "Rssi";
    public static final String DEEP_SLEEP_DEVICES_FW_STATUS = "FWStatus";
    public static final String DEEP_SLEEP_DEVICES_FW = "FWVersion";

    /**
     * DFU attempt tracking. isSuccess is added as integer on upgrade when missing.
     */
    public static final String DFU_STATUS_TABLE = "DFUStatus";
    public static final String DFU_STATUS_ID = "Id";
    public static final String DFU_DEVICE_SN = "deviceSN";
    public static final String DFU_DEVICE_MAC = "deviceMAC";
    public static final String DFU_STATIC_MAC = "staticMAC";
    public static final String DFU_RETRY_ATTEMPTS = "retryAttempts";
    public static final String DFU_SUCCESS = "isSuccess";

    public static final String DEFAULT_SERIAL_STATUS_TABLE = "DefaultSerialNumberStatus";
    public static final String DEFAULT_SERIAL_STATUS_ID = "Id";
    public static final String DEFAULT_SERIAL_STATUS_DEVICE_SN = "deviceSN";
    public static final String DEFAULT_SERIAL_STATUS_DEVICE_MAC = "deviceMAC";
    public static final String DEFAULT_SERIAL_STATUS_STATIC_MAC = "staticMAC";
    public static final String DEFAULT_SERIAL_STATUS_RETRY_ATTEMPTS = "retryAttempts";

    /**
     * UUIDs with the time their scan started, both stored as text.
     */
    public static final String ICOOL_UUID_TABLE_NAME = "iCoolUUID";
    public static final String ICOOL_UUID_COLUMN_ID = "Id";
    public static final String ICOOL_UUID_COLUMN_UUID = "UUID";
    public static final String ICOOL_UUID_COLUMN_SCAN_START_TIMESTAMP = "ScanStartTimeStamp";

    /**
     * Scan results: the UUID column is integer here while it is text in iCoolUUID, and the door
     * and feature flags are integers.
     */
    public static final String ICOOL_SMARTDEVICE_TABLE_NAME = "iCoolSmartDevice";
    public static final String ICOOL_SMARTDEVICE_COLUMN_ID = "Id";
    public static final String ICOOL_SMARTDEVICE_COLUMN_UUID = "UUID";
    public static final String ICOOL_SMARTDEVICE_COLUMN_DEVICENAME = "DeviceName";
    public static final String ICOOL_SMARTDEVICE_COLUMN_MACADDRESS = "MACAddress";
    public static final String ICOOL_SMARTDEVICE_COLUMN_RSSI = "RSSI";
    public static final String ICOOL_SMARTDEVICE_COLUMN_DEEPSLEEP_ENABLE = "DeepSleepEnable";
    public static final String ICOOL_SMARTDEVICE_COLUMN_MULTIDOOR_SUPPORTED = "MultiDoorSupported";
    public static final String ICOOL_SMARTDEVICE_COLUMN_DOOR1OPEN = "Door1Open";
    public static final String ICOOL_SMARTDEVICE_COLUMN_DOOR2OPEN = "Door2Open";
    public static final String ICOOL_SMARTDEVICE_COLUMN_SCAN_START_TIMESTAMP = "ScanStartTimeStamp";

    /**
     * Same layout as iCoolSmartDevice except for the final timestamp column,
     * ScanDeviceFoundTimeStamp.
     */
    public static final String CCJWAREHOUSE_SMARTDEVICE_TABLE_NAME = "CCJWarehouseSmartDevice";
    public static final String CCJWAREHOUSE_SMARTDEVICE_COLUMN_ID = "Id";
    public static final String CCJWAREHOUSE_SMARTDEVICE_COLUMN_UUID = "UUID";
    public static final String CCJWAREHOUSE_SMARTDEVICE_COLUMN_DEVICENAME = "DeviceName";
    public static final String CCJWAREHOUSE_SMARTDEVICE_COLUMN_MACADDRESS = "MACAddress";
    public static final String CCJWAREHOUSE_SMARTDEVICE_COLUMN_RSSI = "RSSI";
    public static final String CCJWAREHOUSE_SMARTDEVICE_COLUMN_DEEPSLEEP_ENABLE = "DeepSleepEnable";
    public static final String CCJWAREHOUSE_SMARTDEVICE_COLUMN_MULTIDOOR_SUPPORTED = "MultiDoorSupported";
    public static final String CCJWAREHOUSE_SMARTDEVICE_COLUMN_DOOR1OPEN = "Door1Open";
    public static final String CCJWAREHOUSE_SMARTDEVICE_COLUMN_DOOR2OPEN = "Door2Open";
    public static final String CCJWAREHOUSE_SMARTDEVICE_COLUMN_SCAN_DEVICE_FOUND_TIMESTAMP = "ScanDeviceFoundTimeStamp";

   /**
    * Same shape as ManufacturerList: a row Id, an integer ManufacturerId and a text name.
    */
   public static final String DEVICE_MANUFACTURER_TABLE_NAME = "DeviceManufacturer";
   public static final String DEVICE_MANUFACTURER_COLUMN_ID = "Id";
   public static final String DEVICE_MANUFACTURER_ID_COLUMN = "ManufacturerId";
   public static final String DEVICE_MANUFACTURER_NAME_COLUMN = "ManufacturerName";

   /**
    * Device types per manufacturer, with integer DeviceId and ManufacturerId.
    */
   public static final String FACTORY_DEVICE_TYPE_TABLE_NAME = "FactorySmartDeviceType";
   public static final String FACTORY_DEVICE_TYPE_COLUMN_ID = "Id";
   public static final String FACTORY_DEVICE_TYPE_COLUMN_DEVICE_ID = "DeviceId";
   public static final String FACTORY_DEVICE_TYPE_COLUMN_MANUFACTURER_ID = "ManufacturerId";
   public static final String FACTORY_DEVICE_TYPE_COLUMN_DEVICE_NAME = "DeviceName";

   /**
    * Warehouse scan UUIDs. isUploaded defaults to 0, so an insert that omits it records the row as
    * not uploaded.
    */
   public static final String CCJWAREHOUSE_UUID_TABLE_NAME = "CCJWarehouseUUID";
   public static final String CCJWAREHOUSE_UUID_COLUMN_ID = "Id";
   public static final String CCJWAREHOUSE_UUID_COLUMN_UUID = "UUID";
   public static final String CCJWAREHOUSE_UUID_COLUMN_SCAN_START_TIMESTAMP = "ScanStartTimeStamp";
   public static final String CCJWAREHOUSE_UUID_COLUMN_IS_UPLOADED = "isUploaded";

   /**
    * Asset credentials by MAC address: MacAddress and Password are not null, and LastSeen is an
    * integer column suited to the millisecond values persistDate returns.
    */
   public static final String ASSET_TABLE_NAME = "Asset";
   public static final String ASSET_COLUMN_ID = "Id";
   public static final String ASSET_COLUMN_ASSET_ID = "AssetId";
   public static final String ASSET_COLUMN_LAST_SEEN = "LastSeen";
   public static final String ASSET_COLUMN_PASSWORD = "Password";
   public static final String ASSET_COLUMN_MAC_ADDRESS = "MacAddress";

   /**
    * Asset details with address fields. Upgrades from before version 17 drop this table and
    * rebuild it, so its rows are lost.
    */
   public static final String ASSETS_TABLE_NAME = "AssetDevice";
   public static final String ASSETS_COLUMN_ID = "Id";
   public static final String ASSETS_COLUMN_ASSET_ID = "AssetId";
   public static final String ASSETS_COLUMN_ASSET_TYPE = "AssetType";
   public static final String ASSETS_COLUMN_SERIAL_NUMBER = "SerialNumber";
   public static final String ASSETS_COLUMN_TAG_NUMBER = "TagNumber";
   public static final String ASSETS_COLUMN_LATITUDE = "Latitude";
   public static final String ASSETS_COLUMN_LONGITUDE = "Longitude";
   public static final String ASSETS_COLUMN_LOCATION = "Location";
   public static final String ASSETS_COLUMN_STREET = "Street";
   public static final String ASSETS_COLUMN_STREET2 = "Street2";
   public static final String ASSETS_COLUMN_STREET3 = "Street3";
   public static final String ASSETS_COLUMN_CITY = "City";
   public static final String ASSETS_COLUMN_STATE = "State";
   public static final String ASSETS_COLUMN_COUNTRY = "Country";
   public static final String ASSETS_COLUMN_SMART_DEVICE_TYPE = "SmartDeviceType";
   public static final String ASSETS_COLUMN_SMART_DEVICE_SERIAL = "SmartDeviceSerialNumber";
   public static final String ASSETS_COLUMN_GATEWAY_TYPE = "GatewayType";
   public static final String ASSETS_COLUMN_GATEWAY_SERIAL = "GatewaySerialNumber";
   public static final String ASSETS_COLUMN_SMART_DEVICE_MAC_ID = "SmartDeviceMacAddressId";
   public static final String ASSETS_COLUMN_GATEWAY_MAC_ID = "GatewayMacAddressId";

   /**
    * Returns the singleton, creating it on the first call that passes a non-null context. With a
    * null context it returns whatever already exists, which may be null. A failure while
    * constructing is printed and swallowed, so callers must handle a null result. Being
    * synchronized on the class, it cannot build two instances at once.
    */
   public synchronized static SQLiteHelper getInstance(Context context) {
      try {
         if (sqLiteHelper == null && context != null) {
            // The helper keeps the application context rather than the caller's context, so the
            // helper does not hold on to that caller.
            sqLiteHelper = new SQLiteHelper(context.getApplicationContext());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return sqLiteHelper;
   }

   /**
    * Despite its name, this returns the same writable handle as getWritableDatabaseInstance,
    * because both fill and return dbWritableDatabase. The first call opens the database, and that
    * call is where onCreate or onUpgrade runs, on the calling thread, while the class lock is
    * held.
    */
   public synchronized static SQLiteDatabase getReadableDatabaseInstance(Context context) {
      try {
         if (dbWritableDatabase == null && context != null) {
            // If getWritableDatabase throws, the field stays null and null is returned. If one of
            // the two setters below throws, the handle is already stored and is still returned.
            dbWritableDatabase = getInstance(context).getWritableDatabase();
            dbWritableDatabase.setLockingEnabled(false);
            // Caps the cache of compiled statements at 50. SQLiteDatabase throws when a cache size
            // above 100 is requested, or one smaller than the size already set.
            dbWritableDatabase.setMaxSqlCacheSize(50);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return dbWritableDatabase;
   }

   /**
    * Same body as getReadableDatabaseInstance, so whichever of the two runs first opens the shared
    * handle and the other returns it unchanged.
    */
   public synchronized static SQLiteDatabase getWritableDatabaseInstance(Context context) {
      try {
         if (dbWritableDatabase == null && context != null) {
            dbWritableDatabase = getInstance(context).getWritableDatabase();
            dbWritableDatabase.setLockingEnabled(false);
            dbWritableDatabase.setMaxSqlCacheSize(50);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return dbWritableDatabase;
   }

   /**
    * Drops both static references without closing anything here. The next accessor call builds a
    * new helper and opens a new handle through it.
    */
   public synchronized static void onDestroy() {
      try {
         dbWritableDatabase = null;
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         sqLiteHelper = null;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Private so that getInstance is the only way in. The null argument selects the default cursor
    * factory.
    */
   private SQLiteHelper(Context context) {
      super(context, DATABASE_NAME, null, DATABASE_VERSION);
   }

   /**
    * SQLiteOpenHelper calls this inside its own transaction when the file has no schema version,
    * and onUpgrade calls it again at its end. Each statement is CREATE TABLE IF NOT EXISTS, apart
    * from one DROP, so a repeat run creates only tables that are missing. Existing tables keep
    * their old columns, which is why new columns need alterTable in onUpgrade. Each statement's
    * errors are caught inside executeStatement, so one bad statement does not stop the statements
    * after it.
    */
   @Override
   public void onCreate(SQLiteDatabase db) {
      try {
         // Logs the database path only in debug builds of the SDK.
         if (SDKInsigma.isDebug()) {
            MyBugfender.Log.e(TAG, "onCreate: DB path => " + db.getPath(), Log.INFO);
         }

         // The not-null RawData and Data columns mean an insert must supply both; the five
         // download columns are text and accept null.
         executeStatement(db, "create table IF NOT EXISTS " + DEVICE_DATA_TABLE_NAME + "(" + DEVICE_DATA_COLUMN_ID + " integer primary key autoincrement, " +
                 DEVICE_DATA_COLUMN_ASSET_ID + " integer," + DEVICE_DATA_COLUMN_MAC_ADDRESS + " text not null," + DEVICE_DATA_COLUMN_RAWDATA + " text not null," + DEVICE_DATA_COLUMN_DATA + " blob not null,"
                 + DEVICE_DATA_COLUMN_DOWNLOAD_START_TIME + " text," + DEVICE_DATA_COLUMN_DOWNLOAD_FINISH_TIME + " text,"
                 + DEVICE_DATA_COLUMN_DOWNLOAD_FAILURE_REASON + " text,"
                 + DEVICE_DATA_COLUMN_DOWNLOAD_DATA_LENGTH + " text,"
                 + DEVICE_DATA_COLUMN_DOWNLOAD_RECORD_COUNT + " text);");

         // Upload and download figures for each MAC are stored as text; only dataType is an
         // integer.
         executeStatement(db, "create table IF NOT EXISTS " + DATA_UPLOAD_DOWNLOAD_LOG_TABLE_NAME + "(" + DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_ID + " integer primary key autoincrement, " +
                  DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_MAC_ADDRESS + " text not null," + DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DATA_TYPE + " integer,"
                 + DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_START_TIME + " text," + DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_FINISH_TIME + " text,"
                 + DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_FAILURE_REASON + " text,"
                 + DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_DATA_LENGTH + " text,"
                 + DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_RECORD_COUNT + " text,"
                 + DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_START_TIME + " text," + DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_FINISH_TIME + " text,"
                 + DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_FAILURE_REASON + " text,"
                 + DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_DATA_LENGTH + " text,"
                 + DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_RECORD_COUNT + " text);");

         // Image rows need a MAC address and a non-null blob; AssetId is optional.
         executeStatement(db, "create table IF NOT EXISTS " + DEVICE_IMAGE_TABLE_NAME + "(" + DEVICE_IMAGE_COLUMN_ID + " integer primary key autoincrement, " +
                 DEVICE_IMAGE_COLUMN_ASSET_ID + " integer," + DEVICE_IMAGE_COLUMN_MAC_ADDRESS + " text not null," + DEVICE_IMAGE_COLUMN_IMAGE + " blob not null,"
                 + DEVICE_IMAGE_COLUMN_DOWNLOAD_START_TIME + " text,"
                 + DEVICE_IMAGE_COLUMN_DOWNLOAD_FINISH_TIME + " text,"
                 + DEVICE_IMAGE_COLUMN_DOWNLOAD_FAILURE_REASON + " text,"
                 + DEVICE_IMAGE_COLUMN_DOWNLOAD_DATA_LENGTH + " text,"
                 + DEVICE_IMAGE_COLUMN_DOWNLOAD_RECORD_COUNT + " text);");

         // SmartDeviceId and both command ids are integers without keys or foreign keys, and
         // IsSuccess uses numeric affinity, so 0 or 1 written there is stored as a number.
         executeStatement(db, "create table IF NOT EXISTS " + DEVICE_COMMAND_TABLE_NAME + "(" + DEVICE_COMMAND_COLUMN_ID + " integer primary key autoincrement, " + DEVICE_COMMAND_COLUMN_DEVICE_ID + " integer," + DEVICE_COMMAND_COLUMN_DEVICE_COMMAND_ID + " integer," + DEVICE_COMMAND_COLUMN_DEVICE_TYPE_COMMAND_ID + " integer,"
                 + DEVICE_COMMAND_COLUMN_VALUE + " text,"
                 + DEVICE_COMMAND_COLUMN_ISSUCCESS + " numeric,"
                 + DEVICE_COMMAND_COLUMN_RESULT + " text,"
                 + DEVICE_COMMAND_COLUMN_MAC_ADDRESS + " text,"
                 + DEVICE_COMMAND_COLUMN_EXECUTEDON + " text,"
                 + DEVICE_COMMAND_COLUMN_EXECUTEDAT + " integer,"
                 + DEVICE_COMMAND_COLUMN_COMMAND_BYTES + " blob,"
                 + DEVICE_COMMAND_COLUMN_MODIFIED_BY_USER_ID + " integer);");

         // Runs on every onCreate call, so any data in that table is removed whenever onCreate
         // runs, including after each upgrade.
         executeStatement(db, "DROP TABLE IF EXISTS " + DEVICE_COMMAND_RESPONSE_TABLE_NAME + ";");
         // AssetSerialNo is the primary key, so only one row can exist per asset serial.
         executeStatement(db, "create table IF NOT EXISTS " + DEVICE_ASSET_TABLE_NAME + "(" + DEVICE_ASSET_COLUMN_ASSET_SERIAL_NO + " text primary key," + DEVICE_ASSET_COLUMN_SMART_SERIAL_NO + " text);");
         // The six measurement columns are real and SerialNumber is an integer, under an
         // autoincrement Id.
         executeStatement(db, "create table IF NOT EXISTS " + DEVICE_FACTORY_SETUP_TABLE_NAME + "(" + DEVICE_FACTORY_SETUP_COLUMN_ID + " integer primary key autoincrement," + DEVICE_FACTORY_SETUP_COLUMN_SERIAL_NUMBER + " integer," + DEVICE_FACTORY_SETUP_COLUMN_ROOM_TEMPERATURE + " real," + DEVICE_FACTORY_SETUP_COLUMN_ROOM_HUMIDITY + " real," + DEVICE_FACTORY_SETUP_COLUMN_ROOM_LIGHT + " real,"
                 + DEVICE_FACTORY_SETUP_COLUMN_RETRIEVED_TEMPERATURE + " real, " + DEVICE_FACTORY_SETUP_COLUMN_RETRIEVED_HUMIDITY + " real," + DEVICE_FACTORY_SETUP_COLUMN_RETRIEVED_LIGHT + " real);");

         // Data is a non-null blob. The declared type double falls under SQLite's real affinity,
         // the same as the coordinate columns.
         executeStatement(db, "create table IF NOT EXISTS " + SMART_DEVICE_PING_TABLE_NAME + "(" + SMART_DEVICE_PING_COLUMN_ID + " integer primary key autoincrement," + SMART_DEVICE_PING_COLUMN_DATA + " blob not null," + SMART_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS + " text," + SMART_DEVICE_PING_COLUMN_FIRMWARE_VERSION + " real," + SMART_DEVICE_PING_COLUMN_RSSI + " integer," + SMART_DEVICE_PING_COLUMN_ADVERTISEMENT_INFO + " integer,"
                 + SMART_DEVICE_PING_COLUMN_FIRST_SEEN + " text," + SMART_DEVICE_PING_COLUMN_LAST_SEEN + " text," + SMART_DEVICE_PING_COLUMN_LATITUDE + " real," + SMART_DEVICE_PING_COLUMN_LONGITUDE + " real,"
                 + SMART_DEVICE_PING_COLUMN_BATTERY_LEVEL + " integer," + SMART_DEVICE_PING_COLUMN_ACCURACY + " double);");

         // Created together with the three statements that follow, which differ only in table and
         // column constant names.
         executeStatement(db, "create table IF NOT EXISTS " + WELLINGTON_DEVICE_PING_TABLE_NAME + "(" + WELLINGTON_DEVICE_PING_COLUMN_ID + " integer primary key autoincrement," + WELLINGTON_DEVICE_PING_COLUMN_RSSI + " integer," + WELLINGTON_DEVICE_PING_COLUMN_FIRST_SEEN + " text," + WELLINGTON_DEVICE_PING_COLUMN_LAST_SEEN + " text," + WELLINGTON_DEVICE_PING_COLUMN_LATITUDE + " real,"
                 + WELLINGTON_DEVICE_PING_COLUMN_LONGITUDE + " real," + WELLINGTON_DEVICE_PING_COLUMN_ACCURACY + " double," + WELLINGTON_DEVICE_PING_COLUMN_DATA_FILE_PATH + " text," + WELLINGTON_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS + " text,"
                 + WELLINGTON_DEVICE_PING_COLUMN_DEVICE_SERIAL_NUMBER + " text);");

         executeStatement(db, "create table IF NOT EXISTS " + THINC_DEVICE_PING_TABLE_NAME + "(" + THINC_DEVICE_PING_COLUMN_ID + " integer primary key autoincrement," + THINC_DEVICE_PING_COLUMN_RSSI + " integer," + THINC_DEVICE_PING_COLUMN_FIRST_SEEN + " text," + THINC_DEVICE_PING_COLUMN_LAST_SEEN + " text," + THINC_DEVICE_PING_COLUMN_LATITUDE + " real,"
                  + THINC_DEVICE_PING_COLUMN_LONGITUDE + " real," + THINC_DEVICE_PING_COLUMN_ACCURACY + " double," + THINC_DEVICE_PING_COLUMN_DATA_FILE_PATH + " text," + THINC_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS + " text,"
                  + THINC_DEVICE_PING_COLUMN_DEVICE_SERIAL_NUMBER + " text);");

         executeStatement(db, "create table IF NOT EXISTS " + BRIVOTEC_DEVICE_PING_TABLE_NAME + "(" + BRIVOTEC_DEVICE_PING_COLUMN_ID + " integer primary key autoincrement," + BRIVOTEC_DEVICE_PING_COLUMN_RSSI + " integer," + BRIVOTEC_DEVICE_PING_COLUMN_FIRST_SEEN + " text," + BRIVOTEC_DEVICE_PING_COLUMN_LAST_SEEN + " text," + BRIVOTEC_DEVICE_PING_COLUMN_LATITUDE + " real,"
                 + BRIVOTEC_DEVICE_PING_COLUMN_LONGITUDE + " real," + BRIVOTEC_DEVICE_PING_COLUMN_ACCURACY + " double," + BRIVOTEC_DEVICE_PING_COLUMN_DATA_FILE_PATH + " text," + BRIVOTEC_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS + " text,"
                 + BRIVOTEC_DEVICE_PING_COLUMN_DEVICE_SERIAL_NUMBER + " text);");


         // Last of the four ping tables that share one layout.
         executeStatement(db, "create table IF NOT EXISTS " + NEXO_DEVICE_PING_TABLE_NAME + "(" + NEXO_DEVICE_PING_COLUMN_ID + " integer primary key autoincrement," + NEXO_DEVICE_PING_COLUMN_RSSI + " integer," + NEXO_DEVICE_PING_COLUMN_FIRST_SEEN + " text," + NEXO_DEVICE_PING_COLUMN_LAST_SEEN + " text," + NEXO_DEVICE_PING_COLUMN_LATITUDE + " real,"
                 + NEXO_DEVICE_PING_COLUMN_LONGITUDE + " real," + NEXO_DEVICE_PING_COLUMN_ACCURACY + " double," + NEXO_DEVICE_PING_COLUMN_DATA_FILE_PATH + " text," + NEXO_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS + " text,"
                 + NEXO_DEVICE_PING_COLUMN_DEVICE_SERIAL_NUMBER + " text);");

         // A single non-null blob per row; an empty byte array passes the not-null check but a
         // null does not.
         executeStatement(db, "create table IF NOT EXISTS " + USER_GPS_LOCATION_TABLE_NAME + "(" + USER_GPS_LOCATION_COLUMN_ID + " integer primary key autoincrement," + USER_GPS_LOCATION_CLOUMN_DATA + " blob not null);");
         // No key column. The firmware version columns are real, while the MAC range and file name
         // columns are text.
         executeStatement(db, "create table IF NOT EXISTS " + SMART_DEVICE_TYPE_TABLE_NAME + "(" + SMART_DEVICE_TYPE_COLUMN_SMART_DEVICE_TYPE_ID + " integer," + SMART_DEVICE_TYPE_COLUMN_NAME + " text," + SMART_DEVICE_TYPE_COLUMN_HAS_CABINAT_HEALTH + " integer,"
                 + SMART_DEVICE_TYPE_COLUMN_HAS_POWER_SENSOR + " integer, " + SMART_DEVICE_TYPE_COLUMN_HAS_GPS + " integer," + SMART_DEVICE_TYPE_COLUMN_HAS_VISION + " integer,"
                 + SMART_DEVICE_TYPE_COLUMN_REFERENCE + " text," + SMART_DEVICE_TYPE_COLUMN_SERIAL_NUMBER_PREFIX + " text,"
                 + SMART_DEVICE_TYPE_COLUMN_HW_MAJOR + " integer," + SMART_DEVICE_TYPE_COLUMN_HW_MINOR + " integer,"
                 + SMART_DEVICE_TYPE_COLUMN_LATEST_FIRMWARE + " real," + SMART_DEVICE_TYPE_COLUMN_CREATED_ON + " text,"
                 + SMART_DEVICE_TYPE_COLUMN_MODIFIED_ON + " text," + SMART_DEVICE_TYPE_COLUMN_FILE_NAME + " text,"
                 + SMART_DEVICE_TYPE_COLUMN_STM_FILE_NAME + " text," + SMART_DEVICE_TYPE_COLUMN_LATEST_STM_FIRMWARE + " real," + SMART_DEVICE_TYPE_COLUMN_MAC_ADDRESS_FROM + " text,"
                 + SMART_DEVICE_TYPE_COLUMN_MAC_ADDRESS_TO + " text," + SMART_DEVICE_TYPE_BIN_FILENAME + " text," + SMART_DEVICE_TYPE_ZIP_FILENAME + " text," + SMART_DEVICE_TYPE_HEX_FILENAME + " text," + SMART_DEVICE_TYPE_BOOT_CODE_FILENAME + " text);");

         // Matches the version 23 create statement in onUpgrade column for column.
         executeStatement(db, "create table IF NOT EXISTS " + SMART_DEVICE_TYPE_CONFIG_TABLE_NAME + "(" + SMART_DEVICE_TYPE_CONFIG_COLUMN_SMART_DEVICE_TYPE_ID + " integer," + SMART_DEVICE_TYPE_CONFIG_COLUMN_SMART_DEVICE_TYPE + " text,"
                 + SMART_DEVICE_TYPE_CONFIG_COLUMN_CLIENT_ID + " integer,"
                 + SMART_DEVICE_TYPE_CONFIG_COLUMN_CLIENT + " text, "
                 + SMART_DEVICE_TYPE_CONFIG_COLUMN_REFERENCE + " text,"
                 + SMART_DEVICE_TYPE_CONFIG_COLUMN_SERIAL_NUMBER_PREFIX + " text,"
                 + SMART_DEVICE_TYPE_CONFIG_COLUMN_HW_MAJOR + " integer,"
                 + SMART_DEVICE_TYPE_CONFIG_COLUMN_HW_MINOR + " integer,"
                 + SMART_DEVICE_TYPE_CONFIG_COLUMN_LATEST_FIRMWARE + " real,"
                 + SMART_DEVICE_TYPE_CONFIG_COLUMN_CONFIGURATION + " text);");

         // Identity, beacon, token and password columns, with no key; IBeaconMajor, IBeaconMinor,
         // PasswordFlag and DoubleDoorStatus are the only integer columns besides the two ids.
         executeStatement(db, "create table IF NOT EXISTS " + WHITELIST_DEVICES_TABLE_NAME + "(" + WHITELIST_DEVICES_COLUMN_SMART_DEVICE_ID + " integer,"  + WHITELIST_DEVICES_COLUMN_SMART_DEVICE_TYPE_ID + " integer,"
                 + WHITELIST_DEVICES_COLUMN_SERIAL_NUMBER + " text,"
                 + WHITELIST_DEVICES_COLUMN_MAC_ADDRESS + " text, "
                 + WHITELIST_DEVICES_COLUMN_IBEACON_UUID + " text,"
                 + WHITELIST_DEVICES_COLUMN_IBEACON_MAJOR + " integer,"
                 + WHITELIST_DEVICES_COLUMN_IBEACON_MINOR + " integer,"
                 + WHITELIST_DEVICES_COLUMN_EDDYSTONE_UID + " text,"
                 + WHITELIST_DEVICES_COLUMN_EDDYSTONE_NAMESPACE + " text,"
                 + WHITELIST_DEVICES_COLUMN_EDDYSTONE_URL + " text,"
                 + WHITELIST_DEVICES_COLUMN_PRIMARY_SAS_TOKEN + " text,"
                 + WHITELIST_DEVICES_COLUMN_SECONDRY_SAS_TOKEN + " text,"
                 + WHITELIST_DEVICES_COLUMN_PASSWORD_FLAG + " integer,"
                 + WHITELIST_DEVICES_COLUMN_DEFAULT_PASSWORD + " text,"
                 + WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP1 + " text,"
                 + WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP2 + " text,"
                 + WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP3 + " text,"
                 + WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP4 + " text,"
                 + WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP5 + " text,"
                 + WHITELIST_DEVICES_COLUMN_COOLERID + " text,"
                 + WHITELIST_DEVICES_COLUMN_LASTRECORDEVENTTIME + " text,"
                 + WHITELIST_DEVICES_COLUMN_SHIPPINGID + " text,"
                 + WHITELIST_DEVICES_COLUMN_ACCESSTOKEN + " text,"
                 + WHITELIST_DEVICES_COLUMN_STATIC_MAC + " text,"
                 + WHITELIST_DEVICES_COLUMN_DOUBLE_DOOR_STATUS + " integer);");

         // Matches the version 23 create statement in onUpgrade.
         executeStatement(db, "create table IF NOT EXISTS " + LOCATION_TABLE_NAME + "(" + LOCATION_COLUMN_STORE_ID + " integer,"  + LOCATION_COLUMN_STORE_NAME + " text,"
                 + LOCATION_COLUMN_LATITUDE + " text,"
                 + LOCATION_COLUMN_LONGITUDE + " text,"
                 + LOCATION_COLUMN_ADDRESS + " text, "
                 + LOCATION_COLUMN_COUNTRY + " text,"
                 + LOCATION_COLUMN_EMAIL + " text,"
                 + LOCATION_COLUMN_PHONE + " text,"
                 + LOCATION_COLUMN_MOBILE + " text,"
                 + LOCATION_COLUMN_OUTLET_CODE + " text);");

         // Matches the version 23 create statement in onUpgrade.
         executeStatement(db, "create table IF NOT EXISTS " + COOLERS_TABLE_NAME + "(" + COOLERS_COLUMN_ASSET_ID + " integer," + COOLERS_COLUMN_STORE_ID + " integer," + COOLERS_COLUMN_COOLER_ID + " text," + COOLERS_COLUMN_COOLER_TYPE + " text,"
                 + COOLERS_COLUMN_CONTROLLER_ID + " text," + COOLERS_COLUMN_CONTROLLER_TYPE + " text, "
                 + COOLERS_COLUMN_TAG_ID + " text," + COOLERS_COLUMN_TAG_TYPE + " text,"
                 + COOLERS_COLUMN_TECHNICAL_ID + " text," + COOLERS_COLUMN_SMART_DEVICE_MAC_ADDRESS + " text,"
                 + COOLERS_COLUMN_SMART_DEVICE_SERIAL + " text," + COOLERS_COLUMN_STATUS + " text,"
                 + COOLERS_COLUMN_EQUIPMENT_NUMBER + " text);");

         // Full column set for new installs. Older databases reach the same set through the
         // upgrades for versions 26, 31 and 33 and the ungated block.
         executeStatement(db, "create table IF NOT EXISTS " + UNASSIGNED_DEVICE_TABLE_NAME + "(" + UNASSIGNED_DEVICE_COLUMN_SMART_DEVICE_ID + " integer," + UNASSIGNED_DEVICE_COLUMN_SMART_DEVICE_TYPE_ID + " integer," + UNASSIGNED_DEVICE_COLUMN_SERIAL_NUMBER + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_MAC_ADDRESS + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_IBEACON_UUID + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_IBEACON_MAJOR + " integer,"
                 + UNASSIGNED_DEVICE_COLUMN_IBEACON_MINOR + " integer,"
                 + UNASSIGNED_DEVICE_COLUMN_EDDYSTONE_UID + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_EDDYSTONE_NAMESPACE + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_EDDYSTONE_URL + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_PRIMARY_SAS_TOKEN + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_SECONDRY_SAS_TOKEN + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_USER_ID + " integer,"
                 + UNASSIGNED_DEVICE_COLUMN_DEFAULT_PASSWORD + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP1 + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP2 + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP3 + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP4 + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP5 + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_LASTRECORDEVENTTIME + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_SHIPPINGID + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_ACCESSTOKEN + " text,"
                 + UNASSIGNED_DEVICE_COLUMN_STATIC_MAC + " text);");

         // Declares Id last as an autoincrement primary key. The version 29 rebuild in onUpgrade
         // uses the same column order, so both paths give the same layout.
         executeStatement(db, "create table IF NOT EXISTS " + ASSIGNED_DEVICE_TABLE_NAME + "(" + ASSIGNED_DEVICE_COLUMN_SMART_DEVICE_ID + " integer,"
                 + ASSIGNED_DEVICE_COLUMN_COOLER_ID + " text,"
                 + ASSIGNED_DEVICE_COLUMN_TECHNICAL_ID + " text,"
                 + ASSIGNED_DEVICE_COLUMN_MAC_ADDRESS + " text,"
                 + ASSIGNED_DEVICE_COLUMN_STORE_ID + " integer,"
                 + ASSIGNED_DEVICE_COLUMN_ASSOCIATED_ON + " text,"
                 + ASSIGNED_DEVICE_COLUMN_CLIENT_ID + " integer,"
                 + ASSIGNED_DEVICE_COLUMN_IBEACON_MAJOR + " text,"
                 + ASSIGNED_DEVICE_COLUMN_IBEACON_MINOR + " text,"
                 + ASSIGNED_DEVICE_COLUMN_IBEACON_UUID + " text,"
                 + ASSIGNED_DEVICE_COLUMN_EDDYSTONE_UID + " text,"
                 + ASSIGNED_DEVICE_COLUMN_EDDYSTONE_NAME_SPACE + " text,"
                 + ASSIGNED_DEVICE_COLUMN_POOL_ID + " integer,"
                 + ASSIGNED_DEVICE_COLUMN_ID + " integer primary key autoincrement);");

         // Id is declared last as an autoincrement primary key. The isUploaded type name contains
         // INT, so SQLite gives that column integer affinity.
         executeStatement(db, "create table IF NOT EXISTS " + BRIVOTEC_ASSIGNED_DEVICE_TABLE_NAME + "(" + BRIVOTEC_ASSIGNED_DEVICE_SMART_DEVICE_ID + " integer,"
                 + BRIVOTEC_ASSIGNED_DEVICE_COOLER_ID + " text,"
                 + BRIVOTEC_ASSIGNED_DEVICE_MAC_ADDRESS + " text,"
                 + BRIVOTEC_ASSIGNED_DEVICE_SN + " text,"
                 + BRIVOTEC_ASSIGNED_DEVICE_ASSOCIATED_ON + " integer,"
                 + BRIVOTEC_ASSIGNED_DEVICE_CLIENT_ID + " text,"
                 + BRIVOTEC_ASSIGNED_DEVICE_IBEACON_MAJOR + " integer,"
                 + BRIVOTEC_ASSIGNED_DEVICE_IBEACON_MINOR + " text,"
                 + BRIVOTEC_ASSIGNED_DEVICE_IBEACON_UUID + " text,"
                 + BRIVOTEC_ASSIGNED_DEVICE_EDDYSTONE_UID + " text,"
                 + BRIVOTEC_ASSIGNED_DEVICE_EDDYSTONE_NAME_SPACE + " text,"
                 + BRIVOTEC_ASSIGNED_DEVICE_POOL_ID + " text,"
                 + BRIVOTEC_ASSIGNED_DEVICE_PROD_DATE + " text,"
                 + BRIVOTEC_ASSIGNED_DEVICE_REVISION + " text,"
                 + BRIVOTEC_ASSIGNED_DEVICE_PASSWORD + " text,"
                 + BRIVOTEC_ASSIGNED_DEVICE_IS_UPLOADED + " interger,"
                 + BRIVOTEC_ASSIGNED_DEVICE_ID + " integer primary key autoincrement);");

         // Same columns as SuccessAssociatedDevice, with FailDateTime as the timestamp.
         executeStatement(db, "create table IF NOT EXISTS " + FAIL_ASSIGNED_DEVICE_TABLE_NAME + "(" + FAIL_ASSIGNED_DEVICE_COLUMN_SMART_DEVICE_ID + " integer,"
                 + FAIL_ASSIGNED_DEVICE_COLUMN_COOLER_ID + " text,"
                 + FAIL_ASSIGNED_DEVICE_COLUMN_TECHNICAL_ID + " text,"
                 + FAIL_ASSIGNED_DEVICE_COLUMN_MAC_ADDRESS + " text,"
                 + FAIL_ASSIGNED_DEVICE_COLUMN_STORE_ID + " integer,"
                 + FAIL_ASSIGNED_DEVICE_COLUMN_ASSOCIATED_ON + " text,"
                 + FAIL_ASSIGNED_DEVICE_COLUMN_RESPONSE + " text,"
                 + FAIL_ASSIGNED_DEVICE_COLUMN_FAIL_DATETIME + " text,"
                 + FAIL_ASSIGNED_DEVICE_COLUMN_ID + " integer primary key autoincrement);");

         // Id is declared last as an autoincrement primary key. ErrorType and QCType are the only
         // integer columns.
         executeStatement(db, "create table IF NOT EXISTS " + QC_INFORMATION_TABLE_NAME + "(" + QC_INFORMATION_COLUMN_COOLER_SN + " text,"
                 + QC_INFORMATION_COLUMN_BT_SN + " text,"
                 + QC_INFORMATION_COLUMN_MAC_ADDRESS + " text,"
                 + QC_INFORMATION_COLUMN_ERROR_TYPE + " integer,"
                 + QC_INFORMATION_COLUMN_QC_TYPE + " integer,"
                 + QC_INFORMATION_COLUMN_DATE + " text,"
                 + QC_INFORMATION_COLUMN_DATETIME + " text,"
                 + QC_INFORMATION_COLUMN_MESSAGE + " text,"
                 + QC_INFORMATION_COLUMN_ASSOCIATED_COOLER_SERIAL_NUMBER + " text,"
                 + QC_INFORMATION_COLUMN_ASSOCIATED_SMART_DEVICE_SERIAL_NUMBER + " text,"
                 + QC_INFORMATION_COLUMN_ASSOCIATED_CLIENT + " text,"
                 + QC_INFORMATION_COLUMN_SELECTED_CLIENT + " text,"
                 + QC_INFORMATION_COLUMN_IS_SD_CHECK + " text,"
                 + QC_INFORMATION_COLUMN_IS_COOLER_CHECK + " text,"
                 + QC_INFORMATION_COLUMN_IS_BRIVOTEC_CHECK + " text,"
                 + QC_INFORMATION_COLUMN_IS_GMC5_CHECK + " text,"
                 + QC_INFORMATION_COLUMN_ID + " integer primary key autoincrement);");

         // Response and SuccessDateTime are text; Id is an autoincrement primary key.
         executeStatement(db, "create table IF NOT EXISTS " + SUCCESS_ASSOCIATED_DEVICE_TABLE_NAME + "(" + SUCCESS_ASSOCIATED_DEVICE_COLUMN_SMART_DEVICE_ID + " integer,"
                 + SUCCESS_ASSOCIATED_DEVICE_COLUMN_COOLER_ID + " text,"
                 + SUCCESS_ASSOCIATED_DEVICE_COLUMN_TECHNICAL_ID + " text,"
                 + SUCCESS_ASSOCIATED_DEVICE_COLUMN_MAC_ADDRESS + " text,"
                 + SUCCESS_ASSOCIATED_DEVICE_COLUMN_STORE_ID + " integer,"
                 + SUCCESS_ASSOCIATED_DEVICE_COLUMN_ASSOCIATED_ON + " text,"
                 + SUCCESS_ASSOCIATED_DEVICE_COLUMN_RESPONSE + " text,"
                 + SUCCESS_ASSOCIATED_DEVICE_COLUMN_SUCCESS_DATETIME + " text,"
                 + SUCCESS_ASSOCIATED_DEVICE_COLUMN_ID + " integer primary key autoincrement);");

         // Each device data table, from here through BrivotecDeviceData, has an autoincrement Id,
         // a device identity, a JSON file path and text times.
         executeStatement(db, "create table IF NOT EXISTS " + WELLINGTON_DEVICE_DATA_TABLE_NAME + "(" + WELLINGTON_DEVICE_DATA_COLUMN_ID + " integer primary key autoincrement,"
                 + WELLINGTON_DEVICE_DATA_DEVICE_MAC_ADDRESS + " text,"
                 + WELLINGTON_DEVICE_DATA_JSON_FILE_PATH + " text,"
                 + WELLINGTON_DEVICE_DATA_LAST_SEEN + " text,"
                 + WELLINGTON_DEVICE_DATA_TIME_STAMP + " text);");

         executeStatement(db, "create table IF NOT EXISTS " + THINC_DEVICE_DATA_TABLE_NAME + "(" + THINC_DEVICE_DATA_COLUMN_ID + " integer primary key autoincrement,"
                  + THINC_DEVICE_DATA_DEVICE_MAC_ADDRESS + " text,"
                  + THINC_DEVICE_DATA_JSON_FILE_PATH + " text,"
                  + THINC_DEVICE_DATA_LAST_SEEN + " text,"
                  + THINC_DEVICE_DATA_TIME_STAMP + " text);");

         // This table and DordelixDeviceData identify the device by DeviceName.
         executeStatement(db, "create table IF NOT EXISTS " + NEXO_DEVICE_DATA_TABLE_NAME + "(" + NEXO_DEVICE_DATA_COLUMN_ID + " integer primary key autoincrement,"
                 + NEXO_DEVICE_DATA_DEVICE_NAME + " text,"
                 + NEXO_DEVICE_DATA_JSON_FILE_PATH + " text,"
                 + NEXO_DEVICE_DATA_LAST_SEEN + " text,"
                 + NEXO_DEVICE_DATA_TIME_STAMP + " text);");

         executeStatement(db, "create table IF NOT EXISTS " + DORDELIX_DEVICE_DATA_TABLE_NAME + "(" + DORDELIX_DEVICE_DATA_COLUMN_ID + " integer primary key autoincrement,"
                 + DORDELIX_DEVICE_DATA_DEVICE_NAME + " text,"
                 + DORDELIX_DEVICE_DATA_JSON_FILE_PATH + " text,"
                 + DORDELIX_DEVICE_DATA_LAST_SEEN + " text,"
                 + DORDELIX_DEVICE_DATA_TIME_STAMP + " text);");

         // The only data table with a LastRecordEventTime column.
         executeStatement(db, "create table IF NOT EXISTS " + BRIVOTEC_DEVICE_DATA_TABLE_NAME + "(" + BRIVOTEC_DEVICE_DATA_COLUMN_ID + " integer primary key autoincrement,"
                 + BRIVOTEC_DEVICE_DATA_DEVICE_MAC_ADDRESS + " text,"
                 + BRIVOTEC_DEVICE_DATA_JSON_FILE_PATH + " text,"
                 + BRIVOTEC_DEVICE_DATA_LAST_SEEN + " text,"
                 + BRIVOTEC_DEVICE_DATA_TIME_STAMP + " text,"
                 + BRIVOTEC_DEVICE_DATA_LASTRECORDEVENTTIME + " text);");

         // Same statement as the version 30 upgrade uses after dropping this table.
         executeStatement(db, "create table IF NOT EXISTS " + IMBERA_HUB_DATA_TABLE_NAME + "(" + IMBERA_HUB_DATA_COLUMN_ID + " integer primary key autoincrement, " + IMBERA_HUB_DATA_COLUMN_DATA + " blob not null," + IMBERA_HUB_DATA_COLUMN_MAC_ADDRESS + " text);");

         // Without a key, re-inserting a parameter set adds duplicate rows rather than replacing
         // the existing ones.
         executeStatement(db, "create table IF NOT EXISTS " + FFA_PARAMETER_DATA_TABLE_NAME + "(" + FFA_PARAMETER_COLUMN_NAME + " text,"
                 + FFA_PARAMETER_COLUMN_KEY + " text,"
                 + FFA_PARAMETER_COLUMN_UNIT + " text,"
                 + FFA_PARAMETER_COLUMN_MIN + " text,"
                 + FFA_PARAMETER_COLUMN_MAX + " text,"
                 + FFA_PARAMETER_COLUMN_GROUP + " text,"
                 + FFA_PARAMETER_COLUMN_VALUE + " text,"
                 + FFA_PARAMETER_COLUMN_FILTER + " text,"
                 + FFA_PARAMETER_COLUMN_ID + " integer);");


         // Same shape as the FFA table minus ffaFilter, with its own fde column names.
         executeStatement(db, "create table IF NOT EXISTS " + FDE_PARAMETER_DATA_TABLE_NAME + "(" + FDE_PARAMETER_COLUMN_NAME + " text,"
                 + FDE_PARAMETER_COLUMN_KEY + " text,"
                 + FDE_PARAMETER_COLUMN_UNIT + " text,"
                 + FDE_PARAMETER_COLUMN_MIN + " text,"
                 + FDE_PARAMETER_COLUMN_MAX + " text,"
                 + FDE_PARAMETER_COLUMN_GROUP + " text,"
                 + FDE_PARAMETER_COLUMN_VALUE + " text,"
                 + FDE_PARAMETER_COLUMN_ID + " integer);");

         // Id here is an ordinary integer column, so duplicates and nulls are allowed.
         executeStatement(db, "create table IF NOT EXISTS " + SMART_DEVICE_EMD_PARAMETER_TABLE_NAME + "(" + SMART_DEVICE_EMD_PARAMETER_COLUMN_ID + " integer,"
                 + SMART_DEVICE_EMD_PARAMETER_COLUMN_NAME + " text,"
                 + SMART_DEVICE_EMD_PARAMETER_COLUMN_BYTE + " integer,"
                 + SMART_DEVICE_EMD_PARAMETER_COLUMN_MIN + " integer,"
                 + SMART_DEVICE_EMD_PARAMETER_COLUMN_MAX + " integer,"
                 + SMART_DEVICE_EMD_PARAMETER_COLUMN_UNIT + " text,"
                 + SMART_DEVICE_EMD_PARAMETER_COLUMN_DATA_TYPE + " text,"
                 + SMART_DEVICE_EMD_PARAMETER_COLUMN_VALUE + " text);");

         // No primary key, so log rows are only distinguishable by content or rowid.
         executeStatement(db, "create table IF NOT EXISTS " + WARE_HOUSE_DOWNLOAD_LOG_TABLE_NAME + "(" + WARE_HOUSE_DOWNLOAD_LOG_ID_COLUMN + " integer,"
                 + WARE_HOUSE_DOWNLOAD_LOG_TECH_ID_COLUMN + " text,"
                 + WARE_HOUSE_DOWNLOAD_LOG_SMART_DEVICE_SN_COLUMN + " text,"
                 + WARE_HOUSE_DOWNLOAD_LOG_MAC_ADDRESS_COLUMN + " text,"
                 + WARE_HOUSE_DOWNLOAD_LOG_SMART_DEVICE_TYPE_COLUMN + " text,"
                 + WARE_HOUSE_DOWNLOAD_LOG_COOLER_SN_COLUMN + " text,"
                 + WARE_HOUSE_DOWNLOAD_LOG_IS_DATA_DOWNLOAD_COLUMN + " integer,"
                 + WARE_HOUSE_DOWNLOAD_LOG_DATE_TIME_COLUMN + " text,"
                 + WARE_HOUSE_DOWNLOAD_LOG_DATE_COLUMN + " text);");

         // WHStatus is integer; the response and both time columns are text.
         executeStatement(db, "create table IF NOT EXISTS " + WARE_HOUSE_REMOVE_ASSOCIATION_LOG_TABLE_NAME + "(" + WARE_HOUSE_REMOVE_ASSOCIATION_ID_COLUMN + " integer,"
                 + WARE_HOUSE_REMOVE_ASSOCIATION_TECH_ID_COLUMN + " text,"
                 + WARE_HOUSE_REMOVE_ASSOCIATION_SMART_DEVICE_SN_COLUMN + " text,"
                 + WARE_HOUSE_REMOVE_ASSOCIATION_MAC_ADDRESS_COLUMN + " text,"
                 + WARE_HOUSE_REMOVE_ASSOCIATION_SMART_DEVICE_TYPE_COLUMN + " text,"
                 + WARE_HOUSE_REMOVE_ASSOCIATION_COOLER_SN_COLUMN + " text,"
                 + WARE_HOUSE_REMOVE_ASSOCIATION_STATUS_COLUMN + " integer,"
                 + WARE_HOUSE_REMOVE_ASSOCIATION_DATE_TIME_COLUMN + " text,"
                 + WARE_HOUSE_REMOVE_ASSOCIATION_RESPONSE_COLUMN + " text,"
                 + WARE_HOUSE_REMOVE_ASSOCIATION_DATE_COLUMN + " text);");

         // Identical column list to the fail log below apart from the table name.
         executeStatement(db, "create table IF NOT EXISTS " + SWIRE_ASSOCIATION_SUCCESS_LOG_TABLE_NAME + "(" + SWIRE_ASSOCIATION_SUCCESS_LOG_ID_COLUMN + " integer,"
                 + SWIRE_ASSOCIATION_SUCCESS_LOG_SMART_DEVICE_SN_COLUMN + " text,"
                 + SWIRE_ASSOCIATION_SUCCESS_LOG_MAC_ADDRESS_COLUMN + " text,"
                 + SWIRE_ASSOCIATION_SUCCESS_LOG_COOLER_SN_COLUMN + " text,"
                 + SWIRE_ASSOCIATION_SUCCESS_LOG_MESSAGE_COLUMN + " text,"
                 + SWIRE_ASSOCIATION_SUCCESS_LOG_DATE_TIME_COLUMN + " text,"
                 + SWIRE_ASSOCIATION_SUCCESS_LOG_DATE_COLUMN + " text);");

         executeStatement(db, "create table IF NOT EXISTS " + SWIRE_ASSOCIATION_FAIL_LOG_TABLE_NAME + "(" + SWIRE_ASSOCIATION_FAIL_LOG_ID_COLUMN + " integer,"
                 + SWIRE_ASSOCIATION_FAIL_LOG_SMART_DEVICE_SN_COLUMN + " text,"
                 + SWIRE_ASSOCIATION_FAIL_LOG_MAC_ADDRESS_COLUMN + " text,"
                 + SWIRE_ASSOCIATION_FAIL_LOG_COOLER_SN_COLUMN + " text,"
                 + SWIRE_ASSOCIATION_FAIL_LOG_MESSAGE_COLUMN + " text,"
                 + SWIRE_ASSOCIATION_FAIL_LOG_DATE_TIME_COLUMN + " text,"
                 + SWIRE_ASSOCIATION_FAIL_LOG_DATE_COLUMN + " text);");

         // One row per device MAC is not enforced; nothing stops duplicates.
         executeStatement(db, "create table IF NOT EXISTS " + SMART_DEVICE_FIRMWARE_DETAILS_TABLE_NAME + "(" + SMART_DEVICE_FIRMWARE_DETAILS_COLUMN_ID + " integer,"
                 + SMART_DEVICE_FIRMWARE_DETAILS_COLUMN_DEVICE_MAC_ADDRESS + " text,"
                 + SMART_DEVICE_FIRMWARE_DETAILS_COLUMN_FIRMWARE_VERSION + " text,"
                 + SMART_DEVICE_FIRMWARE_DETAILS_COLUMN_STM_FIRMWARE_VERSION + " text);");

         // Readings such as temperature, battery and RSSI are stored as text, so numeric sorting
         // or filtering in SQL needs a cast.
         executeStatement(db, "create table IF NOT EXISTS " + VALIDATION_LOG_TABLE + "(" + VALIDATION_LOG_COLUMN_ID + " integer,"
                 + VALIDATION_LOG_SMART_DEVICE_SN + " text,"
                 + VALIDATION_LOG_COOLER_SN + " text,"
                 + VALIDATION_LOG_OUTLET_NAME + " text,"
                 + VALIDATION_LOG_ADVERTISEMENT_STATUS + " text,"
                 + VALIDATION_LOG_DEEP_SLEEP_STATUS + " text,"
                 + VALIDATION_LOG_TEMPERATURE + " text,"
                 + VALIDATION_LOG_LIGHT_STATUS + " text,"
                 + VALIDATION_LOG_BATTERY + " text,"
                 + VALIDATION_LOG_RSSI + " text,"
                 + VALIDATION_LOG_DOOR_STATUS + " text,"
                 + VALIDATION_LOG_ERROR_CODE + " text,"
                 + VALIDATION_LOG_VALIDATION_ON + " text,"
                 + VALIDATION_LOG_BLUETOOTH_STATUS + " text,"
                 + VALIDATION_LOG_IMEI_NUMBER + " text,"
                 + VALIDATION_LOG_SMART_DEVICE_TYPE + " text,"
                 + VALIDATION_LOG_OUTLET_CODE + " text,"
                 + VALIDATION_LOG_SFA_USER_ID + " text,"
                 + VALIDATION_LOG_FW_VERSION + " text,"
                 + VALIDATION_LOG_APP_VERSION + " text,"
                 + VALIDATION_LOG_BATTERY_VOLTAGE + " text,"
                 + VALIDATION_LOG_SD_BATTERY_PERCENTAGE + " text,"
                 + VALIDATION_LOG_GATEWAY_MAC + " text);");

         // Six text or plain integer columns, with no key.
         executeStatement(db, "create table IF NOT EXISTS " + DEEP_SLEEP_LOG_TABLE + "(" + DEEP_SLEEP_LOG_COLUMN_ID + " integer,"
                 + DEEP_SLEEP_LOG_SMART_DEVICE_SN + " text,"
                 + DEEP_SLEEP_LOG_STATUS + " text,"
                 + DEEP_SLEEP_LOG_IMEI_NUMBER + " text,"
                 + DEEP_SLEEP_LOG_TIME + " text,"
                 + DEEP_SLEEP_LOG_SFA_USER_ID + " text);");

         // IsUsed is an integer flag; the beacon identifiers are text.
         executeStatement(db, "create table IF NOT EXISTS " + POOL_DATA_TABLE + "(" + POOL_DATA_COLUMN_ID + " integer primary key autoincrement,"
                 + POOL_DATA_COLUMN_BATCH_ID + " text,"
                 + POOL_DATA_CLIENT_BEACON_ID + " integer,"
                 + POOL_DATA_IBEACON_MAJOR + " text,"
                 + POOL_DATA_IBEACON_MINOR + " text,"
                 + POOL_DATA_IBEACON_UUID + " text,"
                 + POOL_DATA_EDDYSTONE_UID + " text,"
                 + POOL_DATA_EDDYSTONE_NAME_SPACE + " text,"
                 + POOL_DATA_USED + " integer);");

         // Autoincrement Id with client id and name.
         executeStatement(db, "create table IF NOT EXISTS " + CLIENT_CONFIG + "(" + CLIENT_CONFIG_COLUMN_ID + " integer primary key autoincrement,"
                 + CLIENT_CONFIG_CLIENT_ID + " integer,"
                 + CLIENT_CONFIG_CLIENT_NAME + " text);");

         executeStatement(db, "create table IF NOT EXISTS " + MANUFACTURER_TABLE_NAME + "(" + MANUFACTURER_COLUMN_DB_ID + " integer primary key autoincrement,"
                 + MANUFACTURER_COLUMN_ID + " integer,"
                 + MANUFACTURER_COLUMN_NAME + " text);");

         // Every command status column is an integer, apart from the serial and the two MAC
         // columns.
         executeStatement(db, "create table IF NOT EXISTS " + COMMAND_STATUS_TABLE + "(" + COMMAND_STATUS_ID + " integer primary key autoincrement,"
                 + COMMAND_STATUS_DEVICE_SN + " text,"
                 + COMMAND_STATUS_ACTUAL_MAC + " text,"
                 + COMMAND_STATUS_STATIC_MAC + " text,"
                 + COMMAND_STATUS_DEFAULT_PASSWORD + " integer,"
                 + COMMAND_STATUS_PASSWORD_GROUP1 + " integer,"
                 + COMMAND_STATUS_PASSWORD_GROUP2 + " integer,"
                 + COMMAND_STATUS_PASSWORD_GROUP3 + " integer,"
                 + COMMAND_STATUS_PASSWORD_GROUP4 + " integer,"
                 + COMMAND_STATUS_PASSWORD_GROUP5 + " integer,"
                 + COMMAND_STATUS_CLOCK_SET + " integer,"
                 + COMMAND_STATUS_IBEACON_FRAME + " integer,"
                 + COMMAND_STATUS_IBEACON_UUID + " integer,"
                 + COMMAND_STATUS_IBEACON_MAJOR_MINOR + " integer,"
                 + COMMAND_STATUS_UID_FRAME + " integer,"
                 + COMMAND_STATUS_UID_NAMESPACE_INSTANCE + " integer,"
                 + COMMAND_STATUS_URL_FRAME + " integer,"
                 + COMMAND_STATUS_EDDYSTONE_URL + " integer,"
                 + COMMAND_STATUS_DOUBLE_DOOR_STATUS + " integer,"
                 + COMMAND_STATUS_DEEP_SLEEP + " integer,"
                 + COMMAND_STATUS_RESET_DEVICE_STATUS + " integer,"
                 + COMMAND_STATUS_RSSI + " integer);");

         // Integer download flag and retry counter per device.
         executeStatement(db, "create table IF NOT EXISTS " + DEVICE_DATA_DOWNLOAD_STATUS_TABLE + "(" + DEVICE_DATA_DOWNLOAD_STATUS_ID + " integer primary key autoincrement,"
                 + DEVICE_DATA_DOWNLOAD_STATUS_DEVICE_SN + " text,"
                 + DEVICE_DATA_DOWNLOAD_STATUS_DEVICE_MAC + " text,"
                 + DEVICE_DATA_DOWNLOAD_STATUS_IS_DOWNLOADED + " integer, "
                 + DEVICE_DATA_DOWNLOAD_STATUS_RETRY_ATTEMPTS + " integer);");

         // Status, Timestamp and Rssi are integers; the firmware status and version are text.
         executeStatement(db, "create table IF NOT EXISTS " + DEEP_SLEEP_DEVICES_TABLE + "(" + DEEP_SLEEP_DEVICES_ID + " integer primary key autoincrement,"
                 + DEEP_SLEEP_DEVICES_DEVICE_SN + " text,"
                 + DEEP_SLEEP_DEVICES_DEVICE_MAC + " text,"
                 + DEEP_SLEEP_DEVICES_STATIC_MAC + " text,"
                 + DEEP_SLEEP_DEVICES_STATUS + " integer, "
                 + DEEP_SLEEP_DEVICES_TIMESTAMP + " integer, "
                 + DEEP_SLEEP_DEVICES_RSSI + " integer, "
                 + DEEP_SLEEP_DEVICES_FW_STATUS + " text, "
                 + DEEP_SLEEP_DEVICES_FW + " text);");

         // Integer retry counter and success flag per device.
         executeStatement(db, "create table IF NOT EXISTS " + DFU_STATUS_TABLE + "(" + DFU_STATUS_ID + " integer primary key autoincrement,"
                 + DFU_DEVICE_SN + " text,"
                 + DFU_DEVICE_MAC + " text,"
                 + DFU_STATIC_MAC + " text,"
                 + DFU_RETRY_ATTEMPTS + " integer," + DFU_SUCCESS + " integer);");

         // Both the UUID and the scan start time are stored as text.
         executeStatement(db, "create table IF NOT EXISTS " + ICOOL_UUID_TABLE_NAME + "(" + ICOOL_UUID_COLUMN_ID + " integer primary key autoincrement,"
                 + ICOOL_UUID_COLUMN_UUID + " text,"
                 + ICOOL_UUID_COLUMN_SCAN_START_TIMESTAMP + " text);");


         // The UUID column is declared integer in this table, unlike the text UUID of iCoolUUID,
         // so values written as text keep their text form only if SQLite cannot convert them to a
         // number.
         executeStatement(db, "create table IF NOT EXISTS " + ICOOL_SMARTDEVICE_TABLE_NAME + "(" + ICOOL_SMARTDEVICE_COLUMN_ID + " integer primary key autoincrement,"
                 + ICOOL_SMARTDEVICE_COLUMN_UUID + " integer," + ICOOL_SMARTDEVICE_COLUMN_DEVICENAME + " text," + ICOOL_SMARTDEVICE_COLUMN_MACADDRESS + " text,"
                 + ICOOL_SMARTDEVICE_COLUMN_RSSI + " integer," + ICOOL_SMARTDEVICE_COLUMN_DEEPSLEEP_ENABLE + " integer," + ICOOL_SMARTDEVICE_COLUMN_MULTIDOOR_SUPPORTED + " integer,"
                 + ICOOL_SMARTDEVICE_COLUMN_DOOR1OPEN + " integer,"
                 + ICOOL_SMARTDEVICE_COLUMN_DOOR2OPEN + " integer,"
                 + ICOOL_SMARTDEVICE_COLUMN_SCAN_START_TIMESTAMP + " text);");

         // Same column types as iCoolSmartDevice.
         executeStatement(db, "create table IF NOT EXISTS " + CCJWAREHOUSE_SMARTDEVICE_TABLE_NAME + "(" + CCJWAREHOUSE_SMARTDEVICE_COLUMN_ID + " integer primary key autoincrement,"
              + CCJWAREHOUSE_SMARTDEVICE_COLUMN_UUID + " integer," + CCJWAREHOUSE_SMARTDEVICE_COLUMN_DEVICENAME + " text," + CCJWAREHOUSE_SMARTDEVICE_COLUMN_MACADDRESS + " text,"
              + CCJWAREHOUSE_SMARTDEVICE_COLUMN_RSSI + " integer," + CCJWAREHOUSE_SMARTDEVICE_COLUMN_DEEPSLEEP_ENABLE + " integer," + CCJWAREHOUSE_SMARTDEVICE_COLUMN_MULTIDOOR_SUPPORTED + " integer,"
              + CCJWAREHOUSE_SMARTDEVICE_COLUMN_DOOR1OPEN + " integer,"
              + CCJWAREHOUSE_SMARTDEVICE_COLUMN_DOOR2OPEN + " integer,"
              + CCJWAREHOUSE_SMARTDEVICE_COLUMN_SCAN_DEVICE_FOUND_TIMESTAMP + " text);");

         executeStatement(db, "create table IF NOT EXISTS " + DEVICE_MANUFACTURER_TABLE_NAME + "(" + DEVICE_MANUFACTURER_COLUMN_ID + " integer primary key autoincrement,"
                 + DEVICE_MANUFACTURER_ID_COLUMN + " integer,"
                 + DEVICE_MANUFACTURER_NAME_COLUMN + " text);");

         executeStatement(db, "create table IF NOT EXISTS " + FACTORY_DEVICE_TYPE_TABLE_NAME + "(" + FACTORY_DEVICE_TYPE_COLUMN_ID + " integer primary key autoincrement,"
                 + FACTORY_DEVICE_TYPE_COLUMN_DEVICE_ID + " integer,"
                 + FACTORY_DEVICE_TYPE_COLUMN_MANUFACTURER_ID + " integer,"
                 + FACTORY_DEVICE_TYPE_COLUMN_DEVICE_NAME+ " text);");

         // DEFAULT 0 applies only when an insert omits isUploaded; an explicit null is still
         // stored as null.
         executeStatement(db, "create table IF NOT EXISTS " + CCJWAREHOUSE_UUID_TABLE_NAME + "(" + CCJWAREHOUSE_UUID_COLUMN_ID + " integer primary key autoincrement,"
                  + CCJWAREHOUSE_UUID_COLUMN_UUID + " text,"
                  + CCJWAREHOUSE_UUID_COLUMN_SCAN_START_TIMESTAMP + " text,"
                  + CCJWAREHOUSE_UUID_COLUMN_IS_UPLOADED + " integer DEFAULT 0);");

         // MacAddress and Password are not null, so an insert missing either fails.
         executeStatement(db, "create table IF NOT EXISTS " + ASSET_TABLE_NAME + "(" + ASSET_COLUMN_ID + " integer primary key autoincrement,"
                 + ASSET_COLUMN_ASSET_ID + " integer,"
                 + ASSET_COLUMN_LAST_SEEN + " integer, "
                 + ASSET_COLUMN_MAC_ADDRESS + " text not null,"
                 + ASSET_COLUMN_PASSWORD + " text not null);");

         // The two MAC id columns use numeric affinity. Upgrades from before version 17 build this
         // table without them and then add them with alterTable.
         executeStatement(db, "create table IF NOT EXISTS " + ASSETS_TABLE_NAME + "(" + ASSETS_COLUMN_ID + " integer primary key autoincrement,"
                 + ASSETS_COLUMN_ASSET_ID + " integer,"
                 + ASSETS_COLUMN_ASSET_TYPE + " text,"
                 + ASSETS_COLUMN_SERIAL_NUMBER + " text,"
                 + ASSETS_COLUMN_TAG_NUMBER + " text,"
                 + ASSETS_COLUMN_LATITUDE + " real,"
                 + ASSETS_COLUMN_LONGITUDE + " real, "
                 + ASSETS_COLUMN_LOCATION + " text,"
                 + ASSETS_COLUMN_STREET + " text,"
                 + ASSETS_COLUMN_STREET2 + " text,"
                 + ASSETS_COLUMN_STREET3 + " text,"
                 + ASSETS_COLUMN_CITY + " text,"
                 + ASSETS_COLUMN_STATE + " text,"
                 + ASSETS_COLUMN_COUNTRY + " text,"
                 + ASSETS_COLUMN_SMART_DEVICE_TYPE + " text,"
                 + ASSETS_COLUMN_SMART_DEVICE_SERIAL + " text,"
                 + ASSETS_COLUMN_GATEWAY_TYPE + " text,"
                 + ASSETS_COLUMN_GATEWAY_SERIAL + " text, "
                 + ASSETS_COLUMN_SMART_DEVICE_MAC_ID + " numeric, "
                 + ASSETS_COLUMN_GATEWAY_MAC_ID + " numeric);");

      } catch(Exception e) {
         // Reached only by errors outside executeStatement, such as one from the debug log call,
         // because each statement handles its own errors.
         MyBugfender.Log.e(TAG, e);
      }
   }

   /**
    * Compiles one SQL statement, executes it, and closes the compiled statement. Any exception is
    * logged and swallowed, so callers never learn whether the DDL took effect. The method is
    * synchronized on the helper instance.
    */
   private synchronized void executeStatement(final SQLiteDatabase database, final String statement) {
      try {
         SQLiteStatement sqLiteStatement = database.compileStatement(statement);
         // execute suits DDL and other statements that return no rows.
         sqLiteStatement.execute();
         sqLiteStatement.close();
      } catch(Exception e) {
         MyBugfender.Log.e(TAG, e);
      }
   }

   /**
    * Runs once when the stored version is lower than DATABASE_VERSION, inside SQLiteOpenHelper's
    * transaction. Each block gated by oldVersion < N runs in ascending order; an install at
    * version 28, for example, skips every block up to the one for 27 and runs the blocks for 29
    * through 33. Then the ungated alterTable calls run on every upgrade, and onCreate creates any
    * tables still missing. alterTable does nothing for a table that does not exist yet, and
    * onCreate then builds that table with all its columns.
    */
   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      if (SDKInsigma.isDebug()) {
         MyBugfender.Log.e(TAG, "onUpgrade: DB path => " + db.getPath(), Log.INFO);
      }

      try {
         // Logs the old and new version numbers at warning level on every upgrade.
         MyBugfender.Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data", Log.DEBUG);

         if (oldVersion < 11) {
            // A raw ALTER without a column check. If the column already exists, SQLite rejects it
            // and executeStatement logs the error.
            executeStatement(db, "ALTER TABLE " + DEVICE_COMMAND_TABLE_NAME + " ADD COLUMN " + DEVICE_COMMAND_COLUMN_EXECUTEDON + " TEXT;");
         }

         if (oldVersion < 12) {
            // Removes the table and its rows; the onCreate call at the end of onUpgrade recreates
            // it empty.
            executeStatement(db, "DROP TABLE IF EXISTS " + DEVICE_ASSET_TABLE_NAME);
         }

         if (oldVersion < 14) {
            try {
               // The helper already runs onUpgrade inside a transaction, so this one is nested.
               // Ending it without setTransactionSuccessful, after an exception, marks the
               // enclosing upgrade transaction to roll back as well.
               db.beginTransaction();
               // Adds Data without checking whether it exists; a duplicate-column error is logged
               // by executeStatement and the loop still runs.
               executeStatement(db, "ALTER TABLE " + DEVICE_DATA_TABLE_NAME + " ADD COLUMN " + DEVICE_DATA_COLUMN_DATA + " BLOB");
               // Each pass reads one row that still has RawData and then sets that row's RawData
               // to an empty string. That update removes the row from the query's result set,
               // which is what lets the loop end. If the update did not clear RawData, the same
               // row would be fetched forever.
               while(true) {
                  String id, rawData;
                  boolean hasResult = true;
                  // Fetches at most one row with non-empty RawData. Because every pass clears
                  // RawData on the row it fetched, each query returns a new row until none are
                  // left.
                  Cursor cursor = db.rawQuery("SELECT " + DEVICE_DATA_COLUMN_ID + ", " + DEVICE_DATA_COLUMN_RAWDATA + " FROM " + DEVICE_DATA_TABLE_NAME + " WHERE " + DEVICE_DATA_COLUMN_RAWDATA + " IS NOT NULL AND " + DEVICE_DATA_COLUMN_RAWDATA + " <> '' LIMIT 1", null);
                  if (cursor.moveToFirst()) {
                     // The integer id becomes a string that is concatenated into the WHERE clause
                     // of the update below, for example "Id = 7".
                     id = cursor.getInt(0) + "";
                     rawData = cursor.getString(1);
                  } else {
                     hasResult = false;
                     id = "";
                     rawData = "";
                  }
                  // Closed before the update so that no cursor stays open while the table is
                  // written.
                  cursor.close();

                  if (hasResult) {
                     // Holds the column values for this row's update.
                     ContentValues values = new ContentValues();
                     // RawData is cleared even when decoding yields nothing. In that case the row
                     // ends with RawData empty and Data unset, and it is not revisited. An empty
                     // string is stored, since RawData is declared not null.
                     values.put(DEVICE_DATA_COLUMN_RAWDATA, ""); // clears this column

                     byte[] dataBytes, newDataBytes;
                     if (!TextUtils.isEmpty(rawData)) {
                        // The string's characters are turned back into bytes as UTF-8 so the
                        // Base64 decoder can read them. getBytes with a charset name declares a
                        // checked exception, which is why this runs inside the try.
                        dataBytes = rawData.getBytes("UTF-8");
                        if (dataBytes != null) {
                           // Base64 text becomes raw bytes: for example "AQID" decodes to the
                           // three bytes 1, 2, 3, which are stored in Data.
                           newDataBytes = Base64.decodeBase64(dataBytes);
                           if (newDataBytes != null) {
                              values.put(DEVICE_DATA_COLUMN_DATA, newDataBytes);
                           }
                        }
                     }

                     // Writes the cleared RawData, plus the decoded Data when there is any, to the
                     // row fetched in this pass.
                     db.update(DEVICE_DATA_TABLE_NAME, values, DEVICE_DATA_COLUMN_ID + " = " + id, null);
                  } else {
                     // The query found no row with non-empty RawData, so every row has been
                     // migrated.
                     break;
                  }
               }
               // Reached only when the loop ends without an exception; only then does this nested
               // transaction count as successful.
               db.setTransactionSuccessful();
            } catch(Exception e) {
               MyBugfender.Log.e(TAG, e);
            } finally {
               db.endTransaction();
            }
         }

         if (oldVersion < 15) {
            // From here on, columns are added through alterTable, which checks first, instead of
            // the raw ALTER used for version 11.
            alterTable(db, DEVICE_COMMAND_TABLE_NAME, DEVICE_COMMAND_COLUMN_EXECUTEDAT, "text");
         }

         if (oldVersion < 17) {
            // Dropping the table discards all AssetDevice rows. The rebuild below omits the two
            // MAC id columns, which the next two calls then add, so the final layout matches
            // onCreate.
            executeStatement(db, "DROP TABLE IF EXISTS " + ASSETS_TABLE_NAME);
            executeStatement(db, "create table IF NOT EXISTS " + ASSETS_TABLE_NAME + "(" + ASSETS_COLUMN_ID + " integer primary key autoincrement,"
                    + ASSETS_COLUMN_ASSET_ID + " integer,"
                    + ASSETS_COLUMN_ASSET_TYPE + " text,"
                    + ASSETS_COLUMN_SERIAL_NUMBER + " text,"
                    + ASSETS_COLUMN_TAG_NUMBER + " text,"
                    + ASSETS_COLUMN_LATITUDE + " real,"
                    + ASSETS_COLUMN_LONGITUDE + " real, "
                    + ASSETS_COLUMN_LOCATION + " text,"
                    + ASSETS_COLUMN_STREET + " text,"
                    + ASSETS_COLUMN_STREET2 + " text,"
                    + ASSETS_COLUMN_STREET3 + " text,"
                    + ASSETS_COLUMN_CITY + " text,"
                    + ASSETS_COLUMN_STATE + " text,"
                    + ASSETS_COLUMN_COUNTRY + " text,"
                    + ASSETS_COLUMN_SMART_DEVICE_TYPE + " text,"
                    + ASSETS_COLUMN_SMART_DEVICE_SERIAL + " text,"
                    + ASSETS_COLUMN_GATEWAY_TYPE + " text,"
                    + ASSETS_COLUMN_GATEWAY_SERIAL + " text);");
            alterTable(db, ASSETS_TABLE_NAME, ASSETS_COLUMN_SMART_DEVICE_MAC_ID, "numeric");
            alterTable(db, ASSETS_TABLE_NAME, ASSETS_COLUMN_GATEWAY_MAC_ID, "numeric");
         }

         if(oldVersion < 18) {
            alterTable(db, DEVICE_COMMAND_TABLE_NAME, DEVICE_COMMAND_COLUMN_COMMAND_BYTES, "BLOB");
            alterTable(db, SMART_DEVICE_PING_TABLE_NAME, SMART_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS, "text");
            alterTable(db, SMART_DEVICE_PING_TABLE_NAME, SMART_DEVICE_PING_COLUMN_FIRMWARE_VERSION, "real");
         }

         if (oldVersion < 19) {
            // STM file and firmware columns for device types.
            alterTable(db, SMART_DEVICE_TYPE_TABLE_NAME, SMART_DEVICE_TYPE_COLUMN_STM_FILE_NAME, "text");
            alterTable(db, SMART_DEVICE_TYPE_TABLE_NAME, SMART_DEVICE_TYPE_COLUMN_LATEST_STM_FIRMWARE, "real");
         }

         if (oldVersion < 20) {
           // Radio, first and last seen, and coordinate columns for pings.
           alterTable(db, SMART_DEVICE_PING_TABLE_NAME, SMART_DEVICE_PING_COLUMN_RSSI, "integer");
           alterTable(db, SMART_DEVICE_PING_TABLE_NAME, SMART_DEVICE_PING_COLUMN_ADVERTISEMENT_INFO, "integer");
           alterTable(db, SMART_DEVICE_PING_TABLE_NAME, SMART_DEVICE_PING_COLUMN_FIRST_SEEN, "text");
           alterTable(db, SMART_DEVICE_PING_TABLE_NAME, SMART_DEVICE_PING_COLUMN_LAST_SEEN, "text");
           alterTable(db, SMART_DEVICE_PING_TABLE_NAME, SMART_DEVICE_PING_COLUMN_LATITUDE, "real");
           alterTable(db, SMART_DEVICE_PING_TABLE_NAME, SMART_DEVICE_PING_COLUMN_LONGITUDE, "real");
         }

         if (oldVersion < 21) {
           // MAC address range bounds for device types, stored as text.
           alterTable(db, SMART_DEVICE_TYPE_TABLE_NAME, SMART_DEVICE_TYPE_COLUMN_MAC_ADDRESS_FROM, "text");
           alterTable(db, SMART_DEVICE_TYPE_TABLE_NAME, SMART_DEVICE_TYPE_COLUMN_MAC_ADDRESS_TO, "text");
         }

         if (oldVersion < 22) {
            // Adds the integer ModifiedByUserId to DeviceCommand when it is missing.
            alterTable(db, DEVICE_COMMAND_TABLE_NAME, DEVICE_COMMAND_COLUMN_MODIFIED_BY_USER_ID, "integer");
         }

         if (oldVersion < 23) {
            // These create statements are shorter than their onCreate counterparts for
            // WhiteListDevice and UnassignedDevice. Because onCreate will later skip tables that
            // already exist, the missing columns come only from the alterTable calls that follow
            // in this method.
            executeStatement(db, "create table IF NOT EXISTS " + SMART_DEVICE_TYPE_CONFIG_TABLE_NAME + "(" + SMART_DEVICE_TYPE_CONFIG_COLUMN_SMART_DEVICE_TYPE_ID + " integer,"
                    + SMART_DEVICE_TYPE_CONFIG_COLUMN_SMART_DEVICE_TYPE + " text,"
                    + SMART_DEVICE_TYPE_CONFIG_COLUMN_CLIENT_ID + " integer,"
                    + SMART_DEVICE_TYPE_CONFIG_COLUMN_CLIENT + " text, "
                    + SMART_DEVICE_TYPE_CONFIG_COLUMN_REFERENCE + " text,"
                    + SMART_DEVICE_TYPE_CONFIG_COLUMN_SERIAL_NUMBER_PREFIX + " text,"
                    + SMART_DEVICE_TYPE_CONFIG_COLUMN_HW_MAJOR + " integer,"
                    + SMART_DEVICE_TYPE_CONFIG_COLUMN_HW_MINOR + " integer,"
                    + SMART_DEVICE_TYPE_CONFIG_COLUMN_LATEST_FIRMWARE + " real,"
                    + SMART_DEVICE_TYPE_CONFIG_COLUMN_CONFIGURATION + " text);");

            // Fourteen columns at creation; the remaining eleven onCreate columns are added by
            // later alterTable calls in this method.
            executeStatement(db, "create table IF NOT EXISTS " + WHITELIST_DEVICES_TABLE_NAME + "(" +  WHITELIST_DEVICES_COLUMN_SMART_DEVICE_ID + " integer,"
                    + WHITELIST_DEVICES_COLUMN_SMART_DEVICE_TYPE_ID + " integer,"
                    + WHITELIST_DEVICES_COLUMN_SERIAL_NUMBER + " text,"
                    + WHITELIST_DEVICES_COLUMN_MAC_ADDRESS + " text, "
                    + WHITELIST_DEVICES_COLUMN_STATIC_MAC + " text, "
                    + WHITELIST_DEVICES_COLUMN_IBEACON_UUID + " text,"
                    + WHITELIST_DEVICES_COLUMN_IBEACON_MAJOR + " integer,"
                    + WHITELIST_DEVICES_COLUMN_IBEACON_MINOR + " integer,"
                    + WHITELIST_DEVICES_COLUMN_EDDYSTONE_UID + " text,"
                    + WHITELIST_DEVICES_COLUMN_EDDYSTONE_NAMESPACE + " text,"
                    + WHITELIST_DEVICES_COLUMN_EDDYSTONE_URL + " text,"
                    + WHITELIST_DEVICES_COLUMN_PRIMARY_SAS_TOKEN + " text,"
                    + WHITELIST_DEVICES_COLUMN_SECONDRY_SAS_TOKEN + " text,"
                    + WHITELIST_DEVICES_COLUMN_PASSWORD_FLAG + " integer);");

            // Same columns as the Location statement in onCreate.
            executeStatement(db, "create table IF NOT EXISTS " + LOCATION_TABLE_NAME + "(" + LOCATION_COLUMN_STORE_ID + " integer,"
                    + LOCATION_COLUMN_STORE_NAME + " text,"
                    + LOCATION_COLUMN_LATITUDE + " text,"
                    + LOCATION_COLUMN_LONGITUDE + " text,"
                    + LOCATION_COLUMN_ADDRESS + " text, "
                    + LOCATION_COLUMN_COUNTRY + " text,"
                    + LOCATION_COLUMN_EMAIL + " text,"
                    + LOCATION_COLUMN_PHONE + " text,"
                    + LOCATION_COLUMN_MOBILE + " text,"
                    + LOCATION_COLUMN_OUTLET_CODE + " text);");

            // Same columns as the Coolers statement in onCreate.
            executeStatement(db, "create table IF NOT EXISTS " + COOLERS_TABLE_NAME + "(" + COOLERS_COLUMN_ASSET_ID + " integer,"
                    + COOLERS_COLUMN_STORE_ID + " integer,"
                    + COOLERS_COLUMN_COOLER_ID + " text,"
                    + COOLERS_COLUMN_COOLER_TYPE + " text,"
                    + COOLERS_COLUMN_CONTROLLER_ID + " text,"
                    + COOLERS_COLUMN_CONTROLLER_TYPE + " text, "
                    + COOLERS_COLUMN_TAG_ID + " text,"
                    + COOLERS_COLUMN_TAG_TYPE + " text,"
                    + COOLERS_COLUMN_TECHNICAL_ID + " text,"
                    + COOLERS_COLUMN_SMART_DEVICE_MAC_ADDRESS + " text,"
                    + COOLERS_COLUMN_SMART_DEVICE_SERIAL + " text,"
                    + COOLERS_COLUMN_STATUS + " text,"
                    + COOLERS_COLUMN_EQUIPMENT_NUMBER + " text);");

            // Twelve columns at creation; UserId, DefaultPassword, the five password groups and
            // four more are added by later alterTable calls.
            executeStatement(db, "create table IF NOT EXISTS " + UNASSIGNED_DEVICE_TABLE_NAME + "(" + UNASSIGNED_DEVICE_COLUMN_SMART_DEVICE_ID + " integer,"
                    + UNASSIGNED_DEVICE_COLUMN_SMART_DEVICE_TYPE_ID + " integer,"
                    + UNASSIGNED_DEVICE_COLUMN_SERIAL_NUMBER + " text,"
                    + UNASSIGNED_DEVICE_COLUMN_MAC_ADDRESS + " text,"
                    + UNASSIGNED_DEVICE_COLUMN_IBEACON_UUID + " text,"
                    + UNASSIGNED_DEVICE_COLUMN_IBEACON_MAJOR + " integer,"
                    + UNASSIGNED_DEVICE_COLUMN_IBEACON_MINOR + " integer,"
                    + UNASSIGNED_DEVICE_COLUMN_EDDYSTONE_UID + " text,"
                    + UNASSIGNED_DEVICE_COLUMN_EDDYSTONE_NAMESPACE + " text,"
                    + UNASSIGNED_DEVICE_COLUMN_EDDYSTONE_URL + " text,"
                    + UNASSIGNED_DEVICE_COLUMN_PRIMARY_SAS_TOKEN + " text,"
                    + UNASSIGNED_DEVICE_COLUMN_SECONDRY_SAS_TOKEN + " text);");
         }

         if (oldVersion < 26) {
            // Adds the integer UserId to UnassignedDevice when it is missing.
            alterTable(db, UNASSIGNED_DEVICE_TABLE_NAME, UNASSIGNED_DEVICE_COLUMN_USER_ID, "integer");
         }

         if(oldVersion < 27) {
            // Creates AssignedDevice with just five columns; the version 29 block rebuilds it with
            // the full set.
            executeStatement(db, "create table IF NOT EXISTS " + ASSIGNED_DEVICE_TABLE_NAME + "(" + ASSIGNED_DEVICE_COLUMN_SMART_DEVICE_ID + " integer,"
                    + ASSIGNED_DEVICE_COLUMN_COOLER_ID + " text,"
                    + ASSIGNED_DEVICE_COLUMN_MAC_ADDRESS + " text,"
                    + ASSIGNED_DEVICE_COLUMN_STORE_ID + " integer,"
                    + ASSIGNED_DEVICE_COLUMN_ASSOCIATED_ON + " text);");
         }

         if(oldVersion < 28) {
            // Does nothing when the version 27 statement already gave the table AssociatedOn.
            alterTable(db, ASSIGNED_DEVICE_TABLE_NAME, ASSIGNED_DEVICE_COLUMN_ASSOCIATED_ON, "text");
         }

         if(oldVersion < 29) {
            // Id must be an autoincrement primary key, which ALTER cannot add, so the table is
            // rebuilt with the full column set and its rows are copied across in one transaction.
            try {
               db.beginTransaction();
               // Renaming keeps the old rows under AssignedDeviceOld until they have been copied
               // into the new table.
               db.execSQL("ALTER TABLE " + ASSIGNED_DEVICE_TABLE_NAME + " RENAME TO " + ASSIGNED_DEVICE_TABLE_NAME + "Old");
               db.execSQL("create table " + ASSIGNED_DEVICE_TABLE_NAME + "(" + ASSIGNED_DEVICE_COLUMN_SMART_DEVICE_ID + " integer,"
                       + ASSIGNED_DEVICE_COLUMN_COOLER_ID + " text,"
                       + ASSIGNED_DEVICE_COLUMN_TECHNICAL_ID + " text,"
                       + ASSIGNED_DEVICE_COLUMN_MAC_ADDRESS + " text,"
                       + ASSIGNED_DEVICE_COLUMN_STORE_ID + " integer,"
                       + ASSIGNED_DEVICE_COLUMN_ASSOCIATED_ON + " text,"
                       + ASSIGNED_DEVICE_COLUMN_CLIENT_ID + " integer,"
                       + ASSIGNED_DEVICE_COLUMN_IBEACON_MAJOR + " text,"
                       + ASSIGNED_DEVICE_COLUMN_IBEACON_MINOR + " text,"
                       + ASSIGNED_DEVICE_COLUMN_IBEACON_UUID + " text,"
                       + ASSIGNED_DEVICE_COLUMN_EDDYSTONE_UID + " text,"
                       + ASSIGNED_DEVICE_COLUMN_EDDYSTONE_NAME_SPACE + " text,"
                       + ASSIGNED_DEVICE_COLUMN_POOL_ID + " integer,"
                       + ASSIGNED_DEVICE_COLUMN_ID + " integer primary key autoincrement);");
               // Only the five columns that existed before the rebuild are copied. The other
               // columns start as null, and Id is assigned by autoincrement as the rows are
               // inserted.
               String copiedColumns = ASSIGNED_DEVICE_COLUMN_SMART_DEVICE_ID + "," + ASSIGNED_DEVICE_COLUMN_COOLER_ID + ","
                       + ASSIGNED_DEVICE_COLUMN_MAC_ADDRESS + "," + ASSIGNED_DEVICE_COLUMN_STORE_ID + "," + ASSIGNED_DEVICE_COLUMN_ASSOCIATED_ON;
               // Copies all old rows in one INSERT ... SELECT with matching column lists.
               db.execSQL("INSERT INTO " + ASSIGNED_DEVICE_TABLE_NAME + "(" + copiedColumns + ") SELECT " + copiedColumns + " FROM " + ASSIGNED_DEVICE_TABLE_NAME + "Old");
               // Dropped only after the copy; if anything above throws, the catch skips this and
               // the setTransactionSuccessful that follows.
               db.execSQL("DROP TABLE " + ASSIGNED_DEVICE_TABLE_NAME + "Old");
               db.setTransactionSuccessful();
            } catch(Exception e) {
               MyBugfender.Log.e(TAG, e);
            } finally {
               db.endTransaction();
            }
            // When the rebuild succeeded, Id already exists, so alterTable finds it and adds
            // nothing.
            alterTable(db, ASSIGNED_DEVICE_TABLE_NAME, ASSIGNED_DEVICE_COLUMN_ID, " integer primary key autoincrement");
         }

         if(oldVersion < 30) {
            // Discards all hub data and recreates the table with the same layout as onCreate.
            executeStatement(db, "DROP TABLE IF EXISTS " + IMBERA_HUB_DATA_TABLE_NAME);
            executeStatement(db, "create table IF NOT EXISTS " + IMBERA_HUB_DATA_TABLE_NAME + "(" + IMBERA_HUB_DATA_COLUMN_ID + " integer primary key autoincrement, " + IMBERA_HUB_DATA_COLUMN_DATA + " blob not null," + IMBERA_HUB_DATA_COLUMN_MAC_ADDRESS + " text);");
         }

         if (oldVersion < 31) {
            // Default password columns for both device tables.
            alterTable(db, UNASSIGNED_DEVICE_TABLE_NAME, UNASSIGNED_DEVICE_COLUMN_DEFAULT_PASSWORD, "text");
            alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_DEFAULT_PASSWORD, "text");
         }

         if (oldVersion < 32) {
            alterTable(db, SMART_DEVICE_PING_TABLE_NAME, SMART_DEVICE_PING_COLUMN_BATTERY_LEVEL, "integer");
         }

         if (oldVersion < 33) {
            // The five password group columns for UnassignedDevice, then for WhiteListDevice.
            alterTable(db, UNASSIGNED_DEVICE_TABLE_NAME, UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP1, "text");
            alterTable(db, UNASSIGNED_DEVICE_TABLE_NAME, UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP2, "text");
            alterTable(db, UNASSIGNED_DEVICE_TABLE_NAME, UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP3, "text");
            alterTable(db, UNASSIGNED_DEVICE_TABLE_NAME, UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP4, "text");

            alterTable(db, UNASSIGNED_DEVICE_TABLE_NAME, UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP5, "text");
            alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP1, "text");
            alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP2, "text");
            alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP3, "text");

            alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP4, "text");
            alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP5, "text");
         }

         // From here on, the calls are not gated on oldVersion and run on every upgrade. This is
         // safe only because alterTable adds a column only when it is absent. A new column for an
         // existing table can be added to this list.
         alterTable(db, BRIVOTEC_ASSIGNED_DEVICE_TABLE_NAME, BRIVOTEC_ASSIGNED_DEVICE_IS_UPLOADED, "integer");

         // Columns that the version 23 create statement of UnassignedDevice lacks.
         alterTable(db, UNASSIGNED_DEVICE_TABLE_NAME, UNASSIGNED_DEVICE_COLUMN_LASTRECORDEVENTTIME, "text");
         alterTable(db, UNASSIGNED_DEVICE_TABLE_NAME, UNASSIGNED_DEVICE_COLUMN_SHIPPINGID, "text");
         alterTable(db, UNASSIGNED_DEVICE_TABLE_NAME, UNASSIGNED_DEVICE_COLUMN_ACCESSTOKEN, "text");
         alterTable(db, UNASSIGNED_DEVICE_TABLE_NAME, UNASSIGNED_DEVICE_COLUMN_STATIC_MAC, "text");

         // Columns that the version 23 create statement of WhiteListDevice lacks.
         alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_COOLERID, "text");
         alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_LASTRECORDEVENTTIME, "text");
         alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_SHIPPINGID, "text");
         alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_ACCESSTOKEN, "text");
         alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_STATIC_MAC, "text");
         alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_DOUBLE_DOOR_STATUS, "integer");

         // Accuracy for pings; double maps to real affinity.
         alterTable(db, SMART_DEVICE_PING_TABLE_NAME, SMART_DEVICE_PING_COLUMN_ACCURACY, "double");

         // Firmware file name columns for device types; BootCodeFileName is added further down.
         alterTable(db, SMART_DEVICE_TYPE_TABLE_NAME, SMART_DEVICE_TYPE_BIN_FILENAME, "text");
         alterTable(db, SMART_DEVICE_TYPE_TABLE_NAME, SMART_DEVICE_TYPE_ZIP_FILENAME, "text");
         alterTable(db, SMART_DEVICE_TYPE_TABLE_NAME, SMART_DEVICE_TYPE_HEX_FILENAME, "text");

         // Download timing, length and count columns for DeviceData, all stored as text.
         alterTable(db, DEVICE_DATA_TABLE_NAME, DEVICE_DATA_COLUMN_DOWNLOAD_START_TIME, "text");
         alterTable(db, DEVICE_DATA_TABLE_NAME, DEVICE_DATA_COLUMN_DOWNLOAD_FINISH_TIME, "text");
         alterTable(db, DEVICE_DATA_TABLE_NAME, DEVICE_DATA_COLUMN_DOWNLOAD_FAILURE_REASON, "text");
         alterTable(db, DEVICE_DATA_TABLE_NAME, DEVICE_DATA_COLUMN_DOWNLOAD_DATA_LENGTH, "text");
         alterTable(db, DEVICE_DATA_TABLE_NAME, DEVICE_DATA_COLUMN_DOWNLOAD_RECORD_COUNT, "text");

         // The same five download columns for the Image table.
         alterTable(db, DEVICE_IMAGE_TABLE_NAME, DEVICE_IMAGE_COLUMN_DOWNLOAD_START_TIME, "text");
         alterTable(db, DEVICE_IMAGE_TABLE_NAME, DEVICE_IMAGE_COLUMN_DOWNLOAD_FINISH_TIME, "text");
         alterTable(db, DEVICE_IMAGE_TABLE_NAME, DEVICE_IMAGE_COLUMN_DOWNLOAD_FAILURE_REASON, "text");
         alterTable(db, DEVICE_IMAGE_TABLE_NAME, DEVICE_IMAGE_COLUMN_DOWNLOAD_DATA_LENGTH, "text");
         alterTable(db, DEVICE_IMAGE_TABLE_NAME, DEVICE_IMAGE_COLUMN_DOWNLOAD_RECORD_COUNT, "text");

         // ValidationLog columns added after the table's first layout.
         alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_BLUETOOTH_STATUS, "text");
         alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_IMEI_NUMBER, "text");
         alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_OUTLET_CODE, "text");
         alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_SFA_USER_ID, "text");
         alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_GATEWAY_MAC, "text");
         alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_FW_VERSION, "text");
         alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_APP_VERSION, "text");
         alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_BATTERY_VOLTAGE, "text");
         alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_SD_BATTERY_PERCENTAGE, "text");

         // Firmware status and version for deep-sleep devices.
         alterTable(db, DEEP_SLEEP_DEVICES_TABLE, DEEP_SLEEP_DEVICES_FW_STATUS, "text");
         alterTable(db, DEEP_SLEEP_DEVICES_TABLE, DEEP_SLEEP_DEVICES_FW, "text");

         // Success flag for DFU status rows.
         alterTable(db, DFU_STATUS_TABLE, DFU_SUCCESS, "integer");

         // Adds SFAUserId to DeepSleepLog when it is missing.
         alterTable(db, DEEP_SLEEP_LOG_TABLE, DEEP_SLEEP_LOG_SFA_USER_ID, "text");

         // Both Rssi columns are added as text here, while onCreate declares them integer, so
         // their affinity depends on which path created them.
         alterTable(db, DEEP_SLEEP_DEVICES_TABLE, DEEP_SLEEP_DEVICES_RSSI, "text");
         alterTable(db, COMMAND_STATUS_TABLE, COMMAND_STATUS_RSSI, "text");

         // TechnicalId for the three assignment tables.
         alterTable(db, ASSIGNED_DEVICE_TABLE_NAME, ASSIGNED_DEVICE_COLUMN_TECHNICAL_ID, "text");
         alterTable(db, FAIL_ASSIGNED_DEVICE_TABLE_NAME, FAIL_ASSIGNED_DEVICE_COLUMN_TECHNICAL_ID, "text");
         alterTable(db, SUCCESS_ASSOCIATED_DEVICE_TABLE_NAME, SUCCESS_ASSOCIATED_DEVICE_COLUMN_TECHNICAL_ID, "text");

         // Boot code file name for device types.
         alterTable(db, SMART_DEVICE_TYPE_TABLE_NAME, SMART_DEVICE_TYPE_BOOT_CODE_FILENAME, "text");

         // The four QC check flags, stored as text.
         alterTable(db, QC_INFORMATION_TABLE_NAME, QC_INFORMATION_COLUMN_IS_SD_CHECK, "text");
         alterTable(db, QC_INFORMATION_TABLE_NAME, QC_INFORMATION_COLUMN_IS_COOLER_CHECK, "text");
         alterTable(db, QC_INFORMATION_TABLE_NAME, QC_INFORMATION_COLUMN_IS_BRIVOTEC_CHECK, "text");
         alterTable(db, QC_INFORMATION_TABLE_NAME, QC_INFORMATION_COLUMN_IS_GMC5_CHECK, "text");

      } catch (Exception e) {
         // Catches anything that escapes the calls above. onCreate still runs afterwards, so
         // missing tables are created even after a failed migration step.
         MyBugfender.Log.e(TAG, e);
      }

      // create new tables
      onCreate(db);
   }

   private void alterTable(SQLiteDatabase db, String table, String column, String dataType) {
      try {
         Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ");", null);
         if(cursor != null) {
            // Zero rows means the table does not exist yet; it is left for onCreate to build with
            // every column.
            if(cursor.getCount() > 0) {
               if(cursor.moveToFirst()) {
                  boolean isColumnFound = false;
                  // Checks every row instead of stopping at the first match; the result is the
                  // same either way.
                  while(!cursor.isAfterLast()) {
                     String columnName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                     if(!TextUtils.isEmpty(columnName) && columnName.equals(column)) {
                        isColumnFound = true;
                     }
                     cursor.moveToNext();
                  }

                  if (SDKInsigma.isDebug()) {
                     MyBugfender.Log.e(TAG, "alterTable: isColumnFound => " + isColumnFound, Log.INFO);
                  }

                  // Only an absent column produces an ALTER, which is what makes the repeated
                  // ungated calls in onUpgrade harmless.
                  if(!isColumnFound) {
                     String alterStatement = "ALTER TABLE " + table
                             + " ADD COLUMN " + column + " '" + dataType + "';";
                     if (SDKInsigma.isDebug()) {
                        MyBugfender.Log.e(TAG, "alterTable: alterQuery => " + alterStatement, Log.INFO);
                     }
                     // An ALTER that fails is logged inside executeStatement, and the cursor is
                     // still closed below.
                     executeStatement(db, alterStatement);
                  }
               }
            }
            // Reached after a normal scan. An exception thrown earlier in the block skips this
            // close and goes straight to the catch.
            cursor.close();
         }
      } catch(Exception e) {
         MyBugfender.Log.e(TAG, e);
      }
   }

   /**
    * Turns a Date into milliseconds since the epoch for an integer column, and null into null so
    * that the column can store NULL. For example, new Date(0) becomes 0L.
    */
   public static Long persistDate(Date date) {
      if (date != null) {
         return date.getTime();
      }
      return null;
   }

   /**
    * The inverse of persistDate: a NULL column gives null, and otherwise the stored milliseconds
    * are wrapped in a Date. A stored 86400000, for example, gives a Date 86,400,000 ms after the
    * epoch. The index must be a valid column of the cursor's current row.
    */
   public static Date loadDate(Cursor cursor, int index) {
      if (cursor.isNull(index)) {
         return null;
      }
      return new Date(cursor.getLong(index));
   }
}
