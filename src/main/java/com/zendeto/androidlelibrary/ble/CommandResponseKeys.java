/*
 * Defines a flat table of named String constants, each bound to a fixed label such as "Status" or
 * "door_open_count", so code that reads or writes these labels can refer to one shared spelling
 * instead of repeating literals. There is no state and no behaviour: nothing is computed, and no
 * call order exists. Labels come in two styles, spaced mixed-case phrases and lowercase snake_case
 * words, and a caller must use whichever style the constant holds. A few labels are shared by two
 * constant names.
 */
package com.zendeto.androidlelibrary.ble;

/**
 * Every member is a public static final String set from a literal, so each is a compile-time
 * constant that Java copies into the class files of callers; after a value is edited, other
 * modules see the new text only once they are recompiled.
 */
public class CommandResponseKeys {

    /**
     * String comparison in Java is case-sensitive, so "ErrorCode" does not match "errorcode" or
     * "Errorcode"; each value must be reproduced exactly, spaces included.
     */
    public static final String KEY_ERRORCODE = "ErrorCode";
    public static final String KEY_BLE_SCAN_INTERVAL = "BLE Scan Interval";
    public static final String KEY_SCAN_WINDOW = "Scan Window";
    /**
     * The spelling inside the quotes is itself the key, so changing any character, even to match
     * the constant name, produces a different string that no longer equals the old one.
     */
    public static final String KEY_REFERANCE_RSSI = "Referance RSSI";
    public static final String KEY_CHIP_ROLE = "Chip Role";
    public static final String KEY_BLE_MACADDRESS = "BLE MACAddress";
    public static final String KEY_HEALTH_INTERVAL = "Health Interval";
    /**
     * As with the RSSI label above, the value is used letter for letter; the constant name and the
     * string spell the word the same way, and both must stay in step if either changes.
     */
    public static final String KEY_INGORE_MAC = "Ingore MAC";
    public static final String KEY_TEMPERATURE = "Temperature";
    public static final String KEY_MOTION_STOP_INTERVAL = "Motion Stop Interval";
    public static final String KEY_SOCIAL_DISTANCE = "Social Distance";
    /**
     * Distinct from the gateway URL labels further down: "Smarthub URL Count" and "Smart Gateway
     * URL" share no text, so one cannot stand in for the other.
     */
    public static final String KEY_SMART_URL_COUNT = "Smarthub URL Count";
    /**
     * Uppercase "SET SH" prefix is part of the value; the username and password labels below use
     * the same prefix with different casing after it.
     */
    public static final String KEY_SET_SH_URL = "SET SH URL";
    public static final String KEY_SMART_APN_COUNT = "Smarthub APN Count";
    public static final String KEY_MESSAGE_TYPE = "Message Type";
    public static final String KEY_LORA_PACKET_SEND_INTERVAL = "LoRa Packet Sending Interval";
    public static final String KEY_LORA_DEVICE_ADDRESS = "LoRa Device Address";
    public static final String KEY_LORA_NETWORK_ID = "LoRa Network ID";
    /**
     * Unlike the three LoRa labels just above, this value and the next one carry no "LoRa" prefix,
     * so a text search for that word among the values will not find them.
     */
    public static final String KEY_LORA_NETWORK_SESSION_KEY = "Network Session Key";
    public static final String KEY_LORA_APPLICATION_SESSION_KEY = "Application Session Key";
    public static final String KEY_NODE_ACTIVATION = "Node Activation";
    public static final String KEY_LORA_DEVICE_EUI = "Device EUI";
    public static final String KEY_LORA_APPLICATION_EUI = "Application EUI";
    public static final String KEY_LORA_APPLICATION_KEY = "Application Key";
    public static final String KEY_SET_SH_APN = "SET SH APN";
    public static final String KEY_TOTAL_PING_DATA_PACKET = "Total ping data packet";
    public static final String KEY_TOTAL_SD_VERSION_DATA_PACKET ="Total SD version data packet" ;
    public static final String KEY_ONLY_HUB_EVENT = "Only Hub Event";
    public static final String KEY_STATUS = "Status";
    public static final String KEY_TOTAL_HUB_EVENT = "Total Hub Event";
    public static final String KEY_SET_SH_USERNAME = "SET SH Username";
    public static final String KEY_SET_SH_PASSWORD = "SET SH Password";
    public static final String KEY_WIFI_SSID = "Wifi ssid";
    public static final String KEY_WIFI_PASSWORD = "Wifi Password";
    /**
     * "Total event" differs from "Total Hub Event" in both wording and case, so the two remain
     * separate keys.
     */
    public static final String KEY_TOTAL_EVENT = "Total event";
    public static final String KEY_PIR_COUNTS_KEY = "PIR Counts";
    /**
     * This group has no KEY_ prefix on its names; two of its values are repeated word for word by
     * other constants below.
     */
    public static final String SMART_GATEWAY_URL = "Smart Gateway URL";
    public static final String SMART_GATEWAY_APN = "Smart Gateway APN";
    public static final String USERNAME_FOR_APN = "Username for APN";
    public static final String PASSWORD_FOR_APN = "Password for APN";
    public static final String NETWORK_PRIORITY_ONE = "Network Priority 1";
    public static final String NETWORK_PRIORITY_TWO = "Network Priority 2";
    public static final String NETWORK_PRIORITY_THREE = "Network Priority 3";
    /**
     * Holds the same string as the unprefixed gateway URL constant above, so in any string-keyed
     * lookup both names address one entry, and a value stored under either is read back by the
     * other.
     */
    public static final String KEY_SMARTHUB_URL = "Smart Gateway URL";
    /**
     * Same string as the unprefixed gateway APN constant above; the two names are interchangeable
     * wherever strings are compared by value.
     */
    public static final String KEY_SMARTHUB_APN = "Smart Gateway APN";
    /**
     * From here the values switch to lowercase snake_case; a lookup built in the spaced style,
     * such as "Image Status", would not equal "image_status".
     */
    public static final String KEY_IMAGE_STATUS = "image_status";
    public static final String KEY_IMAGE_NUMBER = "image_number";
    public static final String KEY_CDLY = "cdly";
    public static final String KEY_IMAGE_FILE_SIZE = "image_file_size";
    public static final String KEY_IMAGE_SEQUENCE_NUMBER = "image_sequence_number";
    public static final String KEY_DEVICE_RESET_COUNT = "device_reset_count";
    public static final String KEY_EMD_PARAMETER_VALUE = "emd_parameter_value";

