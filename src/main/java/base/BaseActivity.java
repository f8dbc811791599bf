package base;

import app.device.PreferenceStore;
import app.localization.LocalizedStrings;
import app.technician.DialogUtils;
import app.technician.ProgressDialog2;
import app.technician.TechnicianUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

/**
 * Base of the app's screens: status bar colour, system-bar padding of the root view, toolbar,
 * the progress dialog, the SSL error dialog, logout and the localized texts.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Texts in the user's language; the caller passes the English default with each key.
     */
    protected LocalizedStrings localizer;

    private ProgressDialog2 progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so it is null before then; subclasses read it after super.onCreate.
        localizer = LocalizedStrings.getInstance();
    }

    /**
     * Colours the status bar. The id is a colour, or a style whose android:statusBarColor is
     * used. With drawsBackground the window draws the bar itself (not translucent).
     */
    public void setStatusBarColor(Window window, int colorOrStyleId, boolean drawsBackground) {
        int color;
        // The resource type tells a style from a colour; any id that is not a style is read as a
        // colour.
        if ("style".equals(getResources().getResourceTypeName(colorOrStyleId))) {
            TypedArray values = obtainStyledAttributes(colorOrStyleId, new int[]{android.R.attr.statusBarColor});
            // A style without statusBarColor gives 0, a fully transparent bar.
            color = values.getColor(0, 0);
            // Returns the array to its pool; it must not be read after this.
            values.recycle();
        } else {
            color = ContextCompat.getColor(this, colorOrStyleId);
        }
        if (drawsBackground) {
            // A translucent status bar ignores the colour, and without
            // DRAWS_SYSTEM_BAR_BACKGROUNDS setStatusBarColor has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        window.setStatusBarColor(color);
    }

    /**
     * Pads the screen's root view by the system bars.
     */
    public void setRootView(View rootView) {
        TechnicianUtils.applySystemBarPadding(rootView);
    }

    /**
     * Makes the layout's toolbar the action bar; the layout shows its own title texts.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Shows the progress dialog with the message (null shows "Please wait..."); may be called
     * from any thread.
     */
    public void showProgressDialog(String message) {
        runOnUiThread(() -> {
            // Created lazily on the UI thread, so one dialog serves every call.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog2(this);
            }
            progressDialog.showWithMessage(message);
        });
    }

    public void hideProgressDialog() {
        runOnUiThread(() -> {
            // Hiding before any show does nothing.
            if (progressDialog != null) {
                progressDialog.dismissIfShowing();
            }
        });
    }

    /**
     * Told when a server request failed on the TLS handshake.
     */
    public void showSslErrorDialog() {
        DialogUtils.showMessageDialog(this, null,
                localizer.get("SecurityAlert", "Unable to connect to server. Please try again later"),
                null, false, (dialog, which) -> dialog.dismiss());
    }

    /**
     * Ends the session and returns to the login screen (the launcher activity), closing every
     * screen of the task.
     */
    public void logout(Activity activity) {
        // Cleared before the restart, so the login screen finds the user signed out.
        PreferenceStore.setLogout(activity.getApplicationContext(), true);
        PreferenceStore.setBdToken(activity.getApplicationContext(), "");
        PreferenceStore.setSsoLogin(activity.getApplicationContext(), false);
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // With no launch intent nothing is started, but the screens still close.
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK drops every screen of the old task before the login screen
            // starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here, because a dialog still showing when its activity is destroyed leaks its
        // window.
        if (progressDialog != null) {
            progressDialog.dismissIfShowing();
        }
        super.onDestroy();
    }
}
