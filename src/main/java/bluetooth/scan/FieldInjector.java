/*
 * Static setters that write each dependency straight into a BaseScanner field. Both arguments
 * arrive as Object and are cast, so a wrong scanner or value type fails with a ClassCastException
 * at the assignment.
 */
package bluetooth.scan;

public abstract class FieldInjector {
    public static void setAssetReader(Object scanner, Object value) {
        ((BaseScanner) scanner).assetReader = (AssetReader) value;
    }

    public static void setExecutorHolder(Object scanner, Object value) {
        ((BaseScanner) scanner).executorHolder = (ExecutorHolder) value;
    }

    public static void setTracker(Object scanner, Object value) {
        ((BaseScanner) scanner).tracker = (Tracker) value;
    }

    public static void setSignatures(Object scanner, Object value) {
        ((BaseScanner) scanner).signatures = (SignatureUtils) value;
    }

    public static void setContextHolder(Object scanner, Object value) {
        ((BaseScanner) scanner).contextHolder = (ContextHolder) value;
    }
}
