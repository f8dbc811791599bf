package protocol;

import beacon.FrameSource;

import com.jalbevel.blesdk.utils.FrameHeader;

/**
 * Recovers the payload of an encrypted frame. The parsers hand over the header CRC byte followed
 * by the 15 payload bytes and get back the same 16-byte layout, or null when nothing passed the
 * check.
 */
public interface Transport {
    /**
     * Both a null return and this exception mean no payload. Callers handle each.
     */
    byte[] recover(FrameHeader header, byte[] data, FrameSource check) throws DecryptException;
}
