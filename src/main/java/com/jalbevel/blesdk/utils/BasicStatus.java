/*
 * Decodes a two-byte status payload into a voltage and a percentage once the CRC over the address
 * bytes and payload matches the header. A header that still needs decryption gets an undecoded
 * result with no CRC check, and completion comes from the header's ready bit.
 */
package com.jalbevel.blesdk.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BasicStatus implements protocol.ParseResult {

    private int percent;
    private int voltage;
    private byte[] payload;
    private FrameHeader header;

    static BasicStatus parse(byte[] payload, FrameHeader header) throws protocol.ParseException {
        BasicStatus point = new BasicStatus();
        point.header = header;
        point.payload = payload;

        if (header.needsDecrypt())
            return point;

        if (header.getCrc() != (Util.crc8(header.getPayload()) ^ Util.crc8(payload)))
            throw new protocol.ParseException("Bad CRC check");

        ByteBuffer buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        // Voltage steps by 8 from 1630: a raw byte of 50 gives 1630 + 400 = 2030.
        point.voltage = 1630 + (buffer.get() & 0xFF) * 8;
        point.percent = buffer.get() & 0xFF;

        return point;
    }

    @Override
    public boolean isComplete() {
        return header.isReady();
    }
}
