/*
 * Wraps the shared ApiClient for device setup. It exposes the client's multipart helpers and runs
 * a blocking request for a device serial number, returning the status, the body text or the caught
 * exception in an HttpModel.
 */
package com.zendeto.androidlelibrary.networkUtils;

import android.content.Context;

import com.zendeto.androidlelibrary.model.HttpModel;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class ApiCallbackImpl {

    private ApiClient apiClient = null;
    public ApiCallbackImpl(String baseUrl, Context context) {
        apiClient = ApiClient.getInstance(context);
        apiClient.create(baseUrl);
    }

    public RequestBody createStringPart(String value) {
        return apiClient.createStringPart(value);
    }

    public MultipartBody.Part createFilePart(String key, MediaType mediaType, File file) {
        return apiClient.createFilePart(key, mediaType, file);
    }

    /**
     * The baseUrl argument only builds the URL recorded on the result, while the request uses the
     * Retrofit base URL set in the constructor. The body is stored only for a 2xx response, so an
     * error status leaves the response empty.
     */
    public HttpModel callGetDeviceSerialNumber(String baseUrl, Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(baseUrl + "Controllers/SetupDevice.ashx");
        try {
            retrofit2.Response<ResponseBody> response = null;
            response = apiClient.createService(ApiInterface.class).getDeviceSerialNumber(apiClient.getTimeoutHeader(120000, 120000, 120000), params).execute();
            httpModel.setStatusCode(response.code());
            if (response.isSuccessful() && response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }
}
