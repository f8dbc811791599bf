/*
 * Static helpers that finish a web call. Each helper first releases an optional Semaphore, so that
 * a thread waiting on it can continue, and then passes the result to an optional callback. Because
 * the release comes first, the waiter is freed even if the callback throws. All three helpers are
 * static synchronized and share the class lock, so callbacks run one at a time across threads.
 */
package com.dordelix.sdk.webservice;

import com.dordelix.sdk.callback.DordelixResponseCallback;
import com.dordelix.sdk.callback.WSCallback;
import com.dordelix.sdk.callback.WSStringCallback;
import com.dordelix.sdk.model.DordelixDataModel;
import com.dordelix.sdk.model.HttpModel;

import java.util.concurrent.Semaphore;

public class CallbackUtils {

    /**
     * A null semaphore or null callback is skipped.
     */
    public static synchronized void onStringCallbackSuccess(Semaphore semaphore, WSStringCallback callback, HttpModel result) {
        if(semaphore != null) {
            semaphore.release();
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public static synchronized void onCallbackFailure(Semaphore semaphore, WSCallback callback, String Message, int StatusCode, Exception exception) {
        if(semaphore != null) {
            semaphore.release();
        }
        if (callback != null) {
            callback.onFailure(Message, StatusCode, exception);
        }
    }

    public static synchronized void onCallbackDordelixData(Semaphore semaphore, DordelixResponseCallback callback, DordelixDataModel result) {
        if(semaphore != null) {
            semaphore.release();
        }
        if (callback != null) {
            callback.onData(result);
        }
    }

}
