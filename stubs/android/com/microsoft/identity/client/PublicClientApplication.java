/*
 * Stand-in for the sign-in library (MSAL). No identity service can be reached from this build, so
 * the "interactive" sign-in signs in the account that a setting names: the system property
 * "msal.account", or else the "account" object of the app's sign-in config (raw/msal_config), both
 * JSON of the form {"username": "...", "claims": {"groups": [...], "ctry": "...", ...}}.
 * The config must name a client_id, as the library requires. Callbacks arrive on the main thread.
 */
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.microsoft.identity.client.exception.MsalException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {

    private static final Handler mainThread = new Handler(Looper.getMainLooper());

    private final JSONObject configuredAccount;
    private IAccount signedInAccount;

    private PublicClientApplication(JSONObject configuredAccount) {
        this.configuredAccount = configuredAccount;
    }

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
            ISingleAccountApplicationCreatedListener listener) {
        try {
            JSONObject config = new JSONObject(readResource(context, configFileResourceId));
            if (TextUtils.isEmpty(config.optString("client_id"))) {
                throw new MsalException("invalid_configuration", "client_id is missing from the configuration");
            }
            String account = System.getProperty("msal.account");
            JSONObject accountJson = TextUtils.isEmpty(account) ? config.optJSONObject("account") : new JSONObject(account);
            PublicClientApplication application = new PublicClientApplication(accountJson);
            mainThread.post(() -> listener.onCreated(application));
        } catch (MsalException e) {
            mainThread.post(() -> listener.onError(e));
        } catch (Exception e) {
            MsalException error = new MsalException("invalid_configuration", String.valueOf(e.getMessage()));
            mainThread.post(() -> listener.onError(error));
        }
    }

    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
        if (signedInAccount != null) {
            MsalException error = new MsalException("invalid_parameter", "An account is already signed in.");
            mainThread.post(() -> callback.onError(error));
            return;
        }
        if (configuredAccount == null || TextUtils.isEmpty(configuredAccount.optString("username"))) {
            MsalException error = new MsalException("no_account", "No account is set up for sign-in.");
            mainThread.post(() -> callback.onError(error));
            return;
        }
        // activity, loginHint and scopes are ignored here, while the library shows its sign-in
        // screen with them and asks for tokens for those scopes.
        IAccount account = new Account(configuredAccount.optString("username"), toMap(configuredAccount.optJSONObject("claims")));
        signedInAccount = account;
        // The result offers only the account, while the library's result also carries an access
        // token.
        mainThread.post(() -> callback.onSuccess(() -> account));
    }

    @Override
    public void signOut(SignOutCallback callback) {
        signedInAccount = null;
        mainThread.post(callback::onSignOut);
    }

    private static String readResource(Context context, int id) throws Exception {
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** Claims keep their JSON text for arrays (e.g. groups ["a","b"]), as in an ID token. */
    private static Map<String, Object> toMap(JSONObject claims) {
        if (claims == null) {
            return Collections.emptyMap();
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = claims.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = claims.opt(key);
            map.put(key, value instanceof JSONArray ? value.toString() : value);
        }
        return map;
    }

    private static final class Account implements IAccount {
        private final String username;
        private final Map<String, ?> claims;

        Account(String username, Map<String, ?> claims) {
            this.username = username;
            this.claims = claims;
        }

        @Override
        public String getUsername() {
            return username;
        }

        @Override
        public Map<String, ?> getClaims() {
            return claims;
        }
    }
}
