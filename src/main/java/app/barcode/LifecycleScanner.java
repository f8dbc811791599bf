package app.barcode;

import tasks.Task;

import shared.ErrorKind;

import errors.ScanException;

import functions.ResultConsumer;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;

import androidx.lifecycle.LifecycleOwner;

import app.scan.TransformedResult;

import checks.NullChecks;

import net.torranor.ClientFactory;

import net.torranor.ConnectionOptions;

/**
 * Holds at most one pending ScanCallback; every outcome path delivers to it and then clears it,
 * and onDestroy clears it too.
 */
public final class LifecycleScanner implements DefaultLifecycleObserver {
    private final Context context;
    private ScanCallback callback;
    private boolean autoZoomEnabled;
    private boolean invertColorsEnabled;

    /* Parameters: context        — application or activity context; must not be null
/*            lifecycleOwner — owner whose lifecycle governs this scanner's
/*                             callback delivery; must not be null
/* Behavior: stores the application context and attaches this instance to
/*           the provided lifecycle owner as an observer. */
    public LifecycleScanner(Context context, LifecycleOwner lifecycleOwner) {
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        
        // Only the application context is kept, so the scanner holds no reference to an activity
        // context passed in.
        this.context = context.getApplicationContext();
        
        lifecycleOwner.getLifecycle().a(this);
    }

    /* Hands the converted result to the pending callback, if any, and clears it. */
    private static final ErrorKind deliverResult(LifecycleScanner scanner, TransformedResult result) {
        ScanCallback callback = scanner.callback;
        if (callback != null) {
            // The null check runs only when a callback is waiting; with no callback, a null result
            // passes unchecked.
            NullChecks.checkNotNull(result);
            callback.onResult(scanner.toScanResult(result));
        }
        // Cleared even when nothing was pending, so one scan's outcome reaches the callback at
        // most once.
        scanner.callback = null;
        
        return ErrorKind.INSTANCE;
    }

    /* Passes a successful task value on to the consumer. */
    private static final void forwardValue(ResultConsumer consumer, Object value) {
        consumer.invoke(value);
    }

    /* Hands the failure to the pending callback, if any, and clears it. */
    private static final void deliverError(LifecycleScanner scanner, Exception e) {
        NullChecks.checkNotNullParameter(e, "e");
        ScanCallback callback = scanner.callback;
        if (callback != null) {
            callback.onError(e);
        }
        scanner.callback = null;
    }

    /* Notifies the pending callback, if any, of cancellation and clears it. */
    private static final void deliverCancel(LifecycleScanner scanner) {
        ScanCallback callback = scanner.callback;
        if (callback != null) {
            callback.onCancel();
        }
        scanner.callback = null;
    }

    private final ScanResult toScanResult(TransformedResult result) {
        return new ScanResult(
                result.getValue(),
                result.getTitle(),
                result.getFormat(),
                result.getRawValue());
    }

    /* Parameters: e — exception to map to a user-visible message; must not be null
/* Returns: user-visible string describing the failure; never null
/* Behavior: returns permission or app name messages for scan exceptions with
/*           codes 202 and 203; a "Failed to scan code" message for other scan
/*           exception codes; otherwise e.getMessage() or "Unknown error". */
    public final String describeError(Exception e) {
        NullChecks.checkNotNullParameter(e, "e");
        
        if (e instanceof ScanException) {
            // Only codes 202 and 203 get fixed text; a null message under another code yields
            // "Failed to scan code: null".
            switch (((ScanException) e).getCode()) {
                case 202:
                    return "Camera permission is not granted.";
                case 203:
                    return "App name is not set";
                default:
                    return "Failed to scan code: " + e.getMessage();
            }
        }
        // The fallback text applies only when getMessage is null; an empty message is returned
        // unchanged.
        String message = e.getMessage();
        return message == null ? "Unknown error" : message;
    }

