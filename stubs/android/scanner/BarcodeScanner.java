package scanner;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for the camera code scanner (the app's wrapper around a Google Play services code
 * scanner, which needs Play services and a camera; neither is part of this build). It scans
 * nothing: start() reports that no scanner is available, so a screen shows its scan error and the
 * serial number is typed in by hand instead.
 */
public class BarcodeScanner {

    private final Activity activity;
    private boolean torchEnabled;
    private boolean autoZoom;

    public BarcodeScanner(Activity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
    }

    public BarcodeScanner setTorchEnabled(boolean torchEnabled) {
        this.torchEnabled = torchEnabled;
        return this;
    }

    public BarcodeScanner setAutoZoom(boolean autoZoom) {
        this.autoZoom = autoZoom;
        return this;
    }

    public void start(Callback callback) {
        callback.onError(new UnsupportedOperationException("Barcode scanner is not available on this device"));
    }

    public String getErrorMessage(Exception exception) {
        String message = exception.getMessage();
        return message == null ? "Unknown error" : message;
    }

    public interface Callback {
        void onResult(Result result);

        void onNoResult();

        void onError(Exception exception);
    }

    /** A scanned code. */
    public static class Result {
        private final String text;

        public Result(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
