/*
 * Drives the technician login screen: the user picks a server and a language, then signs in either
 * with a username and password, which are handed to BackgroundService through a sync intent, or
 * through the MSAL single-account client, whose account claims become a token posted to the server
 * off the main thread. selectedServerId is shared state that password login, SSO and password
 * reset all check, and a value of 0 or less stops each of them. onCreate restores stored
 * credentials and the server, then either jumps straight to ChooseActionV2 when a same-day session
 * exists or wires the listeners, applies the failed-attempt lock and requests runtime permissions.
 * On a successful SSO reply, the results are written to PreferenceStore before the sync service is
 * started.
 */
package com.selberex.technicianapp;

import app.databinding.InputFormBaseBinding;
import app.device.DeviceUtils;
import app.device.PreferenceStore;
import app.device.ServerConfigLoader;
import app.device.ServerUrlProvider;
import app.device.SessionStore;
import app.location.GetLocationUtils;
import res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import res.RawIds;
import app.res.StringIds;
import app.technician.AppInitializer;
import app.technician.DeviceInfo;
import app.technician.DialogUtils;
import app.technician.TechnicianUtils;
import app.technician.TokenGenerator;

import base.BaseActivity;

import permission.PermissionHelper;
import permission.PermissionListener;
import permissionmodel.PermissionEntry;
import io.reactivex.disposables.Disposable;
import broadcast.LocalBroadcastHelper;
import app.localization.LocalizedStrings;
import com.selberex.technicianapp.receiver.PinningFailureReportBroadcastReceiver;
import screen.ScreenConfigurator;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.core.content.res.ResourcesCompat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;
import com.selberex.technicianapp.model.SSOLoginModel;
import com.selberex.technicianapp.networkUtil.TechnicianApiClient;
import com.selberex.technicianapp.services.BackgroundService;
import com.selberex.technicianapp.v2.ChooseActionV2;
import com.google.gson.Gson;
import com.zendeto.androidlelibrary.config.DateUtils;
import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;
import com.zendeto.androidlelibrary.model.HttpModel;
import com.zendeto.androidlelibrary.model.ServerInfoModel;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The PermissionListener methods further down supply the permission map and react to a grant or a
 * denial.
 */
@SuppressLint("SetTextI18n")
public class LoginActivity extends BaseActivity implements PermissionListener, AppInitializer.Callback {
    /**
     * Static handle set in onCreate and cleared in onDestroy; setLoginButtonsEnabled,
     * onExitConfirmed and onLoginClick pass it as their context, so those paths rely on the
     * activity being alive.
     */
    public static LoginActivity instance;
    /**
     * Static, so one receiver object is shared by every instance; onCreate registers it with the
     * local broadcast helper for pinning validation report events.
     */
    private static final PinningFailureReportBroadcastReceiver validationReceiver = new PinningFailureReportBroadcastReceiver();
    private InputFormBaseBinding binding;
    private LocalizedStrings localizer = null;
    /**
     * Holds the user name exactly as stored in PreferenceStore, which is the encrypted form:
     * onCreate decrypts it before filling the field, and navigateToChooseAction passes it
     * unchanged into SessionStore.
     */
    private String savedUsername = "";
    private String savedPassword = "";
    /**
     * Scopes requested by startSsoSignIn.
     */
    private final String[] ssoScopes = {"email", "profile"};
    private GetLocationUtils runtimePermissions = null;
    private PermissionHelper authHelper = null;
    private AdvancedEncryptionStandard encryption = null;
    /**
     * Holds the RxJava subscription of the running SSO request, not a dialog; dismissLoadingDialog
     * disposes it so that no further result is delivered.
     */
    private Disposable loadingDialog = null;
    /**
     * Id of the chosen server, 0 when none is chosen; it is compared against ServerInfoModel ids
     * and sent as the prefix index to the service and to ServerUrlProvider.
     */
    private int selectedServerId = 0;
    /**
     * Position of the chosen server in the list that showServerDialog shows, -1 until known;
     * showServerDialog resolves it lazily from the stored prefix index.
     */
    private int selectedServerIndex = -1;

