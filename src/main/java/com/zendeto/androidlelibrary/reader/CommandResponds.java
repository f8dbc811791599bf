/*
 * Turns the raw bytes a smart device sends back for a command into a list of CommandDataModel
 * entries, each holding a title, a text value, the status byte and the command type.
 * getCommandResponds wraps the reply in a BinaryReader, takes the first byte as the status and
 * then runs a long chain of separate if-blocks keyed on the CommandType. Each block reads its
 * fields in wire order, so the reader's position is the state all the blocks share. Some blocks
 * also reread the request bytes held by CommandData to learn which field was asked for, and a few
 * read and then reset static values on Utils. Entries are added through a private wrapper around
 * Utils.addCommandDataModel, and getTimeInFormat turns hour and minute bytes into text.
 */
package com.zendeto.androidlelibrary.reader;

import android.text.TextUtils;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.ble.CommandData;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import app.device.CommandType;
import com.zendeto.androidlelibrary.config.DateUtils;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.init.SDKInsigma;
import com.zendeto.androidlelibrary.model.CommandDataModel;
import com.zendeto.androidlelibrary.model.ProductListModel;
import com.zendeto.androidlelibrary.model.ProductModel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import org.json.JSONArray;

/**
 * Stateless decoder made of static members only; the one mutable static it declares is the public
 * counter below, and the static values it consumes live on Utils.
 */
public final class CommandResponds {

    /**
     * Fully qualified class name, passed as the log tag to MyBugfender, to Log.d and to
     * Utils.ShowPasswordFailedAction.
     */
    private static final String TAG = CommandResponds.class.getName();
    public static int shApnCount = 0;

    /**
     * Single point through which every entry is appended, so all entries go through
     * Utils.addCommandDataModel with the same status byte and command type that the caller passed
     * in.
     */
    private static void addCommandDataModel(ArrayList<CommandDataModel> listCommandData, String title, String data,
                                            int isSuccess, CommandType commands) {
        Utils.addCommandDataModel(listCommandData, title, data, isSuccess, commands);
    }

