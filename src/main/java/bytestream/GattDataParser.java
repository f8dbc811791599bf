package bytestream;

import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.model.BLETagModel;

/**
 * Turns one list record read over GATT into a tag entry, by the type of the device that sent it.
 */
public interface GattDataParser {
    /**
     * SmartHubListSinkImpl returns null when a record is too short for its address.
     */
    BLETagModel parse(SmartDeviceType smartDeviceType, ByteReader byteReader);
}
