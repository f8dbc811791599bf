/*
 * Declares the Retrofit endpoints that TApiCallbackImpl executes. Each POST sends its parameter
 * map as a form-encoded body along with the caller's header map. downloadFile is a streamed GET to
 * whatever URL is passed in. Retrofit resolves the relative paths against the base URL of the
 * client that creates the service.
 */
package com.selberex.technicianapp.networkUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Package-private, so only classes in networkUtil, such as TApiCallbackImpl, can name it when
 * creating the service.
 */
interface TApiInterface {

    @POST("Controllers/mobilev2/bd/login2")
    @FormUrlEncoded
    Call<ResponseBody> login(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> parameters);

    @POST("Controllers/mobilev2/info/unassignedDevice3")
    @FormUrlEncoded
    Call<ResponseBody> callUnassignedDevicesV3(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> parameters);

    @POST("irHandler/versionCheck")
    @FormUrlEncoded
    Call<ResponseBody> checkVersionUpdate(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> parameters);

    @POST("IrHandler/ssoLogin")
    @FormUrlEncoded
    Call<ResponseBody> loginWithSSO(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> parameters);

    @POST("Controllers/LoginController.ashx")
    @FormUrlEncoded
    Call<ResponseBody> forgotPassword(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> parameters);

    /**
     * The trailing '?' leaves an empty query string that queryParams are appended to; parameters
     * still go into the form body.
     */
    @POST("Controllers/SmartDeviceType.ashx?")
    @FormUrlEncoded
    Call<ResponseBody> getSmartDeviceType(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> parameters);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@HeaderMap Map<String, String>headers, @Url String url);

    @POST("controllers/mobileV2/get/coolerDetailsV3")
    @FormUrlEncoded
    Call<ResponseBody> getCoolerDetailsV3(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> parameters);

    @POST("controllers/mobileV2/get/coolerDetailsV4")
    @FormUrlEncoded
    Call<ResponseBody> getCoolerDetailsV4(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> parameters);

    @POST("controllers/mobileV2/get/coolerDetailsV5")
    @FormUrlEncoded
    Call<ResponseBody> getCoolerDetailsV5(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> parameters);

    @POST("Controllers/mobilev2/association/delete")
    @FormUrlEncoded
    Call<ResponseBody> callRemoveAssociation( @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> parameters);

    @POST("Controllers/mobilev2/association/add")
    @FormUrlEncoded
    Call<ResponseBody> callAddAssociation(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> parameters);

    @POST("Controllers/mobileV2/update/Parameter")
    @FormUrlEncoded
    Call<ResponseBody> uploadParametersOnCloud( @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> parameters);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL. getDefaultParameters below does the same.
     */
    @POST("/Controllers/mobileV2/get/CoolerModel")
    @FormUrlEncoded
    Call<ResponseBody> getCoolerModels( @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> parameters);

    @POST("/Controllers/mobileV2/get/CoolerModelParameter")
    @FormUrlEncoded
    Call<ResponseBody> getDefaultParameters( @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> parameters);

    /**
     * Retrofit converts each Object value to a form string with its string converter; for example,
     * an Integer 5 is sent as "5".
     */
    @POST("Controllers/mobileV2/assign/Device")
    @FormUrlEncoded
    Call<ResponseBody> assignClientToDevice( @HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> parameters);
}
