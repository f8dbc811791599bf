/*
 * Accepts a 24-byte frame whose marker bits match a VALID_MARKERS entry and parses its extended
 * header. When the header is encrypted and a transport was supplied, the transport recovers the
 * 15-byte payload before ExtendedData.parse decodes it. With no transport, or when recover returns
 * null, the payload goes on still encrypted and comes back undecoded.
 */
package com.jalbevel.blesdk.utils;

public class ExtendedDataParser {

    private protocol.Transport transport;

    public ExtendedDataParser(protocol.Transport transport) {
        this.transport = transport;
    }

    public ExtendedData parse(byte[] bytes, String address) throws protocol.DecryptException, protocol.ParseException {
        if (bytes == null) {
            throw new protocol.ParseException("Data is null");
        }

        if (bytes.length != 24) {
            throw new protocol.ParseException(String.format("Bad frame length - %d", bytes.length));
        }

        // The first matching marker wins; if none of the eight match, the loop falls through to
        // the bad-marker exception.
        for (int marker : ExtendedData.VALID_MARKERS) {
            if ((bytes[0] & 0x03) == (marker & 0x03) && (bytes[1] & 0x3C) == (marker & 0x3C) && (bytes[3] & 0xC0) == (marker & 0xC0)) {
                FrameHeader header = FrameHeader.parseExtendedFrame(bytes, address);
                final byte[] payload = new byte[15];
                System.arraycopy(bytes, 9, payload, 0, 15);
                byte[] headerPayload = header.getPayload();

                if (header.needsDecrypt() && transport != null) {
                    // The header's CRC byte goes first, so the 16-byte block carries the checksum
                    // and then the 15 payload bytes.
                    byte[] encrypted = new byte[16];
                    encrypted[0] = header.getCrc();
                    System.arraycopy(bytes, 9, encrypted, 1, 15);
                    final byte[] integrityPayload = new byte[15];

                    // The callback accepts a candidate only when its first byte equals crc8 of the
                    // address bytes XOR crc8 of its next 15 bytes; integrityPayload is overwritten
                    // on each call.
                    byte[] decrypted = transport.recover(header, encrypted, integrity -> {
                        System.arraycopy(integrity, 1, integrityPayload, 0, 15);
                        return integrity[0] == (Util.crc8(headerPayload) ^ Util.crc8(integrityPayload));
                    });

                    if (decrypted != null) {
                        System.arraycopy(decrypted, 1, payload, 0, 15);
                        // Storing the recovered CRC and marking the header decrypted lets
                        // ExtendedData.parse run its CRC check and decode the fields.
                        header.setCrc(decrypted[0]);
                        header.markDecrypted();
                    }
                }

                return ExtendedData.parse(payload, header);
            }
        }

        throw new protocol.ParseException("Bad frame marker");
    }
}