    /**
     * Handles the SSO login reply on the main thread. An SSL failure shows the SSL dialog and
     * stops. Otherwise the JSON body is parsed into SSOLoginModel, and a non-empty message counts
     * as a refusal and is shown to the user. Without a message the reply is a success: the
     * encrypted user name, user id, token, SSO flag, email, server id and login time are saved,
     * the app is initialized, the server name and URL are looked up by id, and the sync service is
     * started. A null model or an empty body does nothing.
     */
    private void handleLoginResponse(HttpModel model) {
        if (model != null) {
            try {
                if (TechnicianUtils.isSslException(model)) {
                    showSslErrorDialog();
                    return;
                }

                if (!TextUtils.isEmpty(model.getResponse())) {
                    SSOLoginModel ssoModel = new Gson().fromJson(model.getResponse(), SSOLoginModel.class);
                    if (!TextUtils.isEmpty(ssoModel.getMessage())) {
                        DialogUtils.showMessageDialog(this, null, ssoModel.getMessage(), null, true, (dialog, which) -> dialog.dismiss());
                    } else {
                        PreferenceStore.setUserName(getApplicationContext(), encryption.encrypt(ssoModel.getUserName()));
                        // parseInt throws NumberFormatException for a non-numeric id; the catch
                        // below only logs it, so the settings after this point and the service
                        // start are skipped.
                        PreferenceStore.setUserId(getApplicationContext(), Integer.parseInt(ssoModel.getUserId()));
                        PreferenceStore.setBdToken(getApplicationContext(), ssoModel.getAuthToken());
                        PreferenceStore.setSsoLogin(getApplicationContext(), true);
                        PreferenceStore.setStop(this, false);
                        PreferenceStore.setEmail(this, ssoModel.getPrimaryEmail());
                        // Saving selectedServerId as the prefix index lets selectDefaultServer
                        // pick the same server on the next launch, and it feeds the SessionStore
                        // built in navigateToChooseAction.
                        PreferenceStore.setPrefixIndex(getApplicationContext(), selectedServerId);
                        PreferenceStore.setLastLogin(getApplicationContext());
                        AppInitializer.initialize(this);

                        // The loop stops at the first server whose id matches; if none matches,
                        // the name and URL already saved by selectServer stay as they are.
                        List<ServerInfoModel> servers = ServerConfigLoader.getServerList(getApplicationContext());
                        if (servers != null) {
                            for (ServerInfoModel server : servers) {
                                if (server.getId().intValue() == selectedServerId) {
                                    PreferenceStore.setServerName(getApplicationContext(), server.getName());
                                    PreferenceStore.setServerUrl(getApplicationContext(), server.getUrl());
                                    break;
                                }
                            }
                        }

                        // Same sync intent as in startLoginService, but with login disabled and no
                        // password: the token from the reply was saved above, and only the
                        // encrypted user name and the server id are sent.
                        Intent intent = new Intent("android.intent.action.SYNC", null, getApplicationContext(), BackgroundService.class);
                        intent.putExtra("extra_login_enable", false);
                        intent.putExtra("extra_show_progress_dialog_enable", true);
                        intent.putExtra("extra_localization_enable", false);
                        intent.putExtra("extra_UnassignedDevices_Enable", true);
                        intent.putExtra("extra_SmartDeviceType_Enable", true);
                        intent.putExtra("extra_username", encryption.encrypt(ssoModel.getUserName()));
                        intent.putExtra("extra_prefix_index", selectedServerId);
                        getApplicationContext().startService(intent);
                    }
                }
                model.getResponse();
            } catch (Exception e) {
                MyBugfender.Log.e("LoginActivity", e);
            }
        }
    }

    /**
     * Shows the notice only while the activity is not finishing, but in every case it clears the
     * token and the SSO flag and marks logout and session expiry, so the next checkSavedSession
     * keeps the login form.
     */
    private void showSessionExpiredDialog() {
        if (!isFinishing()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage(localizer.get("SessionExpired", "Session expired, please login again"));
            dialog.setCancelable(true);
            dialog.setPositiveButton(localizer.get("OK", "Okay"), (dialogInterface, i) -> {
                if (dialogInterface != null) {
                    try {
                        dialogInterface.dismiss();
                    } catch (Exception e) {
                        MyBugfender.Log.e("LoginActivity", e);
                    }
                }
            });
            AlertDialog alertDialog = dialog.create();
            // Touching outside does not close the dialog, while the back button still can because
            // the dialog stays cancelable.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(true);
            alertDialog.show();
        }
        PreferenceStore.setLogout(getApplicationContext(), true);
        PreferenceStore.setBdToken(getApplicationContext(), "");
        PreferenceStore.setSsoLogin(getApplicationContext(), false);
        PreferenceStore.setSessionExpired(getApplicationContext(), true);
    }

    // true disables both login buttons, false resets the blocking counter and enables them again
    private void setLoginButtonsEnabled(boolean disable) {
        if (disable) {
            binding.confirmButton.setEnabled(false);
            binding.confirmButton.setBackgroundColor(getResources().getColor(ColorIds.disabledButton, null));
            binding.cancelButton.setEnabled(false);
            binding.cancelButton.setBackgroundColor(getResources().getColor(ColorIds.disabledButton, null));
            return;
        }
        // Resetting the counter here means that each unblocked check clears the failed-attempt
        // count; for example, a counter of 3 drops to 0 whenever onCreate runs updateLoginLock.
        PreferenceStore.setBlockingCounter(instance, 0);
        // The same drawable instance is set as the background of both buttons.
        Drawable background = ResourcesCompat.getDrawable(getResources(), DrawableIds.buttonBackground, null);
        binding.confirmButton.setBackgroundDrawable(background);
        binding.confirmButton.setEnabled(true);
        binding.cancelButton.setBackgroundDrawable(background);
        binding.cancelButton.setEnabled(true);
    }

