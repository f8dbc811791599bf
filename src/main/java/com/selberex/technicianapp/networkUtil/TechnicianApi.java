/*
 * Declares the Retrofit endpoints the technician client calls, and each one returns a raw
 * ResponseBody call so the caller decides how to read the reply. Most take a header map and a
 * field map and send a URL-encoded POST. Two send a JSON list body, two send multipart uploads to
 * the same path, and one issues a streamed GET to any URL. Relative paths resolve against the base
 * URL of the Retrofit instance that builds the proxy, so each path's letter case and any leading
 * slash are sent exactly as written.
 */
package com.selberex.technicianapp.networkUtil;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

interface TechnicianApi {

    /**
     * Retrofit rejects a null header or field map, or a null key or value in one, when it builds
     * the request. The client methods catch that and store it on their model instead of throwing.
     */
    @FormUrlEncoded
    @POST("Controllers/LoginController.ashx")
    Call<ResponseBody> login(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
    );

    /**
     * The leading slash makes this path resolve from the host root and drops any path segment the
     * base URL carries. The same holds for getCoolerModelParameter.
     */
    @FormUrlEncoded
    @POST("/Controllers/mobileV2/get/CoolerModel")
    Call<ResponseBody> getCoolerModel(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
    );

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(
            @HeaderMap Map<String, String> headers,
            @Url String url
    );

    @FormUrlEncoded
    @POST("controllers/mobileV2/get/coolerDetailsV5")
    Call<ResponseBody> getCoolerDetailsV5(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @POST("controllers/mobileV2/get/coolerDetailsV9")
    Call<ResponseBody> getCoolerDetailsV9(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @POST("/Controllers/mobileV2/get/CoolerModelParameter")
    Call<ResponseBody> getCoolerModelParameter(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @POST("IrHandler/ssoLogin")
    Call<ResponseBody> ssoLogin(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @POST("irHandler/versionCheck")
    Call<ResponseBody> checkVersion(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
    );

    /**
     * Three maps go three ways: the first becomes request headers, the second is appended to the
     * query string, and the third is encoded into the form body.
     */
    @POST("Controllers/SmartDeviceType.ashx?")
    @FormUrlEncoded
    Call<ResponseBody> postWithHeaders(
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> p,
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @POST("Controllers/mobilev2/association/add")
    Call<ResponseBody> addAssociation(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @POST("Controllers/mobilev2/get/visitHistoryTelemetryData")
    Call<ResponseBody> getVisitHistoryTelemetry(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
    );

    /**
     * The list is turned into the request body by the instance's converter under a fixed JSON
     * content type. Header values are Objects and are converted to strings when the request is
     * built.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("Controllers/mobilev2/association/addv2")
    Call<ResponseBody> addAssociationV2(
            @HeaderMap Map<String, Object> headers,
            @Body List<Map<String, Object>> associations
    );

    /**
     * Body and header handling match addAssociationV2, on the replaceUpdate path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("Controllers/mobilev2/association/replaceUpdate")
    Call<ResponseBody> replaceAssociations(
            @HeaderMap Map<String, Object> headers,
            @Body List<Map<String, Object>> associations
    );

    @FormUrlEncoded
    @POST("controllers/mobileV2/bd/logout")
    Call<ResponseBody> bdLogout(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @POST("Controllers/mobilev2/bd/login2")
    Call<ResponseBody> bdLogin(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
    );

    @POST("Controllers/RESingleCamAON/re/associationlog")
    @Multipart
    Call<ResponseBody> uploadAssociationLogMultipart(
            @HeaderMap Map<String, String> headers,
            @PartMap Map<String, RequestBody> parameters,
            @Part MultipartBody.Part file
    );

    /**
     * Same path as the file upload, for requests that carry only the text parts of the map.
     */
    @POST("Controllers/RESingleCamAON/re/associationlog")
    @Multipart
    Call<ResponseBody> uploadAssociationLogNoFile(
            @HeaderMap Map<String, String> headers,
            @PartMap Map<String, RequestBody> map
    );

    @FormUrlEncoded
    @POST("Controllers/mobileV2/update/Parameter")
    Call<ResponseBody> updateParameter(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @POST("Controllers/mobilev2/association/delete")
    Call<ResponseBody> deleteAssociation(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @POST("Controllers/mobilev2/association/deleteV3")
    Call<ResponseBody> deleteAssociationV3(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String, String> fields
    );

    /**
     * Unlike the other form posts, field values are Objects and are converted to strings when the
     * body is encoded.
     */
    @FormUrlEncoded
    @POST("Controllers/mobileV2/assign/Device")
    Call<ResponseBody> assignDevice(
            @HeaderMap Map<String, String> headers,
            @FieldMap Map<String,Object> fields
    );

    @FormUrlEncoded
    @POST("Controllers/mobilev2/info/unassignedDevice3")
    Call<ResponseBody> getUnassignedDevices(
            @HeaderMap Map<String,String> headers,
            @FieldMap Map<String,String> fields
    );

}
