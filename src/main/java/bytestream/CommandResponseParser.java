/*
 * Turns the bytes a device sends back for a command into an ordered list of title/value entries,
 * with the layout chosen by the command type that was sent. parseCommandResponse wraps the
 * response in a single ByteReader and reads the leading status byte. It then runs a chain of
 * independent if blocks, each matching one or a few command types and reading that command's
 * fields in wire order. The reader's position is the only state the blocks share, so every read
 * shifts where later reads begin. Some blocks also re-read the outgoing request payload from the
 * PacketTransfer to learn which group, parameter, camera or slot was asked for, and a few read or
 * clear static fields on DeviceUtils. Small private helpers format temperatures, event times,
 * hour/minute pairs and bit flags for the entries.
 */
package bytestream;

import app.device.DeviceUtils;
import app.device.CommandType;

import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.google.gson.Gson;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.ble.PacketTransfer;
import com.zendeto.androidlelibrary.config.DateUtils;
import com.zendeto.androidlelibrary.init.SDKInsigma;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;

import model.CommandResponse;
import model.TransactionDetail;
import model.TransactionItem;
import door.DoorStatus;
import door.DoorStockStatus;

/**
 * Holds only static members and the log tag, so concurrent calls share nothing here. Any shared
 * state comes from the static DeviceUtils fields that some branches read and reset.
 */
public final class CommandResponseParser {
    /**
     * Passed with every log call in this class, including the one made through
     * DeviceUtils.logErrorCode, so all output from this parser can be grouped under one tag.
     */
    private static final String LOG_TAG = "Y6.b";

    /**
     * Every entry passes through here. The title/value pair goes to DeviceUtils.addStatusItem
     * along with the raw status byte and the command type. Entries keep the order of these calls,
     * so the list mirrors the wire order in which each block reads its fields.
     */
    private static void addEntry(ArrayList list, String title, String value, int status, CommandType commandType) {
        DeviceUtils.addStatusItem(list, title, value, status, commandType);
    }

    /**
     * Bounds-checked lookup for the code-to-label tables. Any index below 0, or at or past the
     * length, gives an empty string instead of throwing. Example: with the two-label defrost mode
     * table, index 1 gives the second label and index 2 gives "". A negative byte passed as the
     * index, as the URL prefix code can be, also gives "".
     */
    private static String valueAt(String[] values, int index) {
        return index >= 0 && index < values.length ? values[index] : "";
    }

    /**
     * The raw reading is tenths of a degree Celsius. The Fahrenheit figure is C × 1.8 + 32,
     * computed in float arithmetic. Example: raw 235 gives 23.5 and about 74.3, rendered as "23.5℃
     * (74.3°F)", give or take float rounding in the last digits.
     */
    private static String formatTemperature(int raw) {
        float celsius = ((float) raw) / 10.0f;
        float fahrenheit = (celsius * 1.8f) + 32.0f;
        return celsius + "\u2103 (" + fahrenheit + "\u00b0F)";
    }

