/*
 * Checks the Modbus frame builders, the holding-register reply parser and the POSIX time-zone text
 * of BrivotecBLEUtils against fixed byte arrays, with each test standing alone and sharing no
 * state.
 */
package com.brivotec.carelbtlesdk.carelblediscover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrivotecBLEUtilsTest {

    @Test
    public void readHoldingRegisterFrameCarriesModbusCrcLowByteFirst() {
        // The last argument becomes the function byte after the unit address 0x01, so 0x03 here
        // and 0x10 below.
        byte[] frame = BrivotecBLEUtils.formatModbusRead03(
                new byte[]{0x00, 0x00}, new byte[]{0x00, 0x0A}, (byte) 0x03);

        // 01 03 00 00 00 0A is the Modbus textbook request whose CRC is 0xCDC5.
        assertArrayEquals(new byte[]{0x01, 0x03, 0x00, 0x00, 0x00, 0x0A, (byte) 0xC5, (byte) 0xCD}, frame);
    }

    @Test
    public void oddByteCountIsPaddedToWholeRegistersBeforeTheCrc() {
        byte[] frame = BrivotecBLEUtils.formatModbusWrite16(
                new byte[]{0x00, 0x10}, new byte[]{0x41, 0x42, 0x43}, (byte) 0x10);

        // Three data bytes fill only one and a half registers, so a zero byte is appended, giving
        // register count 2 and byte count 4 before the two CRC bytes.
        assertArrayEquals(new byte[]{0x01, 0x10, 0x00, 0x10, 0x00, 0x02, 0x04, 0x41, 0x42, 0x43, 0x00, 0x77, (byte) 0xBB}, frame);
    }

    // POSIX gives the local wall time of each switch: 02:00 in March, 03:00 in October.
    @Test
    public void daylightSavingSwitchesAtLocalWallTime() {
        String spec = BrivotecBLEUtils.posixSpecFor(TimeZone.getTimeZone("Europe/Paris"));

        // The regex leaves the week digit open, because it only pins the months, Sunday and the
        // switch times.
        assertTrue(spec, spec.matches(".*,M3\\.\\d\\.0/02:00,M10\\.\\d\\.0/03:00"));
    }

    @Test
    public void holdingRegisterReplyYieldsItsPayloadAndAnExceptionReplyFails() {
        // The byte count 0x02 selects the two payload bytes that follow it, and the trailing pair
        // sits where the CRC goes.
        Pair<Boolean, byte[]> ok = BrivotecBLEUtils.parseReadHoldingRegister(
                new byte[]{0x01, 0x03, 0x02, 0x12, 0x34, 0x00, 0x00});
        assertTrue(ok.first);
        assertArrayEquals(new byte[]{0x12, 0x34}, ok.second);

        // 0x83 is function 0x03 with its high bit set, which marks a Modbus exception reply, so no
        // payload is returned.
        Pair<Boolean, byte[]> error = BrivotecBLEUtils.parseReadHoldingRegister(
                new byte[]{0x01, (byte) 0x83, 0x02, 0x00, 0x00});
        assertFalse(error.first);
        assertNull(error.second);
    }
}
