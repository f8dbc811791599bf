package ble.scan;

import beacon.FrameDecoder;
import beacon.FrameSource;

import com.jalbevel.blesdk.utils.FrameHeader;

/**
 * Default decoder; it returns the payload as given, ignoring header and source.
 */
class PassThroughDecoder implements FrameDecoder {

    @Override
    public byte[] decode(FrameHeader frameHeader, byte[] data, FrameSource source) {
        return data;
    }
}
