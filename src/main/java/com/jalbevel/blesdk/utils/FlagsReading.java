/*
 * Decodes a fixed 15-byte payload of flag bits, packed signed 12-bit values, counters and levels,
 * after checking the CRC over the address bytes and payload against the header. FlagsReadingParser
 * supplies the payload and header, and a header that still needs decryption yields a result
 * holding only the raw payload.
 */
package com.jalbevel.blesdk.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FlagsReading implements protocol.ParseResult {

    private boolean flag0;
    private boolean flag1;
    private boolean flag2;
    private boolean flag3;
    private boolean flag4;
    private boolean flag5;
    private boolean flag6;
    private boolean flag7;
    private boolean flag8;
    private boolean flag9;
    private boolean flag10;
    private float value1;
    private float value4;
    private float value2;
    private float value3;
    private int range;
    private int level1;
    private int level2;
    private int level3;
    private int count1;
    private int count2;
    private byte[] payload;
    private FrameHeader header;

    static FlagsReading parse(byte[] payload, FrameHeader header) throws protocol.ParseException {
        FlagsReading point = new FlagsReading();
        point.header = header;
        point.payload = payload;

        if (header.needsDecrypt())
            return point;

        if (header.getCrc() != (Util.crc8(header.getPayload()) ^ Util.crc8(payload)))
            throw new protocol.ParseException("Bad CRC check");

        ByteBuffer buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        // Byte 0 bits 0 to 6 give flag0 to flag6, and byte 1 bits 0 to 3 give flag7 to flag10.
        byte b = buffer.get();
        point.flag0 = (b & 0x01) != 0;
        point.flag1 = (b & 0x02) != 0;
        point.flag2 = (b & 0x04) != 0;
        point.flag3 = (b & 0x08) != 0;
        point.flag4 = (b & 0x10) != 0;
        point.flag5 = (b & 0x20) != 0;
        point.flag6 = (b & 0x40) != 0;
        b = buffer.get();
        point.flag7 = (b & 0x01) != 0;
        point.flag8 = (b & 0x02) != 0;
        point.flag9 = (b & 0x04) != 0;
        point.flag10 = (b & 0x08) != 0;
        short s = buffer.getShort();
        // Bytes 2 and 3 hold a signed 12-bit value in the low bits and range in bits 12 to 14: s =
        // 0x1FFF gives value1 = -0.1 and range 1.
        point.value1 = (short) (((s & 0x00000800) != 0 ? 0xf000 : 0x0000) | (s & 0x00000fff)) / 10.0f;
        point.range = (s >> 12) & 0x0007;
        // Byte 4 counts in eighths, so a raw 20 gives 2.5.
        point.value2 = (buffer.get() & 0xFF) / 8.0f;
        point.count1 = buffer.getShort() & 0xFFFF;
        point.level1 = buffer.get() & 0xFF;
        point.count2 = buffer.getShort() & 0xFFFF;
        s = buffer.getShort();
        // value3 takes the low 12 bits of bytes 10 and 11, which is byte 10 plus the low nibble of
        // byte 11.
        point.value3 = (short) (((s & 0x00000800) != 0 ? 0xf000 : 0x0000) | (s & 0x00000fff)) / 10.0f;
        ((Buffer) buffer).position(buffer.position() - 1);
        // Stepping back one byte re-reads bytes 11 and 12; the shift by 4 leaves the high nibble
        // of byte 11 and all of byte 12, so bytes 10 to 12 pack two 12-bit values.
        s = buffer.getShort();
        s = (short) (s >> 4);
        // Same sign extension as the others but in 0.05 steps: 0x7FF gives 102.35.
        point.value4 = (short) (((s & 0x00000800) != 0 ? 0xf000 : 0x0000) | (s & 0x00000fff)) * 0.05f;
        // Bytes 13 and 14 are the last two of the 15 payload bytes.
        point.level2 = buffer.get() & 0xFF;
        point.level3 = buffer.get() & 0xFF;

        return point;
    }

    @Override
    public boolean isComplete() {
        return header.isReady();
    }
}
