/*
 * Turns one BLE scan sample into a ScanOutcome. It reads the manufacturer-specific data from the
 * scan record and lets the frame type pick one of four parsers, each built around the current
 * static Transport decoder. The parser's isComplete flag then chooses between newDataAvailable and
 * noNewData. When decoding throws and the pending list is empty, the result is unknownBeacon. The
 * decoder starts as a PassThroughDecoder, and setDecoder swaps it for later calls.
 */
package ble.scan;

import beacon.FrameType;

import protocol.ParseException;
import protocol.ParseResult;
import protocol.Transport;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.jalbevel.blesdk.utils.BasicStatusParser;
import com.jalbevel.blesdk.utils.ExtendedDataParser;
import com.jalbevel.blesdk.utils.FlagsReadingParser;
import com.jalbevel.blesdk.utils.SensorReadingParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 解析蓝牙扫描到的信标广播数据。
 */
public class BeaconScanner {

    /**
     * 供上层实现的监听接口。
     */
    public interface Listener {

    }

    private static Executor executor = Executors.newFixedThreadPool(1);

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final ArrayList<Listener> listeners = new ArrayList<>();

    private static final HashMap callbacks = new LinkedHashMap<>();


    /**
     * Default Transport hands frame bytes through unchanged until setDecoder replaces it.
     */
    private static Transport decoder = new PassThroughDecoder();


    private static final LinkedHashMap frameMap = new LinkedHashMap<>();

    private static final LinkedHashMap resultMap =
            new LinkedHashMap<>();

    private static List pending = new ArrayList<>();

    private static boolean enabled = true;

    /**
     * 解析一次扫描采样。
     *
     * @param scanRecord 系统蓝牙回调原始的扫描记录
     * @param mac        发现信标的设备 MAC 地址
     * @return 解析结果；解析失败时返回 {@link ScanOutcome#unknownBeacon}
     */
    public static ScanOutcome processRecord(ScanRecord scanRecord, String mac) {

        try {

            // Reads the static decoder once per call and passes it down, so this decode keeps one
            // decoder throughout.
            ParseResult frame = decodeFrame(scanRecord, mac, decoder);
            // Only the parser's completeness flag reaches the caller; the parsed data itself is
            // not returned from here.
            boolean changed = frame.isComplete();

            if ( changed ) {

                return ScanOutcome.newDataAvailable;
            } else {

                return ScanOutcome.noNewData;
            }
        } catch (Exception e) {

            // pending is locked while it is inspected. With an empty list the catch ends and the
            // method falls through to unknownBeacon.
            synchronized (pending) {

                final Iterator iter = pending.iterator();
                // 存在待处理对象时抛出异常
                if (iter.hasNext()) {
                    Listener listener = (Listener) iter.next();
                    throw null;
                }
            }

        }
        return ScanOutcome.unknownBeacon;
    }

    public static ScanOutcome processResult(ScanResult scanResult) {
        // Unwraps the record and the device address from a platform ScanResult. A null scan record
        // fails inside decodeFrame and is caught like any other decode error.
        return processRecord(scanResult.getScanRecord(), scanResult.getDevice().getAddress());
    }

    /**
     * 根据制造商数据中的帧类型标记,将原始制造商数据映射到
     * {@link ParseResult} 实现并交由其解析。
     */
    private static ParseResult decodeFrame(ScanRecord scanRecord, String mac, Transport decoder) throws Exception {
        // Returns null when the record has no data under this manufacturer ID; that value goes
        // straight to FrameType.fromData and the parsers.
        byte[] manufacturer = scanRecord.getManufacturerSpecificData(0x59);
        FrameType frameType = FrameType.fromData(manufacturer);

        // Each call builds a fresh parser bound to the decoder argument. Parsers hold no state
        // between scans.
        switch (frameType) {
            case SYOS_BEACON:
                return new SensorReadingParser(decoder).parse(manufacturer, mac);
            case SYOS_BEACON_V2:
                return new ExtendedDataParser(decoder).parse(manufacturer, mac);
            case SYOS_DONGLE:
                return new FlagsReadingParser(decoder).parse(manufacturer, mac);
            case SYOS_BATTERY:
                return new BasicStatusParser(decoder).parse(manufacturer, mac);
            default:
                // Unlisted frame types throw ParseException, which processRecord catches and turns
                // into unknownBeacon when nothing is pending.
                throw new ParseException("Bad frame marker");
        }
    }


    public static void removeListener(Listener listener) {
        // Removes under the listeners lock; removing a listener that is not registered leaves the
        // list unchanged.
        synchronized (BeaconScanner.listeners) {
            listeners.remove(listener);
        }
    }

    public static void setDecoder(Transport decoder) {
        // Takes effect on the next processRecord call; a call already running keeps the decoder it
        // read.
        BeaconScanner.decoder = decoder;
    }
}
