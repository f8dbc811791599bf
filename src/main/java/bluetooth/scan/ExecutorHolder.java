/*
 * Bundles three executors: a single-thread executor, a fixed pool of three threads, and one that
 * posts work to the Android main thread. Its constructor is private, so only the no-argument
 * constructor builds it. It also hosts two static helpers used elsewhere: a lazily created shared
 * device list and the byte-to-hex formatter that SignatureUtils.sha256Hex relies on.
 */
package bluetooth.scan;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class ExecutorHolder {
    private static volatile DeviceListImpl deviceList;
    private final ExecutorService singleThreadExecutor;
    private final ExecutorService workerPool;
    private final Executor mainThreadExecutor;

    private ExecutorHolder(final ExecutorService singleThreadExecutor, final ExecutorService workerPool, final Executor mainThreadExecutor) {
        this.singleThreadExecutor = singleThreadExecutor;
        this.workerPool = workerPool;
        this.mainThreadExecutor = mainThreadExecutor;
    }

    /**
     * Double-checked locking on a volatile field. Only the list from the first call is kept, and
     * later calls return that same object whatever list they pass.
     */
    public static DeviceList getDeviceList(final List list) {
        if (ExecutorHolder.deviceList == null) {
            synchronized (DeviceListImpl.class) {
                if (ExecutorHolder.deviceList == null) {
                    ExecutorHolder.deviceList = new DeviceListImpl(list);
                }
            }
        }
        return ExecutorHolder.deviceList;
    }

    static String toHex(final byte[] array) {
        final StringBuilder sb = new StringBuilder();
        for (byte b : array) {
            // %02x gives two lowercase hex digits per byte, and a negative byte such as -1 becomes
            // ff. A 32-byte SHA-256 digest therefore yields 64 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    ExecutorHolder() {
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3), new MainThreadExecutor());
    }

    static final class MainThreadExecutor implements Executor {
        private final Handler handler;

        @Override
        public final void execute(final Runnable runnable) {
            // The runnable is queued on the main looper and runs later on that thread, not on the
            // caller's.
            this.handler.post(runnable);
        }

        private MainThreadExecutor() {
            // The handler is bound explicitly to the main looper, so this executor can be created
            // from any thread.
            this.handler = new Handler(Looper.getMainLooper());
        }
    }
}
