/*
 * Groups the string constants used to talk to an HTTP backend: URL holds endpoint paths, RQ_KEY
 * and RS_KEY hold field names written into requests and read from responses, and two per-endpoint
 * groups hold keys for a device-found log upload and a version check. The nested classes only
 * namespace values; there is no state and no method, so no call order applies. Every value is a
 * compile-time constant, which is what lets ApiInterface place URL.GET_DEVICE_SERIAL_NUMBER inside
 * a @POST annotation. Values are sent or looked up exactly as spelled, and the same word appears
 * in several casings across groups, so the constant chosen decides the exact key.
 */
package com.zendeto.androidlelibrary.networkUtils;

/**
 * No constructor is declared, so Java supplies a public one, but every member is static and is
 * reached through the class name, for example ApiConstants.URL.LOGIN_URL.
 */
public class ApiConstants {
    /**
     * Paths carry no host and no leading slash, so Retrofit resolves them relative to the base URL
     * of the Retrofit instance; Retrofit requires that base to end in '/', and the path is then
     * appended after it.
     */
    public static final class URL {
        /**
         * A different path from VERSION_CHECK below; the two are not interchangeable.
         */
        public static final String VERSIONCHECK_URL = "irHandler/versionCheck";
        public static final String SOLLATEK_FFMB_WHITE_LIST_URL = "controllers/mobilev2/info/SollatekFFMB_whiteListDevice";
        /**
         * Letter case is kept verbatim across paths ("Controllers" vs "controllers", "mobilev2" vs
         * "mobileV2" as in LOGOUT), and altering it changes the request path sent.
         */
        public static final String LOGIN_URL = "Controllers/mobilev2/bd/login2";
        public static final String WHITE_LIST_DEVICE_URL = "controllers/mobilev2/info/whiteListDevice";
        public static final String SERVER_INFO  = "controllers/mobileV2/info/server";
        public static final String VERSION_CHECK = "controllers/consumer/info/versionCheck";
        public static final String OUTLET_ASSETS_URL = "Controllers/mobilev2/outlet/assets";
        public static final String LOGOUT = "controllers/mobileV2/bd/logout";
        /**
         * This path and DATA_UPLOAD and DATA_UPLOAD_THIRDPARTYDEVICE already end in '?', so text
         * concatenated after them must be bare query parameters without another separator.
         */
        public static final String SMART_DEVICE_TYPE = "Controllers/SmartDeviceType.ashx?";
        public static final String INFO_BD_URL = "controllers/mobilev2/infoV2/bd";
        public static final String DATA_UPLOAD = "Controllers/DataUploader.ashx?";
        public static final String GET_RAW_LOGS = "Controllers/RawLogs.ashx";
        public static final String DATA_UPLOAD_THIRDPARTYDEVICE = "controllers/DataUploadWellington.ashx?";
        public static final String FORGOT_PASSWORD = "Controllers/LoginController.ashx";
        /**
         * Unrelated to the nested class RQ_KEY.CHANGE_PASSWORD; the two names live in different
         * enclosing classes and do not clash.
         */
        public static final String CHANGE_PASSWORD = "controllers/mobileV2/update/userPassword";
        public static final String GET_DEVICE_SERIAL_NUMBER = "Controllers/SetupDevice.ashx";
        public static final String UPLOAD_VALIDATION_LOG = "Controllers/mobilev2/upload/validationLogs";
        public static final String GET_UNASSIGNDEVICE_LIST = "Controllers/mobilev2/info/unassignedDevice2";
        public static final String ADD_ASSOCIATION = "Controllers/mobilev2/association/add";
        public static final String DELETE_ASSOCIATION = "Controllers/mobilev2/association/delete";
        public static final String DEVICE_RAW_DATA = "Controllers/DeviceRawData.ashx";
        public static final String GET_DEVICE_SMART_DEVICE_INFO = "controllers/mobileV2/info/getAllSmartDeviceInfo";
        public static final String DEVICE_DEEP_SLEEP_MODE_LOG = "Controllers/mobilev2/info/DeviceDeepSleepMode";
        public static final String GET_LOCALIZATION_FILE = "Controllers/mobilev2/get/localization";
        public static final String GET_COOLER_DETAILS = "Controllers/mobilev2/get/coolerDetails";
        public static final String GET_DEVICE_DETAILS = "Controllers/mobileV2/info/getDeviceInfo";

    }

