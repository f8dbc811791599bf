/*
 * Wraps the shared ApiClient for two uploads and turns every outcome into an HttpModel instead of
 * throwing. Each upload builds a Retrofit service from VHApiInterface and runs the request with a
 * blocking execute. It then copies the status code, the response body text and the error body text
 * into the model. Exceptions are logged and stored in the model rather than rethrown. Because
 * execute blocks the calling thread, these methods must not run on Android's main thread.
 */
package com.dordelix.sdk.webservice;

import android.content.Context;

import bugfender.sdk.MyLog;

import com.dordelix.sdk.R;
import com.dordelix.sdk.model.HttpModel;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class VHApiCallbackImpl {

    private static final String TAG = "VHApiCallbackImpl";
    private ApiClient apiClient = null;

    public VHApiCallbackImpl(String baseUrl, Context context) {
        apiClient = ApiClient.getInstance(context);
        apiClient.create(baseUrl);
    }

    public RequestBody createStringPart(String value) {
        return apiClient.createStringPart(value);
    }

    public MultipartBody.Part createFilePart(String name, MediaType mediaType, File file) {
        return apiClient.createFilePart(name, mediaType, file);
    }

    /**
     * urlPostfix is only recorded in the result; the request path comes from the interface
     * annotation. Without a file part it returns INTERNAL_FILE_MISSING with a localized message
     * and never contacts the server.
     */
    public HttpModel uploadThirdPartyDeviceData(Context context, String urlPostfix,
                                         Map<String, String> queryMap,
                                         Map<String, RequestBody> partMap,
                                         MultipartBody.Part filePart) {
        HttpModel response = new HttpModel();
        response.setUrl(urlPostfix);
        try {
            if (filePart == null) {
                response.setStatusCode(ApiConstants.INTERNAL_FILE_MISSING);
                response.setResponse(context.getString(R.string.upload_file_missing));
                return response;
            }
            VHApiInterface service = apiClient.createService(VHApiInterface.class);
            // The timeout values passed are 200000 each, compared with 45000 for
            // uploadDordelixData.
            Call<ResponseBody> result = service.uploadThirdPartyDeviceData(
                    apiClient.getTimeoutHeader(200000L, 200000L, 200000L),
                    queryMap, partMap, filePart);
            Response<ResponseBody> res = result.execute();
            if (res != null) {
                // Set for error responses too, so callers must check the code and not only whether
                // response text is present.
                response.setStatusCode(res.code());
                if (res.body() != null) {
                    // string() reads the whole body in one go; success bodies become the response
                    // text, and error bodies become the exception message.
                    response.setResponse(res.body().string());
                }
                if (res.errorBody() != null) {
                    response.setException(new Exception(res.errorBody().string()));
                }
            }
        } catch (Exception e) {
            MyLog.Log.e(TAG, e);
            response.setException(e);
        }
        return response;
    }

    public HttpModel uploadDordelixData(Context context, String urlPostfix,
                                      Map<String, String> queryMap,
                                      List<Map<String, Object>> partBody) {
        HttpModel response = new HttpModel();
        response.setUrl(urlPostfix);
        try {
            VHApiInterface service = apiClient.createService(VHApiInterface.class);
            Call<ResponseBody> result = service.uploadDordelixData(urlPostfix,
                    apiClient.getTimeoutHeader(45000L, 45000L, 45000L),
                    queryMap, partBody);
            Response<ResponseBody> res = result.execute();
            if (res != null) {
                response.setStatusCode(res.code());
                if (res.body() != null) {
                    response.setResponse(res.body().string());
                }
                if (res.errorBody() != null) {
                    response.setException(new Exception(res.errorBody().string()));
                }
            }
        } catch (Exception e) {
            MyLog.Log.e(TAG, e);
            response.setException(e);
        }
        return response;
    }
}
