package com.jalbevel.blesdk.utils;

import static org.junit.Assert.assertEquals;

import android.bluetooth.le.ScanRecord;

import ble.scan.BeaconScanner;
import ble.scan.ScanOutcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Beacon frame decode as BeaconScanner runs it on an advertisement (manufacturer id 0x59): the
 * marker bits pick the battery parser, the CRC in the header must cover the MAC and the payload,
 * and the ready bit tells new data from a repeat.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconFrameTest {

    private static final String MAC = "C4:7F:51:0A:12:34";

    @Test
    public void batteryFrameOutcomeFollowsReadyBitAndCrc() {
        assertEquals(ScanOutcome.newDataAvailable, BeaconScanner.processRecord(advertisement(batteryFrame(true, 0)), MAC));
        assertEquals(ScanOutcome.noNewData, BeaconScanner.processRecord(advertisement(batteryFrame(false, 0)), MAC));
        // A header CRC that does not match MAC and payload: the frame is refused.
        assertEquals(ScanOutcome.unknownBeacon, BeaconScanner.processRecord(advertisement(batteryFrame(true, 1)), MAC));
    }

    /** 11-byte battery frame: marker 0xA5, CRC bits 2-9, ready bit 14, 2-byte payload at byte 9. */
    private static byte[] batteryFrame(boolean ready, int crcError) {
        byte[] payload = {0x64, 0x50};
        // The header CRC is the XOR of the CRC-8 of the MAC and of the payload; crcError 1 flips
        // its lowest bit.
        int crc = (Util.crc8(Util.parseHexBytes(MAC)) ^ Util.crc8(payload) ^ crcError) & 0xFF;
        byte[] frame = new byte[11];
        // CRC bits 0-5 go into bits 2-7, above the low bits 0x01.
        frame[0] = (byte) (0x01 | (crc & 0x3F) << 2);
        // CRC bits 6-7 go into bits 0-1 here (at most 3, since crc fits a byte), and 0x40 is bit
        // 14, the ready bit.
        frame[1] = (byte) (0x24 | crc >> 6 | (ready ? 0x40 : 0));
        frame[2] = 0x07;
        frame[3] = (byte) 0x80;
        frame[4] = 0x12;
        frame[5] = 0x34;
        System.arraycopy(payload, 0, frame, 9, 2);
        return frame;
    }

    private static ScanRecord advertisement(byte[] frame) {
        byte[] record = new byte[frame.length + 4];
        // The AD length counts the type byte, the two id bytes and the frame: 11 + 3 = 14.
        record[0] = (byte) (frame.length + 3);
        record[1] = (byte) 0xFF;
        // Manufacturer id 0x0059, low byte first, as Bluetooth advertisements carry it.
        record[2] = 0x59;
        record[3] = 0x00;
        System.arraycopy(frame, 0, record, 4, frame.length);
        return ScanRecord.parseFromBytes(record);
    }
}