    /**
     * Key names for request parameters or bodies; several differ only in case and are distinct
     * keys, so pick the one whose spelling the endpoint expects.
     */
    public static final class RQ_KEY {
        public static final String APPLICATION_VERSION = "applicationVersion";
        public static final String APP_IDENTIFIER = "appIdentifier";
        public static final String BD_ID = "bdId";
        public static final String VERSION = "version";
        public static final String APP_ID = "appId";
        public static final String AUTH_TOKEN = "authToken";
        /**
         * Compare USER_NAME below, whose value is "Username" rather than "userName".
         */
        public static final String USERNAME = "userName";
        public static final String LIMIT = "limit";
        public static final String ACTION = "action";
        public static final String DEVICE_TYPE = "deviceType";
        public static final String GW_MAC = "gwMAC";
        public static final String GW_REG_FLAG = "gwRegFlag";
        /**
         * REMOTE_DEVICE_SERIAL_NUMBER holds the lower-camel "serialNumber"; this one is
         * capitalised.
         */
        public static final String SERIAL_NUMBER = "SerialNumber";
        public static final String MAC_ADDRESS = "MacAddress";
        public static final String RSSI = "Rssi";
        public static final String GATEWAY_MAC = "GatewayMac";
        public static final String START = "start";
        public static final String BD_TOKEN = "bdToken";
        public static final String USER_NAME = "Username";
        public static final String PASSWORD = "password";
        /**
         * PAGE_NUMBER holds the capitalised "PageNumber"; this one is lower-camel.
         */
        public static final String SMALL_PAGE_NUMBER="pageNumber";

        /**
         * Inside this class an unqualified PASSWORD means the nested "Password", which shadows the
         * outer RQ_KEY.PASSWORD value "password"; NEW_PASSWORD and BD_TOKEN carry the same values
         * as their outer counterparts.
         */
        public static final class CHANGE_PASSWORD{
            public static final String PASSWORD = "Password";
            public static final String NEW_PASSWORD = "newPassword";
            public static final String BD_TOKEN = "bdToken";
        }

        /**
         * Same value as RQ_KEY.CHANGE_PASSWORD.NEW_PASSWORD, so either constant yields the same
         * key.
         */
        public static final String NEW_PASSWORD = "newPassword";
        public static final String ROLE_NAME = "roleName";
        public static final String ASSOCIATED_ON = "associatedOn";
        public static final String SERIAL_NUMBER_PREFIX = "serialNumberPrefix";
        public static final String TEMPERATURE = "Temperature";
        public static final String LIGHT = "Light";
        public static final String DOOR_STATUS = "DoorStatus";
        public static final String BATTERY_VOLTAGE = "BatteryVoltage";
        public static final String FW_VERSION = "FWVersion";
        public static final String IMEI_NUMBER = "IMEINumber";
        public static final String REASON = "Reason";
        public static final String ERROR_CODE = "ErrorCode";
        public static final String DEEP_SLEEP_STATUS = "DeepSleepStatus";
        public static final String DEEP_SLEEP_MODE_TIME = "DeepSleepModeTime";
        public static final String APP_VERSION = "AppVersion";
        public static final String BLUETOOTH_STATUS = "BluetoothStatus";
        public static final String BATTERY = "Battery";
        public static final String LATITUDE = "Latitude";
        public static final String LONGITUDE = "Longitude";
        public static final String ACCURACY = "Accuracy";
        public static final String SFA_USER_ID = "SFAUserId";
        public static final String OUTLET_CODE = "OutletCode";
        public static final String OUTLET_NAME = "OutletName";
        public static final String VALIDATION_ON = "ValidationOn";
        public static final String DATA = "Data";
        public static final String PAGE_NUMBER = "PageNumber";
        public static final String IS_THINC_DATA = "IsThincData";
        public static final String FACTORY_SETUP_DATA = "FactorySetupData";
        public static final String DEVICE_SERIAL_NUMBER = "DeviceSerialNumber";
        public static final String IMEI = "Imei";
        public static final String FIRST_SEEN = "FirstSeen";
        public static final String LAST_SEEN = "LastSeen";
        public static final String LAST_EVENTS_AND_STATS_TIMESTAMP = "LastEventsAndStatsTimestamp";
        public static final String PING = "Ping";
        public static final String ADVERTISEMENT = "Advertisement";
        public static final String AS_ARRAY = "AsArray";
        public static final String EMAIL = "Email";
        public static final String IS_BRIVOTEC_DATA = "isBrivotecData";
        public static final String IS_DORDELIX_DATA = "isDordelixData";
        public static final String LAST_SENT_ON = "lastSentOn";
        public static final String COOLER_ID = "CoolerId";
        public static final String COOLER_SERIAL_NUMBER = "CoolerSerialNumber";
        public static final String GATEWAY_SERIAL = "GatewaySerial";
        public static final String STORE_ID = "storeId";
        public static final String COOLER_DETAILS = "coolerDetail";
        public static final String IS_ENCRYPTED = "isEncrypted";
        public static final String IS_NEXO_DATA = "isNexoData";
        public static final String IS_PING_DATA = "isPingData";
        public static final String IS_FOR_FACTORY_SETUP = "isForNewFactorySetup";
        public static final String PERIOD="period";
        public static final String ASSET_SERIAL_NUMBER = "AssetSerialNumber";
        public static final String APP_INFO = "AppInfo";
        public static final String SMART_DEVICE_SERIAL_NUMBER = "SmartDeviceSerialNumber";
        public static final String SMART_DEVICE_TYPE = "SmartDeviceType";
        public static final String SMART_DEVICE_BATTERY_TIME = "SmartDeviceBatteryPercentageEventTime";
        public static final String REMOTE_DEVICE_SERIAL_NUMBER = "serialNumber";
        public static final String IS_FIRMWARE_AVAILABLE = "isFirmwareAvailable";
        public static final String IS_FW_FILE_AVAILABLE = "isFirmwareAvailable";
        public static final String IS_OPTIMIZED_REMOTE_COMMAND = "isOptimizedRemoteCommand";

    }

