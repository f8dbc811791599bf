/*
 * Declares the Retrofit calls used by LanguageDownloader: a localization POST and a file GET.
 */
package app.localization;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.Map;

import okhttp3.ResponseBody;

public interface LocalizationApi {

    /**
     * The path is relative, so it resolves against the API client's base URL.
     */
    @POST("Controllers/mobilev2/get/localization")
    Call<ResponseBody> postLocalization(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> queryParams);


    @GET
    Call<ResponseBody> getFile(@Url String fileUrl);

}
