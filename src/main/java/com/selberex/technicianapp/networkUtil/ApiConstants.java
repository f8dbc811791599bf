/*
 * Holds the string constants the networking code shares: endpoint paths in URL, request parameter
 * names in RQ_KEY and response field names in RS_KEY. Paths are relative and get resolved against
 * the base URL given to the Retrofit client. Keys must match the expected spelling and casing
 * exactly, which is why they mix forms such as pageNumber and SerialNumber.
 */
package com.selberex.technicianapp.networkUtil;

public class ApiConstants {

    public static final class URL {

        public static final String LOGIN_WITH_SSO = "IrHandler/ssoLogin";

        /**
         * Constants declared without public are visible only inside the networkUtil package.
         */
        static final String LOGIN_URL = "Controllers/mobilev2/bd/login2";

        static final String FORGOT_PASSWORD = "Controllers/LoginController.ashx";

        public static final String SERVER_INFO = "controllers/mobileV2/info/server";

        public static final String VERSION_CHECK ="irHandler/versionCheck";

        public static final String GET_LOCALIZATION_FILE = "Controllers/mobilev2/get/localization";

        /**
         * The trailing question mark lets callers append a query string directly to this path;
         * SMART_DEVICE_TYPE below follows the same pattern.
         */
        public static final String DATA_UPLOAD = "Controllers/DataUploader.ashx?";

        public static final String GET_DEVICE_DETAILS = "Controllers/mobileV2/info/getDeviceInfo";

        public static final String SMART_DEVICE_TYPE = "Controllers/SmartDeviceType.ashx?";

        static final String GET_COOLER_DETAILS_V3 = "controllers/mobileV2/get/coolerDetailsV3";

        static final String GET_COOLER_DETAILS_V4 = "controllers/mobileV2/get/coolerDetailsV4";

        static final String GET_COOLER_DETAILS_V5 = "controllers/mobileV2/get/coolerDetailsV5";

        /**
         * The leading slash makes Retrofit resolve this path from the host root and drop any path
         * segment of the base URL, unlike the relative paths around it; GET_DEFAULT_PARAMETER
         * behaves the same way.
         */
        static final String GET_COOLER_MODEL = "/Controllers/mobileV2/get/CoolerModel";

        static final String GET_DEFAULT_PARAMETER = "/Controllers/mobileV2/get/CoolerModelParameter";

        static final String UPLOAD_PARAMETER = "Controllers/mobileV2/update/Parameter";

        public static final String LOGOUT = "controllers/mobileV2/bd/logout";

        public static final String WHITE_LIST_DEVICE_URL = "controllers/mobilev2/info/whiteListDevice";

        public static final String ASSIGN_DEVICE_CLIENT = "Controllers/mobileV2/assign/Device";

        /**
         * This constant and the V3 constant below point at two numbered versions of the same
         * listing path, as the cooler-detail constants do for V3 to V5.
         */
        public static final String GET_UNASSIGNDEVICE_LIST = "Controllers/mobilev2/info/unassignedDevice2";
        public static final String GET_UNASSIGNDEVICE_LIST_V3= "Controllers/mobilev2/info/unassignedDevice3";

        public static final String DELETE_ASSOCIATION = "Controllers/mobilev2/association/delete";

        public static final String ADD_ASSOCIATION = "Controllers/mobilev2/association/add";

        public static final String WAREHOUSE_ASSET ="Controllers/mobileV2/get/warehouseAsset";
    }

    /**
     * Names of parameters the client sends, used as exact strings.
     */
    public static final class RQ_KEY {

        public static final String SMALL_PAGE_NUMBER = "pageNumber";

        public static final String AUTH_TOKEN = "authToken";

        public static final String EMAIL_ADDRESS = "emailAddress";

        public static final String APP_IDENTIFIER = "appIdentifier";

        public static final String BD_ID = "bdId";

        /**
         * Keys here keep their own casing; changing the case changes the name that is sent.
         */
        public static final String SERIAL_NUMBER = "SerialNumber";

        public static final String MAC_ADDRESS = "MacAddress";

        public static final String CLIENT_ID = "Client";

        public static final String EQUIPMENT_NUMBER = "EquipmentNumber";

        public static final String DEVICE_SN = "DeviceSN";

        public static final String ACTION = "action";

        public static final String SMART_DEVICE_SERIAL = "SmartDeviceSerial";

        public static final String COOLER_MODEL = "CoolerModel";

        public static final String USERNAME = "userName";

        public static final String PASSWORD = "password";

        public static final String BD_TOKEN = "bdToken";

        public static final String JWT_TOKEN = "jwtToken";

        public static final String APPLICATION_VERSION = "applicationVersion";

        public static final String LIMIT = "limit";

        public static final String START = "start";

        public static final String DATA = "data";

        public static final String COOLER_ID = "CoolerId";

        public static final String LAST_SENT_ON = "lastSentOn";

        public static final String TECHNICAL_ID = "TechnicalId";

        public static final String GW_MAC = "gwMAC";

        public static final String GW_REG_FLAG = "gwRegFlag";

        public static final String APP_INFO = "AppInfo";

        public static final String AS_ARRAY = "AsArray";

        public static final String ASSOCIATED_ON = "associatedOn";

        public static final String COOLER_DETAILS = "coolerDetail";

        public static final String DEVICE_TYPE = "DeviceType";

        public static final String IS_FIRMWARE_AVAILABLE = "isFirmwareAvailable";
    }

    /**
     * Names of fields read from server responses.
     */
    public static final class RS_KEY {

        public static final String SUCCESS = "success";

        public static final String MESSAGE = "message";

        public static final String RECORDS = "records";

        public static final String API_VERSION_RESPONSE = "apiVersionResponse";

    //version API KEYS

        public static final String DOWNLOAD_LINK = "downloadLink";

        public static final String TEXT = "text";

        public static final String INFO = "info";
    }
}
