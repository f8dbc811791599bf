package app.technician;

import app.device.PreferenceStore;
import app.device.SessionStore;
import app.localization.LocalizedStrings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bugfender.sdk.MyBugfender;
import com.selberex.technicianapp.v2.ChooseActionV2;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.net.ssl.SSLException;

/**
 * Helpers shared by the screens: system-bar padding, screen subtitles, the technician folder,
 * the secure-connection probe and going back to the main menu.
 */
public class TechnicianUtils {

    private static final String TAG = "TechnicianUtils";

    /**
     * Credentials of the signed-in user, set by the login screen.
     */
    public static SessionStore sessionStore;

    /**
     * Pads the view by the system bars so that edge-to-edge content is not drawn under them.
     */
    public static void applySystemBarPadding(View view) {
        // Replaces any inset listener already on the view; padding is set, not added, so earlier
        // padding is lost.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Asks for a new inset pass, so the padding applies even when the insets were already
        // dispatched.
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * The subtitle of a screen: its name and the app version, e.g. "Forgot Password v3.5".
     */
    public static String getAppVersionLabel(Context context, String screenName) {
        return screenName + " v" + DeviceInfo.getAppVersionName(context);
    }

    /**
     * The folder that holds the firmware files of the device types.
     */
    public static File getTechnicianDirectory(Context context) {
        // Only names the folder; it is not created here.
        return new File(context.getExternalFilesDir(null), "Technician");
    }

    /**
     * True when the request failed on the TLS handshake (e.g. a pinned certificate that does not
     * match).
     */
    public static boolean isSslException(HttpModel model) {
        // Walks the cause chain, so an SSLException wrapped in other exceptions still counts. A
        // null exception gives false.
        for (Throwable e = model.getException(); e != null; e = e.getCause()) {
            if (e instanceof SSLException) {
                return true;
            }
        }
        return false;
    }

    /**
     * Probes the selected server: true when it answers (over TLS for an https address), false
     * when no connection or no trusted TLS session can be made. With no server selected there is
     * nothing to probe: true, so that the caller's own check asks for a server. Blocks; call off
     * the main thread.
     */
    public static Boolean checkSecureConnection(Context context) {
        String serverUrl = PreferenceStore.getServerUrl(context);
        if (TextUtils.isEmpty(serverUrl)) {
            return true;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            // Each timeout is 30 s, so a server that accepts but never answers can block for about
            // a minute.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // Any HTTP status, even an error code, counts as an answer; only a failed connection
            // or handshake throws.
            connection.getResponseCode();
            return true;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Back to the main menu, closing the screens above it.
     */
    public static void goHome(Activity activity) {
        Intent intent = new Intent(activity, ChooseActionV2.class);
        // CLEAR_TOP closes the screens above an existing main menu, and SINGLE_TOP reuses that
        // instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The cooler serial number inside a scanned "RO"/"RU" code: the text from the marker on,
     * up to the first character that is not a letter or digit. False when nothing follows the
     * marker.
     */
    public static Pair<Boolean, String> validateCoolerSerial(String scannedValue) {
        // scannedValue must not be null. In "ABC-RO123/x" RO is at 4, the digits run to the slash,
        // and the result is "RO123".
        int start = scannedValue.indexOf("RO");
        int ru = scannedValue.indexOf("RU");
        // RU is used when RO is absent or when RU comes first.
        if (start < 0 || (ru >= 0 && ru < start)) {
            start = ru;
        }
        if (start < 0) {
            // No marker gives false with the scanned text unchanged.
            return new Pair<>(false, scannedValue);
        }
        int end = start + 2;
        while (end < scannedValue.length() && Character.isLetterOrDigit(scannedValue.charAt(end))) {
            end++;
        }
        // A marker followed at once by the end or by a non-alphanumeric, e.g. "RO-1", gives false.
        if (end == start + 2) {
            return new Pair<>(false, scannedValue);
        }
        // The marker stays in the result.
        return new Pair<>(true, scannedValue.substring(start, end));
    }

    /**
     * The text for an error code of the cooler look-up ("Error" + code in the language file),
     * naming the cooler serial number or technical id that was asked for.
     */
    public static String getErrorMessage(int code, boolean coolerMode, String value, String prefix, String suffix) {
        String label = coolerMode
                ? LocalizedStrings.getInstance().get("CoolerSerialNumber", "Cooler Serial Number")
                : LocalizedStrings.getInstance().get("TechnicalId", "Technical Id");
        String message = LocalizedStrings.getInstance().get("Error" + code,
                "The request for %s %s failed with error %d.");
        // The text is formatted with label, value and code in that order, and a specifier of the
        // wrong type throws. Prefix and suffix are joined unformatted.
        return prefix + String.format(message, label, value, code) + suffix;
    }

    /**
     * The drawable tinted with the colour (e.g. a timeline marker).
     */
    public static Drawable getTintedDrawable(Context context, int drawableId, int color) {
        // mutate keeps the tint from changing other users of the same drawable resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableId).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public static int dipToPixelsForContext(Context context, float dip) {
        // Truncated, not rounded: 10.5 dp at density 1.5 is 15.75 px, giving 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * The colour value of a colour resource in the context's theme.
     */
    public static int getThemeColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * True unless the text is made of digits only.
     */
    public static boolean isNotNumeric(String text) {
        // Null or empty text counts as not numeric.
        return TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text);
    }

    /**
     * Opens the user's mail app with an error report about a device (message, device serial and
     * cooler serial); the code, when not -1, is named in the subject.
     */
    public static void sendErrorEmail(Activity activity, int code, String message, String coolerSerial,
                                      String deviceSerial, String details) {
        StringBuilder body = new StringBuilder(message);
        // Each part gets its own line, and only when it is not empty.
        if (!TextUtils.isEmpty(deviceSerial)) {
            body.append("\n").append(LocalizedStrings.getInstance().get("SmartDeviceSN", "Smart Device SN")).append(": ").append(deviceSerial);
        }
        if (!TextUtils.isEmpty(coolerSerial)) {
            body.append("\n").append(LocalizedStrings.getInstance().get("CoolerSN", "Cooler SN")).append(": ").append(coolerSerial);
        }
        if (!TextUtils.isEmpty(details)) {
            body.append("\n").append(details);
        }
        // Code -1 gives "Error v3.5" after the app name; code 42 gives "Error 42 v3.5".
        String subject = activity.getString(com.selberex.technicianapp.R.string.app_name)
                + " " + getAppVersionLabel(activity, code == -1 ? "Error" : "Error " + code);
        // ACTION_SENDTO with mailto: limits the choice to mail apps; no recipient is set.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * A list to pick one entry from, with the current one checked; the listener gets the index.
     */
    public static void showSingleChoiceDialog(Activity activity, String title, List<String> items,
                                              DialogInterface.OnClickListener listener, int selectedIndex) {
        // A missing or finishing screen gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // May be called from any thread, since the dialog is built on the UI thread. A
        // selectedIndex of -1 checks no entry.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[0]), selectedIndex, listener)
                .setNegativeButton(LocalizedStrings.getInstance().get("Cancel", "Cancel"), null)
                .show());
    }
}