    /**
     * A null server is ignored. The prefix index is not touched here; other methods write it.
     */
    private void selectServer(ServerInfoModel server) {
        if (server != null) {
            selectedServerId = server.getId();
            binding.statusText.setText(server.getName());
            PreferenceStore.setServerName(this, server.getName());
            PreferenceStore.setServerUrl(this, server.getUrl());
        }
    }

    private void dismissLoadingDialog() {
        // Reads the field once into a local before checking it; a subscription that is already
        // disposed is left alone.
        Disposable subscription = loadingDialog;
        if (subscription != null && !subscription.isDisposed()) {
            loadingDialog.dispose();
        }
    }

    private void updateLocalizedTexts() {
        // The server name stays in statusText once a server is chosen; the hint shows only while
        // selectedServerId is 0.
        if (selectedServerId == 0) {
            binding.statusText.setText(localizer.get("SelectServerHint", "Select Server"));
        }
        binding.hintText.setText(localizer.get("ChangeLanguage", "Change Language"));
        binding.headerText.setText(localizer.get("Login", "Login"));
        binding.bodyText.setText(localizer.get("WithYourAccount", "With your account"));
        binding.bodyTextSecondary.setText(localizer.get("ChangeLanguage", "Change Language"));
        binding.inputLayout.setHint(localizer.get("UserNameHint", "Username"));
        binding.inputLayoutSecondary.setHint(localizer.get("PasswordHint", "Password"));
        binding.confirmButton.setText(localizer.get("Login", "Login"));
        binding.cancelButton.setText(localizer.get("SSOLogin", "SSO Login"));
        binding.noteText.setText(localizer.get("ResetPassword", "Reset Password"));
        // Overrides the "Change Language" text set on bodyTextSecondary above, so this label shows
        // the current language name.
        binding.bodyTextSecondary.setText(localizer.getCurrentLanguage());
        try {
            // The footer reads "v" followed by the package versionName; a NameNotFoundException
            // leaves the footer unchanged and is logged.
            binding.footerText.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            MyBugfender.Log.e("LoginActivity", e);
        }
    }

