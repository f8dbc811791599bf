/*
 * Carries one HTTP call's URL, status code, posted bytes, response text and exception. Call
 * setStatusCode first: it hands this model to DeviceUtils.handleUnauthorized, and the log lines in
 * setPostBinary and setResponse print the current status, which is 0 until set.
 */
package com.zendeto.androidlelibrary.model;

import app.device.DeviceUtils;

import android.text.TextUtils;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.init.SDKInsigma;

public final class HttpModel {

	private static final String TAG = HttpModel.class.getCanonicalName();
	private Exception exception = null;
	private String url = null;
	private int statusCode = 0;
	private byte[] postBinary = null;
	private String response = null;

	public Exception getException() {
		return exception;
	}

	public byte[] getPostBinary(){
		return postBinary;
	}

	public String getResponse() {
		return response;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Only exactly 200 counts as success, so 201 or 204 return false.
	 */
	public boolean isSuccess() {
		return statusCode == 200;
	}

	public boolean isUnauthorized() {
		return statusCode == 401;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public void setPostBinary(byte[] postBinary){
		this.postBinary = postBinary;
		MyBugfender.Log.d(TAG, "Status Code :" + getStatusCode() + " ResponseBinary : " + DeviceUtils.bytesToHex(postBinary), Log.DEBUG);
	}

	public void setResponse(String response) {
		this.response = response;
		// Only a shortened preview of the response is logged
		if (!TextUtils.isEmpty(response)){
			if (response.length() > 50){
				response = response.substring(0,49);
			}
		}else{
			response = null;
		}
		MyBugfender.Log.d(TAG, "Status Code :" + getStatusCode() + " Response : " + response, Log.INFO);
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
		DeviceUtils.handleUnauthorized(SDKInsigma.getContext(),this);
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
