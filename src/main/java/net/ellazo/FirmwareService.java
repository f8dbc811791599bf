/*
 * Declares the Retrofit call that posts firmware update fields form-encoded, with the header map
 * carrying per-request timeout values.
 */
package net.ellazo;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

import java.util.Map;

public interface FirmwareService {
	@FormUrlEncoded
	@POST(value = "Controllers/mobileV2/device/updateFirmware")
	Call<ResponseBody> updateFirmware(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> body);
}