    /**
     * Decodes one reply for the command in commands and returns its entries in the order they were
     * added. The status entry comes first for every command except READ_FCR_PARAMETERS. A command
     * with no block of its own gets only that status entry. commandData must be non-null whenever
     * a branch rereads the request (READ_EMD_PARAMETERS, READ_FCR_PARAMETERS, and the success
     * paths of GET_CHANGE_LOG and SET_CHANGE_LOG). The mtu argument is accepted but no branch
     * reads it; mtuChange picks the image table layout.
     */
    public static ArrayList<CommandDataModel> getCommandResponds(SmartDevice smartDevice, byte[] data, CommandType commands, CommandData commandData, int mtu, boolean mtuChange) {

        // A null reply yields null rather than an empty list, so callers have to check for null
        // before they iterate.
        if(data == null) {
            return null;
        }

        // An empty reply also yields null, because there is no status byte to read.
        if(data.length == 0) {
            return null;
        }

        // Every later read comes from this one reader, so each block below must consume exactly
        // the bytes that its reply layout puts before the field it wants.
        BinaryReader buffer = new BinaryReader(data);

        // The first byte is the status, and 1 means success throughout the method. Other values,
        // such as the 0, 2, 3 and 4 checked in the FCR block, are treated as failures.
        int isSuccess = buffer.read();
        ArrayList<CommandDataModel> listCommandData = new ArrayList<>();

        // On failure the next byte is taken as an error code and turned into a message by
        // Utils.ShowPasswordFailedAction. That byte is then gone from the reader, so any command
        // block below starts one byte later on a failed reply than on a successful one.
        if (commands == CommandType.SET_VALIDATE_PASSWORD) {
            String msg = "Success";
            if (isSuccess != 1) {
                int errorCode = buffer.read();
                msg = Utils.ShowPasswordFailedAction(TAG, errorCode);
            }
            addCommandDataModel(listCommandData, "Status", msg, isSuccess, commands);
        } else if (commands != CommandType.READ_FCR_PARAMETERS) {
            String msg = "Success";
            if (isSuccess != 1) {
                int errorCode = buffer.read();
                msg = Utils.ShowPasswordFailedAction(TAG, errorCode);
            }
            addCommandDataModel(listCommandData, "Status", msg, isSuccess, commands);
        }

        // Only a successful reply is decoded here. A single message id byte chooses which one
        // setting follows, and an id outside 1 to 6 adds nothing.
        if( commands == CommandType.GET_SOCIAL_DISTANCING && isSuccess == 1) {
            try {
                // Any exception while reading this optional payload is logged and swallowed, so
                // the caller still receives the status entry.
                final int msg_id = buffer.read();
                if (msg_id == 1) {
                    addCommandDataModel(listCommandData, "BLE Scan Interval", String.valueOf(buffer.readWord()), isSuccess, commands);
                } else if (msg_id == 2) {
                    addCommandDataModel(listCommandData, "Social Distance", String.valueOf(buffer.readWord()), isSuccess, commands);
                } else if (msg_id == 3) {
                    // The RSSI is read through readUnsignedByte, while scan window and chip role
                    // use read(); the reader's own methods decide how each byte is turned into a
                    // number.
                    addCommandDataModel(listCommandData, "Referance RSSI", String.valueOf(buffer.readUnsignedByte()), isSuccess, commands);
                } else if (msg_id == 4) {
                    addCommandDataModel(listCommandData, "Scan Window", String.valueOf(buffer.read()), isSuccess, commands);
                } else if (msg_id == 5) {
                    // Six bytes are read and then formatted by Utils.getMacFormat.
                    addCommandDataModel(listCommandData, "Ingore MAC", Utils.getMacFormat(buffer.readByteArray(6)), isSuccess, commands);
                } else if (msg_id == 6) {
                    addCommandDataModel(listCommandData, "Chip Role", String.valueOf(buffer.read()), isSuccess, commands);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        // commandReturn is read whatever the status. On a failed reply the error byte has already
        // been consumed above, so commandReturn is the byte that follows it. Codes 1, 3 and 4 each
        // add their own titled entry whose data is the code itself.
        if (commands == CommandType.SET_COOLER_VENDING_PARA) {
            int commandReturn = buffer.read();
            if(commandReturn == 1) {
                addCommandDataModel(listCommandData, "cooler_vending_lock_unlock_success", "" + commandReturn, isSuccess, commands);
            }
            else if(commandReturn == 3) {
                addCommandDataModel(listCommandData, "cooler_vending_set_admin_control", "" + commandReturn, isSuccess, commands);
            }
            else if(commandReturn == 4) {
                addCommandDataModel(listCommandData, "cooler_vending_set_user_id", "" + commandReturn, isSuccess, commands);
            }

            // On a failed reply the codes 0xA2 and 0xA1 both map to the same timeout entry, and
            // the data string tells the two apart, for example "162" for 0xA2 and "161" for 0xA1.
            if(isSuccess == 0) {
                if(commandReturn == 0xA2) {
                    addCommandDataModel(listCommandData, "cooler_vending_timeout", "" + commandReturn, isSuccess, commands);
                }
                else if(commandReturn == 0xA1) {
                    addCommandDataModel(listCommandData, "cooler_vending_timeout", "" + commandReturn, isSuccess, commands);
                }
            }
        }

        // Code 2 adds the door open or close byte. Code 3 adds one transaction entry, whose data
        // is empty on failure and the serialised ProductListModel on success. Any other code adds
        // nothing.
        if (commands == CommandType.GET_COOLER_VENDING_STATUS) {
            int commandReturn = buffer.read();
            if(commandReturn == 2) {
                addCommandDataModel(listCommandData, "cooler_vending_door_open_close_status", "" + buffer.read(), isSuccess, commands);
            }
            else if(commandReturn == 3) {
                // The model is filled in stages, so if a read throws partway, the fields set
                // before the failure are still serialised and the product list stays unset.
                ProductListModel productListModel = new ProductListModel();
                String responseData = "";
                if(isSuccess == 1) {
                    try {
                        // Layout on success: an unsigned 32-bit transaction id, a count byte, then
                        // count records of one quantity byte and a 15-character SKU. A count of 2
                        // therefore means 2 × 16 = 32 bytes after the id.
                        productListModel.setTransactionID(String.valueOf(buffer.readUInt()));
                        int totalProductsLifted = buffer.read();
                        productListModel.setTotalProductsLifted(totalProductsLifted);

                        JSONArray jsonArray = new JSONArray();
                        ArrayList<ProductModel> productModels = new ArrayList<>();
                        // A count of zero skips the loop and leaves an empty product list.
                        for (int i = 0; i < totalProductsLifted; i++) {
                            ProductModel productModel = new ProductModel();
                            productModel.setProductQuantity(buffer.read());
                            productModel.setSKUID(buffer.readString(15));
                            productModels.add(productModel);
                        }
                        productListModel.setProductList(productModels);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Serialisation runs only on success; on failure responseData stays empty but
                    // the entry is still added.
                    responseData = Utils.getGsonBuilder(false).toJson(productListModel);
                }
                addCommandDataModel(listCommandData, "transaction_detail", responseData, isSuccess, commands);
            }
        }

        // The reply carries no field id, so the requested field id is taken from the request that
        // was sent. Every decoded value is stored under the same title, emd_parameter_value, and a
        // field id not listed below adds nothing.
        if (commands == CommandType.READ_EMD_PARAMETERS) {
            try {
                // Discards the reply byte that sits between the status and the value, keeping the
                // reader aligned on the value itself.
                buffer.read();

                // The request's first two bytes are skipped and the third is the field id. A null
                // commandData or a request shorter than three bytes fails inside the try and is
                // only logged.
                BinaryReader requestBuffer = new BinaryReader( commandData.getRequestData() );
                requestBuffer.read();
                requestBuffer.read();

                int field_id = requestBuffer.read();

                // Field 0x00 is an 18-character string read straight from the reply.
                if (field_id == 0x0) {
                    addCommandDataModel(listCommandData, "emd_parameter_value", buffer.readString(18), isSuccess, commands);
                } else if (field_id == 0x12) {
                    // Only bit 7 of the byte matters, giving "1" or "0". 0x80 and 0xFF both give
                    // "1", while 0x7F gives "0".
                    addCommandDataModel(listCommandData, "emd_parameter_value", BinaryReader.isBitSet((byte) buffer.read(), 7) ? "1" : "0", isSuccess, commands);
                } else if (field_id == 0x14) {
                    // The minor byte is read before the major byte, and each is printed in
                    // lowercase hex without padding. Minor 0x1A with major 0x02 gives "1a.2".
                    int minor = buffer.read();
                    int major = buffer.read();
                    addCommandDataModel(listCommandData, "emd_parameter_value", Integer.toHexString(minor)+"."+Integer.toHexString(major), isSuccess, commands);
                } else if (field_id == 0x16) {
                    // readHex(2) gives the two bytes as hex text, which is compared without regard
                    // to case. Any code other than the three listed gives an empty model name.
                    String model = buffer.readHex(2);
                    if(SDKInsigma.isDebug()) {
                        MyBugfender.Log.e(TAG, "getCommandResponds: Generic Model Recognition => " + model, Log.INFO);
                    }
                    String modelName = "";
                    if(model.equalsIgnoreCase("006E")) {
                        modelName = "CIR EVO";
                    }
                    else if(model.equalsIgnoreCase("006F")) {
                        modelName = "CIR CARD4";
                    }
                    else if(model.equalsIgnoreCase("00AB")) {
                        modelName = "Other";
                    }
                    else{
                        modelName = "";
                    }
                    addCommandDataModel(listCommandData, "emd_parameter_value", modelName, isSuccess, commands);
                } else if (field_id == 0x18) {
                    int minor = buffer.read();
                    int major = buffer.read();
                    // Each byte goes through Utils.getModelDeployedVal, and the two results are
                    // joined with the minor part first.
                    String modelDeployed = Utils.getModelDeployedVal(minor) + Utils.getModelDeployedVal(major);
                    addCommandDataModel(listCommandData, "emd_parameter_value", modelDeployed, isSuccess, commands);
                } else if (field_id == 0x1A) {
                    // The digit byte is compared by its hex text, so only a byte of 0x13 adds the
                    // "DIGIT OFF - " prefix.
                    String digitOFF = "";
                    String measurementDigit = Integer.toHexString(buffer.read());
                    if(measurementDigit.equals("13")) {
                        digitOFF = "DIGIT OFF - ";
                    }
                    // The voltage codes mix bases: 0x11 is 17, while 20 is decimal (0x14). Any
                    // other code leaves power empty, so the entry may be just the prefix or an
                    // empty string.
                    int nominal_voltage_unit = buffer.read();
                    String power = "";
                    if (nominal_voltage_unit == 5) {
                        power = "Solar";
                    } else if (nominal_voltage_unit == 0x11) {
                        power = "220V";
                    } else if (nominal_voltage_unit == 20) {
                        power = "115V";
                    }

                    addCommandDataModel(listCommandData, "emd_parameter_value", digitOFF + power, isSuccess, commands);
                } else if (field_id == 0x1C) {
                    addCommandDataModel(listCommandData, "emd_parameter_value", "0x" + buffer.readHex(2), isSuccess, commands);
                } else if (field_id == 0x24
                        || field_id == 0x26
                        || field_id == 0x28
                        || field_id == 0x2A
                        || field_id == 0x2C
                        || field_id == 0x2E
                        || field_id == 0x30
                        || field_id == 0x3C
                        || field_id == 0x48
                        || field_id == 0x4A
                ) {
                    // The word is cast to short so that values of 0x8000 and above turn negative,
                    // then divided by ten. 0x00FA gives 25.0 and 0xFFF6 gives -1.0.
                    short value = (short) buffer.readTwoByteShortBig();
                    float formattedValue = (float) value / 10;
                    addCommandDataModel(listCommandData, "emd_parameter_value", String.valueOf(formattedValue), isSuccess, commands);
                } else if (field_id == 0x5A
                        || field_id == 0x5C
                        || field_id == 0x5E
                        || field_id == 0x60
                        || field_id == 0x6A
                        || field_id == 0x6C
                        || field_id == 0x6E
                        || field_id == 0x92
                        || field_id == 0x94
                        || field_id == 0x96
                        || field_id == 0x98
                        || field_id == 0xA6
                        || field_id == 0xA8
                        || field_id == 0xAA
                        || field_id == 0xAC
                        || field_id == 0xAE
                        || field_id == 0xB0
                ) {
                    // The same signed big-endian read as above but without scaling, so 0xFFFE is
                    // reported as "-2".
                    short value = (short) buffer.readTwoByteShortBig();
                    addCommandDataModel(listCommandData, "emd_parameter_value", String.valueOf(value), isSuccess, commands);
                } else if (field_id == 0x70 || field_id == 0x72) {
                    // Values 0, 1 and 2 map to the three mode names; anything else is reported as
                    // an empty string.
                    short value = (short) buffer.readTwoByteShortBig();
                    String dammyAirData = "";
                    if (value == 0) {
                        dammyAirData = "NORMAL";
                    } else if (value == 1) {
                        dammyAirData = "ES1";
                    } else if (value == 2) {
                        dammyAirData = "ES2";
                    }

                    addCommandDataModel(listCommandData, "emd_parameter_value", dammyAirData, isSuccess, commands);
                } else if (field_id == 0x90) {
                    String uint1 = "Melting of 1 phase";
                    // Only a byte of 1 selects the three-phase text; 0 and every other value fall
                    // back to the one-phase text.
                    int isEnable = buffer.read();
                    if (isEnable == 1) {
                        uint1 = "Melting of 3 phases enabled";
                    }
                    addCommandDataModel(listCommandData, "emd_parameter_value", uint1, isSuccess, commands);
                } else if (field_id == 0x9A
                        || field_id == 0x9C
                ) {
                    // Scaled by ten like the first group, so a raw 0x0064 reads as 10.0.
                    short value = (short) buffer.readTwoByteShortBig();
                    float formattedValue = (float) value / 10;
                    addCommandDataModel(listCommandData, "emd_parameter_value", String.valueOf(formattedValue), isSuccess, commands);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        // The sub command id chooses the title and is also stored as the data, so sub command 1
        // adds set_calibrate with data "1". Other ids add nothing.
        if(commands == CommandType.SET_CALIBRATE_DEVICE) {
            int subCommandId = buffer.read();
            if(subCommandId ==0x00) {
                addCommandDataModel(listCommandData, "set_guide_box_width_and_length", String.valueOf(subCommandId), isSuccess, commands);
            }
            else if(subCommandId ==0x01) {
                addCommandDataModel(listCommandData, "set_calibrate", String.valueOf(subCommandId), isSuccess, commands);
            }
        }

        // The sub command id is read before the status is checked, so the reader moves past it
        // either way. Only a successful reply decodes the payload.
        if(commands == CommandType.GUIDE_BOX_LENGTH_AND_WIDTH) {

            int subCommandId = buffer.read();
            if(isSuccess == 1) {
                if(subCommandId == 0x00) {
                    // Sub command 0 layout: two words for length and width, then four single
                    // bytes. Every value is added as its own entry in that same order.
                    int guideLength = buffer.readWord();
                    int guideWidth = buffer.readWord();
                    int guideWidthTwo = buffer.read();
                    int guideWidthThree = buffer.read();
                    int guideWidthFour = buffer.read();
                    int guideWidthFive = buffer.read();

                    if(SDKInsigma.isDebug()) {
                        MyBugfender.Log.e(TAG, "getCommandResponds: guideLength => "+guideLength+" guideWidth => "+guideWidth, Log.INFO);
                    }

                    addCommandDataModel(listCommandData, "guide_box_length", String.valueOf(guideLength), isSuccess, commands);
                    addCommandDataModel(listCommandData, "guide_box_width", String.valueOf(guideWidth), isSuccess, commands);
                    addCommandDataModel(listCommandData, "guide_box_width_two", String.valueOf(guideWidthTwo), isSuccess, commands);
                    addCommandDataModel(listCommandData, "guide_box_width_three", String.valueOf(guideWidthThree), isSuccess, commands);
                    addCommandDataModel(listCommandData, "guide_box_width_four", String.valueOf(guideWidthFour), isSuccess, commands);
                    addCommandDataModel(listCommandData, "guide_box_width_five", String.valueOf(guideWidthFive), isSuccess, commands);
                }
                else if(subCommandId == 0x02) {
                    // Sub commands 2 and 3 each carry one word. Any other id on a successful reply
                    // adds nothing.
                    int sensorReadWindow = buffer.readWord();
                    addCommandDataModel(listCommandData, "sensor_read_time", String.valueOf(sensorReadWindow), isSuccess, commands);
                }
                else if(subCommandId == 0x03) {
                    int noSensorUsed = buffer.readWord();
                    addCommandDataModel(listCommandData, "no_sensor_used", String.valueOf(noSensorUsed), isSuccess, commands);
                }
            }
            else {
                // On failure nothing beyond the status entry is added; in debug builds the skipped
                // id is logged.
                if(SDKInsigma.isDebug()) {
                    MyBugfender.Log.e(TAG, "getCommandResponds: Skip command subCommandId => " + subCommandId, Log.INFO);
                }
            }
        }

        // The lock days are read as one word with no sub command id before them.
        if (commands == CommandType.GET_COOLER_LOCK_DAYS) {
            int coolerLockDays = buffer.readWord();
            addCommandDataModel(listCommandData, "Cooler Lock Days", String.valueOf(coolerLockDays), isSuccess, commands);
        }

        // Acknowledgement only: the sub command id picks the title and the data is empty. Ids
        // other than 0 and 2 add nothing.
        if(commands == CommandType.SET_GUIDE_BOX_LENGTH_AND_WIDTH) {
            int subCommandId = buffer.read();
            if(subCommandId == 0x00) {
                addCommandDataModel(listCommandData, "set_guide_box_parameter", "", isSuccess, commands);
            }
            else if(subCommandId == 0x02) {
                addCommandDataModel(listCommandData, "set_sensor_read_time", "", isSuccess, commands);
            }
        }

        // Acknowledgement with an empty value, so the only payload is the status byte.
        if(commands == CommandType.SET_STANDBY_MODE) {
            addCommandDataModel(listCommandData, "set_stand_by_mode", "", isSuccess, commands);
        }

        // A word for the interval, then an unsigned byte for the transmit power, read in that
        // order.
        if(commands == CommandType.GET_INSIGMA_FRAME_POWER_SAVING_PARA) {
            addCommandDataModel(listCommandData, "advertisement_interval_power_saving", Integer.toString(buffer.readWord()), isSuccess, commands);
            addCommandDataModel(listCommandData, "global_tx_power_saving", Integer.toString(buffer.readUnsignedByte()), isSuccess, commands);
        }

        // One byte holds the PIR count.
        if(commands == CommandType.GET_PIR_COUNTS) {
            int pir_count = buffer.read();
            addCommandDataModel(listCommandData, "PIR Counts", String.valueOf(pir_count), isSuccess, commands);
        }

        // A parameter id byte picks one of five layouts, and any read error is logged and
        // swallowed. An id outside 1 to 5 adds nothing.
        if(commands == CommandType.GET_LORA_TAG_CONFIGURATION) {
            try {
                int parameter_id = buffer.read();

                if (parameter_id == 1) {
                    // Parameter 1 layout: interval word, port timer word, data rate word, then
                    // ADR, message type and activation bytes, then a 4-byte device address and a
                    // 4-byte network id, 17 bytes in all. The timer and rate words are read only
                    // to advance the reader past them.
                    int packet_interval = buffer.readWord();
                    addCommandDataModel(listCommandData, "LoRa Packet Sending Interval", Integer.toString(packet_interval), isSuccess, commands);
                    int app_port_timer      = buffer.readWord();
                    int data_rate       = buffer.readWord();
                    int adr             = buffer.read();
                    addCommandDataModel(listCommandData, "ADR", Integer.toString(adr), isSuccess, commands);
                    int message_type    = buffer.read();
                    addCommandDataModel(listCommandData, "Message Type", Integer.toString(message_type), isSuccess, commands);
                    int node_activation = buffer.read();
                    addCommandDataModel(listCommandData, "Node Activation", Integer.toString(node_activation), isSuccess, commands);
                    // The address bytes go through Utils.swap4Bytes before hex conversion, while
                    // the network id is converted as received.
                    byte[] device_address   = buffer.readByteArray(4);
                    Utils.swap4Bytes(device_address);
                    addCommandDataModel(listCommandData, "LoRa Device Address", Utils.bytesToHex(device_address), isSuccess, commands);
                    byte[] network_id       = buffer.readByteArray(4);
                    addCommandDataModel(listCommandData, "LoRa Network ID", Utils.bytesToHex(network_id), isSuccess, commands);
                } else if (parameter_id == 2) {
                    // Parameter 2 carries two 8-byte EUIs; parameters 3, 4 and 5 each carry one
                    // 16-byte key, all shown as hex.
                    byte[] device_eUI = buffer.readByteArray(8);
                    addCommandDataModel(listCommandData, "Device EUI", Utils.bytesToHex(device_eUI), isSuccess, commands);
                    byte[] app_eUI    = buffer.readByteArray(8);
                    addCommandDataModel(listCommandData, "Application EUI", Utils.bytesToHex(app_eUI), isSuccess, commands);
                } else if (parameter_id == 3) {
                    byte[] app_session_key = buffer.readByteArray(16);
                    addCommandDataModel(listCommandData, "Application Session Key", Utils.bytesToHex(app_session_key), isSuccess, commands);
                } else if (parameter_id == 4) {
                    byte[] net_session_key = buffer.readByteArray(16);
                    addCommandDataModel(listCommandData, "Network Session Key", Utils.bytesToHex(net_session_key), isSuccess, commands);
                } else if (parameter_id == 5) {
                    byte[] key = buffer.readByteArray(16);
                    addCommandDataModel(listCommandData, "Application Key", Utils.bytesToHex(key), isSuccess, commands);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        // FCR replies carry no field ids, so beacon id and field id come from the request, after
        // its first byte is skipped. They decide both how many bytes to read and which title to
        // use.
        if(commands == CommandType.READ_FCR_PARAMETERS) {
            try {
                if(isSuccess == 1) {
                    BinaryReader commandBuffer = new BinaryReader( commandData.getRequestData() );
                    commandBuffer.read();

                    int beacon_id = commandBuffer.read();
                    int field_id = commandBuffer.read();
                    if (beacon_id == 1) {
                        // For beacon 1 the signed two-byte value is read and divided by ten before
                        // the field is checked, so 0x00FA becomes 25.0. The bytes are consumed
                        // even when the field id matches no title.
                        float value = (float)buffer.readTwoByteShort() / 10;

                        if (field_id == 1) {
                            addCommandDataModel(listCommandData, "ftb_set_point_normal_mode", String.valueOf(value), isSuccess, commands);
                        } else if (field_id == 2) {
                            addCommandDataModel(listCommandData, "ftb_differential_normal_mode", String.valueOf(value), isSuccess, commands);
                        } else if (field_id == 3) {
                            addCommandDataModel(listCommandData, "ftb_set_point_eco_mode", String.valueOf(value), isSuccess, commands);
                        } else if (field_id == 4) {
                            addCommandDataModel(listCommandData, "ftb_differential_eco_mode", String.valueOf(value), isSuccess, commands);
                        } else if (field_id == 5) {
                            addCommandDataModel(listCommandData, "fcr_offset_value", String.valueOf(value), isSuccess, commands);
                        } else if (field_id == 6) {
                            addCommandDataModel(listCommandData, "fcr_door_closure", String.valueOf(value), isSuccess, commands);
                        } else if (field_id == 13) {
                            addCommandDataModel(listCommandData, "Defrost Start Time", String.valueOf(value), isSuccess, commands);
                        } else if (field_id == 14) {
                            addCommandDataModel(listCommandData, "Defrost End Time", String.valueOf(value), isSuccess, commands);
                        } else if (field_id == 15) {
                            addCommandDataModel(listCommandData, "Cut-in Value in Normal Mode", String.valueOf(value), isSuccess, commands);
                        } else if (field_id == 16) {
                            addCommandDataModel(listCommandData, "Cut-Out Value in Normal Mode", String.valueOf(value), isSuccess, commands);
                        } else if (field_id == 17) {
                            addCommandDataModel(listCommandData, "Cut-in Value in ECO Mode", String.valueOf(value), isSuccess, commands);
                        } else if (field_id == 18) {
                            addCommandDataModel(listCommandData, "Cut-Out Value in ECO Mode", String.valueOf(value), isSuccess, commands);
                        }
                    } else if (beacon_id == 3) {
                        // Beacon 3 values are 19 bytes decoded as UTF-8 without trimming, so zero
                        // padding stays in the string as NUL characters.
                        String value = new String(buffer.readByteArray(19), StandardCharsets.UTF_8);

                        if (field_id == 1) {
                            addCommandDataModel(listCommandData, "fcr_firmware_version", value, isSuccess, commands);
                        } else if (field_id == 2) {
                            addCommandDataModel(listCommandData, "fcr_gui_version", value, isSuccess, commands);
                        } else if (field_id == 3) {
                            addCommandDataModel(listCommandData, "fcr_device_type", value, isSuccess, commands);
                        } else if (field_id == 4) {
                            addCommandDataModel(listCommandData, "fcr_customer_id", value, isSuccess, commands);
                        } else if (field_id == 5) {
                            addCommandDataModel(listCommandData, "fcr_firmware_date", value, isSuccess, commands);
                        } else if (field_id == 6) {
                            addCommandDataModel(listCommandData, "fcr_firmware_time", value, isSuccess, commands);
                        }

                    } else if (beacon_id == 2) {
                        // Beacon 2 reads a word for fields 5 and 6 and a two-byte short for fields
                        // 7 and 8. The reader's methods decide how the bytes turn into numbers.
                        if (field_id == 5) {
                            addCommandDataModel(listCommandData, "fcr_door_opening_msb", String.valueOf(buffer.readWord()), isSuccess, commands);
                        } else if (field_id == 6) {
                            addCommandDataModel(listCommandData, "fcr_door_opening_lsb", String.valueOf(buffer.readWord()), isSuccess, commands);
                        } else if (field_id == 7) {
                            addCommandDataModel(listCommandData, "fcr_current_cut_in_value", String.valueOf(buffer.readTwoByteShort()), isSuccess, commands);
                        } else if (field_id == 8) {
                            addCommandDataModel(listCommandData, "fcr_current_cut_out_value", String.valueOf(buffer.readTwoByteShort()), isSuccess, commands);
                        }
                    }
                }
                else {
                    // On a failed reply no value bytes are read; the request is parsed again only
                    // to decide whether to add an "N/A" entry.
                    BinaryReader commandBuffer = new BinaryReader( commandData.getRequestData() );
                    commandBuffer.read();

                    int beacon_id = commandBuffer.read();
                    int field_id = commandBuffer.read();
                    if (beacon_id == 2) {
                        if (field_id == 5) {
                            // Only status codes 0, 2, 3 and 4 produce "N/A", and only for beacon 2
                            // fields 5 and 6. Any other failure code leaves the FCR list empty.
                            if(isSuccess == 0 || isSuccess == 2 || isSuccess == 3 || isSuccess == 4) {
                                addCommandDataModel(listCommandData, "fcr_door_opening_msb", "N/A", isSuccess, commands);
                            }
                        } else if (field_id == 6) {
                            if(isSuccess == 0 || isSuccess == 2 || isSuccess == 3 || isSuccess == 4) {
                                addCommandDataModel(listCommandData, "fcr_door_opening_lsb", "N/A", isSuccess, commands);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        // The three event reads share one layout: a single word giving how many events will
        // follow.
        if(commands == CommandType.FETCH_DATA || commands == CommandType.READ_AVAILABLE_UNREAD_EVENT || commands == CommandType.READ_OLDEST_N_EVENT) {
            long TotalEvent = buffer.readWord();

            MyBugfender.Log.d(TAG, "getCommandResponds: Command : "+commands.name()+" TotalEvent : "+TotalEvent+" isSuccess : "+isSuccess, Log.VERBOSE);
            addCommandDataModel(listCommandData, "Total event", Long.toString(TotalEvent), isSuccess, commands);
        }

        // Acknowledgement entry with an empty value; no payload bytes are read.
        if(commands == CommandType.READ_FFA_PARAMETER) {
            addCommandDataModel(listCommandData, "ffa_parameter_raw_data", "", isSuccess, commands);
        }

        // Each of these two reads a single word and reports it in decimal.
        if (commands == CommandType.READ_DIAGNOSTIC_EVENT_INTERVAL) {
            addCommandDataModel(listCommandData, "diagnostic_event_interval", Long.toString(buffer.readWord()), isSuccess, commands);
        }

        if (commands == CommandType.READ_BATTERY_MODE_TIMEOUT) {
            addCommandDataModel(listCommandData, "battery_mode_timeout", Long.toString(buffer.readWord()), isSuccess, commands);
        }

        // Only on success: the request's second byte is the field id, and one reply byte gives the
        // value.
        if(commands == CommandType.GET_CHANGE_LOG) {
            if (isSuccess == 1) {
                // The request's first byte is skipped here, unlike in SET_CHANGE_LOG below, where
                // the field id is read from the request's very first byte.
                BinaryReader commandBuffer = new BinaryReader(commandData.getRequestData());
                commandBuffer.read();
                int fieldId = commandBuffer.read();

                if (fieldId == 0x02) {
                    addCommandDataModel(listCommandData, "operation_change_log_value", String.valueOf(buffer.read()), isSuccess, commands);
                } else if (fieldId == 0x03) {
                    addCommandDataModel(listCommandData, "relay_change_log_value", String.valueOf(buffer.read()), isSuccess, commands);
                }
            }
        }

        if (commands == CommandType.SET_CHANGE_LOG) {
            if(isSuccess == 1) {

                // The field id is the request's first byte, and the entry's data is empty since
                // the reply carries no value.
                BinaryReader commandBuffer = new BinaryReader(commandData.getRequestData());
                int fieldId = commandBuffer.read();

                if (fieldId == 0x02) {
                    addCommandDataModel(listCommandData, "operation_change_log_value", "", isSuccess, commands);
                } else if (fieldId == 0x03) {
                    addCommandDataModel(listCommandData, "relay_change_log_value", "", isSuccess, commands);
                }
            }
        }

        // On success, one byte is the sub command id, then 18 bytes are the cooler serial.
        if (commands == CommandType.READ_ASSOCIATION_PARAMETER) {
            if(isSuccess == 1) {
                int field_id = buffer.read();
                addCommandDataModel(listCommandData, "Sub Command ID", String.valueOf(field_id), isSuccess, commands);

                try {
                    byte[] cooler_id = buffer.readByteArray(18);
                    // The bytes are decoded as US-ASCII and trimmed. trim() drops leading and
                    // trailing characters at or below space, which includes NUL padding, so a
                    // 10-character serial padded with zeros comes back as those 10 characters.
                    String coolerSN = new String(cooler_id, "US-ASCII").trim();
                    MyBugfender.Log.d(TAG, " Cooler SN => "+coolerSN, Log.VERBOSE);
                    addCommandDataModel(listCommandData, "Cooler SN", coolerSN, isSuccess, commands);
                } catch (IOException e) {
                    MyBugfender.Log.e(TAG, e);
                }
            }
        }

        // Fixed layout: four words, seven single bytes, one byte skipped, then a 3-byte interval,
        // 19 bytes after the status in all. The values are read first and added afterwards, in the
        // order shown.
        if (commands == CommandType.READ_GYROSCOPE_DATA) {
            long door_angle_1    = buffer.readWord();
            long door_angle_2    = buffer.readWord();
            long door_open_angle_1  = buffer.readWord();
            long door_open_angle_2  = buffer.readWord();
            int trigger_delta        = buffer.read(); //uint8
            int image_capture_mode             = buffer.read(); //uint8
            int cam_sequence         = buffer.read();
            int door_open_count         = buffer.read();
            int current_door_open_count         = buffer.read();
            int image_capture_enable_option     = buffer.read();
            int image_capture_per_time_slot          = buffer.read();
            // The byte between the slot count and the interval is read only to keep the 3-byte
            // interval aligned.
            buffer.read(); // skipped byte
            int imageCaptureInterval          = buffer.readThreeBytes();

            addCommandDataModel(listCommandData, "angle_1_door_open_image_trigger", Long.toString(door_angle_1), isSuccess, commands);
            addCommandDataModel(listCommandData, "angle_2_door_open_image_trigger", Long.toString(door_angle_2), isSuccess, commands);
            addCommandDataModel(listCommandData, "door_open_angle_1", Long.toString(door_open_angle_1), isSuccess, commands);
            addCommandDataModel(listCommandData, "door_open_angle_2", Long.toString(door_open_angle_2), isSuccess, commands);
            addCommandDataModel(listCommandData, "trigger_delta", Integer.toString(trigger_delta), isSuccess, commands);
            addCommandDataModel(listCommandData, "image_capture_mode", Integer.toString(image_capture_mode), isSuccess, commands);
            addCommandDataModel(listCommandData, "cam_sequence", Integer.toString(cam_sequence), isSuccess, commands);

            addCommandDataModel(listCommandData, "door_open_count", Integer.toString(door_open_count), isSuccess, commands);
            addCommandDataModel(listCommandData, "current_door_open_count", Integer.toString(current_door_open_count), isSuccess, commands);
            addCommandDataModel(listCommandData, "image_capture_enable_option", Integer.toString(image_capture_enable_option), isSuccess, commands);
            addCommandDataModel(listCommandData, "image_capture_per_time_slot", Integer.toString(image_capture_per_time_slot), isSuccess, commands);

            addCommandDataModel(listCommandData, "Image Capture Interval", Integer.toString(imageCaptureInterval), isSuccess, commands);
        }

        // One byte holds the capture count.
        if (commands == CommandType.GET_IMAGE_CAPTURE_COUNT) {
            int imageCaptureCount         = buffer.read(); //uint8
            addCommandDataModel(listCommandData, "Image Capture Count", Integer.toString(imageCaptureCount), isSuccess, commands);
        }

        // Four bytes in order: the major and minor parts of the first firmware, then the major and
        // minor parts of the second, each pair formatted by Utils.getDeviceFirmware.
        if (commands == CommandType.FIRMWARE_DETAIL) {

            int maj_M4BL = buffer.read();
            int min_M4BL= buffer.read();
            int maj_FW = buffer.read();
            int min_FW = buffer.read();

            addCommandDataModel(listCommandData, "firmware", Utils.getDeviceFirmware(maj_M4BL, min_M4BL), isSuccess, commands);
            // The second firmware entry is added only when at least one of its parts is non-zero;
            // a pair of 0 and 0 is left out.
            if(maj_FW > 0 || min_FW > 0) {
                addCommandDataModel(listCommandData, "stm_firmware", Utils.getDeviceFirmware(maj_FW, min_FW), isSuccess, commands);
            }
        }

        // On success, six bytes are formatted as a MAC address and upper-cased.
        if (commands == CommandType.GET_DFU_MACADDRESS) {
            try {
                if(isSuccess == 1) {
                    addCommandDataModel(listCommandData, "BLE MACAddress", Utils.getMacFormat(buffer.readByteArray(6)).toUpperCase(), isSuccess, commands);
                }
                else {
                    // On failure the error code is taken straight from data[1], the same byte the
                    // status block already read, so the reader's position has no effect here. A
                    // one-byte reply reports -1.
                    addCommandDataModel(listCommandData, "ErrorCode", String.valueOf(data.length > 1 ? (data[1] & 0xFF) : -1), isSuccess, commands);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        // Only field id 0x11 is decoded. Its six bytes go through Utils.bytesToHex rather than the
        // MAC formatter used for the DFU address.
        if (commands == CommandType.GET_SMART_HUB_WIFI_BLE_MAC) {
            try {
                int fieldId = buffer.read();
                if(fieldId == 0x11) {
                    addCommandDataModel(listCommandData, "BLE MACAddress", Utils.bytesToHex(buffer.readByteArray(6)), isSuccess, commands);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        // Both camera commands share one layout: three bytes, a reversed word for shutter speed,
        // four bytes, a reversed word for delay, and one drive byte, 12 bytes in all.
        if (commands == CommandType.READ_CAMERA_SETTING || commands == CommandType.READ_CAMERA2_SETTING) {
            int brightness            = buffer.read(); //uint8
            int contrast            = buffer.read(); //uint8
            int saturation            = buffer.read();
            int shutter_speed         = buffer.readWordReverse();
            int camera_quality        = buffer.read();
            int effect                = buffer.read();
            int light_mode            = buffer.read();
            int camera_clock       = buffer.read();
            int cdly               = buffer.readWordReverse();
            int drive              = buffer.read();

            addCommandDataModel(listCommandData, "brightness", Integer.toString(brightness), isSuccess, commands);
            addCommandDataModel(listCommandData, "contrast", Integer.toString(contrast), isSuccess, commands);
            addCommandDataModel(listCommandData, "saturation", Integer.toString(saturation), isSuccess, commands);
            addCommandDataModel(listCommandData, "shutter_speed", Integer.toString(shutter_speed), isSuccess, commands);
            addCommandDataModel(listCommandData, "camera_quality", Integer.toString(camera_quality), isSuccess, commands);
            addCommandDataModel(listCommandData, "effect", Integer.toString(effect), isSuccess, commands);
            addCommandDataModel(listCommandData, "light_mode", Integer.toString(light_mode), isSuccess, commands);
            addCommandDataModel(listCommandData, "camera_clock", Integer.toString(camera_clock), isSuccess, commands);
            addCommandDataModel(listCommandData, "cdly", Integer.toString(cdly), isSuccess, commands);
            addCommandDataModel(listCommandData, "Drive", Integer.toString(drive), isSuccess, commands);
        }

        // The event total is read with readWordReverse here, whereas the FETCH_DATA family uses
        // readWord.
        if (commands == CommandType.READ_IMAGE_FILE_TABLE) {
            long TotalEvent  = buffer.readWordReverse();
            addCommandDataModel(listCommandData, "Total event", Long.toString(TotalEvent), isSuccess, commands);

            try {
                // A header is skipped whose size depends on mtuChange: 241 bytes plus a 4-byte
                // value when true, or 17 + 4 + 4 = 25 bytes when false. An IOException here is
                // logged and the table reads below carry on.
                if(mtuChange) {
                    byte[] imgTable = buffer.readByteArray(241);
                    int reserveValue = buffer.readInt32BE();
                }
                else {
                    byte[] imgTable = buffer.readByteArray(17);
                    byte[] resrved = buffer.readByteArray(4);
                    int reserveValue = buffer.readInt32BE();
                }
            } catch (IOException e) {
                MyBugfender.Log.e(TAG, e);
            }

            // The first value bounds the loop below. The second is read only to move past it.
            long imageFileIdentifier = buffer.readInt32BE();
            long secondImageFileIdentifier = buffer.readInt32BE();

            // Entries are numbered from 1. An entry whose start value is zero uses 4 bytes and
            // adds nothing, while a non-zero one uses 16 bytes and adds four entries. The
            // allocation size is read only to advance.
            for(int i = 1; i <= imageFileIdentifier; i++) {
                int start_point = buffer.readInt32BE();
                if(start_point != 0) {
                    addCommandDataModel(listCommandData, "image_number", Integer.toString(i), isSuccess, commands);
                    // The status is the start value cast to char, which keeps its low 16 bits, so
                    // a start value of 0x41 gives "A".
                    addCommandDataModel(listCommandData, "image_status", Character.toString((char) start_point), isSuccess, commands);
                    int allocation_size = buffer.readInt32BE();
                    addCommandDataModel(listCommandData, "image_file_size", Integer.toString(buffer.readInt32BE()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "image_sequence_number", Integer.toString(buffer.readInt32BE()), isSuccess, commands);
                }
            }
        }

        // Two words give a start time and a stop time in minutes after midnight.
        if (commands == CommandType.READ_ENERGY_SAVING_VALUE) {
            long start_time  = buffer.readWord();
            long stop_time  = buffer.readWord();

            String timeRange = "";

            // Only when both words are 65535 is the range shown as "--:--".
            if(start_time == 65535 && stop_time == 65535) {
                timeRange = "--:--";
            }
            else {
                // Hours and minutes come from division and remainder by 60. Start 510 and stop
                // 1230 give "08:30-20:30". If only one word is 65535, it prints as 1092:15.
                int startHours = (int) (start_time / 60);
                int startMinutes = (int) (start_time % 60);
                int stopHours = (int) (stop_time / 60);
                int stopMinutes = (int) (stop_time % 60);
                timeRange = String.format("%02d", startHours)+":"+String.format("%02d", startMinutes)+"-"+String.format("%02d", stopHours)+":"+String.format("%02d", stopMinutes);
            }
            addCommandDataModel(listCommandData, "data", timeRange, isSuccess, commands);
        }

        // Four unsigned 32-bit times. The device time is formatted in the phone's default time
        // zone, and the three image dates in UTC.
        if (commands == CommandType.CURRENT_TIME) {
            long currentTime = buffer.readUInt();
            long nextImage1Enable = buffer.readUInt();
            long nextImage2Enable = buffer.readUInt();
            long nextImage3Enable = buffer.readUInt();

            String currentTimeInfo = DateUtils.getDate(currentTime, TimeZone.getDefault());
            String next1 = DateUtils.getDate(nextImage1Enable, TimeZone.getTimeZone("UTC"));
            String next2 = DateUtils.getDate(nextImage2Enable, TimeZone.getTimeZone("UTC"));
            String next3 = DateUtils.getDate(nextImage3Enable, TimeZone.getTimeZone("UTC"));

            addCommandDataModel(listCommandData, "time_of_device", currentTimeInfo, isSuccess, commands);
            // TextUtils.isEmpty treats null and "" alike, so a date that DateUtils leaves empty or
            // null is stored as "".
            addCommandDataModel(listCommandData, "image_1_enable_date", (!TextUtils.isEmpty(next1) ? next1.toUpperCase() : ""), isSuccess, commands);
            addCommandDataModel(listCommandData, "image_2_enable_date", (!TextUtils.isEmpty(next2) ? next2.toUpperCase() : ""), isSuccess, commands);
            addCommandDataModel(listCommandData, "image_3_enable_date", (!TextUtils.isEmpty(next3) ? next3.toUpperCase() : ""), isSuccess, commands);
        }

        // A word giving the stored event count, five skipped bytes, then five sensor bytes in a
        // fixed order.
        if (commands == CommandType.CURRENT_SENSOR_DATA) {

            long noOfEvent = buffer.readWord();
            addCommandDataModel(listCommandData, "Numbers of stored events", Long.toString(noOfEvent), isSuccess, commands);

            // Skipping exactly five bytes lines up the temperature byte; the later reads depend on
            // this count.
            buffer.skip(5);
            int Temperature = buffer.read();
            int humidity = buffer.read();
            int Luminocity = buffer.read();
            int Pressure = buffer.read();
            int Voltage = buffer.read();

            addCommandDataModel(listCommandData, "Temperature", String.valueOf(Temperature), isSuccess, commands);
            addCommandDataModel(listCommandData, "voltage", String.valueOf(Voltage), isSuccess, commands);
            addCommandDataModel(listCommandData, "Light", String.valueOf(Luminocity), isSuccess, commands);
        }

        // Two words in order: the current event index, then the id range.
        if(commands == CommandType.EVENT_COUNT) {
            long currentEventIndex  = buffer.readWord();
            long rangeOfEventId = buffer.readWord();
            addCommandDataModel(listCommandData, "current_event_index", Long.toString(currentEventIndex), isSuccess, commands);
            addCommandDataModel(listCommandData, "range_of_event_id", Long.toString(rangeOfEventId), isSuccess, commands);
        }

        // Three words in order: total, start and last of the partial event range.
        if(commands == CommandType.READ_EVENT_X_TO_Y) {
            int count = buffer.readWord();
            addCommandDataModel(listCommandData, "total_partial_event_count", String.valueOf(count), isSuccess, commands);

            int start = buffer.readWord();
            addCommandDataModel(listCommandData, "start_partial_event_count", String.valueOf(start), isSuccess, commands);

            int last = buffer.readWord();
            addCommandDataModel(listCommandData, "last_partial_event_count", String.valueOf(last), isSuccess, commands);
        }

        // One word giving how many events the device will send.
        if(commands == CommandType.LATEST_N_EVENTS) {
            long number_of_event_that_will_be_sent  = buffer.readWord();
            addCommandDataModel(listCommandData, "number_of_event_that_will_be_sent", Long.toString(number_of_event_that_will_be_sent), isSuccess, commands);
        }

        // Fixed layout: three bytes, three words, two bytes, 11 bytes after the status. Each value
        // is added under its own title in the order read.
        if (commands == CommandType.READ_CONFIGURATION_PARAMETER) {

            int periodic_interval_of_environment_sensor_data  = buffer.read();
            int movement_threshold_g_value          = buffer.read();
            int movement_threshold_time             = buffer.read();
            int advertising_period_of_beacon  = buffer.readWord();
            int temperature_out_of_threshold_value          = buffer.readWord();
            int light_out_of_threshold_value             = buffer.readWord();
            int humidity_out_of_threshold_value             = buffer.read();
            int environment_event_generation_interval             = buffer.read();

            addCommandDataModel(listCommandData, "periodic_interval_in_minutes", Integer.toString(periodic_interval_of_environment_sensor_data), isSuccess, commands);
            addCommandDataModel(listCommandData, "movement_threshold_g_value", Integer.toString(movement_threshold_g_value), isSuccess, commands);
            addCommandDataModel(listCommandData, "movement_threshold_time", Integer.toString(movement_threshold_time), isSuccess, commands);
            addCommandDataModel(listCommandData, "advertising_period_milliseconds", Integer.toString(advertising_period_of_beacon), isSuccess, commands);
            addCommandDataModel(listCommandData, "temperature_out_of_threshold", Integer.toString(temperature_out_of_threshold_value), isSuccess, commands);
            addCommandDataModel(listCommandData, "light_out_of_threshold", Integer.toString(light_out_of_threshold_value), isSuccess, commands);
            addCommandDataModel(listCommandData, "humidity_out_of_threshold", Integer.toString(humidity_out_of_threshold_value), isSuccess, commands);
            addCommandDataModel(listCommandData, "environment_interval_in_minutes", Integer.toString(environment_event_generation_interval), isSuccess, commands);
        }

        // Sub command 1 decodes a live calibration reading. Sub command 2 merges a stored reading
        // with a newly read power factor.
        if(commands == CommandType.SET_ENERGY_METER_CALIBRATION) {
            int subCommandId = buffer.read();
            if(subCommandId == 0x01) {
                String[] writeCommandStatus = {"Electrical heating", "Thermal-air"};
                String[] mode = {"Real-Time temp", "Temp before defrosting"};
                String[] compFanStop = {"Working with compressor and fan stop temp", "Working fan stop temp"};

                // Two status bytes come before the two 32-bit values and are added as their
                // decimal text.
                String command_status = Integer.toString(buffer.read());
                String result_status = Integer.toString(buffer.read());

                addCommandDataModel(listCommandData, "completion_status", command_status, isSuccess, commands);
                addCommandDataModel(listCommandData, "result_status", result_status, isSuccess, commands);

                // Each unsigned 32-bit value is turned into a double by Utils.LongToIEEE754.
                // Voltage is read before current.
                double voltage = Utils.LongToIEEE754(buffer.readUInt());
                double current = Utils.LongToIEEE754(buffer.readUInt());

                addCommandDataModel(listCommandData, "voltage", Double.toString(voltage), isSuccess, commands);
                addCommandDataModel(listCommandData, "current", Double.toString(current), isSuccess, commands);
            }
            else if(subCommandId == 0x02) {
                // Voltage and current are copied from the shared static list
                // Utils.calibrationStatusResponse when it is not null. Voltage is retitled
                // calibrated_voltage, and current keeps its title.
                if(Utils.calibrationStatusResponse != null) {
                    for (CommandDataModel commandDataModel : Utils.calibrationStatusResponse) {
                        if (commandDataModel.Title.equals("voltage")) {
                            addCommandDataModel(listCommandData, "calibrated_voltage", commandDataModel.Data, isSuccess, commands);
                        }
                        if (commandDataModel.Title.equals("current")) {
                            addCommandDataModel(listCommandData, "current", commandDataModel.Data, isSuccess, commands);
                        }
                    }
                }
                double powerFactor = Utils.LongToIEEE754(buffer.readUInt());
                addCommandDataModel(listCommandData, "calibrated_pf", Double.toString(powerFactor), isSuccess, commands);
                // The stored list is cleared after use, so a second sub command 2 reply with no
                // fresh list adds only the power factor.
                Utils.calibrationStatusResponse = null;
            }
        }

        // The program id byte picks one of two layouts. Any other id adds nothing beyond the
        // status entry.
        if (commands == CommandType.READ_ALL_PROGRAMMING_PARAMETERS) {

            int program_id = buffer.read();

            if(program_id == 0x00) {

                String[] writeCommandStatus = {"Electrical heating", "Thermal-air"};
                String[] mode = {"Real-Time temp", "Temp before defrosting"};
                String[] compFanStop = {"Working with compressor and fan stop temp", "Working fan stop temp"};

                // Program 0 layout: two signed two-byte temperatures, three bytes, a control
                // differential byte, three bytes, a mode byte, a display byte, two bytes, a fan
                // mode byte and a fan stop byte. The temperatures are divided by ten, so 0x00FA
                // gives 25.0.
                float startUpTempValue = (float)buffer.readTwoByteShort() / 10;
                float shutDownTempValue = (float)buffer.readTwoByteShort() / 10;
                int compressorDelayTime = buffer.read();
                int highTempAlarmValue = buffer.read();
                int lowTempAlarmValue = buffer.read();
                // The control differential is an unsigned byte divided by ten, so 15 gives 1.5.
                float controlDifferential = (float)buffer.readUnsignedByte() / 10.0f;
                int defrostingCycleTime = buffer.read();
                int defrostLastingTime = buffer.read();
                int echoTimeBeforeRecooling = buffer.read();
                // The defrost mode, display and fan mode bytes index two-entry label arrays, so
                // each must be 0 or 1. Any other value throws ArrayIndexOutOfBoundsException,
                // which this block does not catch.
                String defrostMode = writeCommandStatus[buffer.read()];
                String tempDisplayWhenDefrost = mode[buffer.read()];

                int forcibleRefrigerationTempValue = buffer.readUnsignedByte();
                int tempOfEvapStopDefrostingValue = buffer.read();
                String fanMode = compFanStop[buffer.read()];
                int fanStopTempValue = buffer.readUnsignedByte();

                addCommandDataModel(listCommandData, "Start Up Temp value(℃)", Float.toString(startUpTempValue), isSuccess, commands);
                addCommandDataModel(listCommandData, "Shut Down Temp Value(℃)", Float.toString(shutDownTempValue), isSuccess, commands);
                addCommandDataModel(listCommandData, "Compressor Delay Time(Min)", Integer.toString(compressorDelayTime), isSuccess, commands);
                addCommandDataModel(listCommandData, "High Temp Alarm Value(℃)", Integer.toString(highTempAlarmValue), isSuccess, commands);
                addCommandDataModel(listCommandData, "Low Temp Alarm Value(℃)", Integer.toString(lowTempAlarmValue), isSuccess, commands);
                addCommandDataModel(listCommandData, "Control Differential(℃)", Float.toString(controlDifferential), isSuccess, commands);
                addCommandDataModel(listCommandData, "Defrosting Cycle Time(Hour)", Integer.toString(defrostingCycleTime), isSuccess, commands);
                addCommandDataModel(listCommandData, "Defrost Lasting Time(Min)", Integer.toString(defrostLastingTime), isSuccess, commands);
                addCommandDataModel(listCommandData, "Dripping Time Before Re-cooling(Min)", Integer.toString(echoTimeBeforeRecooling), isSuccess, commands);
                addCommandDataModel(listCommandData, "Defrost Mode", defrostMode, isSuccess, commands);
                addCommandDataModel(listCommandData, "Temp On Display When Defrosting", tempDisplayWhenDefrost, isSuccess, commands);
                addCommandDataModel(listCommandData, "Forcible refrigeration Temp(℃)", Integer.toString(forcibleRefrigerationTempValue), isSuccess, commands);
                addCommandDataModel(listCommandData, "Temp Of Evap To Stop Defrosting(℃)", Integer.toString(tempOfEvapStopDefrostingValue), isSuccess, commands);
                addCommandDataModel(listCommandData, "Fan Mode", fanMode, isSuccess, commands);
                addCommandDataModel(listCommandData, "Fan Stop Temp Value(℃)", Integer.toString(fanStopTempValue), isSuccess, commands);
            }
            else if(program_id == 0x01) {

                // Read as signed 16-bit words and divided by ten, so 250 gives 25.0. Negative
                // temperatures are sign-extended here.
                float refrigerationSensorTemp = (float) (short) buffer.readWord();
                // The second temperature goes through the same signed word read and is scaled the
                // same way when added below.
                float evaporatorSensorTemp = (float) (short) buffer.readWord();

                addCommandDataModel(listCommandData, "Refrigeration Sensor Temp(℃)", Float.toString(refrigerationSensorTemp / 10), isSuccess, commands);
                addCommandDataModel(listCommandData, "Evaporator Sensor Temp(℃)", Float.toString(evaporatorSensorTemp / 10), isSuccess, commands);

                // Four flag bytes follow the temperatures. Each named bit adds a label, and labels
                // within one byte are joined with ", ".
                byte compressorWinterValue = (byte) buffer.read();
                byte defrostValue = (byte) buffer.read();
                byte sensor1FaultValue = (byte) buffer.read();
                byte compressorSummerValue = (byte) buffer.read();

                // Bits 0, 2 and 4 of the first flag byte are checked in that order, so a byte with
                // bits 0 and 2 set gives "Refrigeration, Compressor Delay".
                String compressorState = "";
                if (BinaryReader.isBitSet(compressorWinterValue, 0)) {
                    compressorState = "Refrigeration";
                }
                if (BinaryReader.isBitSet(compressorWinterValue, 2)) {
                    if(compressorState.isEmpty()) {
                        compressorState = "Compressor Delay";
                    }
                    else {
                        compressorState += ", Compressor Delay";
                    }
                }
                if (BinaryReader.isBitSet(compressorWinterValue, 4)) {
                    if(compressorState.isEmpty()) {
                        compressorState = "Defrost";
                    }
                    else {
                        compressorState += ", Defrost";
                    }
                }

                // Bits 0 and 1 of the defrost byte build a separate list, which is appended to the
                // compressor state further down.
                String defrostState = "";
                if (BinaryReader.isBitSet(defrostValue, 0)) {
                    defrostState = "Fan State";
                }
                if (BinaryReader.isBitSet(defrostValue, 1)) {
                    if(defrostState.isEmpty()) {
                        defrostState = "Defrost Droplet Time";
                    }
                    else {
                        defrostState += ", Defrost Droplet Time";
                    }
                }

                // Bits 0 to 3 of the third byte give the sensor fault labels, in bit order.
                String sensorError = "";
                if (BinaryReader.isBitSet(sensor1FaultValue, 0)) {
                    sensorError = "Sensor 1 Break Off";
                }
                if (BinaryReader.isBitSet(sensor1FaultValue, 1)) {
                    if(sensorError.isEmpty()) {
                        sensorError = "Sensor 1 Short Circuit";
                    }
                    else {
                        sensorError += ", Sensor 1 Short Circuit";
                    }
                }
                if (BinaryReader.isBitSet(sensor1FaultValue, 2)) {
                    if(sensorError.isEmpty()) {
                        sensorError = "Sensor 1 Exceed Upper Limit";
                    }
                    else {
                        sensorError += ", Sensor 1 Exceed Upper Limit";
                    }
                }
                if (BinaryReader.isBitSet(sensor1FaultValue, 3)) {
                    if(sensorError.isEmpty()) {
                        sensorError = "Sensor 1 Exceed Lower Limit";
                    }
                    else {
                        sensorError += ", Sensor 1 Exceed Lower Limit";
                    }
                }

                // Bits 0 to 3 of the fourth byte give the system labels, which are merged into the
                // sensor fault text below.
                String systemError = "";
                if (BinaryReader.isBitSet(compressorSummerValue, 0)) {
                    systemError = "Proceed Forcible Refrigeration";
                }
                if (BinaryReader.isBitSet(compressorSummerValue, 1)) {
                    if(systemError.isEmpty()) {
                        systemError = "Proceed";
                    }
                    else {
                        systemError += ", Proceed";
                    }
                }
                if (BinaryReader.isBitSet(compressorSummerValue, 2)) {
                    if(systemError.isEmpty()) {
                        systemError = "Sensor 1 Break Off";
                    }
                    else {
                        systemError += ", Sensor 1 Break Off";
                    }
                }
                if (BinaryReader.isBitSet(compressorSummerValue, 3)) {
                    if(systemError.isEmpty()) {
                        systemError = "Sensor 1 Short Circuit";
                    }
                    else {
                        systemError += ", Sensor 1 Short Circuit";
                    }
                }

                // The defrost labels are joined to the compressor labels with a bare comma. Bits 0
                // and 2 of the first byte plus bit 1 of the defrost byte give "Refrigeration,
                // Compressor Delay,Defrost Droplet Time".
                if(!defrostState.isEmpty()) {
                    if(compressorState.isEmpty()) {
                        compressorState = defrostState;
                    }
                    else {
                        compressorState += ","+ defrostState;
                    }
                }

                addCommandDataModel(listCommandData, "compressor_state", compressorState, isSuccess, commands);


                // The system labels are joined to the sensor labels in the same way. Bit 0 of the
                // third byte with bit 3 of the fourth gives "Sensor 1 Break Off,Sensor 1 Short
                // Circuit".
                if(!systemError.isEmpty()) {
                    if(sensorError.isEmpty()) {
                        sensorError = systemError;
                    }
                    else {
                        sensorError += ","+ systemError;
                    }
                }

                addCommandDataModel(listCommandData, "system_error", sensorError, isSuccess, commands);
            }
        }

        // The distance is decoded only when the byte after the status is 0x00; it is then followed
        // by a distance word and a removed bottle byte.
        if(commands == CommandType.GET_DISTANCE) {
            if(buffer.read() == 0x00) {
                int distance = buffer.readWord();
                addCommandDataModel(listCommandData, "Distance(mm)", Integer.toString(distance), isSuccess, commands);

                int removedBottle = buffer.read();
                addCommandDataModel(listCommandData, "Removed bottle", String.valueOf(removedBottle), isSuccess, commands);
            }
        }

        // The sub command id byte is read to move past it, and then four words give the X and Y
        // window bounds in order.
        if (commands == CommandType.READ_WATER_METER_CONFIG) {
            int sub_command_id = buffer.read();
            addCommandDataModel(listCommandData, "X Width Start", Integer.toString(buffer.readWord()), isSuccess, commands);
            addCommandDataModel(listCommandData, "X Width End", Integer.toString(buffer.readWord()), isSuccess, commands);
            addCommandDataModel(listCommandData, "Y Height Start", Integer.toString(buffer.readWord()), isSuccess, commands);
            addCommandDataModel(listCommandData, "Y Height End", Integer.toString(buffer.readWord()), isSuccess, commands);
        }

        // A parameter id byte picks the layout, and every id is logged through Log.d. Read errors
        // are logged and swallowed, and ids not listed add nothing.
        if(commands == CommandType.GET_SH_APN) {
            try {
                int parameterId = buffer.read();
                Log.d(TAG, "getCommandResponds: Commands.GET_SH_APN => "+parameterId);
                if(parameterId == 0x0C) {
                    addCommandDataModel(listCommandData, "stock_gateway_scan_interval", Long.toString(buffer.readWord()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "stock_gateway_scan_on_time", Long.toString(buffer.readWord()), isSuccess, commands);
                }
                else if(parameterId == 0x0D) {
                    // Java evaluates arguments left to right, so within each call the first byte
                    // read is the hour and the second is the minute. Four hour and minute pairs
                    // take eight bytes.
                    addCommandDataModel(listCommandData, "stock_gateway_scan_start_time_1", getTimeInFormat(buffer.read(), buffer.read()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "stock_gateway_scan_start_time_2", getTimeInFormat(buffer.read(), buffer.read()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "stock_gateway_scan_start_time_3", getTimeInFormat(buffer.read(), buffer.read()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "stock_gateway_scan_start_time_4", getTimeInFormat(buffer.read(), buffer.read()), isSuccess, commands);
                }
                else if(parameterId == 0x14) {
                    addCommandDataModel(listCommandData, "battery_powered", Long.toString(buffer.read()), isSuccess, commands);
                }
                else if(parameterId == 0x15) {
                    addCommandDataModel(listCommandData, "ping_clear_time", Long.toString(buffer.read()), isSuccess, commands);
                }
                else if(parameterId == 0x16) {
                    addCommandDataModel(listCommandData, "event_chunk_size", Long.toString(buffer.readWord()), isSuccess, commands);
                }
                else if(parameterId == 0x09) {
                    addCommandDataModel(listCommandData, "Total SD version data packet", Long.toString(buffer.read()), isSuccess, commands);
                }
                else if(parameterId == 0x08) {
                    addCommandDataModel(listCommandData, "Total ping data packet", Long.toString(buffer.read()), isSuccess, commands);
                }
                else if(parameterId == 0x17 || parameterId == 0x18) {
                    // The username and password text is not read from this reply but taken from
                    // the static Utils.shApnResponseString. That value is reset to "" after use,
                    // so a second read without a fresh value reports an empty string.
                    addCommandDataModel(listCommandData, (parameterId == 0x17 ? "Username for APN" : "Password for APN"), Utils.shApnResponseString, isSuccess, commands);
                    Utils.shApnResponseString = "";
                }
                else if(parameterId == 0x19) {
                    addCommandDataModel(listCommandData, "Network Priority 1", String.valueOf(buffer.read()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "Network Priority 2", String.valueOf(buffer.read()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "Network Priority 3", String.valueOf(buffer.read()), isSuccess, commands);
                }
                else if(parameterId == 0x07) {
                    // Only a byte of 1 means battery; 0 and every other value report mains power.
                    String powerStatus = buffer.read() == 1 ? "Battery" : "Mains";
                    addCommandDataModel(listCommandData, "SH Power Status", powerStatus, isSuccess, commands);
                }
                else if(parameterId == 0x06) {
                    addCommandDataModel(listCommandData, "Store Image", Integer.toString(buffer.read()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "Upload Image", Integer.toString(buffer.read()), isSuccess, commands);
                }
                else if(parameterId == 0x05) {
                    addCommandDataModel(listCommandData, "Only Hub Event", Integer.toString(buffer.readWord()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "Total Hub Event", Integer.toString(buffer.readWord()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "Upload Event", Integer.toString(buffer.readWord()), isSuccess, commands);
                }
                else if(parameterId == 0x04) {
                    addCommandDataModel(listCommandData, "GPS without motion Interval", Integer.toString(buffer.readWord()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "GPS with motion Interval", Integer.toString(buffer.readWord()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "Motion Stop Interval", Integer.toString(buffer.readWord()), isSuccess, commands);
                }
                else if(parameterId == 0x03) {
                    addCommandDataModel(listCommandData, "GPRS Interval", Integer.toString(buffer.readWord()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "GPS Interval", Integer.toString(buffer.readWord()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "Health Interval", Integer.toString(buffer.readWord()), isSuccess, commands);
                }
                else if(parameterId == 0x02 || parameterId == 0x01) {
                    // The URL and APN use the same static string handoff as the username and
                    // password above, and reset it in the same way.
                    addCommandDataModel(listCommandData, (parameterId == 2 ? "Smart Gateway URL" : "Smart Gateway APN"), Utils.shApnResponseString, isSuccess, commands);
                    Utils.shApnResponseString = "";
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        // Acknowledgements only, with empty data and the title chosen by parameter id. The ids 23
        // and 24 are 0x17 and 0x18, the ids the GET side uses for username and password.
        if(commands == CommandType.SET_SH_APN) {
            int parameterId = buffer.read();
            if(parameterId == 1 || parameterId == 2) {
                addCommandDataModel(listCommandData, (parameterId == 2 ? "SET SH URL" : "SET SH APN"), "", isSuccess, commands);
            }
            else if(parameterId == 23 || parameterId == 24) {
                addCommandDataModel(listCommandData, (parameterId == 23 ? "SET SH Username" : "SET SH Password"), "", isSuccess, commands);
            }
            else if(parameterId == 6 || parameterId == 8) {
                addCommandDataModel(listCommandData, parameterId == 6 ? "stock_gateway_scan_interval_success" : "stock_gateway_scan_start_time_success", "", isSuccess, commands);
            }
        }

        // Sub command id and parameter id are always added first. The blocks below then read
        // either from the reader or straight from fixed offsets in data, where data[0] is the
        // status, data[1] the sub command id, data[2] the parameter id, and the payload starts at
        // data[3].
        if(commands == CommandType.READ_EDDYSTONE) {
            int subCommandID = buffer.read();
            int parameterId = buffer.read();

            addCommandDataModel(listCommandData, "sub_command_id", Integer.toString(subCommandID), isSuccess, commands);
            addCommandDataModel(listCommandData, "parameter_id", Integer.toString(parameterId), isSuccess, commands);

            // Sub command 1 gives four enable flags, plus four power-saving flags when the
            // parameter id is 1.
            if(subCommandID == 1) {
                addCommandDataModel(listCommandData, "enable_ibeacon", Integer.toString(buffer.read()), isSuccess, commands);
                addCommandDataModel(listCommandData, "enable_eddystone_beacon_uid", Integer.toString(buffer.read()), isSuccess, commands);
                addCommandDataModel(listCommandData, "enable_eddystone_beacon_url", Integer.toString(buffer.read()), isSuccess, commands);
                addCommandDataModel(listCommandData, "enable_eddystone_beacon_tlm", Integer.toString(buffer.read()), isSuccess, commands);

                if(parameterId == 1) {
                    addCommandDataModel(listCommandData, "enable_ibeacon_power_saving_mode", Integer.toString(buffer.read()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "enable_eddystone_beacon_uid_power_saving_mode", Integer.toString(buffer.read()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "enable_eddystone_beacon_url_power_saving_mode", Integer.toString(buffer.read()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "enable_eddystone_beacon_tlm_power_saving_mode", Integer.toString(buffer.read()), isSuccess, commands);
                }
            }

            if(subCommandID == 2) {
                if(parameterId == 1) {
                    // Bytes 3 to 18 of the raw reply give the 16-byte UUID. They are sliced from
                    // data, so the reader does not move. Arrays.copyOfRange pads with zeros if the
                    // reply is shorter.
                    String uuid = SmartDevice.calculateUuidString(Arrays.copyOfRange(data, 3, 19));
                    addCommandDataModel(listCommandData, "ibeacon_uuid", uuid, isSuccess, commands);
                }
                else if(parameterId == 2) {
                    addCommandDataModel(listCommandData, "major", Integer.toString(buffer.readWord()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "minor", Integer.toString(buffer.readWord()), isSuccess, commands);
                    addCommandDataModel(listCommandData, "rssi", Integer.toString(buffer.readUnsignedByte()), isSuccess, commands);
                }
            }

            if(subCommandID == 3) {
                if(parameterId == 1) {
                    // Bytes 3 to 12 form the 10-byte namespace and bytes 13 to 18 the 6-byte
                    // instance. Both go through the UUID formatter and then have their dashes
                    // removed.
                    String namespaceString = SmartDevice.calculateUuidString(Arrays.copyOfRange(data, 3, 13));
                    String instanceString = SmartDevice.calculateUuidString(Arrays.copyOfRange(data, 13, 19));

                    namespaceString = namespaceString.replace("-", "");
                    instanceString = instanceString.replace("-", "");

                    addCommandDataModel(listCommandData, "uid_namespace", namespaceString, isSuccess, commands);
                    addCommandDataModel(listCommandData, "uid_instance", instanceString, isSuccess, commands);
                }
            }

            if(subCommandID == 4) {
                if(parameterId == 1) {
                    // Byte 3 is the scheme index into Utils.urlSchemePrefix, and bytes 4 to 19
                    // hold up to 16 encoded URL bytes.
                    byte urlScheme = data[3];
                    byte[] urlBuff = Arrays.copyOfRange(data, 4, 20);

                    // If every byte is zero, lastIndex keeps the array length, and the copy below
                    // comes out one zero byte longer than the buffer.
                    int lastIndex = urlBuff.length;

                    // position of the last non-zero byte
                    for (int index = 0; index < urlBuff.length; index++) {
                        // The scan keeps the last non-zero index it sees, so for bytes 'a','b',0,0
                        // the buffer is cut to 'a','b'. A zero between non-zero bytes stays in the
                        // buffer.
                        if (urlBuff[index] != 0) {
                            lastIndex = index;
                        }
                    }

                    urlBuff = Arrays.copyOfRange(urlBuff, 0, lastIndex + 1);

                    // lowest domain code present in the buffer and its first position
                    int positionIndex = -1;
                    int urlExtInt = -1;
                    // Codes are tried from 0 upward, and the first code value found anywhere in
                    // the buffer wins, together with its first position. Each code is matched
                    // against the raw byte value.
                    for (int bytIdx = 0; bytIdx < Utils.urlDomainCode.length; bytIdx++) {
                        positionIndex = -1;
                        for (int index = 0; index < urlBuff.length; index++) {
                            if (bytIdx == urlBuff[index]) {
                                positionIndex = index;
                                urlExtInt = bytIdx;
                                break;
                            }
                        }
                        if (positionIndex > -1) {
                            break;
                        }
                    }

                    // The buffer is split at the code's position. Bytes before it are the domain,
                    // and bytes from the code onward are the path. With no code the whole buffer
                    // is the domain and the path is empty.
                    byte[] urlBinSplit2 = Arrays.copyOfRange(urlBuff, ((positionIndex == -1) ? urlBuff.length : positionIndex), urlBuff.length);
                    byte[] urlBinSplit1 = Arrays.copyOfRange(urlBuff, 0, ((positionIndex == -1) ? urlBuff.length : positionIndex));

                    String url_domain = new String(urlBinSplit1);
                    String url_path = new String(urlBinSplit2).trim();
                    String url_ext = urlExtInt == -1 ? "" : Utils.urlDomainCode[urlExtInt];
                    //default url = .com
                    if (urlExtInt == -1 && (url_domain.indexOf("/") == -1) && (url_domain.indexOf("eiot.co") == -1) && (url_path.isEmpty() || url_path.equalsIgnoreCase(""))) {
                        // ".com" is added only when no code was found, the domain has no slash and
                        // does not contain the fixed domain text, and the path is empty.
                        url_ext = ".com";
                    }

                    //DECODE SERIAL NUMBER
                    if (url_domain.indexOf("eiot.co") > -1 && url_domain.indexOf('/') > -1) {
                        // The text after the first slash must be a decimal number; Long.parseLong
                        // throws NumberFormatException otherwise, and nothing in this method
                        // catches it. The number is replaced by Utils.decodeSerial's text.
                        String serialRaw = url_domain.substring(url_domain.indexOf('/') + 1);
                        if (!serialRaw.equalsIgnoreCase("")) {
                            url_domain = url_domain.replace(serialRaw, Utils.decodeSerial(Long.parseLong(url_domain.substring(url_domain.indexOf('/') + 1))));
                        }
                    }

                    // urlScheme is a signed byte used directly as the index, so it must be within
                    // Utils.urlSchemePrefix.
                    String eddystone_url = Utils.urlSchemePrefix[urlScheme] + url_domain + url_ext;

                    // A non-empty path is appended as is, or parsed as a number and decoded
                    // through Utils.decodeSerial when the URL so far contains the fixed domain
                    // text.
                    if (!url_path.isEmpty() || !url_path.equalsIgnoreCase("")) {
                        eddystone_url = eddystone_url + (eddystone_url.indexOf("eiot.co") > -1 ? Utils.decodeSerial(Long.parseLong(url_path)) : url_path);
                    }

                    addCommandDataModel(listCommandData, "eddystone_url", eddystone_url, isSuccess, commands);
                }
            }

            // Parameter 3 under sub commands 2 to 5 shares one layout: an unsigned power byte, an
            // interval word, an unsigned power-saving byte and a power-saving interval word.
            if( (subCommandID == 2 || subCommandID == 3 || subCommandID == 4 || subCommandID == 5) && parameterId == 3) {   //Beacon Tx and adv interval

                addCommandDataModel(listCommandData, "broadcast_tx_power", Integer.toString(buffer.readUnsignedByte()), isSuccess, commands);
                addCommandDataModel(listCommandData, "advertising_interval", Integer.toString(buffer.readWord()), isSuccess, commands);
                addCommandDataModel(listCommandData, "energy_saving_power_tx", Integer.toString(buffer.readUnsignedByte()), isSuccess, commands);
                addCommandDataModel(listCommandData, "energy_saving_advertising_interval", Integer.toString(buffer.readWord()), isSuccess, commands);
            }
        }

        // The sub command id and parameter id bytes are read only to reach the unsigned power
        // byte.
        if(commands == CommandType.READ_GLOBAL_TX_POWER) {
            int sub_command_id = buffer.read();
            int param_id = buffer.read();
            addCommandDataModel(listCommandData, "global_tx_power", Integer.toString(buffer.readUnsignedByte()), isSuccess, commands);
        }

        // Layout: four 32-bit values, a 3-character model text, one byte, three more 32-bit
        // values, then the energy totals with fixed text fields and single bytes between them. The
        // reads must stay in this order to stay aligned.
        if(commands == CommandType.READ_ENERGY_METER_ALL_PARAMETER) {
            DecimalFormat decimalFormat = Utils.decimalFormat;
            double voltage = Utils.LongToIEEE754(buffer.readUInt());
            double current = Utils.LongToIEEE754(buffer.readUInt());
            double powerFactor = Utils.LongToIEEE754(buffer.readUInt());

            double frequency = Utils.LongToIEEE754(buffer.readUInt());
            try {
                // The model text is read to move past its three bytes; if it throws, the later
                // reads begin from wherever the reader stopped.
                String energyMeterModel = buffer.readString(3);
            }catch (IOException e) {
                MyBugfender.Log.e(TAG, e);
            }
            // One byte between the model text and the power values is discarded.
            buffer.read();

            double kwActivePower = Utils.LongToIEEE754(buffer.readUInt());
            double kvaApparentPower = Utils.LongToIEEE754(buffer.readUInt());
            double kvarReactivePower = Utils.LongToIEEE754(buffer.readUInt());
            double kwh = 0;
            double kvarh = 0;
            double kvah = 0;
            // The three energy totals start at 0 and keep that value if an IOException stops this
            // sequence before they are read.
            try {
                buffer.readString(7);
                buffer.read();
                kwh = buffer.readDouble();
                kvarh = buffer.readDouble();
                buffer.readString(3);
                buffer.read();
                kvah = buffer.readDouble();
                buffer.readString(11);
            }catch (IOException e) {
                MyBugfender.Log.e(TAG, e);
            }

            addCommandDataModel(listCommandData, "voltage", Double.toString(voltage), isSuccess, commands);
            addCommandDataModel(listCommandData, "current", Double.toString(current), isSuccess, commands);
            addCommandDataModel(listCommandData, "pf", Double.toString(powerFactor), isSuccess, commands);
            addCommandDataModel(listCommandData, "frequency", Double.toString(frequency), isSuccess, commands);
            addCommandDataModel(listCommandData, "kw_active_power", Double.toString(kwActivePower), isSuccess, commands);
            addCommandDataModel(listCommandData, "kva_apparent_power", Double.toString(kvaApparentPower), isSuccess, commands);
            addCommandDataModel(listCommandData, "kvar_reactive_power", Double.toString(kvarReactivePower), isSuccess, commands);

            // Each total is formatted with the shared Utils.decimalFormat and parsed back, so its
            // rounding decides the stored precision.
            addCommandDataModel(listCommandData, "kwh", Double.toString(Double.parseDouble(decimalFormat.format(kwh))), isSuccess, commands);
            addCommandDataModel(listCommandData, "kvarh", Double.toString(Double.parseDouble(decimalFormat.format(kvarh))), isSuccess, commands);
            addCommandDataModel(listCommandData, "kvah", Double.toString(Double.parseDouble(decimalFormat.format(kvah))), isSuccess, commands);
        }

        // One word for the reset count, then an unsigned 32-bit power-on time.
        if(commands == CommandType.READ_DIAGNOSTIC_PARAMETER) {
            addCommandDataModel(listCommandData, "device_reset_count", Integer.toString(buffer.readWord()), isSuccess, commands);
            addCommandDataModel(listCommandData, "power_on_time_minutes", Long.toString(buffer.readUInt()), isSuccess, commands);
        }

        // The serial is an 18-character string. A read error is logged and no serial entry is
        // added.
        if(commands == CommandType.GET_SERIAL_NUMBER_OF_DEVICE) {
            try {
                addCommandDataModel(listCommandData, "device_serial", buffer.readString(18), isSuccess, commands);
            } catch (IOException e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        // The id byte decides whether the rest of the reply is the SSID or the password. Any other
        // id adds nothing.
        if (commands == CommandType.GET_SMART_HUB_WIFI_SSID_AND_PASSWORD) {
            int id = buffer.read();

            if(id == 0x0F) {
                try {
                    // The SSID takes every byte still available in the reader, so its length
                    // follows the reply length.
                    addCommandDataModel(listCommandData, "Wifi ssid", buffer.readString(buffer.available()), isSuccess, commands);
                } catch (IOException e) {
                    MyBugfender.Log.e(TAG, e);
                }
            }
            else if (id == 0x10) {
                try {
                    // The password also takes every remaining byte but is stored as hex, and debug
                    // logging records only its length.
                    String password = Utils.bytesToHex(buffer.readByteArray(buffer.available()));
                    if(SDKInsigma.isDebug()) {
                        MyBugfender.Log.e(TAG, "Smart Hub Wifi Raw Pass length: " + password.length(), Log.INFO);
                    }
                    addCommandDataModel(listCommandData, "Wifi Password", password, isSuccess, commands);
                } catch (IOException e) {
                    MyBugfender.Log.e(TAG, e);
                }
            }
        }

        // The reader is closed once, after all blocks have run. A failure to close is logged, and
        // the list is still returned.
        try {
            buffer.close();
        } catch (IOException e) {
            MyBugfender.Log.e(TAG, e);
        }

        // The list is never null here; it may hold only the status entry, or nothing at all for an
        // FCR reply that matched no field.
        return listCommandData;
    }

    /**
     * Formats an hour byte and a minute byte as "HH:mm", with 255 standing for an unset part.
     */
    private static String getTimeInFormat(int hour, int minute) {

        // Both parts unset gives "--:--".
        if(hour == 255 && minute == 255) {
            return "--:--";
        }

        // A single unset part is shown as zero, so (9, 255) gives "09:00" and (255, 30) gives
        // "00:30".
        if(hour == 255) {
            hour = 0;
        }
        if(minute == 255) {
            minute = 0;
        }

        // Each part is zero-padded to two digits but not range-checked, so (7, 5) gives "07:05"
        // and (130, 5) gives "130:05".
        return String.format("%02d", hour) + ":" + (String.format("%02d",minute));
    }
}
