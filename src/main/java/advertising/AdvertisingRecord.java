package advertising;

/**
 * One AD structure of an advertisement: its length byte, type byte and data bytes.
 */
public final class AdvertisingRecord {

    private final int length;
    private final int type;
    private final byte[] data;

    /**
     * Nothing is checked here: length need not equal data.length.
     */
    public AdvertisingRecord(int length, int type, byte[] data) {
        this.length = length;
        this.type = type;
        this.data = data;
    }

    // The data bytes, without the length and type bytes.
    public byte[] getBytes() {
        // This is the stored array itself, so writing to it changes the record.
        return data;
    }

    public int getType() {
        return type;
    }

    public int getLength() {
        return length;
    }
}