    public static final String KEY_DOOR_OPEN_COUNT = "door_open_count";
    /**
     * Differs from the next label only by the "set_" prefix, so the two are separate keys and are
     * not interchangeable.
     */
    public static final String KEY_SET_SENSOR_READ_TIME = "set_sensor_read_time";
    public static final String KEY_SENSOR_READ_TIME = "sensor_read_time";
    public static final String KEY_PERIODIC_INTERVAL_IN_MINUTES = "periodic_interval_in_minutes";
    public static final String KEY_ENVIRONMENT_INTERVAL_IN_MINUTES = "environment_interval_in_minutes";
    public static final String KEY_DIAGNOSTIC_EVENT_INTERVAL = "diagnostic_event_interval";
    public static final String KEY_CAM_SEQUENCE = "cam_sequence";
    public static final String KEY_BRIGHTNESS = "brightness";
    public static final String KEY_CONTRAST = "contrast";
    public static final String KEY_SATURATION = "saturation";
    public static final String KEY_EFFECT = "effect";
    public static final String KEY_SHUTTER_SPEED = "shutter_speed";
    public static final String KEY_EVENT_CHUNK_SIZE = "event_chunk_size";
    public static final String KEY_CAMERA_CLOCK = "camera_clock";
    public static final String KEY_FIRMWARE = "firmware";
    public static final String KEY_STM_FIRMWARE = "stm_firmware";
    public static final String KEY_BATTERY_MODE_TIMEOUT = "battery_mode_timeout";
    public static final String KEY_IBEACON_UUID = "ibeacon_uuid";
    public static final String KEY_EDDYSTONE_URL = "eddystone_url";
    public static final String KEY_UID_NAMESPACE = "uid_namespace";
    public static final String KEY_UID_INSTANCE = "uid_instance";
    public static final String KEY_MAJOR = "major";
    public static final String KEY_MINOR = "minor";
    public static final String KEY_RSSI = "rssi";
    public static final String KEY_KWH = "kwh";
    public static final String KEY_KVARH = "kvarh";
    public static final String KEY_KVAH = "kvah";
    public static final String KEY_KW_ACTIVE_POWER = "kw_active_power";
    public static final String KEY_KVAR_REACTIVE_POWER = "kvar_reactive_power";
    public static final String KEY_KVA_APPARENT_POWER = "kva_apparent_power";
    public static final String KEY_PF = "pf";
    public static final String KEY_FREQUENCY = "frequency";
    public static final String KEY_VOLTAGE = "voltage";
    public static final String KEY_CURRENT = "current";
    public static final String KEY_DEVICE_SERIAL = "device_serial";
    public static final String KEY_CALIBRATED_PF = "calibrated_pf";
    public static final String KEY_CALIBRATED_VOLTAGE = "calibrated_voltage";
    /**
     * The spaced, capitalized style returns for this label and the four after it;
     * "image_capture_interval" would not match.
     */
    public static final String KEY_IMAGE_CAPTURE_INTERVAL = "Image Capture Interval";
    public static final String KEY_IMAGE_CAPTURE_COUNT = "Image Capture Count";
    public static final String KEY_STORE_IMAGE = "Store Image";
    public static final String KEY_UPLOAD_IMAGE = "Upload Image";
    public static final String KEY_UPLOAD_EVENT = "Upload Event";
    /**
     * This label and the next are plain snake_case identifiers; their exact text is all this class
     * fixes.
     */
    public static final String KEY_PARAMETER_ID = "parameter_id";
    public static final String KEY_SUB_COMMAND_ID = "sub_command_id";
    public static final String KEY_ADVERTISING_INTERVAL = "advertising_interval";
    public static final String KEY_ADVERTISING_PERIOD_MILLISECONDS = "advertising_period_milliseconds";
    public static final String KEY_BROADCAST_TX_POWER = "broadcast_tx_power";
    public static final String KEY_CAMERA_QUALITY = "camera_quality";
    public static final String KEY_ENABLE_IBEACON = "enable_ibeacon";
    public static final String KEY_ENABLE_EDDYSTONE_BEACON_UID = "enable_eddystone_beacon_uid";
    public static final String KEY_ENABLE_EDDYSTONE_BEACON_TLM = "enable_eddystone_beacon_tlm";
    public static final String KEY_GLOBAL_TX_POWER = "global_tx_power";
    public static final String KEY_ENABLE_EDDYSTONE_BEACON_URL = "enable_eddystone_beacon_url";
    public static final String KEY_ENABLE_IBEACON_POWER_SAVING_MODE = "enable_ibeacon_power_saving_mode";
    public static final String KEY_ENABLE_EDDYSTONE_BEACON_UID_POWER_SAVING_MODE = "enable_eddystone_beacon_uid_power_saving_mode";
    public static final String KEY_ENABLE_EDDYSTONE_BEACON_TLM_POWER_SAVING_MODE = "enable_eddystone_beacon_tlm_power_saving_mode";
    public static final String KEY_ENABLE_EDDYSTONE_BEACON_URL_POWER_SAVING_MODE = "enable_eddystone_beacon_url_power_saving_mode";
    /**
     * The power-saving labels here and the energy-saving labels two lines down are four different
     * strings, even where the names read alike.
     */
    public static final String KEY_GLOBAL_TX_POWER_SAVING = "global_tx_power_saving";
    public static final String KEY_ADVERTISEMENT_INTERVAL_POWER_SAVING = "advertisement_interval_power_saving";
    public static final String KEY_ENERGY_SAVING_ADVERTISING_INTERVAL = "energy_saving_advertising_interval";
    public static final String KEY_ENERGY_SAVING_POWER_TX = "energy_saving_power_tx";
    public static final String KEY_BATTERY_POWERED = "battery_powered";
    public static final String KEY_GUIDE_BOX_LENGTH = "guide_box_length";
    public static final String KEY_GUIDE_BOX_WIDTH_THREE = "guide_box_width_three";
    public static final String KEY_GUIDE_BOX_WIDTH_FOUR = "guide_box_width_four";
    public static final String KEY_GUIDE_BOX_WIDTH_FIVE = "guide_box_width_five";
    public static final String KEY_GUIDE_BOX_WIDTH_TWO = "guide_box_width_two";
    /**
     * The unnumbered width label is its own key, with text distinct from each numbered width
     * label.
     */
    public static final String KEY_GUIDE_BOX_WIDTH = "guide_box_width";
    public static final String KEY_TIME_OF_DEVICE = "time_of_device";
    public static final String KEY_MOVEMENT_THRESHOLD_G_VALUE = "movement_threshold_g_value";
    public static final String KEY_MOVEMENT_THRESHOLD_TIME = "movement_threshold_time";
    public static final String KEY_SYSTEM_ERROR = "system_error";
    public static final String KEY_THRESHOLD_HIGH = "threshold_high";
    public static final String KEY_THRESHOLD_LOW = "threshold_low";
    public static final String KEY_TEMPERATURE_OUT_OF_THRESHOLD = "temperature_out_of_threshold";
    public static final String KEY_HUMIDITY_OUT_OF_THRESHOLD = "humidity_out_of_threshold";
    public static final String KEY_LIGHT_OUT_OF_THRESHOLD = "light_out_of_threshold";
    public static final String KEY_DOOR_OPEN_ANGLE_2 = "door_open_angle_2";
    public static final String KEY_DOOR_OPEN_ANGLE_1 = "door_open_angle_1";
    public static final String KEY_COMPLETION_STATUS = "completion_status";
    public static final String KEY_ANGLE_2_DOOR_OPEN_IMAGE_TRIGGER = "angle_2_door_open_image_trigger";
    public static final String KEY_ANGLE_1_DOOR_OPEN_IMAGE_TRIGGER = "angle_1_door_open_image_trigger";
    public static final String KEY_LIGHT_MODE = "light_mode";
    public static final String KEY_POWER_ON_TIME_MINUTES = "power_on_time_minutes";
    public static final String KEY_TRANSACTION_DETAIL = "transaction_detail";
    /**
     * The value reads "Numbers of stored events", with spaces and a capital, while the
     * neighbouring labels are snake_case; its wording also differs from the constant name, so the
     * name cannot be used to rebuild the string.
     */
    public static final String KEY_NUMBER_OF_STORED_EVENTS = "Numbers of stored events";
    public static final String KEY_NUMBER_OF_EVENT_THAT_WILL_BE_SENT = "number_of_event_that_will_be_sent";
    public static final String KEY_RANGE_OF_EVENT_ID = "range_of_event_id";
    public static final String KEY_DIRECT_DFU_INITIALIZATION = "direct_dfu_initialization";
    public static final String KEY_DIRECT_DFU_DATA_PACKET = "direct_dfu_data_packet";
    /**
     * As elsewhere, the exact characters of the value form the key, so it must be copied, not
     * retyped from the constant name.
     */
    public static final String KEY_DIRECT_DFU_DATA_VALIDATAION = "direct_dfu_data_validataion";
    /**
     * This label and the three after it use spaced, mixed-case text; "GPS Interval" and "GPS with
     * motion Interval" are separate keys.
     */
    public static final String KEY_GPS_WITHOUT_MOTION_INTERVAL = "GPS without motion Interval";
    public static final String KEY_GPRS_INTERVAL = "GPRS Interval";
    public static final String KEY_GPS_INTERVAL = "GPS Interval";
    public static final String KEY_GPS_WITH_MOTION_INTERVAL = "GPS with motion Interval";

