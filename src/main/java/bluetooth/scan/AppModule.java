/*
 * Supplies the objects the factory classes hand out. The ContextHolder is built from the Android
 * Context given at construction. The other five providers are static, need no module state and
 * build a new object on every call.
 */
package bluetooth.scan;

import android.content.Context;

class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    /**
     * Each call wraps the stored context in a new holder, so holders are never shared between
     * calls.
     */
    final ContextHolder provideContextHolder(){
        return new ContextHolder(context);
    }

    static SignatureUtils provideSignatures(){
        return new SignatureUtils();
    }

    static AssetReader provideAssetReader(){
        return new AssetReader();
    }

    static Tracker provideTracker(){
        return new Tracker();
    }

    static Config provideConfig(){
        return new Config();
    }

    static ExecutorHolder provideExecutors(){
        return new ExecutorHolder();
    }
}
