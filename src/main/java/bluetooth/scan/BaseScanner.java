package bluetooth.scan;

/**
 * The scanner core: only the fields that a MembersInjector (through FieldInjector) fills. Its
 * construction, settings and scan logic are not in the tree, so nothing builds one here.
 */
abstract class BaseScanner {
    /**
     * These stay null until the injector fills them; nothing here assigns them.
     */
    AssetReader assetReader;
    ExecutorHolder executorHolder;
    Tracker tracker;
    SignatureUtils signatures;
    ContextHolder contextHolder;
}