    /**
     * Returns null only for a null or empty response. Otherwise it returns the list built by the
     * blocks below, which may hold only a Status entry, or nothing at all when a
     * READ_FCR_PARAMETERS response matches no handled group. Blocks that read the request payload
     * need packetTransfer to be set. Only the sensor-data, current-time and gateway-setting blocks
     * look at device. An IOException thrown by a reader call outside the local try blocks reaches
     * the caller.
     */
    public static ArrayList parseCommandResponse(
            SmartDevice device,
            byte[] rawCommandResponse,
            CommandType commandType,
            PacketTransfer packetTransfer,
            int isDeviceCallback,
            boolean isBulkOverlap) throws IOException {

        // An empty response has no status byte to read, so no list is built. Callers must
        // therefore handle null as well as an empty list.
        if (rawCommandResponse == null || rawCommandResponse.length == 0) {
            return null;
        }

        // One reader covers the whole response, and every block below consumes from it in order.
        // Blocks that need the first response bytes regardless of position slice
        // rawCommandResponse directly instead.
        ByteReader byteReader = new ByteReader(rawCommandResponse);

        // The first byte is the device status. In this method 1 means success. Other values mean
        // failure, except in the READ_FCR_PARAMETERS block, which gives 2, 3 and 4 their own
        // meanings. The same value is attached to every entry added below.
        int isSuccess = byteReader.read();

        ArrayList data = new ArrayList<>();

        // Every command except READ_FCR_PARAMETERS gets a leading Status entry. On any status
        // other than 1, the next byte is consumed as an error code and rendered by
        // DeviceUtils.logErrorCode. After a failure, every later read therefore starts one byte
        // further on than it would on success. Example: for SET_COOLER_VENDING_PARA, response 00
        // 05 A2 takes 05 as the error code and then reads A2 as the sub-command.
        if (commandType == CommandType.SET_VALIDATE_PASSWORD) {
            addEntry(
                    data,
                    "Status",
                    (isSuccess == 1 ? "Success" : DeviceUtils.logErrorCode(LOG_TAG, byteReader.read())),
                    isSuccess,
                    commandType);
        } else if (commandType != CommandType.READ_FCR_PARAMETERS) {
            // Same Status handling as the branch above. READ_FCR_PARAMETERS alone is left out,
            // because its own block decides whether an error byte follows the status.
            addEntry(
                    data,
                    "Status",
                    (isSuccess == 1 ? "Success" : DeviceUtils.logErrorCode(LOG_TAG, byteReader.read())),
                    isSuccess,
                    commandType);
        }

        // The cabinet type is reported only when the next byte equals 12. Any other value adds
        // nothing beyond the Status entry, and the byte that would have held the type is left
        // unread.
        if (commandType == CommandType.GET_CABINET_TYPE) {
            int cabinetType = byteReader.read();
            if (cabinetType == 12) {
                addEntry(
                        data,
                        "cabinet_type",
                        String.valueOf(byteReader.read()),
                        isSuccess,
                        commandType);
            }
        }

        // Parsed only on success. The byte after the status selects one setting, and each setting
        // has its own width: 16 bits for the scan interval and distance, readInt8 for the
        // reference RSSI, one byte for the scan window and chip role, and six bytes for the MAC.
        // Ids other than 1 to 6 add nothing.
        if (commandType == CommandType.GET_SOCIAL_DISTANCING) {
            if (isSuccess == 1) {

                // Any exception from these reads is logged and swallowed. The list keeps the
                // Status entry and anything added before the failure.
                try {
                    // This is the second response byte, because on success no error byte was
                    // consumed.
                    int subCommandId = byteReader.read();


                    if (subCommandId == 1) {

                        // The 16-bit value is reported as it arrives, with no scaling.
                        addEntry(
                                data,
                                "BLE Scan Interval",
                                String.valueOf(byteReader.readUInt16()),
                                isSuccess,
                                commandType);
                    } else if (subCommandId == 2) {

                        addEntry(
                                data,
                                "Social Distance",
                                String.valueOf(byteReader.readUInt16()),
                                isSuccess,
                                commandType);
                    } else if (subCommandId == 3) {

                        // The reference RSSI uses readInt8 rather than read, so its value is taken
                        // through the signed reader method.
                        addEntry(
                                data,
                                "Referance RSSI",
                                String.valueOf(byteReader.readInt8()),
                                isSuccess,
                                commandType);
                    } else if (subCommandId == 4) {

                        addEntry(
                                data,
                                "Scan Window",
                                String.valueOf(byteReader.read()),
                                isSuccess,
                                commandType);
                    } else if (subCommandId == 5) {
                        // Six bytes are formatted by DeviceUtils.bytesToMac into the displayed
                        // address string.
                        addEntry(
                                data,
                                "Ingore MAC",
                                DeviceUtils.bytesToMac(byteReader.readBytes(6)),
                                isSuccess,
                                commandType);

                    } else if (subCommandId == 6) {
                        addEntry(
                                data,
                                "Chip Role",
                                String.valueOf(byteReader.read()),
                                isSuccess,
                                commandType);
                    }
                } catch (Exception e) {
                    MyBugfender.Log.e(LOG_TAG, e);
                }
            }
        }

        // The response holds no payload past the sub-command, so each entry carries the
        // sub-command id itself as its value. Ids 1, 3 and 4 are reported whatever the status;
        // other ids only reach the failure check below.
        if (commandType == CommandType.SET_COOLER_VENDING_PARA) {

            int subCommandId = byteReader.read();

            // Example: success response 01 03 adds the admin-control title with value "3".
            if (subCommandId == 1) {

                addEntry(
                        data,
                        "cooler_vending_lock_unlock_success",
                        subCommandId + "",
                        isSuccess,
                        commandType);
            } else if (subCommandId == 3) {

                addEntry(
                        data,
                        "cooler_vending_set_admin_control",
                        subCommandId + "",
                        isSuccess,
                        commandType);
            } else if (subCommandId == 4) {

                addEntry(
                        data,
                        "cooler_vending_set_user_id",
                        subCommandId + "",
                        isSuccess,
                        commandType);
            }

            // On failure status 0, the Status block has already consumed an error byte, so the
            // sub-command tested here is the third response byte. Both 0xA1 and 0xA2 map to the
            // same timeout title. A status other than 0 or 1 skips this check entirely.
            if (isSuccess == 0) {


                // 0xA2 and 0xA1 are compared as the unsigned values that read() returned, and do
                // not collide with the small success ids above.
                if (subCommandId == 0xa2) {
                    addEntry(
                            data,
                            "cooler_vending_timeout",
                            subCommandId + "",
                            isSuccess,
                            commandType);
                } else if (subCommandId == 0xa1) {
                    addEntry(
                            data,
                            "cooler_vending_timeout",
                            subCommandId + "",
                            isSuccess,
                            commandType);
                }

            }

        }
        // Sub-command 2 carries one door open/close byte. Sub-command 3 carries a transaction
        // record. Other ids add nothing beyond the Status entry.
        if (commandType == CommandType.GET_COOLER_VENDING_STATUS) {

            int subCommandId = byteReader.read();

            if (subCommandId == 0x02) {

                // The door byte is reported as its decimal value, for example 1 gives "1", with no
                // mapping to open or closed text.
                addEntry(
                        data,
                        "cooler_vending_door_open_close_status",
                        byteReader.read() + "",
                        isSuccess,
                        commandType);
            } else if (subCommandId == 0x03) {

                // On success the layout is a 32-bit transaction id, an item count byte, and then
                // for each item a slot byte and a 15-byte item number. N items therefore need 5 +
                // 16 × N bytes after the sub-command. Example: a count of 2 expects 37 bytes.
                TransactionDetail detail = new TransactionDetail();
                String transactionJson;
                if (isSuccess == 1) {
                    // If a read fails part-way, the stack trace is printed and the detail is still
                    // serialized with the fields set so far. The item list is attached only after
                    // the loop finishes, so a failure inside the loop leaves the items unset and
                    // the count possibly set.
                    try {
                        // The unsigned 32-bit id is turned into decimal text before being stored,
                        // so its JSON value is a string.
                        String tranId = String.valueOf(byteReader.readUInt32());
                        detail.setTransactionId(tranId);
                        int itemSize = byteReader.read();
                        detail.setItemCount(itemSize);

                        JSONArray jsonArray = new JSONArray();
                        ArrayList<TransactionItem> item = new ArrayList<>();
                        // A count of 0 skips the loop, and an empty item list is attached.
                        for (int i = 0; i < itemSize; i++) {
                            TransactionItem se = new TransactionItem();
                            int slotNo = byteReader.read();

                            se.setSlotNo(slotNo);

                            // Fixed 15-byte field per item; how padding is handled is left to
                            // ByteReader.readString.
                            String itemNuber = byteReader.readString(15);
                            se.setItemNumber(itemNuber);
                            item.add(se);
                        }
                        detail.setItems(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On success the detail becomes JSON through DeviceUtils.createGson(false). On
                    // failure the value is an empty string. The transaction entry is added in both
                    // cases.
                    transactionJson = DeviceUtils.createGson(false).toJson(detail);
                } else {
                    transactionJson = "";
                }

                addEntry(
                        data,
                        "transaction_detail",
                        transactionJson,
                        isSuccess,
                        commandType);
            }
        }

        // The response does not say which parameter it answers. The third byte of the original
        // request payload, after two leading bytes are skipped, is taken as the parameter index
        // and chooses the decoding below. The first response byte after the status is consumed
        // before any value is read. Indexes not listed add nothing.
        if (commandType == CommandType.READ_EMD_PARAMETERS) {

            try {
                int parameterId = byteReader.read();
                // A separate reader over the request payload leaves the response reader's position
                // untouched.
                ByteReader payloadReader = new ByteReader(packetTransfer.getPayload());
                payloadReader.read();
                payloadReader.read();
                int index = payloadReader.read();

                if (index == 0) {
                    // Index 0: an 18-byte serial string read straight from the response.
                    String serialNumber = byteReader.readString(18);

                    addEntry(
                            data,
                            "emd_parameter_value",
                            serialNumber,
                            isSuccess,
                            commandType);
                } else if (index == 18) {

                    // Index 18: only bit 7 of the byte matters, reported as "1" or "0". Example:
                    // 0x80 gives "1", and 0x7F gives "0".
                    boolean check = ByteReader.isBitSet((byte) byteReader.read(), 7);

                    addEntry(
                            data,
                            "emd_parameter_value",
                            check ? "1" : "0", isSuccess,
                            commandType);
                } else if (index == 20) {

                    // Index 20: two version bytes are shown as hex, without padding, joined by a
                    // dot. Example: 0x12 and 0x05 give "12.5", and 0x01 and 0x10 give "1.10".
                    int swVersionMajor = byteReader.read();

                    int swVersionMinor = byteReader.read();

                    String resValue =
                            Integer.toHexString(swVersionMajor)
                                    + "."
                                    + Integer.toHexString(swVersionMinor);

                    addEntry(data, "emd_parameter_value", resValue, isSuccess, commandType);

                } else if (index == 22) {

                    // Index 22: two bytes read as a hex string are compared, ignoring case, with
                    // three known model codes. An unknown code gives an empty value rather than
                    // the hex text.
                    String model = byteReader.readHexString(2);

                    // Logged only when the SDK debug flag is on.
                    if (SDKInsigma.isDebug()) {
                        MyBugfender.Log.e(LOG_TAG, "getCommandResponds: Generic Model Recognition => " + model, 4);
                    }
                    String resultData = "";
                    if (model.equalsIgnoreCase("006E")) {
                        resultData = "CIR EVO";
                    } else if (model.equalsIgnoreCase("006F")) {
                        resultData = "CIR CARD4";
                    } else if (model.equalsIgnoreCase("00AB")) {
                        resultData = "Other";
                    }

                    addEntry(
                            data,
                            "emd_parameter_value",
                            resultData,
                            isSuccess,
                            commandType);

                } else if (index == 24) {

                    int rtcYear = byteReader.read();

                    int rtcMonth = byteReader.read();

                    // Index 24: the year and month bytes are each mapped through
                    // DeviceUtils.getDisplaySymbol, and the two results are joined with no
                    // separator.
                    String resValue = DeviceUtils.getDisplaySymbol(rtcYear) + DeviceUtils.getDisplaySymbol(rtcMonth);

                    addEntry(

                            data,
                            "emd_parameter_value",
                            resValue,
                            isSuccess,
                            commandType);
                } else if (index == 26) {

                    // Index 26: the type byte is compared through its hex form, so only 0x13 adds
                    // the "DIGIT OFF - " prefix. The voltage code then appends a supply label.
                    // Example: 0x13 and 0x11 give "DIGIT OFF - 220V". 0x00 and 0x05 give "Solar".
                    // An unknown voltage code leaves just the prefix, or an empty string.
                    int typeSrcData = byteReader.read();

                    String model = Integer.toHexString(typeSrcData);

                    String modelVal = typeSrcData + "";
                    if (model.equals("13")) {
                        modelVal = "DIGIT OFF - ";
                    } else {
                        modelVal = "";
                    }

                    int voltageData = byteReader.read();

                    modelVal = modelVal + (voltageData == 0x05 ? "Solar" :
                            voltageData == 0x11 ? "220V" :
                                    voltageData == 0x14 ? "115V" : "");

                    addEntry(
                            data,
                            "emd_parameter_value",
                            modelVal,
                            isSuccess,
                            commandType);
                } else if (index == 28) {

                    // Index 28: two bytes as hex with a 0x prefix, for example "0x0102" if
                    // ByteReader writes two digits per byte.
                    String hardwareVersion =
                            byteReader.readHexString(
                                    2);

                    addEntry(data, "emd_parameter_value", "0x" + hardwareVersion , isSuccess, commandType);

                } else if (index == 36
                        || index == 38
                        || index == 40
                        || index == 42
                        || index == 44
                        || index == 46
                        || index == 48
                        || index == 60
                        || index == 72
                        || index == 74) {

                    // These indexes carry a 16-bit word in tenths. The cast to short makes words
                    // above 0x7FFF negative before the division by 10. Example: 0x00FA gives
                    // "25.0", and 0xFF38 gives "-20.0".
                    addEntry(data, "emd_parameter_value", String.valueOf((float) (short) byteReader.readRawWord() / 10), isSuccess, commandType);
                } else if (index == 90
                        || index == 92
                        || index == 94
                        || index == 96
                        || index == 106
                        || index == 108
                        || index == 110
                        || index == 146
                        || index == 148
                        || index == 150
                        || index == 152
                        || index == 166
                        || index == 168
                        || index == 170
                        || index == 172
                        || index == 174
                        || index == 176) {

                    // Same signed 16-bit word, reported without scaling. Example: 0xFFFF gives
                    // "-1", and 0x0064 gives "100".
                    addEntry(data, "emd_parameter_value",
                            String.valueOf((short) byteReader.readRawWord()), isSuccess, commandType);
                } else if (index == 112 || index == 114) {

                    // The word is read as signed. Values 0, 1 and 2 map to the three mode names;
                    // any other value, negative ones included, gives an empty string.
                    short energySavingMode = (short) byteReader.readRawWord();
                    addEntry(data,
                            "emd_parameter_value",
                            energySavingMode == 0 ? "NORMAL" :
                                    energySavingMode == 1 ? "ES1" : energySavingMode == 2 ? "ES2" : "",
                            isSuccess, commandType);
                } else if (index == 144) {

                    // Only a byte equal to exactly 1 counts as enabled. 0, 2 or 0xFF all produce
                    // the single-phase text.
                    boolean bitOf3 = byteReader.read() == 1;

                    addEntry(
                            data,
                            "emd_parameter_value",
                            bitOf3 ? "Melting of 3 phases enabled" : "Melting of 1 phase", isSuccess, commandType);
                } else if (index == 154 || index == 156) {
                    // Same tenths scaling and sign handling as the first word group above.
                    addEntry(data, "emd_parameter_value",
                            String.valueOf((float) (short) byteReader.readRawWord() / 10), isSuccess, commandType);
                }

            } catch (Exception e) {
                // A failure anywhere in the EMD decoding is logged, and the list keeps only what
                // was added before it.
                MyBugfender.Log.e(LOG_TAG, e);
            }
        }
        // Acknowledgement only. Sub-commands 0 and 1 each add a title whose value is the id; other
        // ids add nothing.
        if (commandType == CommandType.SET_CALIBRATE_DEVICE) {
            int subCommandId = byteReader.read();


            if (subCommandId == 0) {

                addEntry(
                        data,
                        "set_guide_box_width_and_length",
                        subCommandId + "",
                        isSuccess,
                        commandType);

            } else if (subCommandId == 1) {
                addEntry(
                        data,
                        "set_calibrate",
                        subCommandId + "",
                        isSuccess,
                        commandType);

            }
        }

        // The sub-command byte is read before the status test so that it can be logged on failure.
        // On success, sub-command 0 holds two 16-bit dimensions and four single bytes (8 bytes),
        // sub-commands 2 and 3 hold one 16-bit value each, and sub-command 4 holds four door stock
        // bytes.
        if (commandType == CommandType.GUIDE_BOX_LENGTH_AND_WIDTH) {
            int subCommandId = byteReader.read();


            if (isSuccess == 1) {
                if (subCommandId == 0) {

                    int guideBoxLength = byteReader.readUInt16();

                    int guideBoxWidth = byteReader.readUInt16();

                    int guideBoxWidthTwo = byteReader.read();

                    int guideBoxWidthThree = byteReader.read();

                    int guideBoxWidthFour = byteReader.read();

                    int guideBoxWidthFive = byteReader.read();

                    // Debug-only log of the two 16-bit dimensions, written only when the SDK debug
                    // flag is on.
                    if (SDKInsigma.isDebug()) {
                        MyBugfender.Log.e(
                                LOG_TAG,
                                "getCommandResponds: guideLength => "
                                        + guideBoxLength
                                        + " guideWidth => "
                                        + guideBoxWidth,
                                4);
                    }

                    addEntry(
                            data,
                            "guide_box_length",
                            String.valueOf(guideBoxLength),
                            isSuccess,
                            commandType);

                    addEntry(
                            data,
                            "guide_box_width",
                            String.valueOf(guideBoxWidth),
                            isSuccess,
                            commandType);

                    addEntry(
                            data,
                            "guide_box_width_two",
                            String.valueOf(guideBoxWidthTwo),
                            isSuccess,
                            commandType);

                    addEntry(
                            data,
                            "guide_box_width_three",
                            String.valueOf(guideBoxWidthThree),
                            isSuccess,
                            commandType);

                    addEntry(
                            data,
                            "guide_box_width_four",
                            String.valueOf(guideBoxWidthFour),
                            isSuccess,
                            commandType);

                    addEntry(
                            data,
                            "guide_box_width_five",
                            String.valueOf(guideBoxWidthFive),
                            isSuccess,
                            commandType);

                } else if (subCommandId == 2) {
                    // One 16-bit sensor read time, reported as its decimal value.
                    int sensorReadTime = byteReader.readUInt16();

                    addEntry(
                            data,
                            "sensor_read_time",
                            String.valueOf(sensorReadTime),
                            isSuccess,
                            commandType);
                } else if (subCommandId == 3) {

                    int noSensorUsed = byteReader.readUInt16();

                    addEntry(
                            data,
                            "no_sensor_used",
                            String.valueOf(noSensorUsed),
                            isSuccess,
                            commandType);

                } else if (subCommandId == 4) {
                    // Four stock bytes, one per door, read in door order before any entry is
                    // added.
                    int d1 = byteReader.read();
                    int d2 = byteReader.read();
                    int d3 = byteReader.read();
                    int d4 = byteReader.read();
                    addEntry(
                            data,
                            "Door 1",
                            String.valueOf(d1),
                            isSuccess,
                            commandType);
                    addEntry(
                            data,
                            "Door 2",
                            String.valueOf(d2),
                            isSuccess,
                            commandType);
                    addEntry(
                            data,
                            "Door 3",
                            String.valueOf(d3),
                            isSuccess,
                            commandType);
                    addEntry(
                            data,
                            "Door 4",
                            String.valueOf(d4),
                            isSuccess,
                            commandType);

                    // Besides one entry per door, the four values are bundled into a
                    // DoorStockStatus and serialized with Gson as one JSON entry. If that fails,
                    // the error is logged and only the combined entry is lost.
                    try {
                        DoorStockStatus ds = new DoorStockStatus(d1, d2, d3, d4);
                        addEntry(
                                data,
                                "DoorALLStock",
                                new Gson().toJson(ds),
                                isSuccess, commandType);
                    } catch (Exception e) {
                        MyBugfender.Log.e(LOG_TAG, e);
                    }

                }
            } else {

                // A failed status adds nothing here beyond the Status entry. The sub-command is
                // only logged, and only when the SDK debug flag is on.
                if (SDKInsigma.isDebug())
                    MyBugfender.Log.e(
                            LOG_TAG,
                            "getCommandResponds: Skip command subCommandId => " + subCommandId,
                            4);
            }
        }

        // One 16-bit day count. The variable name is shared with an unrelated block, but the value
        // is the lock-day count.
        if (commandType == CommandType.GET_COOLER_LOCK_DAYS) {
            int noSensorUsed = byteReader.readUInt16();

            addEntry(
                    data,
                    "Cooler Lock Days",
                    String.valueOf(noSensorUsed),
                    isSuccess,
                    commandType);
        }


        // Acknowledgement only: sub-commands 0 and 2 add titles with empty values, and other ids
        // add nothing.
        if (commandType == CommandType.SET_GUIDE_BOX_LENGTH_AND_WIDTH) {
            int subCommandId = byteReader.read();


            if (subCommandId == 0) {

                addEntry(
                        data,
                        "set_guide_box_parameter",
                        "",
                        isSuccess,
                        commandType);

            } else if (subCommandId == 2) {

                addEntry(
                        data,
                        "set_sensor_read_time",
                        "",
                        isSuccess,
                        commandType);

            }
        }

        // The response carries nothing past the status, so this entry only marks that the command
        // completed; the status it carries tells success from failure.
        if (commandType == CommandType.SET_STANDBY_MODE) {

            addEntry(
                    data,
                    "set_stand_by_mode",
                    "",
                    isSuccess,
                    commandType);
        }

        // A 16-bit advertising interval followed by the transmit power read with readInt8, in that
        // order. Swapping them would misalign both fields.
        if (commandType == CommandType.GET_INSIGMA_FRAME_POWER_SAVING_PARA) {

            int advertisementIntervalInPowerSaving = byteReader.readUInt16();
            int m_global_tx_power = byteReader.readInt8();

            addEntry(
                    data,
                    "advertisement_interval_power_saving",
                    Integer.toString(advertisementIntervalInPowerSaving),
                    isSuccess,
                    commandType);

            addEntry(data, "global_tx_power_saving",
                    Integer.toString(m_global_tx_power),
                    isSuccess,
                    commandType);
        }


        // One byte counter, so counts above 255 cannot be expressed in this response.
        if (commandType == CommandType.GET_PIR_COUNTS) {
            addEntry(data, "PIR Counts", String.valueOf(byteReader.read()), isSuccess, commandType);
        }


        // The byte after the status selects one of five parameter sets, and each set is read at
        // its wire widths. Any exception is logged, and the entries added before it are kept.
        if (commandType == CommandType.GET_LORA_TAG_CONFIGURATION) {

            try {

                int parameterId = byteReader.read();


                if (parameterId == 1) {
                    // Parameter set 1 is 17 bytes: interval, data rate and transmit power (16 bits
                    // each), three flag bytes, a 4-byte device address and a 4-byte network id.
                    // The data rate and power are read so that the flag bytes line up, and are not
                    // added as entries.
                    int LoRa_packet_Sending_Interval = byteReader.readUInt16();
                    addEntry(data, "LoRa Packet Sending Interval", Integer.toString(LoRa_packet_Sending_Interval),
                            isSuccess, commandType);
                    int LoRa_data_rate = byteReader.readUInt16();
                    int loRa_transmission_power = byteReader.readUInt16();
                    int ADR = byteReader.read();
                    addEntry(data, "ADR", Integer.toString(ADR),
                            isSuccess, commandType);
                    int MessageType = byteReader.read();
                    addEntry(data, "Message Type", Integer.toString(MessageType),
                            isSuccess, commandType);
                    int NodeActivation = byteReader.read();
                    addEntry(data, "Node Activation", Integer.toString(NodeActivation),
                            isSuccess, commandType);
                    // The address bytes are reversed in place before hex formatting, so the text
                    // lists them in the opposite order to the wire. The network id that follows is
                    // formatted in the order received.
                    byte[] LoRaDeviceAddressBytes = byteReader.readBytes(4);
                    DeviceUtils.reverseByteOrder(LoRaDeviceAddressBytes);
                    String LoRaDeviceAddress = DeviceUtils.bytesToHex(LoRaDeviceAddressBytes);
                    addEntry(data, "LoRa Device Address", LoRaDeviceAddress,
                            isSuccess, commandType);

                    byte[] LoRaNetworkIDBytes = byteReader.readBytes(4);

                    String LoRaNetworkID = DeviceUtils.bytesToHex(LoRaNetworkIDBytes);

                    addEntry(data, "LoRa Network ID", LoRaNetworkID,
                            isSuccess, commandType);

                } else if (parameterId == 2) {
                    // Set 2 is two 8-byte identifiers, each shown as hex, read back to back.
                    byte[] deviceEuiBytes = byteReader.readBytes(8);

                    String deviceEui = DeviceUtils.bytesToHex(deviceEuiBytes);

                    addEntry(data, "Device EUI", deviceEui,
                            isSuccess, commandType);

                    byte[] applicationEuiBytes = byteReader.readBytes(8);

                    String applicationEui = DeviceUtils.bytesToHex(applicationEuiBytes);

                    addEntry(data, "Application EUI", applicationEui,
                            isSuccess, commandType);

                } else if (parameterId == 3) {
                    // Sets 3 to 5 each carry a single 16-byte key, shown as hex.
                    byte[] applicationSessionKeyBytes = byteReader.readBytes(16);

                    String applicationSessionKey = DeviceUtils.bytesToHex(applicationSessionKeyBytes);

                    addEntry(data, "Application Session Key", applicationSessionKey,
                            isSuccess, commandType);
                } else if (parameterId == 4) {
                    byte[] networkSessionKeyBytes = byteReader.readBytes(16);

                    String networkSessionKey = DeviceUtils.bytesToHex(networkSessionKeyBytes);

                    addEntry(data, "Network Session Key", networkSessionKey,
                            isSuccess, commandType);
                } else if (parameterId == 5) {
                    byte[] applicationKeyBytes = byteReader.readBytes(16);

                    String applicationKey = DeviceUtils.bytesToHex(applicationKeyBytes);

                    addEntry(data, "Application Key", applicationKey,
                            isSuccess, commandType);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(LOG_TAG, e);
            }
        }

        // No Status entry was added up front for this command, so nothing past the status byte has
        // been consumed yet. Status 1, 3 and 4 take the decoding branch at the bottom. Status 2
        // adds a Status entry using the next byte as the error code. Any other status, such as 0,
        // only reports N/A for the two door-opening halves.
        if (commandType == CommandType.READ_FCR_PARAMETERS) {

            if (isSuccess != 0x01
                    && isSuccess != 0x04
                    && isSuccess != 0x03) {

                // Status 2 consumes the next byte as the error code and adds the same Status entry
                // that other commands receive at the top of the method.
                if (isSuccess == 0x02) {
                    try {

                        addEntry(data,
                                "Status",
                                (isSuccess == 1 ? "Success" : DeviceUtils.logErrorCode(LOG_TAG, byteReader.read())),
                                isSuccess,
                                commandType);

                    } catch (Exception e) {
                        MyBugfender.Log.e(LOG_TAG, e);
                    }
                } else if (isSuccess == 0x04) {
                    try {
                        addEntry(data,
                                "parameter_not_supported",
                                "", isSuccess, commandType);
                    } catch (Exception e) {
                        MyBugfender.Log.e(LOG_TAG, e);
                    }
                } else {

                    // For the remaining failure statuses, the request payload tells which value
                    // was asked for: its first byte is skipped, then the group and parameter are
                    // read. Only group 2, parameters 5 and 6, get an N/A entry, so the caller
                    // still sees those titles. Other groups add nothing.
                    try {
                        ByteReader payloadReader = new ByteReader(packetTransfer.getPayload());
                        payloadReader.read();
                        int groupId = payloadReader.read();
                        int parameterId = payloadReader.read();

                        if (groupId == 0x02) {

                            if (parameterId == 0x05) {
                                if (isSuccess == 0x00 || isSuccess == 0x02 || isSuccess == 0x03 || isSuccess == 0x04) {
                                    addEntry(data,
                                            "fcr_door_opening_msb",
                                            "N/A",
                                            isSuccess,
                                            commandType);
                                }
                            } else if (parameterId == 0x06) {
                                if (isSuccess == 0x00 || isSuccess == 0x02 || isSuccess == 0x03 || isSuccess == 0x04) {
                                    addEntry(data,
                                            "fcr_door_opening_lsb",
                                            "N/A",
                                            isSuccess,
                                            commandType);
                                }
                            }
                        }
                    } catch (Exception e) {
                        MyBugfender.Log.e(LOG_TAG, e);
                    }
                }
            } else {
                // Decoding branch: the requested group and parameter come from the request
                // payload, bytes 1 and 2, because the response carries only the value.
                try {
                    ByteReader payloadReader = new ByteReader(packetTransfer.getPayload());
                    payloadReader.read();
                    int groupId = payloadReader.read();
                    int parameterId = payloadReader.read();


                    if (groupId == 0x01) {
                        float parameterValue;

                        // In group 1, parameters 0x14 to 0x28 and 0x2B to 0x2F are whole numbers;
                        // all others, including 0x29 and 0x2A, are tenths. Example: raw 45 for
                        // parameter 0x01 gives "4.5", while for 0x14 it gives "45.0" because the
                        // value is held as a float.
                        if (parameterId == 0x14 || parameterId == 0x15 || parameterId == 0x16
                                || parameterId == 0x17 || parameterId == 0x18 || parameterId == 0x19
                                || parameterId == 0x1A || parameterId == 0x1B || parameterId == 0x1C
                                || parameterId == 0x1D || parameterId == 0x1E || parameterId == 0x1F
                                || parameterId == 0x20 || parameterId == 0x21 || parameterId == 0x22
                                || parameterId == 0x23 || parameterId == 0x24 || parameterId == 0x25
                                || parameterId == 0x26 || parameterId == 0x27 || parameterId == 0x2B
                                || parameterId == 0x2C || parameterId == 0x2D || parameterId == 0x2E
                                || parameterId == 0x2F || parameterId == 0x28) {

                            parameterValue = (byteReader.readInt16());
                        } else {
                            parameterValue = ((float) byteReader.readInt16() / 10);
                        }

                        // Each parameter id maps to one title. Ids without a title, such as 0x07
                        // to 0x0C, 0x13, or anything above 0x2F, still consume the 16-bit value
                        // but add no entry.
                        if (parameterId == 0x01) {
                            addEntry(data, "ftb_set_point_normal_mode",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x02) {

                            addEntry(data, "ftb_differential_normal_mode",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x03) {
                            addEntry(data, "ftb_set_point_eco_mode",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x04) {
                            addEntry(data, "ftb_differential_eco_mode",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x05) {
                            addEntry(data,
                                    "fcr_offset_value",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x06) {
                            addEntry(data,
                                    "fcr_door_closure",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x0D) {
                            addEntry(data,
                                    "Defrost Start Time",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x0E) {
                            addEntry(data,
                                    "Defrost End Time",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x0F) {
                            addEntry(data,
                                    "Cut-in Value in Normal Mode",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x10) {
                            addEntry(data,
                                    "Cut-Out Value in Normal Mode",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x11) {
                            addEntry(data,
                                    "Cut-in Value in ECO Mode",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x12) {
                            addEntry(data,
                                    "Cut-Out Value in ECO Mode",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x14) {
                            addEntry(data,
                                    "RL2OpCmpOn",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x15) {
                            addEntry(data,
                                    "RL2OnTmCmpOn",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x16) {
                            addEntry(data,
                                    "RL2OfTmCmpOn",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x17) {
                            addEntry(data,
                                    "RL2OpCmpOf",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x18) {
                            addEntry(data,
                                    "RL2OnTmCmpOf",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x19) {
                            addEntry(data,
                                    "RL2OfTmCmpOf",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x1A) {
                            addEntry(data,
                                    "RL2OpDef",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x1B) {
                            addEntry(data,
                                    "RL2OnTmDef",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x1C) {
                            addEntry(data,
                                    "RL2OfTmDef",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x1D) {
                            addEntry(data,
                                    "RL3OpCmpOn",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x1E) {
                            addEntry(data,
                                    "RL3OnTmCmpOn",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x1F) {
                            addEntry(data,
                                    "RL3OfTmCmpOn",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x20) {
                            addEntry(data,
                                    "RL3OpCmpOf",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x21) {
                            addEntry(data,
                                    "RL3OnTmCmpOf",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x22) {
                            addEntry(data,
                                    "RL3OfTmCmpOf",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x23) {
                            addEntry(data,
                                    "RL3OpDef",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x24) {
                            addEntry(data,
                                    "RL3OnTmDef",

                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x25) {
                            addEntry(data,
                                    "RL3OfTmDef",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x26) {
                            addEntry(data,
                                    "dtt",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x27) {
                            addEntry(data,
                                    "mdd",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x28) {
                            addEntry(data,
                                    "dbc",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x29) {
                            addEntry(data,
                                    "dsp",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x2A) {
                            addEntry(data,
                                    "dep",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x2B) {
                            addEntry(data,
                                    "epd",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x2C) {
                            addEntry(data,
                                    "DrO",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x2D) {
                            addEntry(data,
                                    "ESa",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x2E) {
                            addEntry(data,
                                    "ESn",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x2F) {
                            addEntry(data,
                                    "nrn",
                                    String.valueOf(parameterValue),
                                    isSuccess,
                                    commandType);
                        }

                    } else if (groupId == 0x03) {
                        // Group 3 values are fixed 19-byte strings decoded as UTF-8 without
                        // trimming, so any padding bytes stay in the text as characters.
                        byte[] parameterValue = byteReader.readBytes(19);

                        String value = new String(parameterValue, StandardCharsets.UTF_8);

                        if (parameterId == 0x01) {
                            addEntry(data, "fcr_firmware_version",
                                    value,
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x02) {

                            addEntry(data, "fcr_gui_version",
                                    value,
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x03) {
                            addEntry(data, "fcr_device_type",
                                    value,
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x04) {
                            addEntry(data, "fcr_customer_id",
                                    value,
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x05) {
                            addEntry(data, "fcr_firmware_date",
                                    value,
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x06) {
                            addEntry(data, "fcr_firmware_time",
                                    value,
                                    isSuccess,
                                    commandType);
                        }


                    } else if (groupId == 0x02) {

                        // Group 2 values are unscaled. The door-opening halves are read as
                        // unsigned 16-bit values, and the cut-in and cut-out values with
                        // readInt16.
                        if (parameterId == 0x05) {
                            int doorOpeningMsb = byteReader.readUInt16();

                            addEntry(data,
                                    "fcr_door_opening_msb",
                                    String.valueOf(doorOpeningMsb),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x06) {
                            int doorOpeningLsb = byteReader.readUInt16();
                            addEntry(data,
                                    "fcr_door_opening_lsb",
                                    String.valueOf(doorOpeningLsb),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x07) {
                            int fcrCurrentCutInValue = byteReader.readInt16();

                            addEntry(data,
                                    "fcr_current_cut_in_value",
                                    String.valueOf(fcrCurrentCutInValue),
                                    isSuccess,
                                    commandType);
                        } else if (parameterId == 0x08) {
                            int fcrCurrentCutOutValue =
                                    byteReader.readInt16();

                            addEntry(data,
                                    "fcr_current_cut_out_value",
                                    String.valueOf(fcrCurrentCutOutValue),
                                    isSuccess,
                                    commandType);
                        }

                    }
                } catch (Exception e) {
                    MyBugfender.Log.e(LOG_TAG, e);
                }
            }
        }

        // These three commands answer with a 16-bit event total. It is logged at debug level with
        // the status and also added as an entry.
        if (commandType == CommandType.FETCH_DATA
                || commandType == CommandType.READ_AVAILABLE_UNREAD_EVENT
                || commandType == CommandType.READ_OLDEST_N_EVENT) {
            long totalEvents = byteReader.readUInt16();

            MyBugfender.Log.d(LOG_TAG,
                    "getCommandResponds: Command : "
                            + commandType.name()
                            + " TotalEvent : "
                            + totalEvents
                            + " isSuccess : "
                            + isSuccess, 2);

            addEntry(data, "Total event", Long.toString(totalEvents),
                    isSuccess,
                    commandType);
        }

        // Adds a marker entry with an empty value only; no bytes past the status are read for this
        // command.
        if (commandType == CommandType.READ_FFA_PARAMETER) {

            addEntry(data, "ffa_parameter_raw_data", "", isSuccess, commandType);
        }

        // One 16-bit interval, with no unit conversion.
        if (commandType == CommandType.READ_DIAGNOSTIC_EVENT_INTERVAL) {

            long diagInterval = byteReader.readUInt16();

            addEntry(data, "diagnostic_event_interval", Long.toString(diagInterval),
                    isSuccess, commandType);
        }

        // One 16-bit timeout, reported unscaled like the interval above.
        if (commandType == CommandType.READ_BATTERY_MODE_TIMEOUT) {

            long batteryTimeOut = byteReader.readUInt16();

            addEntry(data, "battery_mode_timeout", Long.toString(batteryTimeOut),
                    isSuccess, commandType);
        }

        // Only on success. The request payload's second byte names the log group: 2 for operation
        // and 3 for relay. The response holds one byte in either case, and other groups add
        // nothing.
        if (commandType == CommandType.GET_CHANGE_LOG) {
            if (isSuccess == 1) {

                ByteReader payloadReader = new ByteReader(packetTransfer.getPayload());
                payloadReader.read();
                int groupId = payloadReader.read();

                if (groupId == 0x02) {
                    int operationLogValue = byteReader.read();

                    addEntry(data, "operation_change_log_value",
                            String.valueOf(operationLogValue),
                            isSuccess,
                            commandType);
                } else if (groupId == 0x03) {

                    int relayLogValue = byteReader.read();

                    addEntry(data, "relay_change_log_value",
                            String.valueOf(relayLogValue),
                            isSuccess,
                            commandType);
                }
            }
        }

        if (commandType == CommandType.READ_ASSOCIATION_PARAMETER) {
            if (isSuccess == 1) {

                // The sub-command is reported before the serial, so it stays in the list even if
                // the serial read fails.
                int sub_command_id = byteReader.read();

                addEntry(data, "Sub Command ID",
                        String.valueOf(sub_command_id),
                        isSuccess,
                        commandType);

                try {
                    // The 18-byte serial is decoded as US-ASCII and trimmed of surrounding spaces
                    // and control characters. The charset-name String constructor can throw
                    // UnsupportedEncodingException, an IOException, which the catch covers along
                    // with read failures.
                    byte[] coolerSerial = byteReader.readBytes(18);
                    String cooler_sn = new String(coolerSerial, "US-ASCII").trim();

                    MyBugfender.Log.d(LOG_TAG, " Cooler SN => " + cooler_sn, 2);
                    addEntry(data, "Cooler SN",
                            cooler_sn,
                            isSuccess,
                            commandType);
                } catch (IOException e) {
                    MyBugfender.Log.e(LOG_TAG, e);
                }

            }
        }

        // The layout is four 16-bit angle values, eight single bytes, then an interval value read
        // through readIntervalValue, whose width ByteReader defines. The eighth single byte, the
        // interval status, is read so that the interval value lines up, and is not added as an
        // entry.
        if (commandType == CommandType.READ_GYROSCOPE_DATA) {

            long angle_1_door_open_image_trigger = byteReader.readUInt16();

            long angle_2_door_open_image_trigger = byteReader.readUInt16();

            long door_open_angle_1 = byteReader.readUInt16();

            long door_open_angle_2 = byteReader.readUInt16();

            int trigger_delta = byteReader.read();

            int image_capture_mode = byteReader.read();

            int cam_sequence = byteReader.read();

            int door_open_count = byteReader.read();

            int current_door_open_count = byteReader.read();

            int image_capture_enable_option = byteReader.read();

            int image_capture_per_time_slot = byteReader.read();

            int image_capture_interval_status = byteReader.read();

            // The interval is reported under a title with spaces, unlike the snake_case titles
            // before it.
            int image_capture_interval_value = byteReader.readIntervalValue();

            addEntry(data,
                    "angle_1_door_open_image_trigger",
                    Long.toString(angle_1_door_open_image_trigger),
                    isSuccess,
                    commandType);

            addEntry(data,
                    "angle_2_door_open_image_trigger",
                    Long.toString(angle_2_door_open_image_trigger),
                    isSuccess,
                    commandType);

            addEntry(data,
                    "door_open_angle_1",
                    Long.toString(door_open_angle_1),
                    isSuccess,
                    commandType);

            addEntry(data,
                    "door_open_angle_2",
                    Long.toString(door_open_angle_2),
                    isSuccess,
                    commandType);

            addEntry(data,
                    "trigger_delta",
                    Integer.toString(trigger_delta),
                    isSuccess,
                    commandType);

            addEntry(data,
                    "image_capture_mode",
                    Integer.toString(image_capture_mode),
                    isSuccess,
                    commandType);

            addEntry(data,
                    "cam_sequence",
                    Integer.toString(cam_sequence),
                    isSuccess,
                    commandType);

            addEntry(data,
                    "door_open_count",
                    Integer.toString(door_open_count),
                    isSuccess,
                    commandType);

            addEntry(data,
                    "current_door_open_count",
                    Integer.toString(current_door_open_count),
                    isSuccess,
                    commandType);

            addEntry(data,
                    "image_capture_enable_option",
                    Integer.toString(image_capture_enable_option),
                    isSuccess,
                    commandType);

            addEntry(data,
                    "image_capture_per_time_slot",
                    Integer.toString(image_capture_per_time_slot),
                    isSuccess,
                    commandType);

            addEntry(data,
                    "Image Capture Interval",
                    Integer.toString(image_capture_interval_value),
                    isSuccess,
                    commandType);

        }

        // One byte count, reported as its decimal value.
        if (commandType == CommandType.GET_IMAGE_CAPTURE_COUNT) {

            int time_slot_one_image_capture = byteReader.read();

            addEntry(data,
                    "Image Capture Count",
                    Integer.toString(time_slot_one_image_capture),
                    isSuccess, commandType);
        }

        // Two version pairs. The main firmware is always reported. The second pair is reported
        // only when either of its bytes is non-zero, so 0.0 means absent. Both go through
        // DeviceUtils.formatVersion.
        if (commandType == CommandType.FIRMWARE_DETAIL) {

            int major = byteReader.read();
            int monor = byteReader.read();

            int majorStm = byteReader.read();
            int minorStm = byteReader.read();

            addEntry(
                    data,
                    "firmware",
                    DeviceUtils.formatVersion(major, monor),
                    isSuccess,
                    commandType);

            if (majorStm > 0 || minorStm > 0) {
                addEntry(
                        data,
                        "stm_firmware",
                        DeviceUtils.formatVersion(majorStm, minorStm),
                        isSuccess,
                        commandType);
            }
        }

        // On success, six bytes become an upper-case MAC string. On failure the error code is
        // taken as unsigned from the second byte of the raw array, or -1 when the response is a
        // single byte, because the Status block has already taken that byte from the reader.
        // Example: response 00 07 gives "7".
        if (commandType == CommandType.GET_DFU_MACADDRESS) {
            try {

                if (isSuccess == 1) {
                    addEntry(
                            data,
                            "BLE MACAddress",
                            DeviceUtils.bytesToMac(
                                    byteReader.readBytes(6)).toUpperCase(),
                            isSuccess,
                            commandType);
                } else {
                    addEntry(
                            data,
                            "ErrorCode",
                            String.valueOf(rawCommandResponse.length > 1 ? (rawCommandResponse[1] & 0xFF) : -1),
                            isSuccess,
                            commandType);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(LOG_TAG, e);
            }
        }

        // After the id byte a second byte is consumed. All remaining bytes then form the value:
        // text for the SSID (0x0F) and hex for the password (0x10). Other ids add nothing.
        if (commandType == CommandType.GET_WIFI_SSID_PASSWORD) {
            try {
                int id = byteReader.read();

                int remaining = byteReader.read();

                if (id == 0x0f) {

                    addEntry(data,
                            "Wifi ssid",
                            byteReader.readString(byteReader.available()),
                            isSuccess,
                            commandType);
                } else if (id == 0x10) {
                    String wifiPass =
                            DeviceUtils.bytesToHex(
                                    byteReader.readBytes(byteReader.available()));
                    addEntry(data,
                            "Wifi Password",
                            wifiPass,
                            isSuccess,
                            commandType);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(LOG_TAG, e);
            }
        }

        // Acknowledgements only. The value is the status byte as text, so "1" reports success for
        // whichever field id 0x0F, 0x10 or 0x1B names.
        if (commandType == CommandType.SET_WIFI_SSID_PASSWORD) {
            try {
                int id = byteReader.read();
                if (id == 0x0f) {

                    addEntry(data,
                            "Wifi ssid",
                            "" + isSuccess,
                            isSuccess,
                            commandType);
                } else if (id == 0x10) {

                    addEntry(data,
                            "Wifi Password",
                            "" + isSuccess,
                            isSuccess,
                            commandType);
                } else if (id == 0x1b) {

                    addEntry(data,
                            "Door Status",
                            "" + isSuccess,
                            isSuccess,
                            commandType);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(LOG_TAG, e);
            }
        }

        // Id 0x11 carries six MAC bytes, formatted through bytesToHex rather than bytesToMac as in
        // the DFU block.
        if (commandType == CommandType.GET_SMART_HUB_WIFI_BLE_MAC) {
            try {
                int id = byteReader.read();

                if (id == 0x11) {
                    addEntry(data,
                            "BLE MACAddress",
                            DeviceUtils.bytesToHex(
                                    byteReader.readBytes(6)),
                            isSuccess,
                            commandType);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(LOG_TAG, e);
            }
        }

        // Fixed 12-byte layout: three bytes, a 16-bit shutter speed, four bytes, a 16-bit delay
        // and a drive byte, reported in that order. Both 16-bit fields go through readWord.
        if (commandType == CommandType.READ_CAMERA_SETTING ||
                commandType == CommandType.READ_CAMERA2_SETTING) {

            int brightness = byteReader.read();
            int contrast = byteReader.read();
            int saturation = byteReader.read();
            int shutterSpeed = byteReader.readWord();
            int cameraQuality = byteReader.read();
            int effect = byteReader.read();
            int lightMode = byteReader.read();
            int cameraClock = byteReader.read();
            int cdly = byteReader.readWord();
            int drive = byteReader.read();

            addEntry(data,
                    "brightness",
                    Integer.toString(brightness),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "contrast",
                    Integer.toString(contrast),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "saturation",
                    Integer.toString(saturation),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "shutter_speed",
                    Integer.toString(shutterSpeed),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "camera_quality",
                    Integer.toString(cameraQuality),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "effect",
                    Integer.toString(effect),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "light_mode",
                    Integer.toString(lightMode),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "camera_clock",
                    Integer.toString(cameraClock),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "cdly",
                    Integer.toString(cdly),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "Drive",
                    Integer.toString(drive),
                    isSuccess,
                    commandType);
        }

        // The byte after the status selects the layout. 0x0F is the current camera's settings,
        // 0x10 the open time slots and days, and 0x11 the close time slots and days. Any other
        // value is a per-slot setting whose camera and slot come from the request payload.
        if (commandType == CommandType.READ_CAMERA_SLOT_CONFIG) {

            int index = byteReader.read();

            ByteReader payloadReader = new ByteReader(packetTransfer.getPayload());


            if (index == 0x0f) {

                // The camera id comes from the third byte of the request payload, not from the
                // response.
                int cameraId = readCameraId(packetTransfer.getPayload());

                int brightness = byteReader.read();
                int contrast = byteReader.read();
                int saturation = byteReader.read();
                int shutterSpeed = byteReader.readWord();
                int cameraQuality = byteReader.read();
                int effect = byteReader.read();
                int lightMode = byteReader.read();
                int cameraClock = byteReader.read();
                int cdly = byteReader.readWord();
                int drive = byteReader.read();

                addEntry(data,
                        "current camera",
                        Integer.toString(cameraId),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "brightness",
                        Integer.toString(brightness),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "contrast",
                        Integer.toString(contrast),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "contrast",
                        Integer.toString(contrast),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "saturation",
                        Integer.toString(saturation),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "shutter_speed",
                        Integer.toString(shutterSpeed),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "camera_quality",
                        Integer.toString(cameraQuality),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "effect",
                        Integer.toString(effect),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "light_mode",
                        Integer.toString(lightMode),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "camera_clock",
                        Integer.toString(cameraClock),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "cdly",
                        Integer.toString(cdly),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Drive",
                        Integer.toString(drive),
                        isSuccess,
                        commandType);
            } else if (index == 0x10) {

                String sTime1h = "";
                String sTime1m = "";
                String sTime2h = "";
                String sTime2m = "";
                String sTime3h = "";
                String sTime3m = "";
                String sTime4h = "";
                String sTime4m = "";
                String sTime5h = "";
                String sTime5m = "";
                String sTime6h = "";
                String sTime6m = "";

                // Six hour/minute pairs follow, giving the start and stop of three slots. A value
                // of 255 in either byte is treated as 0, and each part is zero-padded to two
                // digits. Example: hour 9 with minute 255 gives "09:00", and hour 14 with minute
                // 30 gives "14:30".
                int hour = byteReader.read();
                int minute = byteReader.read();
                if (hour == 255) hour = 0;
                if (minute == 255) minute = 0;

                if (hour < 10) sTime1h = "0" + hour;
                else sTime1h = String.valueOf(hour);

                if (minute < 10) sTime1m = "0" + minute;
                else sTime1m = String.valueOf(minute);

                hour = byteReader.read();
                minute = byteReader.read();
                if (hour == 255) hour = 0;
                if (minute == 255) minute = 0;

                if (hour < 10) sTime2h = "0" + hour;
                else sTime2h = String.valueOf(hour);

                if (minute < 10) sTime2m = "0" + minute;
                else sTime2m = String.valueOf(minute);

                hour = byteReader.read();
                minute = byteReader.read();
                if (hour == 255) hour = 0;
                if (minute == 255) minute = 0;

                if (hour < 10) sTime3h = "0" + hour;
                else sTime3h = String.valueOf(hour);

                if (minute < 10) sTime3m = "0" + minute;
                else sTime3m = String.valueOf(minute);

                hour = byteReader.read();
                minute = byteReader.read();
                if (hour == 255) hour = 0;
                if (minute == 255) minute = 0;

                if (hour < 10) sTime4h = "0" + hour;
                else sTime4h = String.valueOf(hour);

                if (minute < 10) sTime4m = "0" + minute;
                else sTime4m = String.valueOf(minute);

                hour = byteReader.read();
                minute = byteReader.read();
                if (hour == 255) hour = 0;
                if (minute == 255) minute = 0;

                if (hour < 10) sTime5h = "0" + hour;
                else sTime5h = String.valueOf(hour);

                if (minute < 10) sTime5m = "0" + minute;
                else sTime5m = String.valueOf(minute);

                hour = byteReader.read();
                minute = byteReader.read();
                if (hour == 255) hour = 0;
                if (minute == 255) minute = 0;

                if (hour < 10) sTime6h = "0" + hour;
                else sTime6h = String.valueOf(hour);

                if (minute < 10) sTime6m = "0" + minute;
                else sTime6m = String.valueOf(minute);

                // Pairs are emitted in read order, alternating start and stop for slots one to
                // three.
                addEntry(data,
                        "key_door_open_slot_one_start_hour_minute",
                        sTime1h + ":" + sTime1m,
                        isSuccess,
                        commandType);
                addEntry(data,
                        "key_door_open_slot_one_stop_hour_minute",
                        sTime2h + ":" + sTime2m,
                        isSuccess,
                        commandType);
                addEntry(data,
                        "key_door_open_slot_two_start_hour_minute",
                        sTime3h + ":" + sTime3m,
                        isSuccess,
                        commandType);
                addEntry(data,
                        "key_door_open_slot_two_stop_hour_minute",
                        sTime4h + ":" + sTime4m,
                        isSuccess,
                        commandType);
                addEntry(data,
                        "key_door_open_slot_three_start_hour_minute",
                        sTime5h + ":" + sTime5m,
                        isSuccess,
                        commandType);
                addEntry(data,
                        "key_door_open_slot_three_stop_hour_minute",
                        sTime6h + ":" + sTime6m,
                        isSuccess,
                        commandType);

                // Day bitmap: bits 0 to 6 are Sunday to Saturday, each shown as On or Off. Bit 7
                // is not tested.
                byte openDayTime = byteReader.readByte();
                boolean isSun = ByteReader.isBitSet((byte) openDayTime, 0);
                boolean isMon = ByteReader.isBitSet((byte) openDayTime, 1);
                boolean isTue = ByteReader.isBitSet((byte) openDayTime, 2);
                boolean isWed = ByteReader.isBitSet((byte) openDayTime, 3);
                boolean isThu = ByteReader.isBitSet((byte) openDayTime, 4);
                boolean isFir = ByteReader.isBitSet((byte) openDayTime, 5);
                boolean isSat = ByteReader.isBitSet((byte) openDayTime, 6);

                String Sunday = "";
                String Monday = "";
                String Tuesday = "";
                String Wednesday = "";
                String Thursday = "";
                String Friday = "";
                String Saturday = "";
                String AllDay = "";

                if (isSun) {
                    Sunday = "On";
                } else {
                    Sunday = "Off";
                }
                if (isMon)
                    Monday = "On";
                else
                    Monday = "Off";

                if (isTue)
                    Tuesday = "On";
                else
                    Tuesday = "Off";

                if (isWed)
                    Wednesday = "On";
                else
                    Wednesday = "Off";

                if (isThu)
                    Thursday = "On";
                else
                    Thursday = "Off";

                if (isFir)
                    Friday = "On";
                else
                    Friday = "Off";

                if (isSat)
                    Saturday = "On";
                else
                    Saturday = "Off";
                // All-day is On when every day bit is set, Off when none is, and empty for a mix.
                // Example: 0x7F gives On, 0x00 gives Off, and 0x41 (Sunday and Saturday) gives an
                // empty value. 0xFF also counts as all On, since bit 7 is ignored.
                if (Sunday.equalsIgnoreCase("On")
                        && Monday.equalsIgnoreCase("On")
                        && Tuesday.equalsIgnoreCase("On")
                        && Wednesday.equalsIgnoreCase("On")
                        && Thursday.equalsIgnoreCase("On")
                        && Friday.equalsIgnoreCase("On")
                        && Saturday.equalsIgnoreCase("On"))

                    AllDay = "On";
                else if (Sunday.equalsIgnoreCase("Off")
                        && Monday.equalsIgnoreCase("Off")
                        && Tuesday.equalsIgnoreCase("Off")
                        && Wednesday.equalsIgnoreCase("Off")
                        && Thursday.equalsIgnoreCase("Off")
                        && Friday.equalsIgnoreCase("Off")
                        && Saturday.equalsIgnoreCase("Off"))
                    AllDay = "Off";

                addEntry(data, "key_open_sunday",
                        Sunday, isSuccess, commandType);
                addEntry(data, "key_open_monday",
                        Monday, isSuccess, commandType);
                addEntry(data, "key_open_tuesday",
                        Tuesday, isSuccess, commandType);
                addEntry(data, "key_open_wednesday",
                        Wednesday, isSuccess, commandType);
                addEntry(data, "key_open_thursday",
                        Thursday, isSuccess, commandType);
                addEntry(data, "key_open_friday",
                        Friday, isSuccess, commandType);
                addEntry(data, "key_open_saturday",
                        Saturday, isSuccess, commandType);
                addEntry(data, "key_open_all_day",
                        AllDay, isSuccess, commandType);

                // Three image counts follow the day bitmap, one byte per slot in slot order.
                int time_slot_one_image_capture =
                        byteReader.read();

                int time_slot_two_image_capture =
                        byteReader.read();

                int time_slot_three_image_capture =
                        byteReader.read();

                addEntry(data,
                        "key_image_count_slot_one",
                        String.valueOf(time_slot_one_image_capture),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "key_image_count_slot_two",
                        String.valueOf(time_slot_two_image_capture),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "key_image_count_slot_three",
                        String.valueOf(time_slot_three_image_capture),
                        isSuccess,
                        commandType);

                // Slot enable bitmap: bits 0 to 2 are slots one to three, and higher bits are
                // ignored. Example: 0x05 turns on slots one and three.
                byte image_capture_day_time_status =
                        byteReader.readByte();

                boolean sTime1ST = ByteReader.isBitSet((byte) image_capture_day_time_status, 0);
                boolean sTime2ST = ByteReader.isBitSet((byte) image_capture_day_time_status, 1);
                boolean sTime3ST = ByteReader.isBitSet((byte) image_capture_day_time_status, 2);

                String Slot1St = sTime1ST ? "On" : "Off";
                String Slot2St = sTime2ST ? "On" : "Off";
                String Slot3St = sTime3ST ? "On" : "Off";

                addEntry(data, "key_door_open_slot_one_status",
                        Slot1St, isSuccess, commandType);
                addEntry(data, "key_door_open_slot_two_status",
                        Slot2St, isSuccess, commandType);
                addEntry(data, "key_door_open_slot_three_status",
                        Slot3St, isSuccess, commandType);

            } else if (index == 0x11) {

                // Same encoding as the open block, but with three single times instead of
                // start/stop pairs. The day bitmap and slot enable bitmap follow, with no
                // image-count bytes in this layout.
                String sTime1h = "";
                String sTime1m = "";
                String sTime2h = "";
                String sTime2m = "";
                String sTime3h = "";
                String sTime3m = "";

                int hour = byteReader.read();
                int minute = byteReader.read();
                if (hour == 255) hour = 0;
                if (minute == 255) minute = 0;

                if (hour < 10) sTime1h = "0" + hour;
                else sTime1h = String.valueOf(hour);

                if (minute < 10) sTime1m = "0" + minute;
                else sTime1m = String.valueOf(minute);

                hour = byteReader.read();
                minute = byteReader.read();
                if (hour == 255) hour = 0;
                if (minute == 255) minute = 0;

                if (hour < 10) sTime2h = "0" + hour;
                else sTime2h = String.valueOf(hour);

                if (minute < 10) sTime2m = "0" + minute;
                else sTime2m = String.valueOf(minute);

                hour = byteReader.read();
                minute = byteReader.read();
                if (hour == 255) hour = 0;
                if (minute == 255) minute = 0;

                if (hour < 10) sTime3h = "0" + hour;
                else sTime3h = String.valueOf(hour);

                if (minute < 10) sTime3m = "0" + minute;
                else sTime3m = String.valueOf(minute);


                addEntry(data,
                        "key_door_close_slot_one_start_hour_minute",
                        sTime1h + ":" + sTime1m,
                        isSuccess,
                        commandType);
                addEntry(data,
                        "key_door_close_slot_two_start_hour_minute",
                        sTime2h + ":" + sTime2m,
                        isSuccess,
                        commandType);
                addEntry(data,
                        "key_door_close_slot_three_start_hour_minute",
                        sTime3h + ":" + sTime3m,
                        isSuccess,
                        commandType);

                // Same day decoding and all-day rule as the open block, giving the close-day
                // titles.
                byte openDayTime = byteReader.readByte();
                boolean isSun = ByteReader.isBitSet((byte) openDayTime, 0);
                boolean isMon = ByteReader.isBitSet((byte) openDayTime, 1);
                boolean isTue = ByteReader.isBitSet((byte) openDayTime, 2);
                boolean isWed = ByteReader.isBitSet((byte) openDayTime, 3);
                boolean isThu = ByteReader.isBitSet((byte) openDayTime, 4);
                boolean isFir = ByteReader.isBitSet((byte) openDayTime, 5);
                boolean isSat = ByteReader.isBitSet((byte) openDayTime, 6);

                String Sunday = "";
                String Monday = "";
                String Tuesday = "";
                String Wednesday = "";
                String Thursday = "";
                String Friday = "";
                String Saturday = "";
                String AllDay = "";
                if (isSun) {
                    Sunday = "On";
                } else {
                    Sunday = "Off";
                }
                if (isMon)
                    Monday = "On";
                else
                    Monday = "Off";

                if (isTue)
                    Tuesday = "On";
                else
                    Tuesday = "Off";

                if (isWed)
                    Wednesday = "On";
                else
                    Wednesday = "Off";

                if (isThu)
                    Thursday = "On";
                else
                    Thursday = "Off";

                if (isFir)
                    Friday = "On";
                else
                    Friday = "Off";

                if (isSat)
                    Saturday = "On";
                else
                    Saturday = "Off";
                if (Sunday.equalsIgnoreCase("On")
                        && Monday.equalsIgnoreCase("On")
                        && Tuesday.equalsIgnoreCase("On")
                        && Wednesday.equalsIgnoreCase("On")
                        && Thursday.equalsIgnoreCase("On")
                        && Friday.equalsIgnoreCase("On")
                        && Saturday.equalsIgnoreCase("On"))

                    AllDay = "On";
                else if (Sunday.equalsIgnoreCase("Off")
                        && Monday.equalsIgnoreCase("Off")
                        && Tuesday.equalsIgnoreCase("Off")
                        && Wednesday.equalsIgnoreCase("Off")
                        && Thursday.equalsIgnoreCase("Off")
                        && Friday.equalsIgnoreCase("Off")
                        && Saturday.equalsIgnoreCase("Off"))
                    AllDay = "Off";

                addEntry(data, "key_close_sunday",
                        Sunday, isSuccess, commandType);
                addEntry(data, "key_close_monday",
                        Monday, isSuccess, commandType);
                addEntry(data, "key_close_tuesday",
                        Tuesday, isSuccess, commandType);
                addEntry(data, "key_close_wednesday",
                        Wednesday, isSuccess, commandType);
                addEntry(data, "key_close_thursday",
                        Thursday, isSuccess, commandType);
                addEntry(data, "key_close_friday",
                        Friday, isSuccess, commandType);
                addEntry(data, "key_close_saturday",
                        Saturday, isSuccess, commandType);
                addEntry(data, "key_close_all_day",
                        AllDay, isSuccess, commandType);


                // Same three-bit slot status decoding as in the open block.
                byte image_capture_day_time_status =
                        byteReader.readByte();

                boolean sTime1ST = ByteReader.isBitSet((byte) image_capture_day_time_status, 0);
                boolean sTime2ST = ByteReader.isBitSet((byte) image_capture_day_time_status, 1);
                boolean sTime3ST = ByteReader.isBitSet((byte) image_capture_day_time_status, 2);

                String Slot1St = sTime1ST ? "On" : "Off";
                String Slot2St = sTime2ST ? "On" : "Off";
                String Slot3St = sTime3ST ? "On" : "Off";

                addEntry(data, "key_door_close_slot_one_status",
                        Slot1St, isSuccess, commandType);
                addEntry(data, "key_door_close_slot_two_status",
                        Slot2St, isSuccess, commandType);
                addEntry(data, "key_door_close_slot_three_status",
                        Slot3St, isSuccess, commandType);
            } else {

                // Per-slot settings: in the request payload, bytes 0 and 1 are skipped, byte 2 is
                // the camera and byte 3 the slot. The response then uses the same 12-byte settings
                // layout as the other camera blocks.
                payloadReader.read();
                payloadReader.read();
                int camId = payloadReader.read();
                int slotNo = payloadReader.read();

                int brightness = byteReader.read();
                int contrast = byteReader.read();
                int saturation = byteReader.read();
                int shutterSpeed = byteReader.readWord();
                int cameraQuality = byteReader.read();
                int effect = byteReader.read();
                int lightMode = byteReader.read();
                int cameraClock = byteReader.read();
                int cdly = byteReader.readWord();
                int drive = byteReader.read();

                // Slot and camera are listed before the settings so they label the values that
                // follow.
                addEntry(data,
                        "Slot",
                        String.valueOf(slotNo),
                        isSuccess,
                        commandType);

                addEntry(data,
                        "Camera",
                        String.valueOf(camId),
                        isSuccess,
                        commandType);

                addEntry(data,
                        "brightness",
                        Integer.toString(brightness),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "contrast",
                        Integer.toString(contrast),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "contrast",
                        Integer.toString(contrast),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "saturation",
                        Integer.toString(saturation),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "shutter_speed",
                        Integer.toString(shutterSpeed),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "camera_quality",
                        Integer.toString(cameraQuality),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "effect",
                        Integer.toString(effect),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "light_mode",
                        Integer.toString(lightMode),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "camera_clock",
                        Integer.toString(cameraClock),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "cdly",
                        Integer.toString(cdly),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Drive",
                        Integer.toString(drive),
                        isSuccess,
                        commandType);

            }
        }

        if (commandType == CommandType.READ_IMAGE_FILE_TABLE) {

            // 16-bit total, read with readWord.
            long events = byteReader.readWord();
            addEntry(data, "Total event", Long.toString(events),
                    isSuccess, commandType);
            // A failure while skipping the header is logged, and parsing continues from wherever
            // the reader stopped.
            try {
                // The header is 241 bytes when isBulkOverlap is set, otherwise 17 + 4 bytes. A
                // 32-bit word follows in both cases.
                if (isBulkOverlap) {
                    byteReader.readBytes(241);
                } else {
                    byteReader.readBytes(17);
                    byteReader.readBytes(4);
                }
                byteReader.readInt32();
            } catch (IOException e) {
                MyBugfender.Log.e(LOG_TAG, e);
            }

            // The number of entries to walk. Another 32-bit word follows it before the entries
            // start.
            long totalImagePerCamera = byteReader.readInt32();
            byteReader.readInt32();

            // The loop stops at the declared count or when the reader has no bytes left, whichever
            // comes first. Each entry starts with a 32-bit status. A zero status is a 4-byte entry
            // that adds nothing. A non-zero status is followed by mode, size and sequence number,
            // 16 bytes in all. Numbering starts at 1, so image numbers keep their position even
            // when empty entries are skipped.
            for (int i = 1; i <= totalImagePerCamera && byteReader.available() > 0; i++) {

                int imageStatus = byteReader.readInt32();

                if (imageStatus != 0) {

                    addEntry(data,
                            "image_number",
                            Integer.toString(i),
                            isSuccess,
                            commandType);
                    // The status is shown as the character with that code. Example: 65 becomes
                    // "A".
                    addEntry(data,
                            "image_status",
                            Character.toString((char) imageStatus),
                            isSuccess,
                            commandType);

                    // The mode is read to reach the size and sequence fields and is not reported.
                    int mode = byteReader.readInt32();
                    int imageSize = byteReader.readInt32();
                    int imageSequenceNumber = byteReader.readInt32();

                    addEntry(data,
                            "image_file_size",
                            Integer.toString(imageSize),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "image_sequence_number",
                            Integer.toString(imageSequenceNumber),
                            isSuccess,
                            commandType);


                }
            }
        }

        // Two 16-bit minute-of-day values become HH:MM-HH:MM. Example: 510 and 1050 give
        // "08:30-17:30". The placeholder is used only when both values are 0xFFFF; a single 0xFFFF
        // is formatted as "1092:15".
        if (commandType == CommandType.READ_ENERGY_SAVING_VALUE) {
            long mOnTimeMinute = byteReader.readUInt16();
            long mOnTimeMinute1 = byteReader.readUInt16();

            String onTimeValue;
            if (mOnTimeMinute == 0xffff && mOnTimeMinute1 == 0xffff) {
                onTimeValue = "--:--";
            } else {

                int onHour = (int) (mOnTimeMinute / 60);
                int onMinute = (int) (mOnTimeMinute % 60);

                int offHour = (int) (mOnTimeMinute1 / 60);
                int offMinute = (int) (mOnTimeMinute1 % 60);
                onTimeValue =
                        String.format("%02d", onHour)
                                + ":"
                                + String.format("%02d", onMinute)
                                + "-"
                                + String.format("%02d", offHour)
                                + ":"
                                + String.format("%02d", offMinute);
            }
            addEntry(data,
                    "data",
                    onTimeValue,
                    isSuccess,
                    commandType);
        }

        // Four 32-bit timestamps come first. For the two camera device types in the check below,
        // three per-slot capture counts follow. Other types, or a null device, read no further.
        if (commandType == CommandType.CURRENT_TIME) {

            long currentTime = byteReader.readUInt32();
            long image_1_Enable_Date = byteReader.readUInt32();
            long image_2_Enable_Date = byteReader.readUInt32();
            long image_3_Enable_Date = byteReader.readUInt32();


            if (device != null && device.getSmartDeviceType() != null &&
                    (device.getSmartDeviceType() == SmartDeviceType.IceCamAON ||
                            device.getSmartDeviceType() == SmartDeviceType.IceCamVision)) {
                int time_slot_one_image_capture = byteReader.read();

                int time_slot_two_image_capture = byteReader.read();

                int time_slot_three_image_capture = byteReader.read();


                addEntry(data,
                        "image_capture_per_time_slot_1",
                        String.valueOf(time_slot_one_image_capture),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "image_capture_per_time_slot_2",
                        String.valueOf(time_slot_two_image_capture),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "image_capture_per_time_slot_3",
                        String.valueOf(time_slot_three_image_capture),
                        isSuccess,
                        commandType);

            }


            // The device time and first enable date are always formatted by DateUtils.getDate in
            // the phone's default time zone. Dates two and three show "--:--" when all 32 bits are
            // set.
            String timerDev = DateUtils.getDate(
                    currentTime,
                    TimeZone.getDefault());

            String image1 = DateUtils.getDate(
                    image_1_Enable_Date,
                    TimeZone.getDefault());

            addEntry(
                    data,
                    "time_of_device",
                    timerDev,
                    isSuccess,
                    commandType);


            // An empty formatted date stays empty; otherwise it is upper-cased.
            addEntry(
                    data,
                    "image_1_enable_date",
                    !TextUtils.isEmpty(image1) ? image1.toUpperCase() : "",
                    isSuccess,
                    commandType);


            if (image_2_Enable_Date == 0xFFFFFFFFL) {
                addEntry(
                        data,
                        "image_2_enable_date",
                        "--:--",
                        isSuccess,
                        commandType);
            } else {
                String imageTwo = DateUtils.getDate(
                        image_2_Enable_Date,
                        TimeZone.getDefault());

                addEntry(
                        data,
                        "image_2_enable_date",
                        !TextUtils.isEmpty(imageTwo) ? imageTwo.toUpperCase() : "",
                        isSuccess,
                        commandType);

            }

            if (image_3_Enable_Date == 0xFFFFFFFFL) {
                addEntry(
                        data,
                        "image_3_enable_date",
                        "--:--",
                        isSuccess,
                        commandType);
            } else {

                String imageThree = DateUtils.getDate(
                        image_3_Enable_Date,
                        TimeZone.getDefault());
                addEntry(
                        data,
                        "image_3_enable_date",
                        !TextUtils.isEmpty(imageThree) ? imageThree.toUpperCase() : "",
                        isSuccess,
                        commandType);

            }
        }

        // The response must be longer than 5 bytes. After a 16-bit current event id, the remaining
        // bytes are split into fixed-size records, and nothing is parsed unless they divide
        // evenly. On a failed status the error byte has already been consumed, so the event id
        // starts one byte later.
        if (commandType == CommandType.CURRENT_SENSOR_DATA) {

            if (rawCommandResponse.length > 5) {
                long m_current_event_id = byteReader.readUInt16();
                int available = (int) byteReader.available();
                if (device.getSmartDeviceType() == SmartDeviceType.StockGateway) {

                    // stock gateway records are 17 bytes each
                    if (available % 17 == 0) {
                        // Example: 34 remaining bytes give two records, while 35 give none.
                        int totalView = available / 17;
                        for (int i = 0; i < totalView; i++) {
                            // Record layout: type, 16-bit event id, 32-bit time in epoch seconds,
                            // 3 and then 2 skipped bytes, a voltage byte, 2 more skipped bytes, a
                            // battery percent byte and a door bitmap.
                            int m_current_typeof_data = byteReader.read();
                            addEntry(data, "Record Type",
                                    String.valueOf(m_current_typeof_data),
                                    isSuccess,
                                    commandType);

                            addEntry(data,
                                    "Event Id",
                                    String.valueOf(byteReader.readUInt16()),
                                    isSuccess,
                                    commandType);

                            long m_current_date = byteReader.readInt32();
                            addEntry(data, "Event Time",
                                    formatEventTime(m_current_date),
                                    isSuccess,
                                    commandType);

                            // Only the first skip is guarded. A failure there is logged, and the
                            // record continues from the current position.
                            try {
                                byteReader.skip(3);
                            } catch (Exception e) {
                                MyBugfender.Log.e(LOG_TAG, e);
                            }

                            byteReader.skip(2);

                            // The voltage byte stores tenths of a volt above 1.8 V: the byte plus
                            // 18, divided by 10. Example: a byte of 12 gives 30 and so "3.0".
                            int getVoltage = (byteReader.read() + 18);
                            byteReader.skip(2);

                            int currentBattery = byteReader.read();
                            addEntry(data, "Battery (V)",
                                    String.valueOf((float) getVoltage / 10.0F),
                                    isSuccess,
                                    commandType);
                            addEntry(data, "Battery (%)",
                                    String.valueOf(currentBattery),
                                    isSuccess,
                                    commandType);
                            byte doorStatusFlag = byteReader.readByte();


                            boolean isDoor1Open = isBitSet(doorStatusFlag, 0); // LSB = bit 0
                            boolean isDoor2Open = isBitSet(doorStatusFlag, 1); // bit 1
                            boolean isDoor3Open = isBitSet(doorStatusFlag, 2); // bit 2
                            boolean isDoor4Open = isBitSet(doorStatusFlag, 3); // bit 3
                            addEntry(data,
                                    "Door 1",
                                    isDoor1Open ? "OPEN" : "CLOSE",
                                    isSuccess,
                                    commandType);
                            addEntry(data,
                                    "Door 2",
                                    isDoor2Open ? "OPEN" : "CLOSE",
                                    isSuccess,
                                    commandType);
                            addEntry(data,
                                    "Door 3",
                                    isDoor3Open ? "OPEN" : "CLOSE",
                                    isSuccess,
                                    commandType);
                            addEntry(data,
                                    "Door 4",
                                    isDoor4Open ? "OPEN" : "CLOSE",
                                    isSuccess,
                                    commandType);

                            // Besides one entry per door, the four flags are bundled into a
                            // DoorStatus and serialized with Gson. A failure there is logged and
                            // only the combined entry is lost.
                            try {

                                DoorStatus ds = new DoorStatus(
                                        isDoor1Open,
                                        isDoor2Open,
                                        isDoor3Open,
                                        isDoor4Open);

                                addEntry(data,
                                        "DoorALLStatus",
                                        new Gson().toJson(ds),
                                        isSuccess,
                                        commandType);

                            } catch (Exception e) {
                                MyBugfender.Log.e(LOG_TAG, e);
                            }
                        }
                    }
                } else if (device.getSmartDeviceType() == SmartDeviceType.SmartTagAON
                        || device.getSmartDeviceType() == SmartDeviceType.IceCamAON
                        || device.getSmartDeviceType() == SmartDeviceType.IceCamVision
                ) {

                    // 16-byte records: type, event id, time, 3 skipped bytes, 16-bit temperature
                    // in tenths, a voltage byte, 16-bit light and a battery byte. The record type
                    // is always labelled as a health event. For the two camera types the type byte
                    // also sets the door status, with 0x10 meaning open and anything else closed.
                    if (available % 16 == 0) {
                        int totalEventRecored = available / 16;
                        for (int i = 0; i < totalEventRecored; i++) {
                            int m_current_typeof_data = byteReader.read();
                            addEntry(data, "Record Type",
                                    "HEALTH EVENT",
                                    isSuccess, commandType);

                            if (device.getSmartDeviceType() == SmartDeviceType.IceCamAON ||
                                    device.getSmartDeviceType() == SmartDeviceType.IceCamVision) {

                                if (m_current_typeof_data == 0x10) {
                                    addEntry(data,
                                            "Door Status",
                                            "OPEN",
                                            isSuccess,
                                            commandType);
                                } else {
                                    addEntry(data,
                                            "Door Status",
                                            "CLOSE",
                                            isSuccess,
                                            commandType);
                                }
                            }

                            addEntry(data,
                                    "Event Id",
                                    String.valueOf(byteReader.readUInt16()),
                                    isSuccess,
                                    commandType);

                            long m_current_date =
                                    byteReader.readInt32();
                            addEntry(data, "Event Time",
                                    formatEventTime(m_current_date),
                                    isSuccess,
                                    commandType);

                            // As in the gateway records, only the skip is guarded, and reading
                            // continues after a logged failure.
                            try {
                                byteReader.skip(3);
                            } catch (Exception e) {
                                MyBugfender.Log.e(LOG_TAG, e);
                            }

                            // The temperature goes through formatTemperature, so raw 235 shows as
                            // 23.5℃ with its Fahrenheit value.
                            int currentTemp = byteReader.readUInt16();
                            addEntry(data,
                                    "Temperature",
                                    formatTemperature(currentTemp),
                                    isSuccess,
                                    commandType);
                            // Same voltage rule as the gateway records: the byte plus 18, in
                            // tenths.
                            int getVoltage =
                                    (byteReader.read() + 18);

                            float voltage = (float) getVoltage / 10.0F;

                            // The voltage is computed for every type but not shown for the vision
                            // camera type.
                            if (device.getSmartDeviceType() != SmartDeviceType.IceCamVision) {
                                addEntry(data,
                                        "Battery (V)",
                                        String.valueOf(voltage),
                                        isSuccess,
                                        commandType);
                            }

                            int lightIntensity =
                                    byteReader.readUInt16();

                            String light = String.valueOf(lightIntensity);

                            // For the vision type the raw reading is put into classes. Example: 30
                            // gives Full light, 10 Medium Light, 5 Low Light, and 2 No Light. The
                            // other camera type uses only two thresholds, and other types show the
                            // raw number.
                            if (device.getSmartDeviceType() == SmartDeviceType.IceCamVision) {

                                if (lightIntensity > 23) {
                                    light = "Full light";
                                } else if (lightIntensity < 23 && lightIntensity >= 6) {
                                    light = "Medium Light";
                                } else if (lightIntensity < 6 && lightIntensity >= 4) {
                                    light = "Low Light";
                                } else {
                                    light = "No Light";
                                }

                            } else if (device.getSmartDeviceType() == SmartDeviceType.IceCamAON) {

                                // For this type, only readings above 450 or exactly 0 are replaced
                                // by text; anything in between stays numeric.
                                if (lightIntensity > 450) {
                                    light = "Full light";
                                } else if (lightIntensity == 0) {
                                    light = "No Light";
                                }
                            }

                            addEntry(data,
                                    "Light",
                                    light,
                                    isSuccess,
                                    commandType);

                            // The last byte of the record is the battery percent.
                            int currentController = byteReader.read();

                            addEntry(data,
                                    "Battery (%)",
                                    String.valueOf(currentController),
                                    isSuccess,
                                    commandType);
                        }
                    }
                } else {

                    // 16-byte records: type, event id, time, one skipped byte, temperature,
                    // humidity byte, 16-bit light, a 16-bit field that is passed over, and then
                    // the battery byte.
                    if (available % 16 == 0) {
                        int totalEventRecored = available / 16;
                        for (int i = 0; i < totalEventRecored; i++) {
                            int m_current_typeof_data =
                                    byteReader.read();

                            addEntry(data, "Record Type",
                                    String.valueOf(m_current_typeof_data),
                                    isSuccess,
                                    commandType);

                            addEntry(data,
                                    "Event Id",
                                    String.valueOf(byteReader.readUInt16()),
                                    isSuccess,
                                    commandType);

                            long m_current_date =
                                    byteReader.readInt32();
                            addEntry(data, "Event Time",
                                    formatEventTime(m_current_date),
                                    isSuccess,
                                    commandType);
                            byteReader.read();
                            int currentTemp =
                                    byteReader.readUInt16();
                            addEntry(data,
                                    "Temperature",
                                    formatTemperature(currentTemp),
                                    isSuccess,
                                    commandType);

                            int currentHumidity =
                                    byteReader.read();

                            addEntry(data,
                                    "Humidity",
                                    String.valueOf(currentHumidity),
                                    isSuccess,
                                    commandType);

                            int lightIntensity =
                                    byteReader.readUInt16();

                            addEntry(data,
                                    "Light",
                                    String.valueOf(lightIntensity),
                                    isSuccess,
                                    commandType);

                            int currentController =
                                    byteReader.readUInt16();

                            currentController = byteReader.read();

                            addEntry(data,
                                    "Battery (%)",
                                    String.valueOf(currentController),
                                    isSuccess,
                                    commandType);
                        }
                    }

                }
            }
        }

        if (commandType == CommandType.EVENT_COUNT) {
            // Two 16-bit values, both reported without conversion.
            long currentEventIndex =
                    byteReader.readUInt16();
            long rangeofEventId =
                    byteReader.readUInt16();

            addEntry(
                    data,
                    "current_event_index",
                    Long.toString(currentEventIndex),
                    isSuccess,
                    commandType);

            addEntry(data,
                    "range_of_event_id",
                    Long.toString(rangeofEventId),
                    isSuccess,
                    commandType);
        }

        if (commandType == CommandType.READ_EVENT_X_TO_Y) {
            // Three 16-bit values giving the count and the first and last index of a partial event
            // range.
            int totalEvent =
                    byteReader.readUInt16();
            int startFromIndex =
                    byteReader.readUInt16();
            int lastOfIndex =
                    byteReader.readUInt16();

            addEntry(data,
                    "total_partial_event_count",
                    String.valueOf(totalEvent),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "start_partial_event_count",
                    String.valueOf(startFromIndex),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "last_partial_event_count",
                    String.valueOf(lastOfIndex),
                    isSuccess,
                    commandType);
        }

        if (commandType == CommandType.LATEST_N_EVENTS) {
            // One 16-bit count of the events that will follow.
            long totalEventToSend =
                    byteReader.readUInt16();

            addEntry(
                    data,
                    "number_of_event_that_will_be_sent",
                    Long.toString(totalEventToSend),
                    isSuccess,
                    commandType);
        }

        // Fixed 11-byte layout: three single bytes, three 16-bit values and two more single bytes,
        // reported in read order.
        if (commandType == CommandType.READ_CONFIGURATION_PARAMETER) {
            int sourceDataReadingInterval =
                    byteReader.read();
            int movementThresholdGValue =
                    byteReader.read();
            int movementThresholdTime =
                    byteReader.read();
            int advertisingPeriod =
                    byteReader.readUInt16();
            int temperatureOutOfThreshold =
                    byteReader.readUInt16();
            int lightOutOfThreshold =
                    byteReader.readUInt16();
            int humidityOutOfThreshold =
                    byteReader.read();
            int environmentIntervalInMinutes =
                    byteReader.read();

            addEntry(data,
                    "periodic_interval_in_minutes",
                    Integer.toString(sourceDataReadingInterval),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "movement_threshold_g_value",
                    Integer.toString(movementThresholdGValue),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "movement_threshold_time",
                    Integer.toString(movementThresholdTime),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "advertising_period_milliseconds",
                    Integer.toString(advertisingPeriod),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "temperature_out_of_threshold",
                    Integer.toString(temperatureOutOfThreshold),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "light_out_of_threshold",
                    Integer.toString(lightOutOfThreshold),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "humidity_out_of_threshold",
                    Integer.toString(humidityOutOfThreshold),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "environment_interval_in_minutes",
                    Integer.toString(environmentIntervalInMinutes),
                    isSuccess,
                    commandType);
        }

        // Values arrive as 32-bit patterns, which DeviceUtils.decodeFloat32 turns into doubles.
        if (commandType == CommandType.SET_ENERGY_METER_CALIBRATION) {
            int subCommandId =
                    byteReader.read();
            // Sub-command 1 layout: completion byte, result byte, then voltage and current as two
            // 32-bit patterns.
            if (subCommandId == 1) {
                int completionStatus =
                        byteReader.read();
                int resultStatus =
                        byteReader.read();
                double voltage =
                        DeviceUtils.decodeFloat32(byteReader.readUInt32());
                double current =
                        DeviceUtils.decodeFloat32(byteReader.readUInt32());

                addEntry(data,
                        "completion_status",
                        Integer.toString(completionStatus),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "result_status",
                        Integer.toString(resultStatus),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "voltage",
                        Double.toString(voltage),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "current",
                        Double.toString(current),
                        isSuccess,
                        commandType);

            } else if (subCommandId == 2) {

                // Sub-command 2 merges entries from the shared static DeviceUtils.pendingList. Its
                // voltage entry is re-titled calibrated_voltage and its current entry is copied
                // unchanged, both ahead of the new power factor. When the list is null only the
                // power factor is added.
                if (DeviceUtils.pendingList != null) {
                    for (CommandResponse response : (ArrayList<CommandResponse>) DeviceUtils.pendingList) {

                        if (response.Title.equals("voltage")) {

                            addEntry(data,
                                    "calibrated_voltage",
                                    response.Data,
                                    isSuccess,
                                    commandType);
                        }
                        if (response.Title.equals("current")) {
                            addEntry(data,
                                    "current",
                                    response.Data,
                                    isSuccess,
                                    commandType);
                        }
                    }
                }

                double powerFactor =
                        DeviceUtils.decodeFloat32(byteReader.readUInt32());
                addEntry(data,
                        "calibrated_pf",
                        Double.toString(powerFactor),
                        isSuccess,
                        commandType);
                // Clearing the shared list means a later sub-command 2 response reports the power
                // factor alone unless the list is filled again.
                DeviceUtils.pendingList = null;
            }
        }

        // Sub-command 0 is a 17-byte block of settings. Sub-command 1 holds two live temperatures
        // and four bitmaps. Other ids add nothing.
        if (commandType == CommandType.READ_ALL_PROGRAMMING_PARAMETERS) {


            int subCommandId =
                    byteReader.read();


            if (subCommandId == 0) {
                // Label tables indexed by the code bytes through valueAt, so an out-of-range code
                // shows as an empty string. Example: defrost mode 1 gives "Thermal-air", and 2
                // gives "".
                String[] defrostModeValue = {"Electrical heating", "Thermal-air"};
                String[] defrostValue = {"Real-Time temp", "Temp before defrosting"};
                String[] hotAirRecirculationFan = {"Working with compressor and fan stop temp",
                        "Working fan stop temp"};

                // Temperatures with a decimal are in tenths. Example: a signed 16-bit value of 45
                // gives 4.5, and -15 gives -1.5.
                float startUpTempValue =
                        byteReader.readInt16() / 10.0F;

                float shutDownTempValue =
                        byteReader.readInt16() / 10.0F;

                int compressorDelayTime =
                        byteReader.read();

                int highTempAlarmValue =
                        byteReader.read();

                int lowTempAlarmValue =
                        byteReader.read();

                // The control differential is a single byte from readInt8, also in tenths.
                float controlDifferential =
                        byteReader.readInt8() / 10.0F;

                int deFrostingCycleTime =
                        byteReader.read();

                int defrostLastingTime =
                        byteReader.read();

                int droppingTimeBeforeReCooling =
                        byteReader.read();

                int defrostMode =
                        byteReader.read();

                int tempOnDisplayWhenDefrost =
                        byteReader.read();

                int forcibleRefrigerationTemp =
                        byteReader.readInt8();

                int tempOfEvapToStopDefrosting =
                        byteReader.read();

                int hotAirRecirculationFanMode =
                        byteReader.read();

                int fanStopTempValue =
                        byteReader.readInt8();

                addEntry(data,
                        "Start Up Temp value(\u2103)",
                        Float.toString(startUpTempValue),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Shut Down Temp Value(\u2103)",
                        Float.toString(shutDownTempValue),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Compressor Delay Time(Min)",
                        Integer.toString(compressorDelayTime),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "High Temp Alarm Value(\u2103)",
                        Integer.toString(highTempAlarmValue),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Low Temp Alarm Value(\u2103)",
                        Integer.toString(lowTempAlarmValue),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Control Differential(\u2103)",
                        Float.toString(controlDifferential),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Defrosting Cycle Time(Hour)",
                        Integer.toString(deFrostingCycleTime),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Defrost Lasting Time(Min)",
                        Integer.toString(defrostLastingTime),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Dripping Time Before Re-cooling(Min)",
                        Integer.toString(droppingTimeBeforeReCooling),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Defrost Mode",
                        valueAt(defrostModeValue, defrostMode),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Temp On Display When Defrosting",
                        valueAt(defrostValue, tempOnDisplayWhenDefrost),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Forcible refrigeration Temp(\u2103)",
                        Integer.toString(forcibleRefrigerationTemp),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Temp Of Evap To Stop Defrosting(\u2103)",
                        Integer.toString(tempOfEvapToStopDefrosting),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Fan Mode",
                        valueAt(hotAirRecirculationFan, hotAirRecirculationFanMode),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Fan Stop Temp Value(\u2103)",
                        Integer.toString(fanStopTempValue),
                        isSuccess,
                        commandType);

            } else if (subCommandId == 1) {
                // Two 16-bit temperatures in tenths, read with readInt16, then four bitmap bytes.
                float refrigerationSensorTempFloat =
                        byteReader.readInt16() / 10.0F;
                float evaporatorSensorTempFloat =
                        byteReader.readInt16() / 10.0F;

                addEntry(data,
                        "Refrigeration Sensor Temp(\u2103)",
                        Float.toString(refrigerationSensorTempFloat),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Evaporator Sensor Temp(\u2103)",
                        Float.toString(evaporatorSensorTempFloat),
                        isSuccess,
                        commandType);


                byte refrigerationBitmap1 =
                        (byte) byteReader.read();
                byte refrigerationBitmap2 =
                        (byte) byteReader.read();

                byte system_error_status1 =
                        (byte) byteReader.read();

                byte system_error_status2 =
                        (byte) byteReader.read();

                // Set bits become labels joined with ", " within each group. The compressor and
                // fan groups are then joined with a bare comma, as are the two error groups.
                // Example: bitmap1 0x05 and bitmap2 0x01 give "Refrigeration, Compressor Delay,Fan
                // State". Bits not tested here are ignored.
                String compressorState = "";
                if (ByteReader.isBitSet(refrigerationBitmap1, 0)) {
                    compressorState = "Refrigeration";
                }

                if (ByteReader.isBitSet(refrigerationBitmap1, 2)) {
                    if (compressorState.isEmpty())
                        compressorState = "Compressor Delay";
                    else
                        compressorState += ", Compressor Delay";
                }

                if (ByteReader.isBitSet(refrigerationBitmap1, 4)) {
                    if (compressorState.isEmpty())
                        compressorState = "Defrost";
                    else
                        compressorState += ", Defrost";
                }

                String fanState = "";
                // Only bits 0 and 1 of the second bitmap are decoded.
                if (ByteReader.isBitSet(refrigerationBitmap2, 0)) {
                    fanState = "Fan State";
                }

                if (ByteReader.isBitSet(refrigerationBitmap2, 1)) {
                    if (fanState.isEmpty())
                        fanState = "Defrost Droplet Time";
                    else
                        fanState += ", Defrost Droplet Time";
                }

                // Only bits 0 to 3 of each error byte are decoded.
                String systemError = "";
                if (ByteReader.isBitSet(system_error_status1, 0)) {
                    systemError = "Sensor 1 Break Off";
                }

                if (ByteReader.isBitSet(system_error_status1, 1)) {
                    if (systemError.isEmpty())
                        systemError = "Sensor 1 Short Circuit";
                    else
                        systemError += ", Sensor 1 Short Circuit";
                }

                if (ByteReader.isBitSet(system_error_status1, 2)) {
                    if (systemError.isEmpty())
                        systemError = "Sensor 1 Exceed Upper Limit";
                    else
                        systemError += ", Sensor 1 Exceed Upper Limit";
                }

                if (ByteReader.isBitSet(system_error_status1, 3)) {
                    if (systemError.isEmpty())
                        systemError = "Sensor 1 Exceed Lower Limit";
                    else
                        systemError += ", Sensor 1 Exceed Lower Limit";
                }


                String systemErrorExtra = "";
                if (ByteReader.isBitSet(system_error_status2, 0)) {
                    systemErrorExtra = "Proceed Forcible Refrigeration";
                }

                if (ByteReader.isBitSet(system_error_status2, 1)) {
                    if (systemErrorExtra.isEmpty())
                        systemErrorExtra = "Proceed";
                    else
                        systemErrorExtra += ", Proceed";
                }

                if (ByteReader.isBitSet(system_error_status2, 2)) {
                    if (systemErrorExtra.isEmpty())
                        systemErrorExtra = "Sensor 1 Break Off";
                    else
                        systemErrorExtra += ", Sensor 1 Break Off";
                }

                if (ByteReader.isBitSet(system_error_status2, 3)) {
                    if (systemErrorExtra.isEmpty())
                        systemErrorExtra = "Sensor 1 Short Circuit";
                    else
                        systemErrorExtra += ", Sensor 1 Short Circuit";
                }

                // Fan labels are merged into the compressor entry; when both groups are empty the
                // entry value is "".
                if (!fanState.isEmpty()) {
                    if (compressorState.isEmpty())
                        compressorState = fanState;
                    else
                        compressorState += "," + fanState;
                }
                addEntry(data, "compressor_state", compressorState, isSuccess, commandType);

                // Both error groups end up in one system_error entry.
                if (!systemErrorExtra.isEmpty()) {
                    if (systemError.isEmpty())
                        systemError = systemErrorExtra;
                    else
                        systemError += "," + systemErrorExtra;
                }
                addEntry(data, "system_error", systemError, isSuccess, commandType);

            }
        }

        if (commandType == CommandType.GET_DISTANCE) {
            // A 16-bit distance and a bottle byte follow only when the byte after the status is
            // 0x00. Any other value adds nothing.
            if (byteReader.read() == 0x00) {


                int distance = byteReader.readUInt16();
                int bottleSize = byteReader.read();

                addEntry(data,
                        "Distance(mm)",
                        Integer.toString(distance),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "Removed bottle",
                        Integer.toString(bottleSize),
                        isSuccess,
                        commandType);
            }
        }

        if (commandType == CommandType.READ_WATER_METER_CONFIG) {

            // One leading byte is skipped before the four 16-bit rectangle coordinates.
            byteReader.read();

            int rectStartXpos =
                    byteReader.readUInt16();
            int rectStopXpos =
                    byteReader.readUInt16();
            int rectStartYpos =
                    byteReader.readUInt16();
            int rectStopYpos =
                    byteReader.readUInt16();

            addEntry(data,
                    "X Width Start",
                    Integer.toString(rectStartXpos),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "X Width End",
                    Integer.toString(rectStopXpos),
                    isSuccess,
                    commandType);

            addEntry(data,
                    "Y Height Start",
                    Integer.toString(rectStartYpos),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "Y Height End",
                    Integer.toString(rectStopYpos),
                    isSuccess,
                    commandType);
        }

        if (commandType == CommandType.GET_SH_APN) {

            // The byte after the status names the setting. It is read outside the try, so a
            // failure here reaches the caller.
            int index = byteReader.read();
            try {
                if (index == 0x01 ||
                        index == 0x02) {
                    // For text settings the value is not in this response. The entry takes
                    // DeviceUtils.selectedName and then clears it to "", so a stored value is
                    // reported once.
                    addEntry(data,
                            (index == 0x02 ? "Smart Gateway URL" : "Smart Gateway APN"),
                            DeviceUtils.selectedName,
                            isSuccess,
                            commandType);
                    DeviceUtils.selectedName = "";
                } else if (index == 0x03) {

                    // Three 16-bit intervals, reported in read order.
                    int GPRS_Interval =
                            byteReader.readUInt16();

                    int GPS_Interval =
                            byteReader.readUInt16();

                    int Health_Interval =
                            byteReader.readUInt16();

                    addEntry(data,
                            "GPRS Interval",
                            Integer.toString(GPRS_Interval),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "GPS Interval",
                            Integer.toString(GPS_Interval),
                            isSuccess,
                            commandType);

                    addEntry(data,
                            "Health Interval",
                            Integer.toString(Health_Interval),
                            isSuccess,
                            commandType);

                } else if (index == 0x04) {

                    int GPSwithoutMotionInterval =
                            byteReader.readUInt16();

                    int GPSwithMotionInterval =
                            byteReader.readUInt16();

                    int MotionStopInterval =
                            byteReader.readUInt16();


                    addEntry(data,
                            "GPS without motion Interval",
                            Integer.toString(GPSwithoutMotionInterval),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "GPS with motion Interval",
                            Integer.toString(GPSwithMotionInterval),
                            isSuccess,
                            commandType);

                    addEntry(data,
                            "Motion Stop Interval",
                            Integer.toString(MotionStopInterval),
                            isSuccess,
                            commandType);

                } else if (index == 0x05) {

                    // Three 16-bit counters, reported in read order.
                    int OnlyMessageCount =
                            byteReader.readUInt16();

                    int TotalEventCount =
                            byteReader.readUInt16();

                    int AttachedBatch =
                            byteReader.readUInt16();

                    addEntry(data,
                            "Only Hub Event",
                            Integer.toString(OnlyMessageCount),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "Total Hub Event",
                            Integer.toString(TotalEventCount),
                            isSuccess,
                            commandType);

                    addEntry(data,
                            "Upload Event",
                            Integer.toString(AttachedBatch),
                            isSuccess,
                            commandType);

                } else if (index == 0x06) {
                    int storeImage =
                            byteReader.read();
                    int uploadImage =
                            byteReader.read();

                    addEntry(data,
                            "Store Image",
                            Integer.toString(storeImage),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "Upload Image",
                            Integer.toString(uploadImage),
                            isSuccess,
                            commandType);
                } else if (index == 0x07) {
                    // Only 1 means battery; every other byte value is reported as mains.
                    int status =
                            byteReader.read();
                    addEntry(data,
                            "SH Power Status",
                            (status == 1 ?
                                    "Battery" : "Mains"),
                            isSuccess,
                            commandType);
                } else if (index == 0x08) {
                    addEntry(data,
                            "Total ping data packet",
                            Long.toString(byteReader.read()),
                            isSuccess,
                            commandType);
                } else if (index == 0x09) {
                    addEntry(data,
                            "Total SD version data packet",
                            Long.toString(byteReader.read()),
                            isSuccess,
                            commandType);
                } else if (index == 0x0c) {
                    // Two 16-bit values for the scan interval and on-time.
                    int OnlyMessageCount =
                            byteReader.readUInt16();

                    int TotalEventCount =
                            byteReader.readUInt16();

                    addEntry(data,
                            "stock_gateway_scan_interval",
                            Long.toString(OnlyMessageCount),
                            isSuccess,
                            commandType);

                    addEntry(data,
                            "stock_gateway_scan_on_time",
                            Long.toString(TotalEventCount),
                            isSuccess,
                            commandType);
                } else if (index == 0x0d) {
                    // Java evaluates arguments left to right, so in each formatHourMinute call the
                    // first byte read is the hour and the second the minute. The camera type gets
                    // four upload times and a day count (9 bytes), and other non-null types get
                    // four scan start times (8 bytes). A null device or type reads nothing.
                    if (device != null) {
                        if (device != null && device.getSmartDeviceType() != null) {
                            if (device.getSmartDeviceType() == SmartDeviceType.IceCamAON) {

                                addEntry(data,
                                        "key_gprs_upload_time_1",
                                        formatHourMinute(
                                                byteReader.read(),
                                                byteReader.read()),
                                        isSuccess,
                                        commandType);


                                addEntry(data,
                                        "key_gprs_upload_time_2",
                                        formatHourMinute(
                                                byteReader.read(),
                                                byteReader.read()),
                                        isSuccess,
                                        commandType);


                                addEntry(data,
                                        "key_gprs_upload_time_3",
                                        formatHourMinute(
                                                byteReader.read(),
                                                byteReader.read()),
                                        isSuccess,
                                        commandType);


                                addEntry(data,
                                        "key_gprs_upload_time_4",
                                        formatHourMinute(
                                                byteReader.read(),
                                                byteReader.read()),
                                        isSuccess,
                                        commandType);


                                addEntry(data,
                                        "key_number_of_days",
                                        String.valueOf(byteReader.read()),
                                        isSuccess,
                                        commandType);


                            } else {
                                addEntry(data,
                                        "stock_gateway_scan_start_time_1",
                                        formatHourMinute(
                                                byteReader.read(),
                                                byteReader.read()),
                                        isSuccess,
                                        commandType);


                                addEntry(data,
                                        "stock_gateway_scan_start_time_2",
                                        formatHourMinute(
                                                byteReader.read(),
                                                byteReader.read()),
                                        isSuccess,
                                        commandType);


                                addEntry(data,
                                        "stock_gateway_scan_start_time_3",
                                        formatHourMinute(
                                                byteReader.read(),
                                                byteReader.read()),
                                        isSuccess,
                                        commandType);


                                addEntry(data,
                                        "stock_gateway_scan_start_time_4",
                                        formatHourMinute(
                                                byteReader.read(),
                                                byteReader.read()),
                                        isSuccess,
                                        commandType);
                            }
                        }
                    }
                } else if (index == 0x14) {
                    addEntry(data,
                            "battery_powered",
                            Long.toString(byteReader.read()),
                            isSuccess,
                            commandType);
                } else if (index == 0x15) {
                    addEntry(data,
                            "ping_clear_time",
                            Long.toString(byteReader.read()),
                            isSuccess,
                            commandType);
                } else if (index == 0x16) {
                    // The chunk size is one 16-bit value.
                    addEntry(data,
                            "event_chunk_size",
                            Long.toString(byteReader.readUInt16()),
                            isSuccess,
                            commandType);
                } else if (index == 0x17 || index == 0x18) {
                    // Same read-once hand-off through DeviceUtils.selectedName as the APN and URL
                    // branch.
                    addEntry(data,
                            (index == 0x17 ? "Username for APN" : "Password for APN"),
                            DeviceUtils.selectedName,
                            isSuccess,
                            commandType);
                    DeviceUtils.selectedName = "";
                } else if (index == 0x19) {

                    // Three priority bytes, reported in read order.
                    addEntry(data,
                            "Network Priority 1",
                            String.valueOf(byteReader.read()),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "Network Priority 2",
                            String.valueOf(byteReader.read()),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "Network Priority 3",
                            String.valueOf(byteReader.read()),
                            isSuccess,
                            commandType);
                }

            } catch (Exception e) {
                MyBugfender.Log.e(LOG_TAG, e);
            }
        }

        // Acknowledgement titles only, with empty values. Index 0x06 and 0x08 map to the scan
        // interval and scan start time titles respectively.
        if (commandType == CommandType.SET_SH_APN) {
            int index = byteReader.read();
            if (index == 0x01
                    || index == 0x02) {
                addEntry(data,
                        (index == 0x02 ? "SET SH URL" : "SET SH APN"),
                        "",
                        isSuccess,
                        commandType);
            } else if (index == 0x17 || index == 0x18) {
                addEntry(data,
                        (index == 0x17 ? "SET SH Username" : "SET SH Password"),
                        "",
                        isSuccess,
                        commandType);
            } else if (index == 0x06 || index == 0x08) {
                addEntry(data,
                        (index == 0x06 ? "stock_gateway_scan_interval_success" :
                                "stock_gateway_scan_start_time_success"),
                        "",
                        isSuccess,
                        commandType);
            }
        }

        if (commandType == CommandType.READ_EDDYSTONE) {

            // Both bytes are reported as entries before any sub-command decoding, so they appear
            // even when nothing else matches.
            int sub_command_id = byteReader.read();
            int parameter_id = byteReader.read();
            addEntry(data,
                    "sub_command_id",
                    Integer.toString(sub_command_id),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "parameter_id",
                    Integer.toString(parameter_id),
                    isSuccess,
                    commandType);

            if (sub_command_id == 1) {

                // Sub-command 1 carries four enable flags, plus four power-saving flags when the
                // parameter is 1.
                int enable_ibeacon = byteReader.read();
                int enable_eddystone_beacon_uid = byteReader.read();
                int enable_eddystone_beacon_url = byteReader.read();
                int enable_eddystone_beacon_tlm = byteReader.read();

                addEntry(data,
                        "enable_ibeacon",
                        Integer.toString(enable_ibeacon),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "enable_eddystone_beacon_uid",
                        Integer.toString(enable_eddystone_beacon_uid),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "enable_eddystone_beacon_url",
                        Integer.toString(enable_eddystone_beacon_url),
                        isSuccess,
                        commandType);
                addEntry(data,
                        "enable_eddystone_beacon_tlm",
                        Integer.toString(enable_eddystone_beacon_tlm),
                        isSuccess,
                        commandType);

                if (parameter_id == 1) {

                    int enable_ibeacon_power_saving_mode = byteReader.read();

                    int enable_eddystone_beacon_uid_power_saving_mode = byteReader.read();

                    int enable_eddystone_beacon_url_power_saving_mode = byteReader.read();

                    int enable_eddystone_beacon_tlm_power_saving_mode = byteReader.read();

                    addEntry(data,
                            "enable_ibeacon_power_saving_mode",
                            Integer.toString(enable_ibeacon_power_saving_mode),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "enable_eddystone_beacon_uid_power_saving_mode",
                            Integer.toString(enable_eddystone_beacon_uid_power_saving_mode),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "enable_eddystone_beacon_url_power_saving_mode",
                            Integer.toString(enable_eddystone_beacon_url_power_saving_mode),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "enable_eddystone_beacon_tlm_power_saving_mode",
                            Integer.toString(enable_eddystone_beacon_tlm_power_saving_mode),
                            isSuccess,
                            commandType);

                }
            } else if (sub_command_id == 2) {
                if (parameter_id == 1) {
                    // The UUID is cut from the raw response, bytes 3 to 18 (16 bytes), not from
                    // the reader. Arrays.copyOfRange pads with zeros if the response is shorter
                    // than 19 bytes.
                    String ibeacon_uuid =
                            SmartDevice.calculateUuidString(Arrays.copyOfRange(rawCommandResponse, 3, 19));

                    addEntry(data,
                            "ibeacon_uuid",
                            ibeacon_uuid,
                            isSuccess,
                            commandType);
                } else if (parameter_id == 2) {
                    // Two 16-bit values and a transmit level read with readInt8.
                    int major = byteReader.readUInt16();
                    int minor = byteReader.readUInt16();
                    int rssi = byteReader.readInt8();


                    addEntry(data,
                            "major",
                            Integer.toString(major),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "minor",
                            Integer.toString(minor),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "rssi",
                            Integer.toString(rssi),
                            isSuccess,
                            commandType);
                }
            } else if (sub_command_id == 3) {
                if (parameter_id == 1) {

                    // The namespace is raw bytes 3 to 12 (10 bytes) and the instance raw bytes 13
                    // to 18 (6 bytes). Any dashes in the formatted strings are removed.
                    String uid_namespace =
                            SmartDevice.calculateUuidString(Arrays.copyOfRange(rawCommandResponse, 3, 13));
                    String uid_instance =
                            SmartDevice.calculateUuidString(Arrays.copyOfRange(rawCommandResponse, 13, 19));

                    addEntry(data,
                            "uid_namespace",
                            uid_namespace.replace("-", ""),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "uid_instance",
                            uid_instance.replace("-", ""),
                            isSuccess,
                            commandType);
                }

            } else if (sub_command_id == 4) {
                // Raw byte 3 indexes DeviceUtils.httpPrefixes, and raw bytes 4 to 19 hold the host
                // plus an optional code byte and trailing text.
                if (parameter_id == 1 && rawCommandResponse.length > 3) {
                    byte host_prefix = rawCommandResponse[3];
                    // The byte is signed, so prefix codes of 0x80 and above become negative and
                    // valueAt turns them into "".
                    String hostPrefix = valueAt(DeviceUtils.httpPrefixes, host_prefix);
                    byte[] host_name = Arrays.copyOfRange(rawCommandResponse, 4, 20);

                    // index of the last non-zero byte of the host name
                    int lastIndex = host_name.length;
                    for (int i = 0; i < host_name.length; i++) {
                        if (host_name[i] != 0) {
                            lastIndex = i;
                        }
                    }
                    // If no byte is non-zero, lastIndex stays 16 and the copy runs to 17, which
                    // Arrays.copyOfRange fills with a zero byte.
                    byte[] urlValue = Arrays.copyOfRange(host_name, 0, lastIndex + 1);
                    int endIndex = -1;
                    int endSuffixIndex = -1;

                    // a byte equal to a suffix table index marks where the domain suffix goes
                    for (int j = 0; j < DeviceUtils.domainSuffixes.length; j++) {
                        // Table indexes are tried from 0 upward, and the first position holding
                        // that value wins. The smallest code present decides the split even if a
                        // larger code appears earlier in the bytes.
                        boolean bfound = false;
                        for (int i = 0; i < urlValue.length; i++) {
                            if (j == urlValue[i]) {
                                bfound = true;
                                endIndex = i;
                                endSuffixIndex = j;
                                break;
                            }
                        }
                        if (bfound)
                            break;
                    }

                    // valH is the text before the code byte, and valN starts at the code byte
                    // itself. trim() removes that code when it is at or below 0x20, together with
                    // any padding. With no code found, valH is the whole value and valN is empty.
                    byte[] valN = Arrays.copyOfRange(urlValue, endIndex == -1 ? urlValue.length : endIndex, urlValue.length);
                    byte[] valH = Arrays.copyOfRange(urlValue, 0, endIndex == -1 ? urlValue.length : endIndex);
                    String val = new String(valH);
                    String valOriginal = new String(valH);
                    String params = new String(valN).trim();

                    String url = "";

                    String suffix = endSuffixIndex == -1 ? "" : DeviceUtils.domainSuffixes[endSuffixIndex];
                    // A default ".com" is used only when no code was found, the host has no slash,
                    // it lacks the marker string tested here, and no trailing text follows.
                    if (endSuffixIndex == -1 && val.indexOf("/") == -1 && val.indexOf("eiot.co") == -1) {
                        if (params.trim().isEmpty() || params.trim().equalsIgnoreCase(""))
                            suffix = ".com";
                    }
                    // For a host containing that marker, the digits after the first slash are
                    // re-encoded with DeviceUtils.encodeBase11. String.replace swaps every
                    // occurrence of that digit text in the host.
                    if (val.indexOf("eiot.co") > -1 && val.indexOf('/') > -1) {
                        String baseVal = val.substring(val.indexOf('/') + 1);
                        if (!baseVal.equalsIgnoreCase("")) {
                            baseVal = DeviceUtils.encodeBase11(Long.parseLong(val.substring(val.indexOf('/') + 1)));
                            val = val.replace(val.substring(val.indexOf('/') + 1), baseVal);
                        }
                    }
                    // The URL is assembled as prefix, host part, then suffix; any trailing text is
                    // added below.
                    url = hostPrefix + val + suffix;

                    // Trailing text goes after the suffix. For the marker host it is first parsed
                    // as a number and re-encoded the same way as the path.
                    if (!params.isEmpty() || !params.equalsIgnoreCase("")) {
                        if (url.indexOf("eiot.co") > -1) {
                            long eval = Long.parseLong(params);
                            params = DeviceUtils.encodeBase11(eval);
                        }
                        url = url + params;
                    }


                    // While DeviceUtils.isScanning is set, the entry shows only the prefix and the
                    // raw host part, with no suffix, re-encoding or trailing text.
                    if (DeviceUtils.isScanning) {
                        addEntry(data,
                                "eddystone_url",
                                hostPrefix + valOriginal,
                                isSuccess,
                                commandType);
                    } else {
                        addEntry(data,
                                "eddystone_url",
                                url,
                                isSuccess,
                                commandType);
                    }
                }
            }

            // Parameter 3 for sub-commands 2 to 5 is read from the position just after the
            // sub-command and parameter bytes: a readInt8 power, a 16-bit interval, then the same
            // pair for energy-saving mode.
            if (sub_command_id == 2 ||
                    sub_command_id == 3 ||
                    sub_command_id == 4 ||
                    sub_command_id == 5) {
                if (parameter_id == 3) {
                    int tx_power = byteReader.readInt8();
                    int advertising_interval = byteReader.readUInt16();
                    int ee_tx_power = byteReader.readInt8();
                    int ee_advertising_interval = byteReader.readUInt16();

                    addEntry(data,
                            "broadcast_tx_power",
                            Integer.toString(tx_power),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "advertising_interval",
                            Integer.toString(advertising_interval),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "energy_saving_power_tx",
                            Integer.toString(ee_tx_power),
                            isSuccess,
                            commandType);
                    addEntry(data,
                            "energy_saving_advertising_interval",
                            Integer.toString(ee_advertising_interval),
                            isSuccess,
                            commandType);
                }
            }
        }

        // The sub-command and parameter bytes are consumed only to reach the power byte, which is
        // read with readInt8.
        if (commandType == CommandType.READ_GLOBAL_TX_POWER) {
            int sub_command_id = byteReader.read();

            int parameter_id = byteReader.read();

            int global_tx_power = byteReader.readInt8();

            addEntry(data,
                    "global_tx_power",
                    Integer.toString(global_tx_power),
                    isSuccess,
                    commandType);
        }

        // Layout: four float32 values, 3 skipped bytes, a status byte, three float32 powers, 7
        // skipped bytes, a status byte, two decimal totals, 3 skipped bytes, a status byte, a
        // third total and 11 trailing bytes. readString is used here only to skip bytes.
        if (commandType == CommandType.READ_ENERGY_METER_ALL_PARAMETER) {

            NumberFormat df = DeviceUtils.decimalFormat;
            double voltage =
                    DeviceUtils.decodeFloat32(byteReader.readUInt32());
            double current =
                    DeviceUtils.decodeFloat32(byteReader.readUInt32());
            double pf =
                    DeviceUtils.decodeFloat32(byteReader.readUInt32());
            double frequency =
                    DeviceUtils.decodeFloat32(byteReader.readUInt32());

            // A failed skip is logged, and reading continues from the current position, so later
            // fields may shift.
            try {
                byteReader.readString(3);

            } catch (IOException e) {
                MyBugfender.Log.e(LOG_TAG, e);
            }

            int status = byteReader.read();

            double kw_active_power =
                    DeviceUtils.decodeFloat32(
                            byteReader.readUInt32());
            double kva_apparent_power =
                    DeviceUtils.decodeFloat32(
                            byteReader.readUInt32());
            double kvar_reactive_power =
                    DeviceUtils.decodeFloat32(
                            byteReader.readUInt32());


            // The totals start at 0, so a failure in the try below still produces all entries.
            // Totals read before the failure keep their values.
            double kwh = 0;
            double kvarh = 0;
            double kvah = 0;

            try {
                byteReader.readString(7);


                int status1 = byteReader.read();

                kwh = byteReader.readDecimal();


                kvarh = byteReader.readDecimal();

                byteReader.readString(3);

                int status2 = byteReader.read();

                kvah = byteReader.readDecimal();

                byteReader.readString(11);

            } catch (IOException e) {
                MyBugfender.Log.e(LOG_TAG, e);
            }

            addEntry(data,
                    "voltage",
                    Double.toString(voltage),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "current",
                    Double.toString(current),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "pf",
                    Double.toString(pf),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "frequency",
                    Double.toString(frequency),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "kw_active_power",
                    Double.toString(kw_active_power),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "kva_apparent_power",
                    Double.toString(kva_apparent_power),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "kvar_reactive_power",
                    Double.toString(kvar_reactive_power),
                    isSuccess,
                    commandType);

            // Totals are formatted with the shared DeviceUtils.decimalFormat and parsed back,
            // which rounds them to that format. The instantaneous values above are reported
            // unrounded.
            String e_kwh = df.format(kwh);

            String e_kvarh = df.format(kvarh);

            String e_kvah = df.format(kvah);

            addEntry(data,
                    "kwh",
                    Double.toString(Double.parseDouble(e_kwh)),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "kvarh",
                    Double.toString(Double.parseDouble(e_kvarh)),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "kvah",
                    Double.toString(Double.parseDouble(e_kvah)),
                    isSuccess,
                    commandType);
        }

        // A 16-bit reset count, an unsigned 32-bit on-time and a 32-bit production time read with
        // readInt32.
        if (commandType == CommandType.READ_DIAGNOSTIC_PARAMETER) {

            int device_reset_count =
                    byteReader.readUInt16();
            long power_on_time_minutes =
                    byteReader.readUInt32();
            int production_time_seconds =
                    byteReader.readInt32();

            addEntry(data,
                    "device_reset_count",
                    Integer.toString(device_reset_count),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "power_on_time_minutes",
                    Long.toString(power_on_time_minutes),
                    isSuccess,
                    commandType);
            addEntry(data,
                    "production_time_seconds",
                    String.valueOf(production_time_seconds),
                    isSuccess,
                    commandType);
        }

        if (commandType == CommandType.GET_SERIAL_NUMBER_OF_DEVICE) {

            try {
                // The serial is a fixed 18-byte string. A read failure is logged and adds no
                // entry.
                String serial = byteReader.readString(18);

                addEntry(data,
                        "device_serial",
                        serial,
                        isSuccess,
                        commandType);
            } catch (IOException e) {
                MyBugfender.Log.e(LOG_TAG, e);
            }
        }

        if (commandType == CommandType.GET_SMART_HUB_WIFI_SSID_AND_PASSWORD) {
            // Like the earlier Wi-Fi read but with no extra byte after the id. The id is read
            // outside the try, so its failure reaches the caller.
            int id = byteReader.read();
            try {
                if (id == 0x0f) {

                    addEntry(data,
                            "Wifi ssid",
                            byteReader.readString(byteReader.available()),
                            isSuccess,
                            commandType);
                } else if (id == 0x10) {
                    String wifiPass =
                            DeviceUtils.bytesToHex(
                                    byteReader.readBytes(byteReader.available()));
                    addEntry(data,
                            "Wifi Password",
                            wifiPass,
                            isSuccess,
                            commandType);
                }
            } catch (IOException e) {
                MyBugfender.Log.e(LOG_TAG, e);
            }
        }


        // The reader is closed after all blocks run. A close failure is only logged, and the built
        // list is still returned.
        try {
            byteReader.close();
        } catch (IOException e) {
            MyBugfender.Log.e(LOG_TAG, e);
        }
        return data;
    }


    /**
     * Returns the third byte of the request payload after skipping two leading bytes. This is the
     * same position the per-slot branch reads as the camera id.
     */
    private static int readCameraId(byte[] payload) throws IOException {
        ByteReader buffer = new ByteReader(payload);
        buffer.read();
        buffer.read();
        return buffer.read();
    }

    /**
     * Takes epoch seconds, scales them to milliseconds, and formats day/month/year with a 12-hour
     * clock and AM/PM marker in English. SimpleDateFormat uses the JVM default time zone, since
     * none is set here.
     */
    private static String formatEventTime(long epochSecond) {
        return new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH)
                .format(new Date(epochSecond * 1000L));
    }

    /**
     * 255 in both bytes means unset and gives "--:--". A single 255 becomes 0, and each part is
     * zero-padded to two digits. Example: (7, 5) gives "07:05", and (255, 30) gives "00:30".
     */
    private static String formatHourMinute(int hour, int minute) {
        if (hour == 255 && minute == 255) {
            return "--:--";
        }

        int hourValue = hour == 255 ? 0 : hour;
        int minuteValue = minute == 255 ? 0 : minute;

        return String.format("%02d", hourValue) + ":" +
                String.format("%02d", minuteValue);
    }

    /**
     * Tests one bit of a byte. Sign extension affects only bits above 7, so indexes 0 to 7 behave
     * as on the unsigned value. Example: 0x05 has bits 0 and 2 set, so index 2 is true and index 1
     * is false.
     */
    private static boolean isBitSet(byte value, int bitIndex) {
        return (value & (1 << bitIndex)) != 0;
    }
}
