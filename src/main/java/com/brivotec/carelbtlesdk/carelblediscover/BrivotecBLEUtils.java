/*
 * Static helpers for a Modbus RTU-style protocol. They build request frames, check received
 * frames, pull payloads out of them, format bytes as hex, pack a checksummed name field and turn a
 * TimeZone into a POSIX TZ string. Every formatModbus* builder ends its frame with the two bytes
 * from crc16CCITT. parse checks a receive buffer for a complete frame with a matching CRC and
 * returns the frame length. The parse* extractors then take the payload from a frame through
 * copyPayload, which checks the bounds. The only shared state is the constant hex digit table, so
 * the methods can be called in any order.
 */
package com.brivotec.carelbtlesdk.carelblediscover;

import android.util.Pair;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.time.DayOfWeek;
import java.time.Year;
import java.time.ZoneId;
import java.time.temporal.TemporalField;
import java.time.temporal.WeekFields;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneOffsetTransitionRule;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.TimeZone;

public abstract class BrivotecBLEUtils {

    /**
     * Reflected form of the CRC polynomial; crc16CCITT XORs it into the register whenever a 1 bit
     * is shifted out.
     */
    public static final long MODBUS_GENERATOR = 0xA001;

    /**
     * Returns a 17-byte field: the name padded with spaces to 16 bytes, then a checksum byte
     * chosen so that all 17 bytes sum to 0 modulo 256. A null name throws.
     */
    public static byte[] formatName(String name) {
        byte[] nameFormatted = new byte[17];
        for (int i = 0; i < 17; i++) {
            nameFormatted[i] = ' ';
        }
        // Names longer than 16 characters are cut off. Each char keeps only its low 8 bits, and
        // those above 127 become negative bytes, but the modulo-256 sum property still holds.
        for (int i = 0; i < Math.min(16, name.length()); i++) {
            nameFormatted[i] = (byte) name.charAt(i);
        }
        int sum = 0;
        for (int i = 0; i < 16; i++) {
            sum = sum + nameFormatted[i];
        }

        // Example for name "A": 65 + 15 spaces × 32 = 545, and 545 mod 256 = 33, so the checksum
        // is 256 - 33 = 223 (0xDF).
        nameFormatted[16] = (byte) (0 - sum);

        return nameFormatted;
    }

    /**
     * Computes the CRC with initial value 0xFFFF over only the first len bytes, so len must not
     * exceed data.length. It returns the low byte first, which is the order the builders and parse
     * put on the wire. With len 0 the result is {0xFF, 0xFF}.
     */
    public static byte[] crc16CCITT(byte[] data, int len) {

        long crc = 0xFFFF;
        for (int pos = 0; pos < len; pos++) {
            // Masking stops sign extension, so a byte such as 0x80 is XORed in as 128 and not as a
            // negative long.
            crc ^= (long) (data[pos] & 0xFF);

            for (int i = 0; i < 8; i++) {
                long b = crc & 1;
                crc = (crc >> 1);
                if (b == 1)
                    crc ^= MODBUS_GENERATOR;
            }
        }

        // The long is written big-endian, so index 7 holds the low byte and index 6 the next byte
        // up.
        byte[] eight = ByteBuffer.allocate(8).putLong(crc).array();
        return new byte[]{eight[7], eight[6]};
    }


    /**
     * Upper-case digits, so every hex string from this class is upper case.
     */
    private final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Each byte becomes two hex digits, and the regex then adds a space after every pair. For
     * {0x0A, 0xFF} the result is "0A FF " with a trailing space. An empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {

        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }

        StringBuilder sb = new StringBuilder(new String(hexChars));
        // The regex matches two characters at a time from the start. Because the length is always
        // even, every pair, including the last, gets a space.
        sb = sb.replace(0, sb.length(), sb.toString().replaceAll("(.{2})", "$1 "));

