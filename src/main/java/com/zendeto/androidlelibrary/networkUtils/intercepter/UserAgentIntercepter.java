package com.zendeto.androidlelibrary.networkUtils.intercepter;

import android.content.Context;
import android.os.Build;

import app.technician.DeviceInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sets the User-Agent header of every request to the app's package and version name and the
 * device's Android release and model, e.g. "com.example.app/1.2 (Android 10; Pixel 3)".
 */
public class UserAgentIntercepter implements Interceptor {

    private final String userAgent;

    /**
     * Built once, since the package, app version and device do not change while the app runs.
     */
    public UserAgentIntercepter(Context context) {
        userAgent = context.getPackageName() + "/" + DeviceInfo.getAppVersionName(context)
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already set rather than adding a second one.
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
