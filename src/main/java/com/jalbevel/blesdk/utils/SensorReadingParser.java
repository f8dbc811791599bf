/*
 * Checks a 24-byte frame of type 0xA3 and parses its header. When the header is encrypted and a
 * transport is present, the transport recovers the CRC and the 15 payload bytes before
 * SensorReading.parse decodes them. With no transport, or when recover returns null, the payload
 * stays encrypted and comes back undecoded.
 */
package com.jalbevel.blesdk.utils;

public class SensorReadingParser {

    private protocol.Transport transport;

    public SensorReadingParser(protocol.Transport transport) {
        this.transport = transport;
    }

    public SensorReading parse(byte[] bytes, String address) throws protocol.DecryptException, protocol.ParseException {
        if (bytes == null) {
            throw new protocol.ParseException("Data is null");
        }

        if (bytes.length != 24) {
            throw new protocol.ParseException(String.format("Bad frame length - %d", bytes.length));
        }

        // Byte 0 & 0x03, byte 1 & 0x3C and byte 3 & 0xC0 must give 0x03, 0x20 and 0x80.
        if ((bytes[0] & 0x03) != 0x03 || (bytes[1] & 0x3C) != 0x20 || (bytes[3] & 0xC0) != 0x80) {
            throw new protocol.ParseException("Bad frame marker");
        }

        FrameHeader header = FrameHeader.parseFrame(bytes, address);

        final byte[] payload = new byte[15];
        // Bytes 9 to 23 are the payload; the header took bytes 0 to 8.
        System.arraycopy(bytes, 9, payload, 0, 15);
        byte[] headerPayload = header.getPayload();

        if (header.needsDecrypt() && transport != null) {
            byte[] encrypted = new byte[16];
            encrypted[0] = header.getCrc();
            System.arraycopy(bytes, 9, encrypted, 1, 15);
            final byte[] integrityPayload = new byte[15];

            byte[] decrypted = transport.recover(header, encrypted, integrity -> {
                System.arraycopy(integrity, 1, integrityPayload, 0, 15);
                // integrityPayload is shared across callback calls and overwritten each time
                // before the CRC is compared.
                return integrity[0] == (Util.crc8(headerPayload) ^ Util.crc8(integrityPayload));
            });

            if (decrypted != null) {
                System.arraycopy(decrypted, 1, payload, 0, 15);
                // Replacing the CRC and marking the header decrypted makes needsDecrypt false, so
                // SensorReading.parse checks and decodes the recovered bytes.
                header.setCrc(decrypted[0]);
                header.markDecrypted();
            }
        }

        return SensorReading.parse(payload, header);
    }
}