    /**
     * Shows the bundled license text from the raw resource; if reading fails with IOException, the
     * dialog still opens, with a null message and only the OK button.
     */
    private void showLicenseDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        String licenseText = null;
        try {
            InputStream stream = getResources().openRawResource(RawIds.license);
            licenseText = DeviceUtils.readStream(stream);
            stream.close();
        } catch (IOException e) {
            MyBugfender.Log.e("LoginActivity", e);
        }
        dialog.setMessage(licenseText).setCancelable(true).setPositiveButton(localizer.get("OK", "Okay"), (dialogInterface, i) -> {
            if (dialogInterface != null) {
                try {
                    dialogInterface.dismiss();
                } catch (Exception e2) {
                    MyBugfender.Log.e("LoginActivity", e2);
                }
            }
        }).show();
    }

    /**
     * Called when sign-in reports that the account is already signed in; once sign-out succeeds,
     * it starts sign-in again. A missing client returns silently, and sign-out errors are only
     * logged.
     */
    private void signOutMicrosoft() {
        if (TechnicianApp.getSingleAccountApp() == null) return;
        try {
            TechnicianApp.getSingleAccountApp().signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                @Override
                public void onError(MsalException exception) {
                    MyBugfender.Log.e("LoginActivity", exception);
                }

                @Override
                public void onSignOut() {
                    LoginActivity.this.startSsoSignIn();
                }
            });
        } catch (Exception e) {
            MyBugfender.Log.e("LoginActivity", e);
        }
    }

    /**
     * Leaves the login screen for ChooseActionV2. It clears the logout flag, builds the shared
     * SessionStore from the stored user name, password and prefix index, hides the keyboard, and
     * finishes this activity so that back navigation does not return here.
     */
    private void navigateToChooseAction() {
        PreferenceStore.setLogout(this, false);
        TechnicianUtils.sessionStore = new SessionStore(savedUsername, savedPassword, PreferenceStore.getPrefixIndex(this));
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(binding.confirmButton.getWindowToken(), 0);
        startActivity(new Intent(this, ChooseActionV2.class));
        finish();
    }

    private void refreshLanguageTexts() {
        updateLocalizedTexts();
    }

    /**
     * Entry point for a signed-in MSAL account; a null account is ignored, and errors are logged.
     */
    private void handleSsoAccount(IAccount account) {
        if (account != null) {
            try {
                account.getUsername();
                loginWithSso(account);
            } catch (Exception e) {
                MyBugfender.Log.e("LoginActivity", e);
            }
        }
    }

    /**
     * Builds the token input from the account claims groups, ctry, given_name and family_name;
     * without claims, all four values stay empty. If claims exist but have no groups entry,
     * requireNonNull throws, the catch logs it, and no request is sent. The request runs on the io
     * scheduler and its result returns on the main thread. Because RxJava 2's fromCallable signals
     * an error when the callable returns null, a null reply from postLoginRequest ends in onError,
     * not in handleLoginResponse.
     */
    private void loginWithSso(IAccount account) {
        if (account != null) {
            try {
                String groups = "";
                String country = "";
                String firstName = "";
                String lastName = "";
                if (account.getClaims() != null) {
                    Object groupsObj = account.getClaims().get("groups");
                    Objects.requireNonNull(groupsObj);
                    // Strips a leading [" and a trailing "] from the claim's text, so ["g1"]
                    // becomes g1, while ["g1","g2"] becomes g1","g2 because only the outer
                    // brackets and quotes are removed.
                    groups = groupsObj.toString().replace("[\"", "").replace("\"]", "");
                    country = (String) account.getClaims().get("ctry");
                    firstName = (String) account.getClaims().get("given_name");
                    lastName = (String) account.getClaims().get("family_name");
                }
                String token = TokenGenerator.createToken(account.getUsername(), groups, country, firstName, lastName);
                MyBugfender.Log.d("LoginActivity", "userLoginWithSSO: JWT Token created");

                Single.fromCallable(() -> requestSsoLogin(account, token))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Object>() {
                            // Not an override: onSuccess casts the result to HttpModel and
                            // forwards it here, which removes the subscription and the progress
                            // dialog before the reply is handled.
                            public void onResponse(HttpModel model) {
                                LoginActivity.this.dismissLoadingDialog();
                                LoginActivity.this.hideProgressDialog();
                                LoginActivity.this.handleLoginResponse(model);
                            }

                            @Override
                            public void onSuccess(Object response) {
                                this.onResponse((HttpModel) response);
                            }

                            @Override
                            public void onSubscribe(Disposable subscription) {
                                // Keeps the subscription so that dismissLoadingDialog can dispose
                                // it, and shows the wait dialog before the request starts.
                                LoginActivity.this.loadingDialog = subscription;
                                LoginActivity.this.showProgressDialog(LoginActivity.this.localizer.get("PleaseWait", "Please wait..."));
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                LoginActivity.this.hideProgressDialog();
                                LoginActivity.this.dismissLoadingDialog();
                                MyBugfender.Log.e("LoginActivity", throwable);
                                DialogUtils.showMessageDialog(LoginActivity.this, null, LoginActivity.this.localizer.get("SomethingWentWrong", "Something went wrong"), null, false, (dialog, which) -> dialog.dismiss());
                            }
                        });
            } catch (Exception e) {
                MyBugfender.Log.e("LoginActivity", e);
            }
        }
    }

    /**
     * Package-level static accessors let other classes in this package read the localizer and
     * start a password login without reaching the private members.
     */
    static LocalizedStrings localizerOf(LoginActivity activity) {
        return activity.localizer;
    }

    static void startLoginFor(LoginActivity activity, String username, String password) {
        activity.startLoginService(username, password);
    }

    /**
     * Marks the current language as checked; if it is not in the list, checkedItem stays -1 and no
     * entry is preselected. Picking an entry switches the language and relabels the screen through
     * onLanguageSelected.
     */
    private void showLanguageDialog() {
        try {
            String[] languages = localizer.getLanguages();
            int checkedItem = -1;
            for (int i = 0; i < languages.length; i++) {
                if (!TextUtils.isEmpty(languages[i]) && languages[i].equals(localizer.getCurrentLanguage())) {
                    checkedItem = i;
                    break;
                }
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(localizer.get("ChangeLanguage", "Change Language"));
            dialog.setSingleChoiceItems(languages, checkedItem, (dialogInterface, selectedIndex) -> onLanguageSelected(languages, dialogInterface, selectedIndex));
            dialog.show();
        } catch (Exception e) {
            MyBugfender.Log.e("LoginActivity", e);
        }
    }

    /**
     * Resolves selectedServerIndex only while it is -1, by finding the entry whose id equals the
     * stored prefix index. For example, ids [4, 9] with a stored 9 give index 1, and no match
     * keeps -1, so nothing is checked. A null server list throws inside the try and is only
     * logged, so no dialog appears.
     */
    private void showServerDialog() {
        try {
            List<ServerInfoModel> servers = ServerConfigLoader.getServerList(this);
            String[] serverNames = ServerConfigLoader.getServerNames(servers);
            if (selectedServerIndex == -1) {
                for (int i = 0; i < servers.size(); i++) {
                    if (servers.get(i).getId().intValue() == PreferenceStore.getPrefixIndex(this)) {
                        selectedServerIndex = i;
                        break;
                    }
                }
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(localizer.get("SelectServerHint", "Select Server"));
            dialog.setSingleChoiceItems(serverNames, selectedServerIndex, (dialogInterface, selectedIndex) -> onServerSelected(servers, dialogInterface, selectedIndex));
            dialog.show();
        } catch (Exception e) {
            MyBugfender.Log.e("LoginActivity", e);
        }
    }

    /**
     * Applies the lock: when blocked, both buttons are disabled; otherwise they are enabled and
     * the failed-attempt counter is reset. If the check throws, the buttons are disabled as the
     * fallback.
     */
    private void updateLoginLock() {
        try {
            setLoginButtonsEnabled(isLoginBlocked());
        } catch (Exception e) {
            setLoginButtonsEnabled(true);
            MyBugfender.Log.e("LoginActivity", e);
        }
    }

    /**
     * Returns false only after navigating home, which tells onCreate to stop its setup; true keeps
     * the login form. With no saved server name, every stored login setting is wiped. A missing
     * user name or password keeps the form unless the last login was SSO, and an explicit logout
     * also keeps it.
     */
    private boolean checkSavedSession() {
        if (TextUtils.isEmpty(PreferenceStore.getServerName(this))) {
            PreferenceStore.setLogout(this, true);
            PreferenceStore.setSessionExpired(this, true);
            PreferenceStore.setPrefixIndex(this, 0);
            PreferenceStore.setUserName(this, "");
            PreferenceStore.setPassword(this, "");
            return true;
        }

        if ((TextUtils.isEmpty(PreferenceStore.getUserName(this)) || TextUtils.isEmpty(PreferenceStore.getPassword(this))) && !PreferenceStore.isSsoLogin(getApplicationContext())) {
            return true;
        }

        if (PreferenceStore.isLogout(this)) {
            return true;
        }

        // A session counts as valid only on the same local calendar day: a last login at 09:00 and
        // a check at 18:00 the same day go home, while 23:59 followed by 00:01 the next day shows
        // the expired dialog. Comparing YEAR as well stops the same day number in another year
        // from matching.
        long lastLogin = PreferenceStore.getLastLogin(this);
        Calendar loginTime = Calendar.getInstance();
        loginTime.setTimeInMillis(lastLogin);
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.YEAR) == loginTime.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == loginTime.get(Calendar.DAY_OF_YEAR)) {
            navigateToHome();
            return false;
        }

        showSessionExpiredDialog();
        return true;
    }

    /**
     * Password login path. The SSO flag is cleared first, even when a check below stops the login.
     * The checks run in order (server chosen, both values filled, network present), and only then
     * is the sync intent started with login enabled, the given username and password, and the
     * server id.
     */
    private void startLoginService(String username, String password) {
        PreferenceStore.setSsoLogin(getApplicationContext(), false);
        if (selectedServerId <= 0) {
            DialogUtils.showFinishDialog(this, localizer.get("SelectServer", "Please select server first."), null, false);
            return;
        }

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            DialogUtils.showFinishDialog(this, localizer.get("BlankUsernamePassword", "Please Enter Username or Password"), null, false);
        } else if (!DeviceUtils.isNetworkConnected(getApplicationContext())) {
            DialogUtils.showFinishDialog(this, localizer.get("CheckInternet", "No internet connection. Please check your network and try again"), null, false);
        } else {
            Intent intent = new Intent("android.intent.action.SYNC", null, getApplicationContext(), BackgroundService.class);
            intent.putExtra("extra_login_enable", true);
            intent.putExtra("extra_show_progress_dialog_enable", true);
            intent.putExtra("extra_localization_enable", true);
            intent.putExtra("extra_UnassignedDevices_Enable", true);
            intent.putExtra("extra_SmartDeviceType_Enable", true);
            intent.putExtra("extra_username", username);
            intent.putExtra("extra_password", password);
            intent.putExtra("extra_prefix_index", selectedServerId);
            getApplicationContext().startService(intent);
        }
    }

    /**
     * On error, the already-signed-in message triggers signOutMicrosoft, which retries sign-in;
     * any other message is shown in a dialog posted to the UI thread. Cancel only hides the
     * progress dialog, and success passes the account to handleSsoAccount.
     */
    private AuthenticationCallback createAuthCallback() {
        return new AuthenticationCallback() {
            @Override
            public void onError(MsalException exception) {
                LoginActivity.this.hideProgressDialog();
                if (exception.getMessage() != null && exception.getMessage().contains("account is already signed in")) {
                    LoginActivity.this.signOutMicrosoft();
                    return;
                }
                LoginActivity.this.hideProgressDialog();
                LoginActivity.this.runOnUiThread(() -> {
                    DialogUtils.showMessageDialog(LoginActivity.this, null, exception.getMessage(), null, false, (dialog, which) -> dialog.dismiss());
                });
            }

            @Override
            public void onCancel() {
                LoginActivity.this.hideProgressDialog();
            }

            @Override
            public void onSuccess(IAuthenticationResult result) {
                LoginActivity.this.hideProgressDialog();
                LoginActivity.this.handleSsoAccount(result.getAccount());
            }
        };
    }

    /**
     * First tries the server whose id equals the stored prefix index; on a match, that server is
     * selected without touching selectedServerIndex. Otherwise it looks for the server with the
     * fixed URL, compared ignoring case, records its position and saves its id as the new prefix
     * index. If neither search matches, selectedServerId stays 0.
     */
    private void selectDefaultServer() {
        List<ServerInfoModel> servers = ServerConfigLoader.getServerList(this);
        if (servers != null) {
            for (ServerInfoModel server : servers) {
                if (server != null && server.getId().intValue() == PreferenceStore.getPrefixIndex(getApplicationContext())) {
                    selectServer(server);
                    return;
                }
            }
        }

        if (servers != null) {
            int index = -1;
            for (ServerInfoModel server : servers) {
                if (server != null) {
                    // index counts only non-null entries, so it is the position among the non-null
                    // servers.
                    index++;
                    if ("https://hub.example/".equalsIgnoreCase(server.getUrl())) {
                        selectServer(server);
                        selectedServerIndex = index;
                        PreferenceStore.setPrefixIndex(this, selectedServerId);
                        return;
                    }
                }
            }
        }
    }

    // Login is blocked for 15 minutes after 5 failed attempts
    private boolean isLoginBlocked() {
        // Both conditions are needed: with the counter at 5 and DateUtils.getMinutes reporting 10
        // minutes since the last block, the result is true, while 20 minutes, or a counter of 4,
        // gives false.
        long lastBlock = PreferenceStore.getLastBlock(this);
        return DateUtils.getMinutes(System.currentTimeMillis(), lastBlock) < 15 && PreferenceStore.getBlockingCounter(this) >= 5;
    }

    /**
     * Dismisses first, then sets the language from the same array the dialog showed, updates the
     * label and reapplies every localized text.
     */
    private void onLanguageSelected(String[] languages, DialogInterface dialog, int selectedIndex) {
        dialog.dismiss();
        localizer.setLanguage(getApplicationContext(), languages[selectedIndex]);
        binding.bodyTextSecondary.setText(languages[selectedIndex]);
        refreshLanguageTexts();
    }

    /**
     * selectedIndex indexes the same list the dialog was built from, so the stored position and
     * the chosen server stay in step.
     */
    private void onServerSelected(List<ServerInfoModel> servers, DialogInterface dialog, int selectedIndex) {
        dialog.dismiss();
        selectedServerIndex = selectedIndex;
        selectServer(servers.get(selectedIndex));
    }

    /**
     * Returns true so that the long press is consumed.
     */
    private boolean onVersionLongClick(View v) {
        showLicenseDialog();
        return true;
    }

    private boolean onTitleToggleLongClick(View v) {
        // Toggles the stored version-show setting and reports the new state; returning false
        // leaves the long press unconsumed.
        PreferenceStore.setVersionShow(this, !PreferenceStore.isVersionShow(this));
        Toast.makeText(this, PreferenceStore.isVersionShow(this) ? "Title Enabled" : "Title Disabled", Toast.LENGTH_SHORT).show();
        return false;
    }

    private void onServerClick(View v) {
        showServerDialog();
    }

    /**
     * Password reset needs a chosen server; its id is passed to ForgotPassword as
     * extra_Server_Index.
     */
    private void onForgotPasswordClick(View v) {
        if (selectedServerId <= 0) {
            DialogUtils.showFinishDialog(this, localizer.get("SelectServer", "Please select server first."), null, false);
            return;
        }
        Intent intent = new Intent(this, ForgotPassword.class);
        intent.putExtra("extra_Server_Index", selectedServerId);
        startActivity(intent);
    }

    private void onLanguageClick(View v) {
        showLanguageDialog();
    }

    /**
     * Returns a boxed Boolean so that it can be the value of Single.fromCallable in onLoginClick,
     * which runs it on the io scheduler.
     */
    private Boolean checkSecureConnection() {
        return TechnicianUtils.checkSecureConnection(this);
    }

    /**
     * Confirming the block message records a new block time through setLastBlock, finishes this
     * task's activities and ends the process; isLoginBlocked measures its 15 minutes from that
     * stored time.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        PreferenceStore.setLastBlock(instance);
        finishAffinity();
        System.exit(0);
    }

    /**
     * The block check comes before the fields are read. With both fields filled, the
     * secure-connection check runs off the main thread, and SecurityCheckCallback receives its
     * result together with the credentials on the main thread. An empty field shows the
     * blank-credentials dialog instead.
     */
    private void onLoginClick(View v) {
        DeviceUtils.hideKeyboard(v);
        if (isLoginBlocked()) {
            DialogUtils.showMessageDialog(instance, null, localizer.get("BruteForceMessage", "You have exceeded the maximum password try. The application will block login for the next 15 minutes"), null, false, (dialog, which) -> onExitConfirmed(dialog, which));
            return;
        }

        String userName = binding.inputEditText.getText().toString();
        String password = binding.inputEditTextSecondary.getText().toString();
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            Single.fromCallable(() -> checkSecureConnection())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SecurityCheckCallback(this, userName, password));
        } else {
            DialogUtils.showFinishDialog(this, localizer.get("BlankUsernamePassword", "Please Enter Username or Password"), null, false);
        }
    }

    private void onSsoClick(View v) {
        startSsoSignIn();
    }

    /**
     * Opens the stored download link; if building or starting that intent throws, for example for
     * a missing link or when no app can open it, the store listing for this package is opened
     * instead.
     */
    private void onUpdateClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(PreferenceStore.getAppDownloadLink(getApplicationContext()))));
        } catch (Exception e) {
            MyBugfender.Log.e("LoginActivity", e);
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.selberex.technicianapp")));
        }
    }

    /**
     * Only the optional update dialog offers this button; closing the dialog continues to the home
     * screen.
     */
    private void onUpdateLaterClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        navigateToHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: preferences are read before the fields are filled, and
        // selectDefaultServer runs before checkSavedSession because selectServer saves the server
        // name that checkSavedSession requires. The lock, the listeners and the permission request
        // are set up only when checkSavedSession keeps the login form.
        super.onCreate(savedInstanceState);
        setStatusBarColor(getWindow(), ColorIds.statusBar, true);

        IntentFilter validationFilter = new IntentFilter("com.selberex.technicianapp.trustkit.reporting.BackgroundReporter:REPORT_VALIDATION_EVENT");
        LocalBroadcastHelper.getInstance(getApplicationContext()).registerReceiver(validationReceiver, validationFilter);

        binding = DataBindingUtil.setContentView(this, LayoutIds.activityLogin);
        setRootView(binding.getRoot());
        localizer = LocalizedStrings.getInstance();
        encryption = new AdvancedEncryptionStandard(this);
        instance = this;
        savedUsername = PreferenceStore.getUserName(this);
        savedPassword = PreferenceStore.getPassword(this);
        updateLocalizedTexts();
        new ScreenConfigurator().configure(this);

        try {
            // The fields are filled only for password logins and stay empty after SSO; a
            // decryption error is logged and stops the filling.
            if (savedUsername != null && !savedUsername.isEmpty() && !PreferenceStore.isSsoLogin(getApplicationContext())) {
                binding.inputEditText.setText(encryption.decryptWithResourceKey(savedUsername));
            }
            if (savedPassword != null && !savedPassword.isEmpty() && !PreferenceStore.isSsoLogin(getApplicationContext())) {
                binding.inputEditTextSecondary.setText(encryption.decryptWithResourceKey(savedPassword));
            }
        } catch (Exception e) {
            MyBugfender.Log.e("LoginActivity", e);
        }

        selectDefaultServer();

        // checkSavedSession returned false after starting ChooseActionV2, so the remaining setup
        // is skipped.
        if (!checkSavedSession()) return;

        updateLoginLock();
        binding.footerText.setOnLongClickListener(this::onVersionLongClick);

        String deviceMac = DeviceUtils.getDeviceMac(getApplicationContext());
        binding.detailText.setVisibility(View.VISIBLE);
        binding.detailText.setText(localizer.get("HubMAC", "Hub MAC") + " : " + deviceMac + "\nAndroid Id : " + DeviceInfo.getAndroidId(getApplicationContext()));
        binding.iconImage.setOnLongClickListener(this::onTitleToggleLongClick);
        binding.statusText.setOnClickListener(this::onServerClick);
        binding.noteText.setText(localizer.get("ResetPassword", "Reset Password"));
        binding.noteText.setOnClickListener(this::onForgotPasswordClick);
        binding.bodyTextSecondary.setOnClickListener(this::onLanguageClick);
        binding.confirmButton.setOnClickListener(this::onLoginClick);
        // This activity is passed as the listener, so the request result arrives in
        // onPermissionsGranted or onPermissionsDenied.
        authHelper = new PermissionHelper(this, null, this);
        authHelper.requestPermissions("");
        binding.cancelButton.setOnClickListener(this::onSsoClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to both helpers and drops the static handle so that it no longer
        // points at a destroyed activity.
        if (runtimePermissions != null) runtimePermissions.onDestroy();
        if (authHelper != null) authHelper.onDestroy();
        if (instance != null) instance = null;
    }

    @Override
    public void onPermissionsGranted() {
        // The location helper is created only after permissions are granted, so onActivityResult
        // and onRequestPermissionsResult skip it until then.
        runtimePermissions = new GetLocationUtils(this, null, true, false, true);
        runtimePermissions.onResume();
    }

    @Override
    public Map getRequiredPermissions() {
        // The set depends on the API level: storage permissions only up to 28, Bluetooth scan and
        // connect from 31, and notifications from 33. API 28 gives 5 entries (camera, two storage,
        // two location), API 30 gives 3, and API 33 gives 6.
        Map<String, PermissionEntry> permissions = new HashMap<>();
        permissions.put("android.permission.CAMERA", new PermissionEntry("Camera", 0));
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt <= 28) {
            permissions.put("android.permission.WRITE_EXTERNAL_STORAGE", new PermissionEntry("Storage", 0));
            permissions.put("android.permission.READ_EXTERNAL_STORAGE", new PermissionEntry("", 0));
        }
        permissions.put("android.permission.ACCESS_FINE_LOCATION", new PermissionEntry("Location", 0));
        permissions.put("android.permission.ACCESS_COARSE_LOCATION", new PermissionEntry("", 0));
        if (sdkInt >= 31) {
            permissions.put("android.permission.BLUETOOTH_SCAN", new PermissionEntry("Bluetooth Scan", 0));
            permissions.put("android.permission.BLUETOOTH_CONNECT", new PermissionEntry("Bluetooth Connect", 0));
        }
        if (sdkInt >= 33) permissions.put("android.permission.POST_NOTIFICATIONS", new PermissionEntry("Notification", 0));
        return permissions;
    }

    @Override
    public void onPermissionsDenied() {
        // A denial closes the login screen.
        finish();
    }

    public boolean isUpdateRequired() {
        // True when the stored API version response is non-zero and a download link is stored.
        return PreferenceStore.getApiVersionResponse(this) != 0 && !TextUtils.isEmpty(PreferenceStore.getAppDownloadLink(this));
    }

    public void showUpdateDialog() {
        // A response of 2 forces the update: logout and session expiry are set, and only the
        // Update button exists. A response of 1 adds Cancel, which goes home. Other values show
        // only Update and leave the session flags unchanged. The dialog cannot be dismissed with
        // back.
        if (PreferenceStore.getApiVersionResponse(this) == 2) {
            PreferenceStore.setLogout(this, true);
            PreferenceStore.setSessionExpired(this, true);
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(localizer.get("AppUpdateAvailable", "App Update Available"));
        dialog.setMessage(TextUtils.isEmpty(PreferenceStore.getAppUpdateText(getApplicationContext())) ? localizer.get("PleaseUpdateApp", "Please update the new app") : PreferenceStore.getAppUpdateText(getApplicationContext()));
        dialog.setPositiveButton(localizer.get("Update", "Update"), (dialogInterface, which) -> onUpdateClick(dialogInterface, which));
        if (PreferenceStore.getApiVersionResponse(this) == 1) {
            dialog.setNegativeButton(localizer.get("Cancel", "Cancel"), (dialogInterface, which) -> onUpdateLaterClick(dialogInterface, which));
        }
        dialog.setCancelable(false);
        dialog.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to each helper that exists.
        if (runtimePermissions != null) runtimePermissions.onActivityResult(requestCode, resultCode, data);
        if (authHelper != null) authHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (runtimePermissions != null) runtimePermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (authHelper != null) authHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private HttpModel requestSsoLogin(IAccount account, String token) {
        // Runs on the io thread from loginWithSso and posts the account's username with the token.
        return postLoginRequest(account.getUsername(), token);
    }

    private HttpModel postLoginRequest(String email, String jwtToken) {
        // Sends emailAddress, jwtToken and an AppInfo JSON, built with the saved latitude and
        // longitude, to the SSO endpoint of the base URL for selectedServerId. Any exception is
        // logged and null is returned, which the Rx chain in loginWithSso turns into its error
        // dialog.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("emailAddress", email);
            params.put("jwtToken", jwtToken);
            params.put("AppInfo", DeviceInfo.buildDeviceJson(this, GetLocationUtils.getSavedLatitude(this), GetLocationUtils.getSavedLongitude(this)));
            String baseUrl = ServerUrlProvider.getBaseUrl(this, selectedServerId);
            return new TechnicianApiClient(baseUrl, this).ssoLogin(baseUrl, params);
        } catch (Exception e) {
            MyBugfender.Log.e("LoginActivity", e);
            return null;
        }
    }

    public synchronized void navigateToHome() {
        // Synchronized on this activity, and only delegates to navigateToChooseAction.
        navigateToChooseAction();
    }

    public void refreshOnUiThread() {
        // Posts showSslErrorDialog to the main thread, so callers on other threads can use it.
        runOnUiThread(this::showSslErrorDialog);
    }

    public void startSsoSignIn() {
        try {
            // Requires a chosen server, while a missing MSAL client returns without feedback.
            // Progress is shown before signIn and hidden by each branch of createAuthCallback.
            // signIn gets no login hint and asks for the email and profile scopes.
            if (selectedServerId <= 0) {
                DialogUtils.showFinishDialog(this, localizer.get("SelectServer", "Please select server first."), null, false);
                return;
            }
            if (TechnicianApp.getSingleAccountApp() == null) return;
            showProgressDialog(getString(StringIds.ssoProgressMessage));
            TechnicianApp.getSingleAccountApp().signIn(this, null, ssoScopes, createAuthCallback());
        } catch (Exception e) {
            MyBugfender.Log.e("LoginActivity", e);
        }
    }
}
