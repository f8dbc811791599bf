package bytestream;

import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.model.BLETagModel;

import java.io.EOFException;

/**
 * Reads one entry of a smart hub's device list: the BLE address (6 bytes, shown as
 * "A1:B2:C3:D4:E5:F6"), then the device type id, hardware version and revision, and the Nordic
 * and STM32 firmware major/minor, one byte each.
 */
public final class SmartHubListSinkImpl implements GattDataParser {

    @Override
    public BLETagModel parse(SmartDeviceType smartDeviceType, ByteReader byteReader) {
        try {
            String hex = byteReader.readHexString(6);
            StringBuilder address = new StringBuilder();
            for (int i = 0; i < hex.length(); i += 2) {
                if (address.length() > 0) {
                    address.append(':');
                }
                address.append(hex, i, i + 2);
            }
            BLETagModel tag = new BLETagModel();
            tag.setMacAddress(address.toString());
            int typeId = readByte(byteReader);
            String[] typeNames = {"SmartHub", "SmartTag", "SmartCameraVision", "SmartEnergyMeter"};
            tag.setSmartDeviceTypeText(typeId >= 0 && typeId < typeNames.length ? typeNames[typeId] : "SmartBeacon");
            tag.setHwVersion(readByte(byteReader));
            tag.setHwRevision(readByte(byteReader));
            tag.setNordicMajor(readByte(byteReader));
            tag.setNordicMinor(readByte(byteReader));
            tag.setStmMajor(readByte(byteReader));
            tag.setStmMinor(readByte(byteReader));
            return tag;
        } catch (Exception e) {
            return null;
        }
    }

    private static int readByte(ByteReader byteReader) throws Exception {
        int value = byteReader.read();
        if (value < 0) {
            throw new EOFException();
        }
        return value;
    }
}