    /**
     * Key names read from response JSON; the top-level entries are common to all responses, and
     * the nested classes add keys per endpoint.
     */
    public static final class RS_KEY {
        //common keys for all json
        public static final String RECORDS = "records";
        public static final String INFO = "info";
        public static final String TEXT = "text";
        public static final String MESSAGE = "message";
        public static final String SUCCESS = "success";
        public static final String DOWNLOAD_LINK = "downloadLink";

        public static final String API_VERSION_RESPONSE = "apiVersionResponse";
        /**
         * Within Login, SUCCESS and MESSAGE refer to Login's own fields, which hold the same
         * values as RS_KEY.SUCCESS and RS_KEY.MESSAGE.
         */
        public static class Login{
            public static final String SUCCESS = "success";
            public static final String BD_TOKEN = "bdToken";
            public static final String USER_ID = "userId";
            /**
             * These keys are capitalised while BD_TOKEN and USER_ID are lower-camel; each must be
             * used exactly as spelled.
             */
            public static final String MANUFACTURER_ID = "ManufacturerId";
            public static final String MANUFACTURER_NAME = "ManufacturerName";
            public static final String FACTORY_ID = "FactoryId";
            public static final String FACTORY_NAME = "FactoryName";
            public static final String HAS_CONFIGURATION_MODULE = "HasConfigurationModule";
            public static final String CLIENT_CONFIG = "ClientConfig";
            public static final String SMART_DEVICE_TYPE_CONFIG = "smartDeviceTypeConfig";
            public static final String CLIENT_ID = "ClientId";
            public static final String CLIENT_NAME = "ClientName";
            public static final String IS_LIMIT_LOCATION = "isLimitLocation";
            public static final String MANUFACTURER_LIST="ManufacturerList";
            public static final String MESSAGE = "message";

            /**
             * Package-private, so code outside this package cannot instantiate Login; its fields
             * are static and need no instance.
             */
            Login() {}
        }
        /**
         * Many values here (storeId, tagId, serialNumber, coolerId, etc.) equal those in Asset, so
         * a key read via InfoBD matches the same field name read via Asset.
         */
        public static class InfoBD{
            public static final String STATUS = "status";
            public static final String COOLERS = "coolers";
            public static final String STORES = "stores";
            public static final String STORE_NAME = "storeName";
            public static final String STORE_ID="storeId";