    public static final String KEY_IMAGE_CAPTURE_MODE = "image_capture_mode";
    public static final String KEY_IMAGE_CAPTURE_ENABLE_OPTION = "image_capture_enable_option";
    public static final String KEY_IMAGE_1_ENABLE_DATE = "image_1_enable_date";
    public static final String KEY_IMAGE_2_ENABLE_DATE = "image_2_enable_date";
    public static final String KEY_IMAGE_3_ENABLE_DATE = "image_3_enable_date";
    public static final String KEY_IMAGE_CAPTURE_PER_TIME_SLOT = "image_capture_per_time_slot";

    public static final String KEY_STOCK_GATEWAY_SCAN_ON_TIME="stock_gateway_scan_on_time";
    public static final String KEY_STOCK_GATEWAY_SCAN_INTERVAL="stock_gateway_scan_interval";
    public static final String KEY_STOCK_GATEWAY_SCAN_START_TIME_1="stock_gateway_scan_start_time_1";
    public static final String KEY_STOCK_GATEWAY_SCAN_START_TIME_2="stock_gateway_scan_start_time_2";
    public static final String KEY_STOCK_GATEWAY_SCAN_START_TIME_3="stock_gateway_scan_start_time_3";
    public static final String KEY_STOCK_GATEWAY_SCAN_START_TIME_4="stock_gateway_scan_start_time_4";
    public static final String KEY_STOCK_GATEWAY_SCAN_INTERVAL_SUCCESS="stock_gateway_scan_interval_success";
    public static final String KEY_STOCK_GATEWAY_SCAN_START_TIME_SUCCESS="stock_gateway_scan_start_time_success";
    /**
     * Spaced mixed-case label in a block that is otherwise snake_case.
     */
    public static final String KEY_COOLER_LOCK_DAYS="Cooler Lock Days";
    public static final String KEY_TOTAL_PARTIAL_EVENT_COUNT="total_partial_event_count";
    public static final String KEY_START_PARTIAL_EVENT_COUNT="start_partial_event_count";
    public static final String KEY_LAST_PARTIAL_EVENT_COUNT="last_partial_event_count";
    public static final String KEY_CURRENT_DOOR_OPEN_COUNT="current_door_open_count";
    public static final String KEY_CURRENT_EVENT_INDEX="current_event_index";
    public static final String KEY_RELAY_CHANGE_LOG_VALUE="relay_change_log_value";
    public static final String KEY_OPERATION_CHANGE_LOG_VALUE="operation_change_log_value";
    public static final String KEY_RESULT_STATUS="result_status";
    /**
     * "SH Power Status" keeps its spaces and capitals, while "stand_by_status" on the next line is
     * snake_case.
     */
    public static final String KEY_SH_POWER_STATUS="SH Power Status";
    public static final String KEY_STAND_BY_STATUS="stand_by_status";
    /**
     * Single capitalized words; "Light" is not equal to the lowercase "light_mode" label or to any
     * lowercase "light".
     */
    public static final String KEY_DRIVE="Drive";
    public static final String KEY_LIGHT="Light";

