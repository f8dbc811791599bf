package bluetooth.scan;

/**
 * Both arguments are cast. An object of the wrong type throws ClassCastException. The fields are
 * assigned directly, without any check.
 */
public abstract class FieldInjector {
    public static void setAssetReader(Object o, Object o2) {
        ((BaseScanner) o).assetReader = (AssetReader) o2;
    }

    public static void setExecutorHolder(Object o, Object o2) {
        ((BaseScanner) o).executorHolder = (ExecutorHolder) o2;
    }

    public static void setTracker(Object o, Object o2) {
        ((BaseScanner) o).tracker = (Tracker) o2;
    }

    public static void setSignatures(Object o, Object o2) {
        ((BaseScanner) o).signatures = (SignatureUtils) o2;
    }

    public static void setContextHolder(Object o, Object o2) {
        ((BaseScanner) o).contextHolder = (ContextHolder) o2;
    }
}
