package zip;

import androidx.multidex.MultiDexApplication;

/**
 * The application base: multidex's application, which installs the secondary dex files before
 * anything else runs (ZipCrc in this package is the zip reader that install uses).
 */
public class BaseApplication extends MultiDexApplication {
}