    /**
     * The value is the three uppercase letters only.
     */
    public static final String KEY_ADR_SETTING="ADR";
    public static final String KEY_TRIGGER_DELTA="trigger_delta";
    public static final String KEY_PING_CLEAR_TIME="ping_clear_time";
    public static final String KEY_FDE_PARAM_VALUE="FDE param";
    /**
     * These six constants lack the KEY_ prefix; the cut-in labels write "Cut-in" while the cut-out
     * labels write "Cut-Out", and that exact casing is part of each value.
     */
    public static final String DEFROST_START_TIME="Defrost Start Time";
    public static final String DEFROST_END_TIME="Defrost End Time";
    public static final String CUT_IN_VALUE_IN_NORMAL_MODE="Cut-in Value in Normal Mode";
    public static final String CUT_OUT_VALUE_IN_NORMAL_MODE="Cut-Out Value in Normal Mode";
    public static final String CUT_IN_VALUE_IN_ECO_MODE="Cut-in Value in ECO Mode";
    public static final String CUT_OUT_VALUE_IN_ECO_MODE="Cut-Out Value in ECO Mode";

    /**
     * The MSB and LSB door-opening labels are two separate strings and are never joined here.
     */
    public static final String KEY_FCR_DOOR_OPENING_MSB = "fcr_door_opening_msb";
    public static final String KEY_FCR_DOOR_OPENING_LSB = "fcr_door_opening_lsb";
    public static final String KEY_FCR_DOOR_CLOSURE = "fcr_door_closure";
    public static final String KEY_FCR_DOOR_OPENING_COUNT = "fcr_door_opening_count";
    public static final String KEY_FCR_CURRENT_CUT_IN_VALUE = "fcr_current_cut_in_value";
    public static final String KEY_FCR_OFFSET_VALUE = "fcr_offset_value";
    public static final String KEY_FCR_CURRENT_CUT_OUT_VALUE = "fcr_current_cut_out_value";
    public static final String KEY_FCR_CUSTOMER_ID = "fcr_customer_id";
    public static final String KEY_FCR_DEVICE_TYPE = "fcr_device_type";
    public static final String KEY_FCR_FIRMWARE_VERSION = "fcr_firmware_version";
    public static final String KEY_FCR_FIRMWARE_DATE = "fcr_firmware_date";
    public static final String KEY_FCR_GUI_VERSION = "fcr_gui_version";
    public static final String KEY_FCR_FIRMWARE_TIME = "fcr_firmware_time";
    /**
     * Labels in this block and the next start with a short lowercase prefix, and all the labels
     * sharing a prefix sit together.
     */
    public static final String KEY_FFA_PARAMETER_RAW_DATA = "ffa_parameter_raw_data";
    public static final String KEY_FTB_TITLE_SUMMARY_DESCRIPTION = "ftb_title_summary_description";
    public static final String KEY_FTB_DIFFERENTIAL_ECO_MODE = "ftb_differential_eco_mode";
    public static final String KEY_FTB_DIFFERENTIAL_NORMAL_MODE = "ftb_differential_normal_mode";
    public static final String KEY_FTB_DOOR_CLOSURE_DURATION_ENABLE_ECO_MODE = "ftb_door_closure_duration_enable_eco_mode";
    public static final String KEY_FTB_SET_POINT_ECO_MODE = "ftb_set_point_eco_mode";
    public static final String KEY_FTB_SET_POINT_NORMAL_MODE = "ftb_set_point_normal_mode";
    public static final String KEY_FTB_OFFSET_VALUE = "ftb_offset_value";

