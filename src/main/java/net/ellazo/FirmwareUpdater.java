/*
 * Posts a firmware update synchronously through the shared ApiClient and wraps the status, body
 * text or exception in an HttpModel.
 */
package net.ellazo;

import retrofit2.Call;
import retrofit2.Response;

import android.content.Context;

import com.zendeto.androidlelibrary.model.HttpModel;

import okhttp3.ResponseBody;

import java.util.Map;

public class FirmwareUpdater {

	private ApiClient apiClient = null;

	/**
	 * Sets the base URL on the singleton, so it also changes the client used by other ApiClient
	 * callers.
	 */
	public FirmwareUpdater(String baseUrl, Context context) {
		apiClient = ApiClient.getInstance(context);
		apiClient.setBaseUrl(baseUrl);
	}

	public HttpModel updateFirmware(String baseUrl, Map<String, String> params) {

		HttpModel httpModel = new HttpModel();

		// baseUrl is only recorded in the model; the request itself goes to the client's current
		// base URL.
		httpModel.setUrl(baseUrl + "Controllers/mobileV2/device/updateFirmware");

		try {
			FirmwareService apiService = apiClient.create(FirmwareService.class);
			// Each timeout is 200000 ms (200 seconds), sent as headers that the client's
			// interceptor applies.
			Map<String, String> queryParams = apiClient.buildTimeoutParams(200000L, 200000L, 200000L);
			Call<ResponseBody> call = apiService.updateFirmware(queryParams, params);
			Response<ResponseBody> response = call.execute();
			httpModel.setStatusCode(response.code());
			if (response.body() != null) {
				httpModel.setResponse(response.body().string());
			}
			return httpModel;
		} catch (Exception e) {
			e.printStackTrace();
			httpModel.setException(e);
			return httpModel;
		}
	}
}
