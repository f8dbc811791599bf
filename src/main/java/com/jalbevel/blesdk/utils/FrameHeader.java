/*
 * Decodes the first nine bytes of a frame. Bytes 0 to 3 form a little-endian word holding flag
 * bits, a CRC, a type and a sequence, bytes 4 and 5 give a prefix and bytes 6 to 8 an address.
 * Payload parsers build it with parseFrame or parseExtendedFrame and check needsDecrypt; after
 * decryption they call setCrc and markDecrypted so that needsDecrypt turns false.
 */
package com.jalbevel.blesdk.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FrameHeader {
    private boolean checked = false;
    private boolean encrypted;
    private boolean decrypted;
    private boolean ready;
    private byte crc;
    private int sequence;
    private int type;
    private String address;
    private String prefix;
    private String hexPayload;

    private static FrameHeader readHeader(String hexPayload, ByteBuffer buffer, int frame) {
        FrameHeader h = new FrameHeader();
        h.hexPayload = hexPayload;
        // Bytes 4 and 5 are read little-endian and written big-endian, so the prefix hex lists
        // byte 5 then byte 4.
        h.prefix = Util.toHexString(ByteBuffer.allocate(2).putShort((short) (buffer.getShort() & 0x0000FFFF)).array());
        ((Buffer) buffer).position(buffer.position() - 1);
        // After stepping back to byte 5, shifting the int of bytes 5 to 8 right by 8 drops byte 5,
        // and hex of bytes 1 to 3 of the big-endian copy gives bytes 8, 7 and 6 in that order.
        h.address = Util.toHexRange(ByteBuffer.allocate(4)
                        .putInt((int) ((buffer.getInt() & 0xFFFFFFFFL) >> 8)).array(),
                1, 3);
        h.ready = (frame & 0x00004000) != 0;
        h.encrypted = (frame & 0x00008000) != 0;
        // Bits 2 to 9 of the word: the top six bits of byte 0 and the low two bits of byte 1.
        h.crc = (byte) (frame >> 2);
        // Gathers the marker bits the parsers check into one byte: byte 0 & 0x03, byte 1 & 0x3C
        // and byte 3 & 0xC0. A sensor frame gives 0x03 | 0x20 | 0x80 = 0xA3.
        h.type = (int) ((frame & 0x00000003) | ((frame & 0x0000003C00L) >> 8) | ((frame & 0x00C0000000L) >> 24));
        return h;
    }

    static FrameHeader parseFrame(byte[] payload, String hexPayload) {
        ByteBuffer buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        int frame = buffer.getInt();

        FrameHeader h = readHeader(hexPayload, buffer, frame);
        // Fourteen bits, bits 16 to 29.
        h.sequence = (frame >> 16) & 0x00003FFF;

        return h;
    }

    static FrameHeader parseExtendedFrame(byte[] payload, String hexPayload) {
        ByteBuffer buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        int frame = buffer.getInt();

        FrameHeader h = readHeader(hexPayload, buffer, frame);
        h.sequence = (frame >> 16) & 0x00001FFF;
        // Extended frames take only 13 sequence bits and read bit 13 as checked.
        h.checked = (frame & 0x00002000) != 0;

        return h;
    }

    byte getCrc() {
        return crc;
    }

    public byte[] getPayload() {
        // Splits the address string on colons and reverses the byte order, so AA:BB:CC gives 0xCC,
        // 0xBB, 0xAA; these bytes feed every CRC check.
        return Util.parseHexBytes(hexPayload);
    }

    public String getPrefix() {
        return prefix;
    }

    public boolean needsDecrypt() {
        // True only while the encrypted bit is set and markDecrypted has not been called.
        return decrypted ? false : encrypted;
    }

    boolean isReady() {
        return ready;
    }

    void setCrc(byte crc) {
        this.crc = crc;
    }

    void markDecrypted() {
        this.decrypted = true;
    }
}
