/*
 * Decodes a 15-byte payload whose layout varies: a little-endian 16-bit flag word says which
 * bit-packed fields follow, and each present field is read at a running bit offset that starts at
 * 16. The CRC over the address bytes and payload must match the header before anything is decoded,
 * and a header that still needs decryption yields an undecoded result. ExtendedDataParser uses
 * VALID_MARKERS to accept frames and supplies the payload and header.
 */
package com.jalbevel.blesdk.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ExtendedData implements protocol.ParseResult {

    /**
     * Each entry is a full header type value; the parser compares its 0x03, 0x3C and 0xC0 bit
     * groups with frame bytes 0, 1 and 3.
     */
    public static final int[] VALID_MARKERS = {0xa6, 0xd1, 0xd2, 0xd3, 0xd4, 0xd5, 0xd6, 0xd7};

    private float current;
    private float temperature;
    private int sampleCount;
    private int voltage;
    private int status;
    private byte[] payload;
    private FrameHeader header;

    /**
     * Static, so it holds the flag word of the most recent parse across all instances.
     */
    private static short flags;

    /**
     * Sets the low width bits, so width 12 gives 0xFFF.
     */
    private static int mask(int width) {
        int all = 0;
        for (int i = 0; i < width; ++i) {
            all |= 1 << i;
        }
        return all;
    }

    // Reads a bit field of the given width starting at a bit offset
    private static int readBits(ByteBuffer buffer, short offset, int bits) {
        // Reads four bytes at the absolute index offset/8 and shifts out offset%8 bits, leaving
        // the relative position alone; offset 36 reads bytes 4 to 7 and shifts by 4.
        final int mask = mask(bits);
        final int padding = offset % 8;
        final int all = buffer.getInt(offset / 8);

        return (all >> padding) & mask;
    }

    static ExtendedData parse(byte[] payload, FrameHeader header) throws protocol.ParseException {
        ExtendedData point = new ExtendedData();
        point.header = header;
        point.payload = payload;

        if (header.needsDecrypt())
            return point;

        if (header.getCrc() != (Util.crc8(header.getPayload()) ^ Util.crc8(payload)))
            throw new protocol.ParseException("Bad CRC check");

        ByteBuffer buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        flags = buffer.getShort();
        // Offsets advance only for present fields, so with flags 0x0F the fields start at bits 16,
        // 24, 36 and 56, and the last read uses bytes 7 to 10.
        short offset = 16;

        if ((flags & 0x01) > 0) {
            point.voltage = 1630 + readBits(buffer, (short) offset, 8) * 8;
            offset += 8;
        }

        if ((flags & 0x02) > 0) {
            int int12 = readBits(buffer, (short) offset, 12);
            // Sign-extends the 12-bit value: 0xFFF becomes -1, giving -0.05, while 0x7FF gives
            // 2047 * 0.05 = 102.35.
            point.current = (short) ((((int12 & 0x00000800) != 0 ? 0xf000 : 0x0000) | (int12 & 0x00000fff))) * 0.05f;
            offset += 12;
        }

        if ((flags & 0x04) > 0) {
            point.sampleCount = readBits(buffer, (short) offset, 20);
            offset += 20;
        }

        if ((flags & 0x08) > 0) {
            // Half-degree steps: a raw 50 gives 25.0.
            point.temperature = readBits(buffer, (short) offset, 8) / 2.0f;
        }

        // readBits reads by absolute index, so the relative position is still 2 here and this
        // reads payload byte 2.
        point.status = buffer.get() & 0xFF;

        return point;
    }

    @Override
    public boolean isComplete() {
        return header.isReady();
    }
}
