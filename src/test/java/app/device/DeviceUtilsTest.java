package app.device;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    // A controller's serial number is its MAC address minus the offset of its address block; the
    // 48:E6:95 block continues the numbering above 1138575, and serialToHex maps back.
    @Test
    public void macAddressAndSerialNumberConvertBothWays() {
        assertEquals("1000000", DeviceUtils.macToSerial("1C:CA:E3:2D:E2:B0"));
        // serialToHex gives upper-case hex without colons. Hence it is compared with the
        // colon-free form of the MAC.
        assertEquals("1CCAE32DE2B0", DeviceUtils.serialToHex(1000000L));
        assertEquals("2000000", DeviceUtils.macToSerial("48:E6:95:0D:24:F1"));
        // addColons puts back the colon-separated form, which round-trips to the original MAC.
        assertEquals("48:E6:95:0D:24:F1", DeviceUtils.addColons(DeviceUtils.serialToHex(2000000L)));
        assertEquals("FDE-CD021101000000", DeviceUtils.getSerialWithPrefix("1C:CA:E3:2D:E2:B0", 61));
        // Text that is not a MAC gives "0" rather than an exception.
        assertEquals("0", DeviceUtils.macToSerial("not a mac"));
    }
}
