/*
 * Modal, non-cancelable progress dialog with a text label inflated from a data-binding layout.
 * Callers use showWithMessage, which shows the dialog and then, 100 ms later on the main thread,
 * sets the label. The binding only exists once onCreate has run during the first show, and
 * updateMessage skips the update while it is still null. dismissIfShowing closes the dialog
 * without error when it is already hidden.
 */
package app.technician;

import app.res.DrawableIds;

import base.BaseActivity;

import app.databinding.ProgressTextBinding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;

import app.localization.LocalizedStrings;

public class ProgressDialog2 extends Dialog {

    private final Context context;
    private ProgressTextBinding binding;
    private final LocalizedStrings strings;
    private Handler handler;

    public ProgressDialog2(Context context) {
        super(context);
        this.context = context;
        strings = LocalizedStrings.getInstance();
        handler = new Handler(Looper.getMainLooper());
    }

    private void updateMessage(String message) {
        if(binding == null) {
            return;
        }
        setMessageText(message);
    }

    private void setMessageText(String message) {
        // Null or empty messages fall back to the localized PleaseWait string, with the English
        // text as default.
        if(TextUtils.isEmpty(message)) {
            binding.label.setText(strings.get(
                    "PleaseWait", "Please wait..."));
        } else {
            binding.label.setText(message);
        }
    }

    public void dismissIfShowing() {
        if(isShowing()) {
            dismiss();
        }
    }

    public void showWithMessage(final String message) {

        try {
            // Context must be a BaseActivity, or the cast throws and the catch only logs it.
            if(!((BaseActivity)context).isFinishing() && !isShowing()) {
                show();
            }

            handler.postDelayed(() -> updateMessage(message), 100);
        } catch (Exception ex) {
            MyBugfender.Log.e("ProgressHelper", ex);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before setContentView, as Android rejects window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = (ProgressTextBinding) DataBindingUtil.inflate(
                LayoutInflater.from(context),
                DrawableIds.progress_text, null, false
        );

        setContentView(binding.getRoot());

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
