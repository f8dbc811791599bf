/*
 * Receives the outcome of a request run through ApiClient.addObserver.
 */
package com.zendeto.androidlelibrary.networkUtils;

import retrofit2.Response;

public interface ApiCallback<T> {

    void onResponse(Response<T> response);

    void onError(Throwable throwable);

    void onComplete();

}
