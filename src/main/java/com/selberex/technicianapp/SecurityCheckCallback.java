/*
 * Runs a login attempt's security check. Subscribing shows a progress dialog. A true result starts
 * login with the stored credentials, while false shows a message whose button closes the app's
 * activities and ends the process. An error only hides the dialog.
 */
package com.selberex.technicianapp;

import io.reactivex.disposables.Disposable;

import android.content.DialogInterface;

import app.technician.DialogUtils;

import io.reactivex.SingleObserver;

class SecurityCheckCallback implements SingleObserver<Object> {
    final LoginActivity owner;
    final String username;
    final String password;

    SecurityCheckCallback(LoginActivity activity, String username, String password) {
        this.owner = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onSubscribe(Disposable subscription) {
        LoginActivity loginActivity = owner;
        loginActivity.showProgressDialog(LoginActivity.localizerOf(loginActivity).get("SecurityChecking", "Checking for secure connection..."));
    }

    @Override
    public void onSuccess(Object result) {
        // The emitted value is cast to Boolean, so any other type fails here.
        onSecurityCheckResult((Boolean) result);
    }

    public void onSecurityCheckResult(Boolean secure) {
        owner.hideProgressDialog();
        if (secure.booleanValue()) {
            LoginActivity.startLoginFor(owner, this.username, this.password);
        } else {
            DialogUtils.showMessageDialog(owner, null, LoginActivity.localizerOf(owner).get("SecurityAlert", "Unable to connect to server. Please try again later"), null, false, (dialogInterface, i) -> this.exitApp(dialogInterface, i));
        }
    }

    private void exitApp(DialogInterface dialog, int id) {
        dialog.dismiss();
        // finishAffinity closes this task's activities before System.exit ends the process with
        // status 0.
        owner.finishAffinity();
        System.exit(0);
    }

    @Override
    public void onError(Throwable error) {
        // Nothing else happens here, so the user stays on the login screen.
        owner.hideProgressDialog();
    }
}
