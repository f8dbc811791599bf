/*
 * Static holder for the application Context and a debug flag set by init; getContext returns null
 * and isDebug false until init runs, and one-argument init resets debug to false.
 */
package com.zendeto.androidlelibrary.init;

import android.content.Context;

public class SDKInsigma{
    private static Context context;
    private static boolean debug = false;

    public static Context getContext(){
        return context;
    }

    public static boolean isDebug(){
        return debug;
    }

    public static void init(Context context){
        SDKInsigma.context = context;
        SDKInsigma.debug = false;
    }

    public static void init(Context context, boolean debug){
        SDKInsigma.context = context;
        SDKInsigma.debug = debug;
    }
}
