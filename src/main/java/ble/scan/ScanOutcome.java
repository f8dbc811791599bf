package ble.scan;

/**
 * 单次扫描采样的处理结果。
 */
public enum ScanOutcome {
    /**
     * 扫描记录无法解析为已知信标。
     */
    unknownBeacon,
    /**
     * 帧解析成功,并带有新数据。
     */
    newDataAvailable,
    /**
     * 帧解析成功,但没有新数据。
     */
    noNewData,
}
