/*
 * Holds the string keys and the relative path used by the web-service layer, plus one status code
 * for a missing upload file. VHCommonApi uses RQ_KEY entries as multipart field names and the DATA
 * entry as the name of the file part. The URL path is used in two places: VHApiInterface uses it
 * as the multipart POST path, and VHCommonApi appends it to the Vision base URL for the URL
 * recorded in the result.
 */
package com.dordelix.sdk.webservice;

public class ApiConstants {

    /**
     * Negative, so it cannot be mistaken for an HTTP status code; VHApiCallbackImpl sets it when
     * no file part is supplied, and in that case no request is sent.
     */
    public static final int INTERNAL_FILE_MISSING = -1;

    /**
     * RQ Key
     */

    public static final class RQ_KEY {
        /**
         * Values are the exact wire names the server receives, so changing one changes the request
         * format.
         */
        public static final String IS_ENCRYPTED = "isEncrypted";
        public static final String IS_DORDELIX_DATA = "isDordelixData";
        public static final String IS_PING_DATA = "isPingData";
        /**
         * VHCommonApi sends the access token and user name under these two keys, either
         * RSA-encrypted or in plain text, depending on the IS_ENCRYPTED value it sends with them.
         */
        public static final String BD_TOKEN = "bdToken";
        public static final String USERNAME = "userName";

        /**
         * VHCommonApi fills GW_MAC with the Wi-Fi MAC address and uses DATA as the multipart name
         * of the uploaded data file.
         */
        public static final String GW_MAC = "gwMAC";
        public static final String SERIAL_NUMBER = "SerialNumber";
        public static final String DATA = "Data";
        public static final String RSSI = "Rssi";
        public static final String FIRST_SEEN = "FirstSeen";
        public static final String LAST_SEEN = "LastSeen";
        public static final String PING = "Ping";
        public static final String IDENT = "ident";
        public static final String ACCURACY = "Accuracy";
        public static final String LATITUDE = "Latitude";
        public static final String LONGITUDE = "Longitude";

        /**
         * Dotted lower-case keys, unlike the capitalized keys above; the case must be kept exactly
         * as written, because these strings are sent to the server as given.
         */
        public static final String CHANNEL_ID = "channel.id";
        public static final String DORDELIX_USER_ID = "dordelix.user.id";
        public static final String DORDELIX_CLIENT_ID = "dordelix.client.id";
        public static final String DEVICE_VERSION = "device.version";
        public static final String DORDELIX_DEVICE_ID = "dordelix.device.id";
        public static final String DORDELIX_ASSET_ID = "dordelix.asset.id";
        public static final String TIMESTAMP = "timestamp";
        public static final String DORDELIX_OUTPUTS_STATE = "dordelix.outputs.state";
        public static final String DORDELIX_LIGHTS_ON_TIME = "dordelix.lights.on.time";
        public static final String DORDELIX_FAN_ON_TIME = "dordelix.fan.on.time";
        public static final String DORDELIX_COMPRESSOR_ON_TIME = "dordelix.compressor.on.time";
        public static final String DORDELIX_HEATER_ON_TIME = "dordelix.heater.on.time";
        public static final String DORDELIX_EVENT_ENUM = "dordelix.event.enum";
        public static final String DORDELIX_APPLIANCE_TEMPERATURE = "dordelix.appliance.temperature";
        public static final String DORDELIX_EVAP_TEMPERATURE = "dordelix.evap.temperature";
        public static final String DORDELIX_HT_TEMPERATURE = "dordelix.ht.temperature";
        public static final String DORDELIX_DOOR_COUNTS = "dordelix.door.counts";
        public static final String DORDELIX_MOTION_COUNTS = "dordelix.motion.counts";
        public static final String DORDELIX_AVERAGE_MAINS_POWER = "dordelix.average.mains.power";
        public static final String DORDELIX_AVERAGE_MAINS_VOLTAGE = "dordelix.average.mains.voltage";
        public static final String DORDELIX_FIRMWARE_VERSION = "dordelix.firmware.version";
        public static final String POSITION_LATITUDE = "position.latitude";
        public static final String POSITION_LONGITUDE = "position.longitude";
        public static final String EVENT_ENUM = "event.enum";
        public static final String EVENT_PRIORITY_ENUM = "event.priority.enum";

    }


    /**
     * RS Key
     */

    public static final class RS_KEY {
        /**
         * Response-side keys, kept separate from request keys.
         */
        public static final String MESSAGE = "message";
        public static final String SUCCESS = "success";
    }


    public static final class URL {

        /**
         * Relative path ending in "?"; Retrofit resolves it against the client's base URL for the
         * multipart POST.
         */
        public static final String DATA_UPLOAD_THIRDPARTYDEVICE = "controllers/DataUploadWellington.ashx?";
    }

}
