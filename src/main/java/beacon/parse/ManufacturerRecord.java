/*
 * Base for typed manufacturer records: the raw bytes are accepted only when BeaconParser
 * classifies them as the expected type.
 */
package beacon.parse;

import java.util.Arrays;

public abstract class ManufacturerRecord {
    private BeaconType manufacturer;
    private byte[] data;

    protected ManufacturerRecord(BeaconType beaconType, byte[] raw) {
        this.manufacturer = null;
        this.data = new byte[0];
        // A mismatch throws before the fields are replaced; on success the caller's array itself
        // is kept, not a copy.
        if(BeaconParser.parseBytes(raw) != beaconType) {
            throw new IllegalArgumentException("Manufacturer record \'" + Arrays.toString(raw) + "\' is not from a " + beaconType);
        } else {
            this.data = raw;
            this.manufacturer = beaconType;
        }
    }

    protected ManufacturerRecord() {
        this.manufacturer = null;
        this.data = new byte[0];
    }
}
