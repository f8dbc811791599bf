/*
 * Wraps each TechnicianApi endpoint in a blocking method that sends the request through a proxy
 * made by ApiClient and folds the outcome into a new HttpModel. The model holds the URL string,
 * the status code, the body text when there is one, and any caught exception. The constructor sets
 * the base URL once and each later call builds its proxy from that object, so the URL arguments of
 * these methods only shape the string stored in the model. Header maps come from
 * buildTimeoutParams or buildQueryParams per call, while downloadFile streams a reply straight to
 * disk through ensureParentDirectory and writeResponseToFile and returns only a success flag.
 */
package com.selberex.technicianapp.networkUtil;

import retrofit2.Response;

import net.ellazo.ApiClient;

import android.content.Context;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class TechnicianApiClient {

    /**
     * This is the ApiClient object, not a Retrofit instance. Every proxy, header map and multipart
     * helper in this class comes from it.
     */
    private final ApiClient retrofit;

    /**
     * Sets the base URL that each interface path resolves against. None of the methods below pass
     * their own URL arguments to it.
     */
    public TechnicianApiClient(String baseUrl, Context context) {
        this.retrofit = ApiClient.getInstance(context);
        retrofit.setBaseUrl(baseUrl);
    }

    /**
     * Shared flow: build a header map, run the call synchronously with execute, then copy the code
     * and body into the model. execute blocks the calling thread, and Android refuses network I/O
     * on the main thread, so callers run these elsewhere. Otherwise the refusal lands in the catch
     * and then in the model.
     */
    public HttpModel login(String baseUrl,Map<String, String> parameters) {
        HttpModel networkModel = new HttpModel();
        // This concatenation is only recorded in the model; the request path comes from the
        // interface annotation.
        String requestUrl = baseUrl + "Controllers/LoginController.ashx";
        networkModel.setUrl(requestUrl);

        try {
            Map<String, String> headers = retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .login(headers, parameters)
                            .execute();

            // The code is set before the body check, so a 401 reply still reports its code while
            // the response text stays unset.
            networkModel.setStatusCode(response.code());

            // Retrofit gives a body only for 2xx replies, and none for 204 or 205. In those cases
            // the model keeps a code and no text.
            if (response.isSuccessful() && response.body() != null) {
                // string() reads the whole body into memory and closes it, so it can be called
                // only once per response.
                networkModel.setResponse(response.body().string());
            }

        } catch (Exception e) {
            // Any failure, such as an I/O error, a timeout or a null map rejected by Retrofit, is
            // logged and stored rather than thrown. Callers learn of it only through the model.
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }

        return networkModel;
    }


    /**
     * Returns true when the parent directory already exists or mkdirs creates it with any missing
     * ancestors. A bare name such as "log.txt" has no parent, so requireNonNull throws a
     * NullPointerException.
     */
    public boolean ensureParentDirectory(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        Objects.requireNonNull(parent);
        return parent.exists() || parent.mkdirs();
    }

    /**
     * Copies the body into the file in 4096-byte chunks until read returns -1, so the download
     * never sits whole in memory. FileOutputStream truncates an existing file, and a failure
     * midway leaves a partial file and returns false.
     */
    private boolean writeResponseToFile(ResponseBody body, File file) {
        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] fileReader = new byte[4096];
            is = body.byteStream();
            os = new FileOutputStream(file);
            while (true) {
                int read = is.read(fileReader);
                if (read == -1) {
                    break;
                }
                os.write(fileReader, 0, read);
            }
            os.flush();
            return true;
        } catch (IOException e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
            return false;
        } finally {
            // Both streams are closed on every path, including after a failed copy.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                MyBugfender.Log.e("TApiCallbackImpl", e);
                // A failed close reports the write as failed
                return false;
            }
        }
    }

    /**
     * Returns the token wrapped in a RequestBody by createTextBody, the value type of
     * uploadAssociationLog's part map. Nothing here sets a header.
     */
    public RequestBody getRequestHeaders(String token) {
        return retrofit.createTextBody(token);
    }

    /**
     * Only status 200 counts as a download. A 206 or 304 reply, or a missing body, writes nothing
     * and returns false.
     */
    public boolean downloadFile(String serverUrl, String destinationPath) {
        File destinationFile = null;
        try {
            Map<String, String> headers = retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            // serverUrl goes through @Url, so an absolute URL bypasses the base URL set in the
            // constructor.
            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .downloadFile(headers, serverUrl)
                            .execute();

            if (response.code() == 200 && response.body() != null) {

                // The directory is created only after a 200 reply, so a failed request leaves no
                // new folders behind.
                if (!ensureParentDirectory(destinationPath)) {
                    throw new IOException("Unable to create root directory");
                }

                destinationFile = new File(destinationPath);
                // On this path the method's result is whatever writeResponseToFile returns.
                return writeResponseToFile(response.body(), destinationFile);
            }
        } catch (IOException e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
        }

        return destinationFile != null && destinationFile.exists();
    }



    /**
     * coolerDetailsUrl is stored as given, with no path appended, and the request goes to the
     * coolerDetailsV9 path under the constructor's base URL. Unlike login, the text is copied
     * whenever a body exists, which with Retrofit still means a 2xx reply.
     */
    public HttpModel getCoolerDetailsV9(String coolerDetailsUrl,Map<String, String> parameters) {
        HttpModel networkModel = new HttpModel();
        networkModel.setUrl(coolerDetailsUrl);
        try {
            Map<String, String> headers = retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .getCoolerDetailsV9(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }
        }catch (Exception e){
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }
        return networkModel;
    }

    /**
     * Same flow as getCoolerDetailsV9, on the coolerDetailsV5 path.
     */
    public HttpModel getCoolerDetailsV5(String coolerDetailsUrl,Map<String, String> parameters) {
        HttpModel networkModel=new HttpModel();
        networkModel.setUrl(coolerDetailsUrl);
        try {
            Map<String, String> headers = retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .getCoolerDetailsV5(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }
        }catch (Exception e){
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }
        return networkModel;
    }

    /**
     * Delegates to createFilePart. The part it returns is what uploadAssociationLog's
     * multipartPart expects.
     */
    public MultipartBody.Part createMultipartPart(String key, MediaType mimeMediaType, File file) {
        return retrofit.createFilePart(key, mimeMediaType, file);
    }

    /**
     * The caller's parameters map is merged into the header map, so its entries travel as HTTP
     * headers, not as parts. A key equal to one the timeout map uses replaces that value.
     */
    public HttpModel uploadAssociationLog(
            String associationLogUrl,
            Map<String, String> parameters,
            Map<String, RequestBody> map,
            MultipartBody.Part multipartPart
    ) {
        HttpModel networkModel=new HttpModel();
        networkModel.setUrl(associationLogUrl);
        // All three values are 200_000 here, where most other methods pass 120_000.
        Map<String, String> headers =
                retrofit.buildTimeoutParams(200_000, 200_000, 200_000);
        // This merge runs before the try, so a null parameters map throws a NullPointerException
        // to the caller instead of being stored in the model.
        headers.putAll(parameters);

        try {
            Response<ResponseBody> response;
            // A null part selects the text-only endpoint. Both variants post the same part map to
            // the same path.
            if (multipartPart == null) {
                response = retrofit.create(TechnicianApi.class)
                                .uploadAssociationLogNoFile(headers, map)
                                .execute();
            } else {
                response = retrofit.create(TechnicianApi.class)
                                .uploadAssociationLogMultipart(headers, map, multipartPart)
                                .execute();
            }

            if (response != null) {
                networkModel.setStatusCode(response.code());

                if (response.body() != null) {
                    networkModel.setResponse(response.body().string());
                }

                // A non-2xx reply has an error body instead of a body, and its text becomes the
                // message of a new Exception. For example, a 500 reply reading "bad request"
                // yields code 500, no response text, and an exception with that message, all
                // without any throw.
                if (response.errorBody() != null) {
                    networkModel.setException(new Exception(response.errorBody().string()));
                }
            }

        }catch (Exception e){
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }
        return networkModel;
    }


    /**
     * Version check using 200_000 for all three header values. The URL argument is recorded
     * unchanged and the path comes from the interface.
     */
    public HttpModel checkVersion(String coolerDetailsUrl, Map<String, String> parameters) {
        HttpModel networkModel = new HttpModel();
        networkModel.setUrl(coolerDetailsUrl);

        try {
            Map<String, String> headers =
                    retrofit.buildTimeoutParams(200_000, 200_000, 200_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .checkVersion(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }

        } catch (Exception e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }

        return networkModel;
    }


    /**
     * Same shape as checkVersion, on the ssoLogin path; nothing is appended to ssoLoginUrl.
     */
    public HttpModel ssoLogin(String ssoLoginUrl, Map<String, String> parameters) {
        HttpModel networkModel=new HttpModel();
        networkModel.setUrl(ssoLoginUrl);
        try {
            Map<String, String> headers = retrofit.buildTimeoutParams(200_000, 200_000, 200_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .ssoLogin(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }

        }catch (Exception e){
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }
        return networkModel;
    }


    /**
     * The headers argument fills the interface's query map, so its entries go into the query
     * string. Only the timeout map built below is sent as HTTP headers, and parameters become the
     * form body.
     */
    public HttpModel postWithHeaders(String postUrl, Map<String, String> headers, Map<String, String> parameters) {
        HttpModel networkModel=new HttpModel();
        networkModel.setUrl(postUrl);

        try {
            Map<String, String> requestHeaders =
                    retrofit.buildTimeoutParams(200_000, 200_000, 200_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .postWithHeaders(requestHeaders, headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }

        } catch (Exception e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }

        return networkModel;
    }

    public HttpModel addAssociation(String url, Map<String, String> parameters) {
        HttpModel networkModel=new HttpModel();
        // The strings are joined with no separator, so a url without a trailing slash such as
        // "base" records "baseControllers/...".
        String url2 = url + "Controllers/mobilev2/association/add";
        networkModel.setUrl(url2);

        try {
            Map<String, String> headers = retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            Response<ResponseBody> response = retrofit.create(TechnicianApi.class)
                            .addAssociation(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }

        return networkModel;
    }

    /**
     * Same flow as addAssociation, on the visitHistoryTelemetryData path.
     */
    public HttpModel getVisitHistoryTelemetry(String url, Map<String, String> parameters) {
        HttpModel networkModel = new HttpModel();
        String url2 = url + "Controllers/mobilev2/get/visitHistoryTelemetryData";
        networkModel.setUrl(url2);

        try {
            Map<String, String> headers = retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .getVisitHistoryTelemetry(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }

        return networkModel;
    }


    /**
     * associations becomes the JSON body. setTelemetryData, cainLibSupportedReaders and
     * associationTrigger go to buildQueryParams, whose map is sent as request headers rather than
     * a query string.
     */
    public HttpModel addAssociationV2(
            String addUrl,
            List<Map<String, Object>> associations,
            int setTelemetryData,
            boolean cainLibSupportedReaders,
            String associationTrigger
    ) {
        HttpModel networkModel=new HttpModel();
        String url = addUrl + "Controllers/mobilev2/association/addv2";
        networkModel.setUrl(url);

        try {
            Map<String, Object> headers =
                    retrofit.buildQueryParams(
                            120_000,
                            120_000,
                            setTelemetryData,
                            cainLibSupportedReaders,
                            associationTrigger
                    );

            Response<ResponseBody> response = retrofit
                            .create(TechnicianApi.class)
                            .addAssociationV2(headers, associations)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }

        } catch (Exception e) {
            // Failures here go to standard error through printStackTrace instead of
            // MyBugfender.Log, but they are still stored on the model.
            e.printStackTrace();
            networkModel.setException(e);
        }

        return networkModel;
    }

    /**
     * Same body and header flow as addAssociationV2, on the replaceUpdate path. It passes -1 in
     * the slot where addAssociationV2 passes its setTelemetryData argument.
     */
    public HttpModel replaceAssociations(
            String replaceAssociatedDevice,
            List<Map<String, Object>> associations,
            boolean cainLibSupportedReaders,
            String associationTrigger
    ) {
        HttpModel networkModel=new HttpModel();
        String url = replaceAssociatedDevice + "Controllers/mobilev2/association/replaceUpdate";
        networkModel.setUrl(url);

        try {
            Map<String, Object> headers =
                    retrofit.buildQueryParams(
                            120_000,
                            120_000,
                            -1,
                            cainLibSupportedReaders,
                            associationTrigger
                    );

            Response<ResponseBody> response = retrofit
                            .create(TechnicianApi.class)
                            .replaceAssociations(headers, associations)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            e.printStackTrace();
            networkModel.setException(e);
        }

        return networkModel;
    }

    /**
     * The recorded URL adds its own slash before Controllers, mirroring the interface path, which
     * resolves from the host root.
     */
    public HttpModel getCoolerModel(String baseUrl, Map<String, String> parameters) {
        HttpModel networkModel = new HttpModel();
        String url = baseUrl + "/Controllers/mobileV2/get/CoolerModel";
        networkModel.setUrl(url);

        try {
            Map<String, String> headers =
                    retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .getCoolerModel(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }

        } catch (Exception e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }

        return networkModel;
    }

    /**
     * Same as getCoolerModel, on the CoolerModelParameter path.
     */
    public HttpModel getCoolerModelParameter(String baseUrl, Map<String, String> parameters) {
        HttpModel networkModel = new HttpModel();
        String url = baseUrl + "/Controllers/mobileV2/get/CoolerModelParameter";
        networkModel.setUrl(url);

        try {
            Map<String, String> headers =
                    retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .getCoolerModelParameter(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }

        } catch (Exception e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }

        return networkModel;
    }

    /**
     * Like login, the body is copied only when isSuccessful, and the status code is set either
     * way.
     */
    public HttpModel bdLogin(String baseUrl, Map<String, String> parameters) {
        HttpModel networkModel = new HttpModel();
        String url = baseUrl + "Controllers/mobilev2/bd/login2";
        networkModel.setUrl(url);

        try {
            Map<String, String> headers =
                    retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .bdLogin(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.isSuccessful() && response.body() != null) {
                networkModel.setResponse(response.body().string());
            }

        } catch (Exception e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }

        return networkModel;
    }

    /**
     * Same request shape as bdLogin, but any non-null body is copied.
     */
    public HttpModel bdLogout(String baseUrl, Map<String, String> parameters) {
        HttpModel networkModel = new HttpModel();
        String url = baseUrl + "controllers/mobileV2/bd/logout";
        networkModel.setUrl(url);

        try {
            Map<String, String> headers =
                    retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .bdLogout(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }

        } catch (Exception e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }

        return networkModel;
    }

    /**
     * url is stored unchanged, and the request goes to update/Parameter under the constructor's
     * base URL.
     */
    public HttpModel updateParameter(String url, Map<String, String> parameters) {
        HttpModel networkModel = new HttpModel();
        networkModel.setUrl(url);

        try {
            Map<String, String> headers =
                    retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .updateParameter(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }

        } catch (Exception e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }

        return networkModel;
    }

    /**
     * The recorded URL is baseUrl plus the association/delete path, which the request also
     * targets.
     */
    public HttpModel deleteAssociation(String baseUrl, Map<String, String> parameters) {

        HttpModel networkModel = new HttpModel();
        String url = baseUrl + "Controllers/mobilev2/association/delete";
        networkModel.setUrl(url);

        try {
            Map<String, String> headers =
                    retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .deleteAssociation(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }

        } catch (Exception e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }

        return networkModel;
    }

    /**
     * Same flow as deleteAssociation, on the deleteV3 path.
     */
    public HttpModel deleteAssociationV3(String baseUrl, Map<String, String> parameters) {

        HttpModel networkModel = new HttpModel();
        String url = baseUrl + "Controllers/mobilev2/association/deleteV3";
        networkModel.setUrl(url);

        try {
            Map<String, String> headers =
                    retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .deleteAssociationV3(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }

        } catch (Exception e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }

        return networkModel;
    }


    /**
     * Values are Objects, which the interface turns into strings when it encodes the form. A null
     * key or value makes Retrofit throw, and the catch stores that on the model.
     */
    public HttpModel assignDevice(String baseUrl,Map<String, Object> parameters) {

        HttpModel networkModel = new HttpModel();
        String url = baseUrl + "Controllers/mobileV2/assign/Device";
        networkModel.setUrl(url);

        try {
            Map<String, String> headers =
                    retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .assignDevice(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }

        } catch (Exception e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }

        return networkModel;
    }


    /**
     * url is recorded as given, and the request targets info/unassignedDevice3 under the
     * constructor's base URL.
     */
    public HttpModel getUnassignedDevices(String url, Map<String, String> parameters) {
        HttpModel networkModel = new HttpModel();
        networkModel.setUrl(url);

        try {
            Map<String, String> headers =
                    retrofit.buildTimeoutParams(120_000, 120_000, 120_000);

            Response<ResponseBody> response =
                    retrofit.create(TechnicianApi.class)
                            .getUnassignedDevices(headers, parameters)
                            .execute();

            networkModel.setStatusCode(response.code());

            if (response.body() != null) {
                networkModel.setResponse(response.body().string());
            }

        } catch (Exception e) {
            MyBugfender.Log.e("TApiCallbackImpl", e);
            networkModel.setException(e);
        }

        return networkModel;
    }

}
