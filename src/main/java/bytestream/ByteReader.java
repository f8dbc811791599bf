package bytestream;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.charset.StandardCharsets;

/**
 * Sequential reader over a received byte array (advertisement records and command responses).
 * Multi-byte values are little-endian, as the controllers send them; the word forms named
 * readWord, readRawWord, readCount and readInt32 are big-endian (the older reader called these
 * readWordReverse, readTwoByteShortBig and readInt32BE). read() gives an unsigned byte, or -1 once
 * the data is used up; the fixed-width reads throw BufferUnderflowException when fewer bytes are
 * left, and readBytes/readString/readHexString throw EOFException.
 */
public class ByteReader extends ByteArrayInputStream {

    public ByteReader(byte[] data) {
        super(data);
    }

    // Bit 0 is the least significant bit of the byte.
    public static boolean isBitSet(byte value, int bit) {
        // Example: value 0x05 has bits 0 and 2 set.
        return (value & (1 << bit)) != 0;
    }

    // Writes a 32-bit value big-endian, the order readInt32 reads it in.
    public static void writeInt(java.io.ByteArrayOutputStream out, int value) {
        out.write((value >>> 24) & 0xFF);
        out.write((value >>> 16) & 0xFF);
        out.write((value >>> 8) & 0xFF);
        out.write(value & 0xFF);
    }

    /**
     * read() gives -1 at the end of the data; throwing here makes single-byte reads fail the same
     * way as the wider reads.
     */
    private int next() {
        int value = read();
        if (value < 0) {
            throw new BufferUnderflowException();
        }
        return value;
    }

    private long readLittleEndian(int size) {
        // The length is checked before anything is read, so a short read moves nothing and no -1
        // gets mixed into the value.
        if (available() < size) {
            throw new BufferUnderflowException();
        }
        long value = 0;
        for (int i = 0; i < size; i++) {
            // Byte i lands in bits 8i to 8i+7: bytes 34 12 give 0x1234.
            value |= ((long) read()) << (8 * i);
        }
        return value;
    }

    private long readBigEndian(int size) {
        if (available() < size) {
            throw new BufferUnderflowException();
        }
        long value = 0;
        for (int i = 0; i < size; i++) {
            // The first byte is the most significant: bytes 12 34 give 0x1234.
            value = (value << 8) | read();
        }
        return value;
    }

    public byte readByte() {
        return (byte) next();
    }

    public int readFlagByte() {
        // Unsigned, 0 to 255, unlike readByte, readInt8 and readSignedByte.
        return next();
    }

    public int readInt8() {
        // Sign-extends: byte 0xFF gives -1.
        return (byte) next();
    }

    public int readSignedByte() {
        return (byte) next();
    }

    public int readUInt16() {
        // Unsigned: bytes FF FF give 65535.
        return (int) readLittleEndian(2);
    }

    public int readUnsignedShort() {
        return (int) readLittleEndian(2);
    }

    /**
     * Despite the name, this is unsigned like readUInt16; readInt16 is the signed form.
     */
    public int readShort() {
        return (int) readLittleEndian(2);
    }

    public int readInt16() {
        // The short cast sign-extends: FF FF gives -1.
        return (short) readLittleEndian(2);
    }

    public int readWord() {
        return (int) readBigEndian(2);
    }

    public int readRawWord() {
        return (int) readBigEndian(2);
    }

    public int readCount() {
        return (int) readBigEndian(2);
    }

    // A three-byte little-endian interval.
    public int readIntervalValue() {
        // Three bytes, so the result is always 0 to 16777215.
        return (int) readLittleEndian(3);
    }

    public long readUInt32() {
        // Kept as a long so values above Integer.MAX_VALUE stay positive.
        return readLittleEndian(4);
    }

    public int readInt32() {
        // The cast keeps the low 32 bits, so values from 0x80000000 up come out negative.
        return (int) readBigEndian(4);
    }

    public long readLong() {
        // All eight bytes fill the long, so a set top bit in the last byte makes the result
        // negative.
        return readLittleEndian(8);
    }

    // An eight-byte little-endian IEEE 754 double.
    public double readDecimal() {
        return Double.longBitsToDouble(readLittleEndian(8));
    }

    public byte[] readBytes(int length) throws IOException {
        // A negative length is rejected here, before any array is allocated.
        if (length < 0 || available() < length) {
            throw new EOFException("need " + length + " bytes, " + available() + " left");
        }
        byte[] bytes = new byte[length];
        read(bytes, 0, length);
        return bytes;
    }

    // Text of the given byte length; trailing zero padding is dropped.
    public String readString(int length) throws IOException {
        byte[] bytes = readBytes(length);
        int end = bytes.length;
        // Only trailing zeros are dropped; a zero inside the text stays.
        while (end > 0 && bytes[end - 1] == 0) {
            end--;
        }
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    // Upper-case hex of the given byte length, no separators.
    public String readHexString(int length) throws IOException {
        byte[] bytes = readBytes(length);
        // Two characters per byte: a length of 6 gives 12 characters.
        StringBuilder builder = new StringBuilder(length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    public void skip() {
        // ByteArrayInputStream.skip clamps to the bytes left and treats a negative count as 0, so
        // skip and advance never throw.
        skip(1);
    }

    public void advance(int count) {
        skip(count);
    }

    // Moves to an absolute offset from the start of the data.
    public void seek(int position) {
        // Clamped to 0..count: -5 goes to the start, and an offset past the end leaves nothing to
        // read.
        pos = Math.max(0, Math.min(position, count));
    }
}
