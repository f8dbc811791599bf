/*
 * Lets a user ask the server to recover a password by entering either a username or an email, sent
 * to the server picked by an index passed in the launching intent. A submit click checks the input
 * and the network, then checkSecurityAndRecover runs a secure-connection check on an io thread.
 * Only if that check returns true does recoverPassword send the "recoverpassword" request off the
 * main thread and show the server's reply in a dialog. The Disposable of the request in flight is
 * kept in a field so it can be disposed when the reply arrives, on error, or when the activity is
 * destroyed.
 */
package com.selberex.technicianapp;

import app.device.DeviceUtils;
import app.device.ServerUrlProvider;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;

import base.BaseActivity;

import app.databinding.ForgotPasswordBinding;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;
import com.selberex.technicianapp.networkUtil.TechnicianApiClient;
import com.zendeto.androidlelibrary.model.HttpModel;

import app.technician.DialogUtils;
import app.technician.TechnicianUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class ForgotPassword extends BaseActivity {

    /**
     * Index handed to ServerUrlProvider to choose the server; it stays 0 unless the launching
     * intent carries "extra_Server_Index".
     */
    int serverIndex = 0;
    private static final String TAG = ForgotPassword.class.getName();

    /**
     * Subscription of the recover request, stored in onSubscribe and disposed through
     * disposeRequest.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setStatusBarColor(getWindow(), ColorIds.status_bar, true);

        // The binding is captured by the submit listener, so the text fields are read at click
        // time, not here.
        ForgotPasswordBinding binding = DataBindingUtil.setContentView(this, LayoutIds.forgot_password);

        setRootView(binding.getRoot());

        setSupportActionBar(binding.toolbarLayout.toolbar);

        binding.toolbarLayout.titleText.setText(getString(StringIds.app_name));

        TechnicianUtils.applySystemBarPadding(binding.getRoot());
        // If the version label lookup throws, the error is logged and the subtitle is left unset,
        // but the screen still opens.
        try {
            binding.toolbarLayout.subtitleText.setText(TechnicianUtils.getAppVersionLabel(this, "Forgot Password"));
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

        // Both checks are needed because getExtras() returns null when the intent carries no
        // extras.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            serverIndex = this.getIntent().getExtras().getInt("extra_Server_Index", 0);
        }

        // Wraps the localized label in u tags so Html.fromHtml renders it underlined.
        binding.textResetPassword.setText(Html.fromHtml("<u>" + localizer.get("ResetPassword", "Reset Password") + "</u>"));

        binding.editUsername.setHint(localizer.get("UserNameHint", "Username"));
        binding.buttonSubmit.setText(localizer.get("Submit", "Submit"));

        binding.buttonSubmit.setOnClickListener((view) -> {

            onSubmitClicked(binding, view);

        });

    }

    /**
     * Runs before every recovery request. When offline it shows a dialog whose OK button re-enters
     * this method with the same arguments through retryAfterDialog, so the user can retry until
     * connected, while Cancel only dismisses. When online the check runs on an io thread with a
     * progress dialog. A true result leads to recoverPassword, a false one to a non-cancelable
     * message that ends the app, and an error only hides the progress dialog.
     */
    private void checkSecurityAndRecover(String primaryLoginOption, String primaryKey) {
        if (!DeviceUtils.isNetworkConnected(this)) {
            DialogUtils.showTwoButtonDialog(this, null, localizer.get("CheckInternet", "No internet connection. Please check your network and try again"), false, localizer.get("OK", "Okay"), (dialog, which) -> retryAfterDialog(primaryLoginOption, primaryKey, dialog, which), localizer.get("Cancel", "Cancel"), (dialog, which) -> dialog.dismiss());
            return;
        }

        Single.fromCallable(() -> checkSecureConnection())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Object>() {

                    @Override
                    public void onSubscribe(Disposable subscription) {
                        ForgotPassword.this.showProgressDialog(ForgotPassword.this.localizer.get("SecurityChecking", "Checking for secure connection..."));
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The callable returns a Boolean, so this cast holds.
                        handleSecurityResult((Boolean) result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ForgotPassword.this.hideProgressDialog();
                    }

                    public void handleSecurityResult(Boolean isSecure) {
                        ForgotPassword.this.hideProgressDialog();
                        // Boolean.TRUE.equals compares without unboxing, so anything other than
                        // TRUE takes the failure branch.
                        if (Boolean.TRUE.equals(isSecure)) {
                            recoverPassword(primaryLoginOption, primaryKey);
                        } else {
                            DialogUtils.showMessageDialog(ForgotPassword.this, null, ForgotPassword.this.localizer.get("SecurityAlert", "Unable to connect to server. Please try again later"), null, false, (dialog, which) -> dismissAndExit(dialog, which));
                        }
                    }

                    // finishAffinity closes this activity and those below it in the task, and
                    // System.exit(0) then ends the process.
                    private void dismissAndExit(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ForgotPassword.this.finishAffinity();
                        System.exit(0);
                    }
                });
    }

    /**
     * The guard lets this run more than once, from handleResponse, onError and onDestroy, without
     * disposing twice.
     */
    private void disposeRequest() {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    /**
     * Sends the recovery request on an io thread and hands the returned HttpModel to
     * showRecoveryResult on the main thread.
     */
    private void recoverPassword(String primaryLoginOption, String primaryKey) {
        Single.fromCallable(() -> sendRecoverRequest(primaryLoginOption, primaryKey))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<Object>() {

                    @Override
                    public void onSubscribe(Disposable subscription) {
                        // Kept so onDestroy can dispose the request if the activity closes before
                        // the server answers.
                        disposable = subscription;
                        ForgotPassword.this.showProgressDialog(null);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((HttpModel) result);
                    }

                    public void handleResponse(HttpModel response) {
                        disposeRequest();
                        ForgotPassword.this.hideProgressDialog();
                        showRecoveryResult(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposeRequest();
                        ForgotPassword.this.hideProgressDialog();
                        e.getMessage();
                    }
                });
    }

    private HttpModel performRecoverRequest(String primaryLoginOption, String primaryKey) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("action", "recoverpassword");
        params.put(primaryLoginOption, primaryKey);

        String serverUrl = ServerUrlProvider.getServerUrl(getApplicationContext(), serverIndex);

        TechnicianApiClient client = new TechnicianApiClient(serverUrl, getApplicationContext());

        return client.login(serverUrl, params);
    }

    /**
     * OK handler of the offline dialog: closes it and repeats the whole check with the same option
     * and key.
     */
    private void retryAfterDialog(String option, String key, DialogInterface dialog, int which) {
        dialog.dismiss();
        checkSecurityAndRecover(option, key);
    }

    /**
     * Wraps the utility call so it can serve as the fromCallable body.
     */
    private Boolean checkSecureConnection() {
        return TechnicianUtils.checkSecureConnection(ForgotPassword.this);
    }

    private HttpModel sendRecoverRequest(
            String primaryLoginOption,
            String primaryKey
    ) {
        return performRecoverRequest(primaryLoginOption, primaryKey);

    }

    private void onSubmitClicked(ForgotPasswordBinding binding, View view) {
        try {

            if (!DeviceUtils.isNetworkConnected(getApplicationContext())) {
                DialogUtils.showFinishDialog(ForgotPassword.this,
                        localizer.get("CheckInternet", "No internet connection. Please check your network and try again"), null, false);
                return;
            }

            // requireNonNull throws when getText returns null; the catch below logs it and no
            // request is made.
            final String username = Objects.requireNonNull(binding.editUsername.getText()).toString();
            final String emailId = Objects.requireNonNull(binding.editEmail.getText()).toString();

            if (TextUtils.isEmpty(username) && TextUtils.isEmpty(emailId)) {

                DialogUtils.showFinishDialog(ForgotPassword.this,
                        localizer.get("UsernameCannotBlank", "The username cannot be blank"), null, false);
                return;

            } else if (!TextUtils.isEmpty(username) && TextUtils.isEmpty(emailId)) {

                checkSecurityAndRecover("Username", username);

            } else if (TextUtils.isEmpty(username) && !TextUtils.isEmpty(emailId)){

                checkSecurityAndRecover("Email", emailId);
            }

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Turns the server reply into UI. A null response shows a connectivity toast, and an SSL
     * exception gets its own dialog before any parsing. Otherwise the body is parsed as JSON with
     * an optional "info" and a required "success". A body that is not JSON or lacks "success"
     * throws, which is logged and shown as the same toast. A non-empty info is shown with the
     * finish flag true on success and false on failure.
     */
    private void showRecoveryResult(HttpModel response) {
        try {
            if (response != null) {

                if (TechnicianUtils.isSslException(response)) {
                    showSslErrorDialog();
                    return;
                } else {
                    JSONObject jsonResponse = new JSONObject(response.getResponse());

                    String info = null;
                    if (jsonResponse.has("info")) {
                        info = jsonResponse.getString("info");

                    }

                    if (jsonResponse.getBoolean("success")) {

                        if (!TextUtils.isEmpty(info)) {
                            DialogUtils.showFinishDialog(ForgotPassword.this, info, null, true);
                            return;
                        }

                    } else {
                        if (!TextUtils.isEmpty(info)) {
                            DialogUtils.showFinishDialog(ForgotPassword.this, info, null, false);
                            return;

                        }

                    }
                }

            } else {
                Toast.makeText(getApplicationContext(), localizer.get("ServerConnectivityIssue", "Cannot connect to server, please try again."), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            Toast.makeText(getApplicationContext(), localizer.get("ServerConnectivityIssue", "Cannot connect to server, please try again."), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any request still running so its callbacks do not touch this finished activity.
        disposeRequest();
    }
}
