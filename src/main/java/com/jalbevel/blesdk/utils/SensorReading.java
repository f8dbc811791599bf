/*
 * Decodes a 15-byte payload into voltage, current, sample count, three temperatures, four 12-bit
 * channels and a status byte, once the CRC over the address bytes and payload matches the header.
 * A temperature ordering check can reject the payload. A header that still needs decryption yields
 * a result holding only the raw payload.
 */
package com.jalbevel.blesdk.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SensorReading implements protocol.ParseResult {

    private float current;
    private float temperature1;
    private float temperature2;
    private float temperature3;
    private int sampleCount;
    private int voltage;
    private int status;
    private int channel1;
    private int channel2;
    private int channel3;
    private int channel4;
    private byte[] payload;
    private FrameHeader header;

    static SensorReading parse(byte[] payload, FrameHeader header) throws protocol.ParseException {
        SensorReading point = new SensorReading();
        point.header = header;
        point.payload = payload;

        if (header.needsDecrypt())
            return point;

        if (header.getCrc() != (Util.crc8(header.getPayload()) ^ Util.crc8(payload)))
            throw new protocol.ParseException("Bad CRC check");

        ByteBuffer buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        // Byte 0 gives voltage in steps of 8 above 1630.
        point.voltage = 1630 + (buffer.get() & 0xFF) * 8;
        // Bytes 1 to 4 carry current in the low 12 bits and the sample count in the top 20 bits.
        int values = buffer.getInt();
        point.sampleCount = (values >> 12) & 0x000FFFFF;
        // Signed bytes in half degrees above 20: raw 10 gives 25.0 and raw -40 gives 0.0, so the
        // range is -44.0 to 83.5.
        point.temperature1 = 20 + buffer.get() / 2.0f;
        point.temperature2 = 20 + buffer.get() / 2.0f;
        point.temperature3 = 20 + buffer.get() / 2.0f;
        // Sign-extends the low 12 bits of values: 0x800 becomes -2048, giving -102.4.
        point.current = (short) ((((values & 0x00000800) != 0 ? 0xf000 : 0x0000) | (values & 0x00000fff))) * 0.05f;

        // Requires temperature2 <= temperature1 <= temperature3; any other order throws before the
        // channels are read.
        if (point.temperature1 > point.temperature3 ||
            point.temperature1 < point.temperature2 ||
            point.temperature2 > point.temperature3) {
            throw new protocol.ParseException("Wrong temperature");
        }

        // 12-bit channel values packed in pairs over three bytes
        point.channel1 = buffer.getShort() & 0x0FFF;
        ((Buffer) buffer).position(buffer.position() - 1);
        // Byte 8 plus the low nibble of byte 9 gave channel1, and after the step back this takes
        // the high nibble of byte 9 plus byte 10. With bytes 0x34, 0x12, 0xAB, channel1 is 0x234
        // and channel2 is 0xAB1.
        point.channel2 = buffer.getShort() >> 4 & 0x0FFF;
        point.channel3 = buffer.getShort() & 0x0FFF;
        ((Buffer) buffer).position(buffer.position() - 1);
        // Bytes 11 to 13 use the same packing for channel3 and channel4, leaving byte 14 for
        // status.
        point.channel4 = buffer.getShort() >> 4 & 0x0FFF;
        point.status = buffer.get() & 0xFF;

        return point;
    }

    @Override
    public boolean isComplete() {
        return header.isReady();
    }
}
