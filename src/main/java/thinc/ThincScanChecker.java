package thinc;

import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanRecord;

/**
 * Whether a scan result of a whitelisted third-party beacon carries a health payload: a scan
 * record with manufacturer-specific data.
 */
public final class ThincScanChecker {

    private ThincScanChecker() {
    }

    public static boolean isValid(ScanResult scanResult) {
        if (scanResult == null) {
            return false;
        }
        ScanRecord record = scanResult.getScanRecord();
        // A null record, null manufacturer data, or an empty manufacturer data set all count as
        // having no payload.
        return record != null && record.getManufacturerSpecificData() != null
                && record.getManufacturerSpecificData().size() > 0;
    }
}
