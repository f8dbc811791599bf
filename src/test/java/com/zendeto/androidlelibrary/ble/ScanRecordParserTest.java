package com.zendeto.androidlelibrary.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The advertisement rules SmartDeviceUtils and SmartDevice read through: ids are little-endian,
 * the first manufacturer data seen for an id is kept, and the last ids seen are the ones reported.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanRecordParserTest {

    @Test
    public void keepsFirstManufacturerDataAndReportsLastIds() {
        // Two entries carry manufacturer id bytes 0x37 0x04; the parser must keep the first
        // entry's data (01 02) and drop the second's (03 04).
        byte[] advertisement = {
                0x02, 0x01, 0x06,
                0x05, 0x16, (byte) 0x83, (byte) 0x9E, 0x11, 0x22,
                0x05, (byte) 0xFF, 0x37, 0x04, 0x01, 0x02,
                0x05, (byte) 0xFF, 0x37, 0x04, 0x03, 0x04,
                0x04, 0x09, 'S', 'B', 'C'
        };

        ScanRecordParser record = ScanRecordParser.parse(advertisement);

        // Ids are read little-endian. Bytes 0x83 0x9E give 0x9E83, and bytes 0x37 0x04 give
        // 0x0437, which is 1079.
        assertEquals(0x9E83, record.getServiceDataKey());
        assertArrayEquals(new byte[]{0x11, 0x22}, record.getServiceDataById(0x9E83));
        assertEquals(1079, record.getManufacturerId());
        assertArrayEquals(new byte[]{0x01, 0x02}, record.getManufacturerData(1079));
        assertEquals("SBC", record.getDeviceName());
    }
}
