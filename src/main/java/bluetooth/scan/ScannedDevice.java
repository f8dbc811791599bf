/*
 * A scan result that can be parcelled and reports whether it is valid.
 */
package bluetooth.scan;

import android.os.Parcelable;

public interface ScannedDevice extends Parcelable {
    boolean isValid();
}
