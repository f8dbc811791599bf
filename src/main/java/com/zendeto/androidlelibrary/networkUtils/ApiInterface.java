/*
 * Declares a Retrofit service whose single call POSTs to the device serial number path with
 * caller-supplied headers and query parameters, returning the raw body.
 */
package com.zendeto.androidlelibrary.networkUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiInterface {
    @POST(ApiConstants.URL.GET_DEVICE_SERIAL_NUMBER)
    Call<ResponseBody> getDeviceSerialNumber(@HeaderMap Map<String, String> header,
                                                @QueryMap Map<String, String> query);
}
