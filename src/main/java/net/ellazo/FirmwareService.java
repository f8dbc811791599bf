package net.ellazo;

import app.annotations.ApiCall;

import endpoint.FormEncoded;
import endpoint.FormFields;
import endpoint.HeaderValues;
import endpoint.Post;

import http.ResponsePayload;

import java.util.Map;

/**
 * The header map carries the timeout overrides, and the body map is sent as form-encoded fields.
 */
public interface FirmwareService {
	@FormEncoded
	@Post(value = "Controllers/mobileV2/device/updateFirmware")
	ApiCall<ResponsePayload> updateFirmware(@HeaderValues Map<String, String> headers, @FormFields Map<String, String> body);
}
