package net.ellazo;

import app.annotations.ApiCall;
import app.annotations.ApiResponse;

import android.content.Context;

import com.zendeto.androidlelibrary.model.HttpModel;

import http.ResponsePayload;

import java.util.Map;

public class FirmwareUpdater {

	private ApiClient apiClient = null;

	/**
	 * ApiClient is a process-wide singleton, so this base URL also applies to every other user of
	 * the shared client.
	 */
	public FirmwareUpdater(String baseUrl, Context context) {
		apiClient = ApiClient.getInstance(context);
		apiClient.setBaseUrl(baseUrl);
	}

	/**
	 * The baseUrl argument only labels the returned model. The request itself goes to the base URL
	 * set on the shared client.
	 */
	public HttpModel updateFirmware(String baseUrl, Map<String, String> params) {

		HttpModel httpModel = new HttpModel();

		httpModel.setUrl(baseUrl + "Controllers/mobileV2/device/updateFirmware");

		try {
			FirmwareService apiService = (FirmwareService) apiClient.create(FirmwareService.class);
			// These become request headers that timeoutInterceptor reads as milliseconds: 200000
			// gives 200-second connect, read and write timeouts.
			Map<String, String> queryParams = apiClient.buildTimeoutParams(200000L, 200000L, 200000L);
			ApiCall<ResponsePayload> call = apiService.updateFirmware(queryParams, params);
			ApiResponse<ResponsePayload> response = call.execute();
			httpModel.setStatusCode(response.getStatusCode());
			if (response.getBody() != null) {
				httpModel.setResponse(((ResponsePayload) response.getBody()).text());
			}
			return httpModel;
		} catch (Exception e) {
			// Failures are not rethrown. The caller finds the exception on the returned model.
			e.printStackTrace();
			httpModel.setException(e);
			return httpModel;
		}
	}
}