        return sb.toString();
    }

    /**
     * Same output as the byte[] overload. Each Byte is unboxed, so a null element throws.
     */
    public static String bytesToHex(Byte[] bytes) {

        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }

        StringBuilder sb = new StringBuilder(new String(hexChars));
        sb = sb.replace(0, sb.length(), sb.toString().replaceAll("(.{2})", "$1 "));

        return sb.toString();
    }

    /**
     * num is used as an exclusive end index, bounded by the array length, not as a count. With
     * start 1 and num 3, only indices 1 and 2 are converted. The char array is still sized for the
     * whole input, and each byte keeps its slot at j*2.
     */
    public static String bytesToHex(Byte[] bytes, int start, int num) {

        char[] hexChars = new char[bytes.length * 2];
        for (int j = start; j < bytes.length && j < num; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }

        StringBuilder sb = new StringBuilder(new String(hexChars));
        sb = sb.replace(0, sb.length(), sb.toString().replaceAll("(.{2})", "$1 "));

        return sb.toString();
    }

    /**
     * Zero-pads to 16 upper-case digits. Negative values show their two's complement, so -1 gives
     * sixteen F's.
     */
    public static String longToHex(long i) {
        return String.format("%016X", i);
    }

    /**
     * Builds an 8-byte frame: byte 0 is fixed at 0x01, byte 1 is id, then payload and idData, then
     * the CRC. The frame is filled exactly when payload and idData total 4 bytes. Fewer bytes move
     * the CRC forward and leave zero bytes after it. More bytes overflow the array and throw.
     */
    public static byte[] formatModbusRead01(byte[] payload, byte[] idData, byte id) {
        byte[] rsp = new byte[8];
        rsp[0] = 0x01;
        rsp[1] = id;
        int pos = 2;
        for (byte b : payload) {
            rsp[pos] = b;
            pos++;
        }
        for (byte b : idData) {
            rsp[pos] = b;
            pos++;
        }
        // The CRC covers only the bytes written so far (pos), and its two bytes go right after
        // them.
        byte[] crc16 = crc16CCITT(rsp, pos);
        rsp[pos] = crc16[0];
        rsp[pos + 1] = crc16[1];
        return rsp;
    }

    /**
     * Same layout and length rules as formatModbusRead01.
     */
    public static byte[] formatModbusRead03(byte[] payload, byte[] idData, byte id) {
        byte[] rsp = new byte[8];
        rsp[0] = 0x01;
        rsp[1] = id;
        int pos = 2;
        for (byte b : payload) {
            rsp[pos] = b;
            pos++;
        }
        for (byte b : idData) {
            rsp[pos] = b;
            pos++;
        }
        byte[] crc16 = crc16CCITT(rsp, pos);
        rsp[pos] = crc16[0];
        rsp[pos + 1] = crc16[1];
        return rsp;
    }

    /**
     * Same layout and length rules as formatModbusRead01.
     */
    public static byte[] formatModbusRead04(byte[] payload, byte[] idData, byte id) {
        byte[] rsp = new byte[8];
        rsp[0] = 0x01;
        rsp[1] = id;
        int pos = 2;
        for (byte b : payload) {
            rsp[pos] = b;
            pos++;
        }
        for (byte b : idData) {
            rsp[pos] = b;
            pos++;
        }
        byte[] crc16 = crc16CCITT(rsp, pos);
        rsp[pos] = crc16[0];
        rsp[pos + 1] = crc16[1];
        return rsp;
    }

    /**
     * Builds a variable-length frame: 0x01, id, payload, a two-byte register count, a one-byte
     * data byte count, the data padded to whole registers, then the CRC. The buffer size assumes a
     * 2-byte payload.
     */
    public static byte[] formatModbusWrite16(byte[] payload, byte[] data, byte id) {

        // Rounds up to whole two-byte registers. With 3 data bytes, num = 2 and dlen = 4.
        int num = data.length / 2;

        if ((data.length % 2) > 0)
            num++;

        int dlen = 2 * num;

        // 7 header bytes (0x01, id, 2 payload bytes, 2 count bytes, 1 byte-count byte), the padded
        // data and 2 CRC bytes. With 3 data bytes the size is 13.
        byte[] rsp = new byte[7 + dlen + 2];
        rsp[0] = 0x01;
        rsp[1] = id;
        int pos = 2;
        for (byte b : payload) {
            rsp[pos] = b;
            pos++;
        }
        // The register count is written high byte first.
        rsp[pos] = (byte) ((num & 0xFF00) >> 8);
        pos++;
        rsp[pos] = (byte) (num & 0xFF);
        pos++;
        // dlen is stored in a single byte, so it is only represented exactly up to 255.
        rsp[pos] = (byte) (dlen);
        pos++;
        for (byte b : data) {
            rsp[pos] = b;
            pos++;
        }
        // An odd byte count leaves one zero pad byte to fill the last register.
        pos += dlen - data.length;

        // The pad byte is counted in the CRC. In the 3-byte example, pos is 11 here and the CRC
        // fills indices 11 and 12.
        byte[] crc16 = crc16CCITT(rsp, pos);
        rsp[pos] = crc16[0];
        rsp[pos + 1] = crc16[1];
        return rsp;
    }

    /**
     * Same 8-byte layout as formatModbusRead01. payload and data must total 4 bytes to fill it
     * exactly.
     */
    public static byte[] formatModbusWrite06(byte[] payload, byte[] data, byte id) {
        byte[] rsp = new byte[8];
        rsp[0] = 0x01;
        rsp[1] = id;
        int pos = 2;
        for (byte b : payload) {
            rsp[pos] = b;
            pos++;
        }
        for (byte b : data) {
            rsp[pos] = b;
            pos++;
        }
        byte[] crc16 = crc16CCITT(rsp, pos);
        rsp[pos] = crc16[0];
        rsp[pos + 1] = crc16[1];
        return rsp;
    }

    /**
     * Same 8-byte layout as formatModbusRead01. payload and data must total 4 bytes to fill it
     * exactly.
     */
    public static byte[] formatModbusWrite05(byte[] payload, byte[] data, byte id) {
        byte[] rsp = new byte[8];
        rsp[0] = 0x01;
        rsp[1] = id;
        int pos = 2;
        for (byte b : payload) {
            rsp[pos] = b;
            pos++;
        }
        for (byte b : data) {
            rsp[pos] = b;
            pos++;
        }
        byte[] crc16 = crc16CCITT(rsp, pos);
        rsp[pos] = crc16[0];
        rsp[pos + 1] = crc16[1];
        return rsp;
    }

    /**
     * Builds a 12-byte frame: 0x01, id, a length byte, the four payloads in order, then the CRC.
     * It fits exactly when the payloads total 7 bytes. More bytes overflow the array and throw.
     */
    public static byte[] formatModbusRead14(byte[] payload0, byte[] payload1, byte[] payload2, byte[] payload3, byte id) {
        byte[] rsp = new byte[12];
        rsp[0] = 0x01;
        rsp[1] = id;
        // The length byte counts only the payload bytes, not the header or the CRC.
        rsp[2] = (byte) (payload0.length + payload1.length + payload2.length + payload3.length);
        int pos = 3;
        for (byte b : payload0) {
            rsp[pos] = b;
            pos++;
        }
        for (byte b : payload1) {
            rsp[pos] = b;
            pos++;
        }
        for (byte b : payload2) {
            rsp[pos] = b;
            pos++;
        }
        for (byte b : payload3) {
            rsp[pos] = b;
            pos++;
        }
        byte[] crc16 = crc16CCITT(rsp, pos);
        rsp[pos] = crc16[0];
        rsp[pos + 1] = crc16[1];
        return rsp;
    }

    /**
     * Builds the 4-byte frame 0x01, id, followed by the CRC of those two bytes.
     */
    public static byte[] formatModbusRead17(byte id) {
        byte[] rsp = new byte[4];
        rsp[0] = 0x01;
        rsp[1] = id;
        byte[] crc16 = crc16CCITT(rsp, 2);
        rsp[2] = crc16[0];
        rsp[3] = crc16[1];
        return rsp;
    }

    /**
     * Unlike the other builders, byte 0 is id and byte 1 is the command 71. The sub-command
     * follows, then each non-null argument in parameter order, then the CRC. Null arguments are
     * skipped, so with no optional fields the frame is 5 bytes, the size parse expects for
     * sub-command 0.
     */
    public static byte[] formatModbusWrite71(byte id, byte subCmd, byte[] data, Byte b0, Byte b1, Byte b2, byte[] B0, byte[] B1, Byte b3, byte[] B2, byte[] B3, Byte b4, byte[] B4, Byte b5) {
        // Scratch buffer. Everything written plus the 2 CRC bytes must fit in 300 bytes, or the
        // method throws.
        byte[] rsp = new byte[300];
        rsp[0] = id;
        rsp[1] = 71;
        rsp[2] = subCmd;
        int pos = 3;
        if (data != null) {
            for (byte b : data) {
                rsp[pos] = b;
                pos++;
            }
        }
        if (b0 != null) {
            rsp[pos] = b0;
            pos++;
        }
        if (b1 != null) {
            rsp[pos] = b1;
            pos++;
        }
        if (b2 != null) {
            rsp[pos] = b2;
            pos++;
        }
        if (B0 != null) {
            for (byte b : B0) {
                rsp[pos] = b;
                pos++;
            }
        }
        if (B1 != null) {
            for (byte b : B1) {
                rsp[pos] = b;
                pos++;
            }
        }
        if (b3 != null) {
            rsp[pos] = b3;
            pos++;
        }
        if (B2 != null) {
            for (byte b : B2) {
                rsp[pos] = b;
                pos++;
            }
        }
        if (B3 != null) {
            for (byte b : B3) {
                rsp[pos] = b;
                pos++;
            }
        }
        if (b4 != null) {
            rsp[pos] = b4;
            pos++;
        }
        if (B4 != null) {
            for (byte b : B4) {
                rsp[pos] = b;
                pos++;
            }
        }
        if (b5 != null) {
            rsp[pos] = b5;
            pos++;
        }

        byte[] crc16 = crc16CCITT(rsp, pos);
        rsp[pos] = crc16[0];
        pos++;
        rsp[pos] = crc16[1];
        pos++;

        // The frame is cut to its exact length so callers can send the whole array.
        byte[] trimmed = new byte[pos];

        System.arraycopy(rsp, 0, trimmed, 0, pos);

        return trimmed;
    }

    // Result codes: 1 = packet complete, 2 = packet not complete, 3 = CRC error
    static Pair<Integer, Integer> parse(byte[] datain, int ndata) {
        // datain holds ndata received bytes. On success the second value is the frame length, so
        // the caller can consume exactly that many bytes; any bytes after it are ignored. The
        // expected length comes from the function code in byte 1, and for some codes also from a
        // length byte.
        if (ndata < 3) {
            return (new Pair<Integer, Integer>(2, 0));
        }

        int len;
        byte id = datain[0];
        byte cmd = datain[1];
        // cmd is a signed byte but the mask still tests bit 7. An exception reply is address,
        // function, exception code and CRC, 5 bytes. In the else branch cmd is 0–127, so the case
        // labels compare correctly.
        if ((cmd & 0x80) == 0x80) {
            // exception response
            len = 5;
        } else {
            switch (cmd) {
                case 1:
                case 2:
                case 3:
                case 4: {
                    // Byte 2 is the data byte count, and 5 adds the address, function, count and 2
                    // CRC bytes. For example, a count of 4 gives a 9-byte frame. Byte 2 is
                    // readable because ndata >= 3 was checked above.
                    len = (datain[2] & 0xFF) + 5;
                    break;
                }
                case 5:
                case 6:
                case 16: {
                    len = 8;
                    break;
                }
                case 7: {
                    len = 5;
                    break;
                }
                case 17:
                case 20: {
                    len = (datain[2] & 0xFF) + 5;
                    break;
                }
                case 71: {
                    // The sub-command is read signed, so values of 0x80 and above reach the
                    // default case. Each length here excludes the CRC, which is added after the
                    // switch.
                    int st = datain[2];
                    switch (st) {
                        case 0: {
                            len = 3;
                            break;
                        }
                        case 1: {
                            len = 8;
                            break;
                        }
                        case 2: {
                            len = 5;
                            break;
                        }
                        case 3: {
                            len = 10;
                            break;
                        }
                        case 4: {
                            len = 7;
                            break;
                        }
                        case 5: {
                            if (ndata < 4) {
                                return (new Pair<Integer, Integer>(2, 0));
                            }
                            // These sub-commands carry a length byte. It is read only after ndata
                            // shows it has arrived. With 3 in byte 3, the total is 4 + 3 + 2 = 9
                            // bytes.
                            int l5 = datain[3] & 0xFF;
                            len = 4 + l5;
                            break;
                        }
                        case 6: {
                            len = 12;
                            break;
                        }
                        case 7: {
                            len = 7;
                            break;
                        }
                        case 8: {
                            if (ndata < 8) {
                                return (new Pair<Integer, Integer>(2, 0));
                            }
                            // For sub-command 8 the length byte sits at index 7, so 8 bytes must
                            // have arrived before it can be read.
                            int l8 = datain[7] & 0xFF;
                            len = 8 + l8;
                            break;
                        }
                        case 0x09: {
                            if (ndata < 4) {
                                return (new Pair<Integer, Integer>(2, 0));
                            }
                            int l9 = datain[3] & 0xFF;
                            len = 4 + l9;
                            break;
                        }
                        case 0x0A: {
                            len = 4;
                            break;
                        }
                        case 0x0B: {
                            len = 9;
                            break;
                        }
                        case 0x0C: {
                            len = 3;
                            break;
                        }
                        case 0x0D: {
                            if (ndata < 4) {
                                return (new Pair<Integer, Integer>(2, 0));
                            }
                            int l13 = datain[3] & 0xFF;
                            len = 4 + l13;
                            break;
                        }
                        case 0x0F: {
                            len = 3;
                            break;
                        }
                        case 0x11: {
                            if (ndata < 4) {
                                return (new Pair<Integer, Integer>(2, 0));
                            }
                            int l17 = datain[3] & 0xFF;
                            len = 4 + l17;
                            break;
                        }
                        // Unknown sub-commands give a 3-byte frame once the CRC is added.
                        default: {
                            len = 1;
                            break;
                        }
                    }
                    // 2 bytes of crc
                    len += 2;
                    break;
                }
                default: {
                    len = 3;
                    break;
                }
            }
        }
        // Returning "not complete" lets the caller wait for more bytes without reading past the
        // valid data.
        if (ndata < len) {
            return (new Pair<Integer, Integer>(2, 0));
        }
        // The frame's last two bytes are compared in the low-then-high order that crc16CCITT
        // returns.
        final byte[] dataCRC = {datain[len - 2], datain[len - 1],};
        if (!Arrays.equals(dataCRC, crc16CCITT(datain, len - 2))) {
            return (new Pair<Integer, Integer>(3, 0));
        } else
            return (new Pair<Integer, Integer>(1, len));
    }

    /**
     * Returns (true, copy) when offset..offset+len lies inside datain, otherwise (false, null), so
     * the extractors never throw on short frames.
     */
    private static Pair<Boolean, byte[]> copyPayload(byte[] datain, int offset, int len) {
        // The check subtracts the offset from the length rather than adding offset + len, which
        // cannot overflow. Example: with length 7 and offset 3, len 4 copies indices 3–6, while
        // len 5 fails.
        if (len < 0 || offset > datain.length || len > datain.length - offset) {
            return (new Pair<Boolean, byte[]>(false, null));
        }
        byte[] rsp = new byte[len];
        System.arraycopy(datain, offset, rsp, 0, len);
        return (new Pair<Boolean, byte[]>(true, rsp));
    }

    /**
     * Only 0x81 (function 1 with bit 7 set) counts as failure. Byte 2 gives the data byte count.
     * datain must have at least 3 bytes, since indices 1 and 2 are read without a check.
     */
    public static Pair<Boolean, byte[]> parseReadCoilStatus(byte[] datain) {
        byte resp0 = datain[1];
        byte err = (byte) 0x81;
        boolean success = true;
        if (resp0 == err) {
            success = false;
        }

        if (success) {
            int len0 = datain[2] & 0xFF;

            // Only the counted bytes are copied, so the trailing CRC is left out.
            return copyPayload(datain, 3, len0);
        } else {
            return (new Pair<Boolean, byte[]>(false, null));
        }
    }

    /**
     * Same as parseReadCoilStatus, but the failure code is 0x83.
     */
    public static Pair<Boolean, byte[]> parseReadHoldingRegister(byte[] datain) {
        byte resp0 = datain[1];
        byte err = (byte) 0x83;
        boolean success = true;
        if (resp0 == err) {
            success = false;
        }

        if (success) {
            int len0 = datain[2] & 0xFF;

            return copyPayload(datain, 3, len0);
        } else {
            return (new Pair<Boolean, byte[]>(false, null));
        }
    }

    /**
     * Same as parseReadCoilStatus, but the failure code is 0x84.
     */
    public static Pair<Boolean, byte[]> parseReadInputRegister(byte[] datain) {
        byte resp0 = datain[1];
        byte err = (byte) 0x84;
        boolean success = true;
        if (resp0 == err) {
            success = false;
        }

        if (success) {
            int len0 = datain[2] & 0xFF;

            return copyPayload(datain, 3, len0);
        } else {
            return (new Pair<Boolean, byte[]>(false, null));
        }
    }

    /**
     * The failure code is 0x94. The count in byte 3 includes byte 4, which is skipped, so len0 - 1
     * bytes are copied starting at offset 5. Example: a 5 in byte 3 copies indices 5–8.
     */
    public static Pair<Boolean, byte[]> parseReadFileRecord(byte[] datain) {
        byte resp0 = datain[1];
        byte err = (byte) 0x94;
        boolean success = true;
        if (resp0 == err) {
            success = false;
        }

        if (success) {
            // If byte 3 is missing, len0 is 0, so the length becomes -1 and copyPayload returns
            // (false, null).
            int len0 = datain.length > 3 ? datain[3] & 0xFF : 0;

            return copyPayload(datain, 5, len0 - 1);
        } else {
            return (new Pair<Boolean, byte[]>(false, null));
        }
    }

    /**
     * The failure code is 0x86. On success, the 2 bytes at indices 4–5 are returned.
     */
    public static Pair<Boolean, byte[]> parseWriteSingleRegister(byte[] datain) {
        byte resp0 = datain[1];
        byte err = (byte) 0x86;
        boolean success = true;
        if (resp0 == err) {
            success = false;
        }

        int len0 = 2;

        if (success) {

            // A frame shorter than 6 bytes gives (false, null) through copyPayload.
            return copyPayload(datain, 4, len0);
        } else {
            return (new Pair<Boolean, byte[]>(false, null));
        }
    }

    /**
     * The failure code is 0x90 (function 16 with bit 7 set). On success, the 2 bytes at indices
     * 4–5 are returned.
     */
    public static Pair<Boolean, byte[]> parseWriteMultipleRegisters(byte[] datain) {
        byte resp0 = datain[1];
        byte err = (byte) 0x90;
        boolean success = true;
        if (resp0 == err) {
            success = false;
        }

        int len0 = 2;

        if (success) {

            return copyPayload(datain, 4, len0);
        } else {
            return (new Pair<Boolean, byte[]>(false, null));
        }
    }

    /**
     * The failure code 0xC7 is command 71 with bit 7 set. On success, the sub-command in byte 2
     * selects how many bytes to copy starting at offset 3.
     */
    public static Pair<Boolean, byte[]> parseWrite71(byte[] datain) {
        byte resp0 = datain[1];
        byte err = (byte) 0xC7;
        boolean success = true;
        if (resp0 == err) {
            success = false;
        }

        if (success) {
            byte cmd2 = datain[2];

            // number of response bytes following the subcommand byte
            int len0;
            // Each len0 equals the length parse uses for that sub-command, minus the three header
            // bytes, so the CRC is never copied. Example: sub-command 3 has length 10 in parse and
            // 7 here.
            switch (cmd2) {
                case 0:
                    len0 = 0;
                    break;
                case 1:
                    len0 = 1 + 4;
                    break;
                case 2:
                    len0 = 2;
                    break;
                case 3:
                    len0 = 1 + 6;
                    break;
                case 4:
                    len0 = 4;
                    break;
                case 5:
                {
                    // If the length byte is missing, index falls back to 0, and copyPayload then
                    // rejects any length the frame cannot supply.
                    int index = datain.length > 3 ? datain[3] & 0xFF : 0;
                    len0 = index + 1;
                    break;
                }
                case 6:
                    len0 = 1 + 1 + 6 + 1;
                    break;
                case 7:
                    len0 = 1 + 2 + 1;
                    break;
                case 8:
                {
                    int index = datain.length > 7 ? datain[7] & 0xFF : 0;
                    len0 = index + 5;
                    break;
                }
                case 9:
                {
                    int index = datain.length > 3 ? datain[3] & 0xFF : 0;
                    len0 = index + 1;
                    break;
                }
                case 0x0A:
                {
                    len0 = 1;
                    break;
                }
                case 0x0B:
                {
                    len0 = 6;
                    break;
                }
                case 0x0C:
                    len0 = 0;
                    break;
                case 0x0D:
                {

                    int index = datain.length > 3 ? datain[3] & 0xFF : 0;
                    len0 = index + 1;
                    break;
                }
                case 0x0F:
                    len0 = 0;
                    break;

                case 0x11:
                {
                    int index = datain.length > 3 ? datain[3] & 0xFF : 0;
                    len0 = index + 1;
                    break;
                }
                default:
                    len0 = 0;
                    break;
            }

            return copyPayload(datain, 3, len0);
        } else {
            return (new Pair<Boolean, byte[]>(false, null));
        }
    }
    
    /**
     * Same as parseReadCoilStatus, but the failure code is 0x91 (function 17 with bit 7 set).
     */
    public static Pair<Boolean, byte[]> parseReportServerId(byte[] datain) {
        byte resp0 = datain[1];
        byte err = (byte) 0x91;
        boolean success = true;
        if (resp0 == err) {
            success = false;
        }

        if (success) {
            int len0 = datain[2]& 0xFF;

            return copyPayload(datain, 3, len0);
        } else {
            return (new Pair<Boolean, byte[]>(false, null));
        }
    }

    /**
     * Builds a TZ string from the standard abbreviation, the raw offset in hours, an optional DST
     * abbreviation, and up to two ",Mm.w.d/time" transition rules taken from this year in the
     * zone.
     */
    public static String posixSpecFor(final TimeZone tz) {
        final Formatter formatter = new Formatter();

        // Format the base offset into POSIX guidelines
        final int offsetSeconds = (tz.getRawOffset() / 1000);
        // The sign is flipped because POSIX writes offsets east of UTC as negative. A raw offset
        // of +1 h gives "-1", -5 h gives "+5", and +5:30 gives "-5.5".
        final float offsetHours = (float) offsetSeconds / 60 / 60 * -1;
        // The "+" is added only for values of zero or more, because DecimalFormat already writes
        // the minus sign. Abbreviations come from the default locale.
        formatter.format("%s%s%s",
                tz.getDisplayName(false, TimeZone.SHORT),
                (offsetHours >= 0) ? "+" : "",
                new DecimalFormat("0.##").format(offsetHours)
        );

        // Serialize the DST period abbreviation if there is DST
        if (tz.useDaylightTime()) {
            // The DST abbreviation is appended with no offset of its own.
            formatter.format("%s", tz.getDisplayName(true, TimeZone.SHORT));
        }

        // Format the DST transition rules
        final ZoneId zoneId = tz.toZoneId();
        // Weeks start on Sunday and need 7 days in the month, so days before the month's first
        // Sunday are week 0. A transition on the second Sunday gives week 2.
        final WeekFields weekFields = WeekFields.of(DayOfWeek.SUNDAY, 7);
        final TemporalField alignedWeekOfMonth = weekFields.weekOfMonth();
        // Rules are turned into concrete transitions for the current year in that zone.
        final int year = Year.now(zoneId).getValue();

        final List<ZoneOffsetTransitionRule> transitionRules = zoneId.getRules().getTransitionRules();
        // At most two rules are used, one start and one end transition. Zones without rules get no
        // suffix.
        final List<ZoneOffsetTransitionRule> transitionSubList = (transitionRules.size() > 2) ? transitionRules.subList(0, 2) : transitionRules;
        for (final ZoneOffsetTransitionRule rule : transitionSubList) {
            final ZoneOffsetTransition transition = rule.createTransition(year);
            formatter.format(",M%d.%d.%d/%s",
                    rule.getMonth().getValue(),
                    transition.getDateTimeBefore().get(alignedWeekOfMonth),
                    rule.getDayOfWeek().getValue() % 7,
                    transition.getDateTimeBefore().toLocalTime()
            );
        }

        // Formatter writes into its own StringBuilder, so toString returns everything formatted
        // above.
        return formatter.toString();
    }
}