    /**
     * The cooler vending labels form one group; each is a separate key with no shared value.
     */
    public static final String KEY_COOLER_VENDING_SET_USER_ID = "cooler_vending_set_user_id";
    public static final String KEY_COOLER_VENDING_TIMEOUT = "cooler_vending_timeout";
    public static final String KEY_COOLER_VENDING_SET_ADMIN_CONTROL = "cooler_vending_set_admin_control";
    public static final String KEY_COOLER_VENDING_LOCK_UNLOCK_SUCCESS = "cooler_vending_lock_unlock_success";
    public static final String KEY_COOLER_VENDING_DOOR_OPEN_CLOSE_STATUS = "cooler_vending_door_open_close_status";

    /**
     * The "set_" prefixed labels here are distinct from the similar names elsewhere, such as the
     * guide box width labels above.
     */
    public static final String KEY_SET_STAND_BY_MODE = "set_stand_by_mode";
    public static final String KEY_SET_CALIBRATE = "set_calibrate";
    public static final String KEY_SET_GUIDE_BOX_PARAMETER = "set_guide_box_parameter";
    public static final String KEY_SET_GUIDE_BOX_WIDTH_AND_LENGTH = "set_guide_box_width_and_length";
    public static final String KEY_COMPRESSOR_STATE = "compressor_state";
    /**
     * Last label in the table; the snake_case style is kept to the end.
     */
    public static final String KEY_NO_SENSOR_USED = "no_sensor_used";
}
