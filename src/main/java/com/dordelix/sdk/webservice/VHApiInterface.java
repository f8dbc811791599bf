/*
 * Retrofit declarations for the two uploads. The first is a multipart POST to the fixed
 * third-party path. The second is a POST whose URL is given on each call and whose body is a list
 * of maps. Both take headers as a map, which VHApiCallbackImpl fills from ApiClient's timeout
 * header, and query parameters as a map.
 */
package com.dordelix.sdk.webservice;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface VHApiInterface {
    @Multipart
    @POST(ApiConstants.URL.DATA_UPLOAD_THIRDPARTYDEVICE)
    Call<ResponseBody> uploadThirdPartyDeviceData(@HeaderMap Map<String, String> header,
                                                  @QueryMap Map<String, String> authMap,
                                                  @PartMap() Map<String, RequestBody> partMap,
                                                  @Part MultipartBody.Part file);

    @POST
    Call<ResponseBody> uploadDordelixData(@Url String urlPostfix, @HeaderMap Map<String, String> header,
                                        @QueryMap Map<String, String> queriesMap,
                                        @Body List<Map<String, Object>> bodyMap);


}
