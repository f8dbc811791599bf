/*
 * Checks a 24-byte frame of type 0xA4 and parses its header. When the header is encrypted and a
 * transport is present, the transport recovers the 15-byte payload before FlagsReading.parse
 * decodes it. With no transport, or when recover returns null, the payload stays encrypted and
 * comes back undecoded.
 */
package com.jalbevel.blesdk.utils;

public class FlagsReadingParser {

    private protocol.Transport transport;

    public FlagsReadingParser(protocol.Transport transport) {
        this.transport = transport;
    }

    public FlagsReading parse(byte[] bytes, String address) throws protocol.DecryptException, protocol.ParseException {
        if (bytes == null) {
            throw new protocol.ParseException("Data is null");
        }

        if (bytes.length != 24) {
            throw new protocol.ParseException(String.format("Bad frame length - %d", bytes.length));
        }

        // Byte 0 & 0x03, byte 1 & 0x3C and byte 3 & 0xC0 must give 0x00, 0x24 and 0x80.
        if ((bytes[0] & 0x03) != 0x00 || (bytes[1] & 0x3C) != 0x24 || (bytes[3] & 0xC0) != 0x80) {
            throw new protocol.ParseException("Bad frame marker");
        }

        FrameHeader header = FrameHeader.parseFrame(bytes, address);
        final byte[] payload = new byte[15];
        System.arraycopy(bytes, 9, payload, 0, 15);
        byte[] headerPayload = header.getPayload();

        if (header.needsDecrypt() && transport != null) {
            // Byte 0 is the header CRC and bytes 1 to 15 are the payload, the layout that the
            // callback checks and that decrypted is unpacked from.
            byte[] encrypted = new byte[16];
            encrypted[0] = header.getCrc();
            System.arraycopy(bytes, 9, encrypted, 1, 15);
            final byte[] integrityPayload = new byte[15];

            byte[] decrypted = transport.recover(header, encrypted, integrity -> {

                System.arraycopy(integrity, 1, integrityPayload, 0, 15);
                // Accepts a candidate only if its first byte equals crc8 of the address bytes XOR
                // crc8 of its other 15 bytes.
                return integrity[0] == (Util.crc8(headerPayload) ^ Util.crc8(integrityPayload));
            });

            if (decrypted != null) {
                System.arraycopy(decrypted, 1, payload, 0, 15);
                // The recovered CRC replaces the header's, so the check in FlagsReading.parse
                // compares against the decrypted data.
                header.setCrc(decrypted[0]);
                header.markDecrypted();
            }
        }

        return FlagsReading.parse(payload, header);
    }
}