    /* Parameters: callback — required; receives onResult, onError, or onCancel
/*                       depending on the outcome of the scan session
/* Returns: void, always
/* Behavior: stores callback, builds ConnectionOptions (enableRetry gated by
/*           autoZoomEnabled, enableCompression gated by invertColorsEnabled),
/*           obtains a client via ClientFactory.create, executes it and wires
/*           the success, failure and cancel listeners. */
    public final void startScan(ScanCallback callback) {
        NullChecks.checkNotNullParameter(callback, "callback");
        // Overwrites any pending callback; listeners of an earlier scan read this same field, so
        // they would deliver here.
        this.callback = callback;

        ConnectionOptions.Builder options = new ConnectionOptions.Builder();
        // Flags are read once per startScan, so calling the setters afterwards affects only later
        // scans.
        if (autoZoomEnabled) {
            options.enableRetry();
        }
        if (invertColorsEnabled) {
            options.enableCompression();
        }

        Task<TransformedResult> task = ClientFactory.create(context, options.build()).execute();

        ResultConsumer onSuccess = result -> deliverResult(this, (TransformedResult) result);
        LifecycleScanner scanner = this;

        // Each listener clears callback after delivering, so the complete listener reaches
        // onCancel only if callback is still set.
        task.addOnSuccessListener(v -> forwardValue(onSuccess, v))
                .addOnFailureListener(e -> deliverError(scanner, e))
                .addOnCompleteListener(() -> deliverCancel(scanner));
    }

    @Override
    public void g(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.g(owner);
    }

    @Override
    public void j(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.j(owner);
    }

    /* Parameters: enabled — new value for the autoZoomEnabled flag
/* Returns: this LifecycleScanner instance for method chaining
/* Behavior: stores enabled in the autoZoomEnabled field and returns this. */
    public final LifecycleScanner setAutoZoomEnabled(boolean enabled) {
        this.autoZoomEnabled = enabled;
        return this;
    }

    @Override
    public void o(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.o(owner);
    }

    /* Parameters: owner — lifecycle owner being destroyed; used to deregister this observer
/* Returns: void, always
/* Behavior: nulls out callback to prevent stale-reference callbacks after
/*           lifecycle destruction, then removes this observer from the
/*           owner's lifecycle. */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        NullChecks.checkNotNullParameter(owner, "owner");
        // Running tasks are not stopped here; any listener firing later finds callback null and
        // delivers nothing.
        callback = null;
        owner.getLifecycle().d(this);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /* Parameters: enabled — new value for the invertColorsEnabled flag
/* Returns: this LifecycleScanner instance for method chaining
/* Behavior: stores enabled in the invertColorsEnabled field and returns this. */
    public final LifecycleScanner setInvertColorsEnabled(boolean enabled) {
        this.invertColorsEnabled = enabled;
        return this;
    }

    /**
     * Value holder built by toScanResult; equals, hashCode and toString cover all four fields,
     * with null strings allowed.
     */
    public static final class ScanResult {
        private final String displayValue;
        private final String rawValue;
        private final int format;
        private final int valueType;

        public ScanResult(String displayValue, String rawValue, int format, int valueType) {
            this.displayValue = displayValue;
            this.rawValue = rawValue;
            this.format = format;
            this.valueType = valueType;
        }

        public final String getRawValue() {
            return rawValue;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ScanResult)) return false;

            ScanResult o = (ScanResult) other;
            if (!NullChecks.areEqual(this.displayValue, o.displayValue)) return false;
            if (!NullChecks.areEqual(this.rawValue, o.rawValue)) return false;
            if (this.format != o.format) return false;
            return this.valueType == o.valueType;
        }

        @Override
        public int hashCode() {
            // Null strings contribute 0; fields are mixed with the 31 multiplier in declaration
            // order.
            int result = displayValue == null ? 0 : displayValue.hashCode();
            result = 31 * result + (rawValue == null ? 0 : rawValue.hashCode());
            result = 31 * result + Integer.hashCode(format);
            result = 31 * result + Integer.hashCode(valueType);
            return result;
        }

        @Override
        public String toString() {
            return "ScanResult(displayValue=" + displayValue
                    + ", rawValue=" + rawValue
                    + ", format=" + format
                    + ", valueType=" + valueType
                    + ")";
        }
    }

    public interface ScanCallback {
        void onCancel();

        void onError(Exception e);

        void onResult(ScanResult result);
    }
}