            public static final String COUNTRY = "country";
            public static final String LATITUDE = "latitude";
            public static final String LONGITUDE = "longitude";
            public static final String MOBILE = "mobile";
            public static final String PHONE = "phone";
            public static final String ADDRESS = "address";
            public static final String STORE_OUTLET_CODE = "storeOutletCode";
            public static final String TAG_ID = "tagId";
            public static final String COOLER_ID = "coolerId";
            public static final String RECORD_COUNT = "recordCount";
            public static final String PAGE_COUNT = "pageCount";
            public static final String TAG_TYPE = "tagType";
            public static final String SERIAL_NUMBER = "serialNumber";
            public static final String ASSET_ID = "assetId";
            public static final String MAC_ADDRESS = "macAddress";
            public static final String TECHNICAL_ID = "technicalId";
            public static final String EMAIL = "email";

            InfoBD() {}
        }
        /**
         * Adds controller and cooler descriptors to the store and tag keys it shares with InfoBD;
         * RECORD_COUNT and PAGE_COUNT match the values in InfoBD and UnassignedDevice.
         */
        public static class Asset{
            public static final String STORE_ID = "storeId";
            public static final String TAG_ID = "tagId";
            public static final String TAG_TYPE = "tagType";
            public static final String SERIAL_NUMBER = "serialNumber";
            public static final String ASSET_ID = "assetId";
            public static final String MAC_ADDRESS = "macAddress";
            public static final String TECHNICAL_ID = "technicalId";
            public static final String COOLER_ID = "coolerId";
            public static final String CONTROLLER_ID = "controllerId";
            public static final String CONTROLLER_TYPE = "controllerType";
            public static final String COOLER_TYPE = "coolerType";
            public static final String EQUIPMENT_NUMBER = "equipmentNumber";
            public static final String COOLERS = "coolers";


            public static final String RECORD_COUNT = "recordCount";
            public static final String PAGE_COUNT = "pageCount";
            public static final String STATUS = "status";

            /**
             * Package-private like the other nested response classes, which keeps instantiation
             * inside this package.
             */
            Asset() {}
        }

        public static class WhiteListDevice{
            public static final String WHITELIST = "whitelist";
            public static final String PAGE_COUNT = "pageCount";

            WhiteListDevice() {}
        }

        /**
         * SENT_ON, "sentOn", is a different key from RQ_KEY.LAST_SENT_ON, "lastSentOn".
         */
        public static class UnassignedDevice{
            public static final String DEVICES="devices";
            public static final String LINKED_DEVICES="linkedDevices";
            public static final String SENT_ON = "sentOn";
            public static final String RECORD_COUNT="recordCount";
            public static final String PAGE_COUNT="pageCount";

            UnassignedDevice() {}
        }
    }

    /**
     * Keys for one upload, split into RQ_KEY and J_KEY groups that are separate from the top-level
     * RQ_KEY.
     */
    public static final class UPLOAD_DEVICE_FOUNG_LOG{
        public static final class RQ_KEY{
            /**
             * "gwMac" here differs in case from RQ_KEY.GW_MAC, "gwMAC", so the two are not
             * interchangeable.
             */
            public static final String GWMAC = "gwMac";
            public static final String BD_TOKEN = "bdToken";
            public static final String USERNAME = "userName";
            public static final String DEVICELIST = "deviceList";
            public static final String OSUUID = "OSUUID";
            public static final String SESSION_UUID = "sessionUUID";
        }
        /**
         * RSSI here is "RSSI" while RQ_KEY.RSSI is "Rssi"; SERIALNUMBER and MACADDRESS match
         * RQ_KEY.SERIAL_NUMBER and RQ_KEY.MAC_ADDRESS.
         */
        public static final class J_KEY{
            public static final String SERIALNUMBER = "SerialNumber";
            public static final String MACADDRESS = "MacAddress";
            public static final String RSSI = "RSSI";
            public static final String DATETIME = "DateTime";
        }

    }
    /**
     * Named like the field URL.VERSION_CHECK but enclosed in a different class, so there is no
     * clash; its keys repeat the values of RQ_KEY.APPLICATION_VERSION, APP_IDENTIFIER and
     * AUTH_TOKEN.
     */
    public static final class VERSION_CHECK {
        public static final class RQ_KEY{
            public static final String APPLICATION_VERSION = "applicationVersion";
            public static final String APP_IDENTIFIER = "appIdentifier";
            public static final String AUTH_TOKEN = "authToken";
        }
    }
}
