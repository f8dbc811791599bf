/*
 * Checks an 11-byte frame and reads its header, then hands bytes 9 and 10 to BasicStatus.parse;
 * encrypted frames are rejected.
 */
package com.jalbevel.blesdk.utils;

public class BasicStatusParser {

    private protocol.Transport transport;

    public BasicStatusParser(protocol.Transport transport) {
        this.transport = transport;
    }

    public BasicStatus parse(byte[] bytes, String address) throws protocol.ParseException {
        if (bytes == null) {
            throw new protocol.ParseException("Data is null");
        }

        if (bytes.length != 11) {
            throw new protocol.ParseException(String.format("Bad frame length - %d", bytes.length));
        }

        // These three masked bit groups are the bits FrameHeader folds into its type, so only type
        // 0x01 | 0x24 | 0x80 = 0xA5 passes.
        if ((bytes[0] & 0x03) != 0x01 || (bytes[1] & 0x3c) != 0x24 || (bytes[3] & 0xC0) != 0x80) {
            throw new protocol.ParseException("Bad frame marker");
        }

        FrameHeader header = FrameHeader.parseFrame(bytes, address);

        byte[] subBytes = new byte[2];
        System.arraycopy(bytes, 9, subBytes, 0, 2);

        // Because encrypted frames throw here, BasicStatus.parse never takes its early return when
        // reached through this method.
        if (header.needsDecrypt()) {
            throw new protocol.ParseException("Encrypted battery pockets are not supported");
        }

        return BasicStatus.parse(subBytes, header);
    }

}
