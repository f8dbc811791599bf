/*
 * Default Transport for BeaconScanner: recover returns the data unchanged, ignoring header and
 * source.
 */
package ble.scan;

import beacon.FrameSource;

import protocol.Transport;

import com.jalbevel.blesdk.utils.FrameHeader;

class PassThroughDecoder implements Transport {

    @Override
    public byte[] recover(FrameHeader frameHeader, byte[] data, FrameSource source) {
        return data;
    }
}
