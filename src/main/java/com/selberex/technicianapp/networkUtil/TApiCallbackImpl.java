/*
 * Runs the TApiInterface endpoints one at a time and returns each reply as an HttpModel instead of
 * throwing. Each request method builds the Retrofit service from apiClient and sends the map from
 * getTimeoutHeader as headers. It then executes the call on the calling thread and records the
 * URL, status code, body text or caught exception on a new HttpModel. downloadFile is the one
 * method that writes to disk: it uses createRootDir and writeResponseBodyToDisk and returns a
 * boolean. The constructor hands the base URL to the client once, and the request methods build
 * their services from that same client.
 */
package com.selberex.technicianapp.networkUtil;

import android.content.Context;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.model.HttpModel;
import com.zendeto.androidlelibrary.networkUtils.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class TApiCallbackImpl {
    private static final String TAG = "TApiCallbackImpl";
    /**
     * Set once in the constructor; every request method uses it to build the TApiInterface service
     * and the header map.
     */
    private ApiClient apiClient;

    /**
     * Url goes to apiClient.create before any request method of this instance can run.
     */
    public TApiCallbackImpl(String Url, Context context) {
        apiClient = ApiClient.getInstance(context);
        apiClient.create(Url);
    }

    /**
     * Both part builders pass their arguments straight to the ApiClient and return its result.
     */
    public RequestBody createStringPart(String descriptionString) {
        return this.apiClient.createStringPart(descriptionString);
    }

    public MultipartBody.Part createFilePart(String param, MediaType mediaType, File file) {
        return this.apiClient.createFilePart(param, mediaType, file);
    }

    /**
     * The URL stored on the model is only a record. The request goes to the path on
     * TApiInterface.login, so editing this string does not change where the request is sent.
     */
    public HttpModel callLogin(String baseUrl,Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        String url = baseUrl + "Controllers/mobilev2/bd/login2";
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            // execute() blocks until a response or a failure arrives, so this method has to be
            // called off the Android main thread.
            Call<ResponseBody> call = apiInterface.login(this.apiClient.getTimeoutHeader(120000, 120000, 120000), params);
            Response<ResponseBody> response = call.execute();
            httpModel.setStatusCode(response.code());
            // Retrofit leaves body() null for non-2xx responses, so only a successful reply stores
            // its text. The status code is kept either way: a 401 gives statusCode 401 and no
            // response text.
            if (response.isSuccessful() && response.body() != null) {
                // string() reads the whole body into memory and closes it, so the body can be read
                // only once.
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    public HttpModel callUnassignedDevicesV3(String  baseUrl,Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        // baseUrl is recorded as given, with no path appended, unlike callLogin.
        String url =baseUrl;
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            Call<ResponseBody> call = apiInterface.callUnassignedDevicesV3(this.apiClient.getTimeoutHeader(120000, 120000, 120000), params);
            Response<ResponseBody> response = call.execute();
            if (response != null) {
                httpModel.setStatusCode(response.code());
                if (response.body() != null) {
                    httpModel.setResponse(response.body().string());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    public HttpModel checkVersionUpdate(String  baseUrl,Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        String url = baseUrl;
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            // Only this method, loginWithSSO and callSmartDeviceType pass 200000 for each
            // getTimeoutHeader argument; the other requests pass 120000.
            Call<ResponseBody> call = apiInterface.checkVersionUpdate(this.apiClient.getTimeoutHeader(200000, 200000, 200000), params);
            Response<ResponseBody> response = call.execute();
            httpModel.setStatusCode(response.code());
            // isSuccessful() is not checked here. Because body() is null for non-2xx replies, only
            // successful text is stored, and error bodies are never read.
            if (response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    public HttpModel loginWithSSO(String  baseUrl,Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        String url = baseUrl;
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            Call<ResponseBody> call = apiInterface.loginWithSSO(this.apiClient.getTimeoutHeader(200000, 200000, 200000), params);
            Response<ResponseBody> response = call.execute();
            httpModel.setStatusCode(response.code());
            if (response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    /**
     * Returns true if the parent directory of filePath already exists or mkdirs() creates it, and
     * false if creation fails. getParentFile() is null for a bare name such as "a.bin", so
     * filePath needs a directory component.
     */
    public boolean createRootDir(String filePath) {
        boolean rootIsCreated = true;
        File file = new File(filePath);
        if (!file.getParentFile().exists()) {
            rootIsCreated = file.getParentFile().mkdirs();
        }
        return rootIsCreated;
    }

    /**
     * Copies the body stream into file, replacing any existing content, through a 4096-byte
     * buffer. A 10000-byte body takes at least three reads (4096, 4096, 1808) before read()
     * returns -1. Any IOException, including one while closing, makes the result false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, File file) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] fileReader = new byte[4096];

            body.contentLength();

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);

            while (true) {
                int read = inputStream.read(fileReader);

                if (read == -1) {
                    break;
                }

                outputStream.write(fileReader, 0, read);

            }

            outputStream.flush();

            return true;
        } catch (IOException e) {
            e.printStackTrace();

            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed close means the file may be incomplete
                return false;
            }
        }
    }

    public HttpModel callForgotPassword(String  baseUrl,Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        // As in callLogin, text is stored only when the response is 2xx.
        String url = baseUrl + "Controllers/LoginController.ashx";
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            Call<ResponseBody> call = apiInterface.forgotPassword(this.apiClient.getTimeoutHeader(120000, 120000, 120000), params);
            Response<ResponseBody> response = call.execute();
            httpModel.setStatusCode(response.code());
            if (response.isSuccessful() && response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    public HttpModel getCoolerDetailsV3( String  baseUrl,Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        String url = baseUrl;
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            Call<ResponseBody> call = apiInterface.getCoolerDetailsV3(this.apiClient.getTimeoutHeader(120000, 120000, 120000), params);
            Response<ResponseBody> response = call.execute();
            httpModel.setStatusCode(response.code());
            if (response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            // The cooler, upload, model and assign methods report failures through MyBugfender
            // under TAG instead of printStackTrace; the exception is still stored on the model.
            MyBugfender.Log.e(TAG, e);
            httpModel.setException(e);
        }
        return httpModel;
    }

    public HttpModel getCoolerDetailsV4( String  baseUrl,Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        String url = baseUrl;
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            Call<ResponseBody> call = apiInterface.getCoolerDetailsV4(this.apiClient.getTimeoutHeader(120000, 120000, 120000), params);
            Response<ResponseBody> response = call.execute();
            httpModel.setStatusCode(response.code());
            if (response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            httpModel.setException(e);
        }
        return httpModel;
    }

    public HttpModel getCoolerDetailsV5( String  baseUrl,Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        String url = baseUrl;
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            Call<ResponseBody> call = apiInterface.getCoolerDetailsV5(this.apiClient.getTimeoutHeader(120000, 120000, 120000), params);
            Response<ResponseBody> response = call.execute();
            httpModel.setStatusCode(response.code());
            if (response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            httpModel.setException(e);
        }
        return httpModel;
    }

    /**
     * queryParameter goes into the URL query string and params into the form body of the same
     * request.
     */
    public HttpModel callSmartDeviceType(String  baseUrl, Map<String, String> queryParameter, Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        String url = baseUrl;
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            Call<ResponseBody> call = apiInterface.getSmartDeviceType(this.apiClient.getTimeoutHeader(200000, 200000, 200000), queryParameter, params);
            Response<ResponseBody> response = call.execute();
            if (response != null) {
                httpModel.setStatusCode(response.code());
                if (response.body() != null) {
                    httpModel.setResponse(response.body().string());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    public boolean downloadFile( String Url,  String filePath) {
        File file = null;
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            Call<ResponseBody> call = apiInterface.downloadFile(this.apiClient.getTimeoutHeader(120000, 120000, 120000), Url);
            Response<ResponseBody> response = call.execute();

            // Only status 200 with a body leads to a write. Any other code, such as 404 or 206,
            // leaves file null and the method returns false.
            if (response.code() == 200 && response.body() != null) {
                boolean rootIsCreated = createRootDir(filePath);
                Log.e(TAG, "downloadFile: filePath => "+filePath );
                if (rootIsCreated) {
                    file = new File(filePath);
                    // A failed write leaves an incomplete file, so the download counts as failed.
                    if (!writeResponseBodyToDisk(response.body(), file)) {
                        return false;
                    }
                } else {
                    // Thrown into the catch below, so a directory failure ends with file still
                    // null and a false result.
                    throw new IOException("Unable to create root directory");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

        }

        // file is set only once the directory exists, so null means no write was attempted.
        // Otherwise the file's presence on disk decides the result.
        if (file != null) {
            return file.exists();
        }

        return false;
    }

    public HttpModel callRemoveAssociation(String  baseUrl, Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        String url = baseUrl + "Controllers/mobilev2/association/delete";
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            Call<ResponseBody> call = apiInterface.callRemoveAssociation(this.apiClient.getTimeoutHeader(120000, 120000, 120000), params);
            Response<ResponseBody> response = call.execute();
            httpModel.setStatusCode(response.code());
            if (response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    public HttpModel callAddAssociation(String  baseUrl, Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        String url = baseUrl + "Controllers/mobilev2/association/add";
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            Call<ResponseBody> call = apiInterface.callAddAssociation(this.apiClient.getTimeoutHeader(120000, 120000, 120000), params);
            Response<ResponseBody> response = call.execute();
            httpModel.setStatusCode(response.code());
            if (response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    /**
     * baseUrl is recorded unchanged; the server path Controllers/mobileV2/update/Parameter comes
     * only from TApiInterface.
     */
    public HttpModel uploadParametersOnCloud( String  baseUrl,Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        String url = baseUrl;
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            Call<ResponseBody> call = apiInterface.uploadParametersOnCloud(this.apiClient.getTimeoutHeader(120000, 120000, 120000), params);
            Response<ResponseBody> response = call.execute();
            httpModel.setStatusCode(response.code());
            if (response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            httpModel.setException(e);
        }
        return httpModel;
    }

    public HttpModel getCoolerModels( String  baseUrl,Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        String url = baseUrl+"/Controllers/mobileV2/get/CoolerModel";
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            Call<ResponseBody> call = apiInterface.getCoolerModels(this.apiClient.getTimeoutHeader(120000, 120000, 120000), params);
            Response<ResponseBody> response = call.execute();
            httpModel.setStatusCode(response.code());
            if (response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            httpModel.setException(e);
        }
        return httpModel;
    }

    public HttpModel getDefaultParameters( String  baseUrl,Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        String url = baseUrl+"/Controllers/mobileV2/get/CoolerModelParameter";
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            Call<ResponseBody> call = apiInterface.getDefaultParameters(this.apiClient.getTimeoutHeader(120000, 120000, 120000), params);
            Response<ResponseBody> response = call.execute();
            httpModel.setStatusCode(response.code());
            if (response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            httpModel.setException(e);
        }
        return httpModel;
    }

    /**
     * Values are Objects that Retrofit turns into form strings. A null value makes request
     * building fail inside execute(), so the exception ends up on the model.
     */
    public HttpModel assignClientToDevice( String  baseUrl,Map<String, Object> params) {
        HttpModel httpModel = new HttpModel();
        String url = baseUrl+"/Controllers/mobileV2/get/CoolerModelParameter";
        httpModel.setUrl(url);
        try {
            TApiInterface apiInterface = this.apiClient.createService(TApiInterface.class);
            Call<ResponseBody> call = apiInterface.assignClientToDevice(this.apiClient.getTimeoutHeader(120000, 120000, 120000), params);
            Response<ResponseBody> response = call.execute();
            httpModel.setStatusCode(response.code());
            if (response.body() != null) {
                httpModel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            httpModel.setException(e);
        }
        return httpModel;
    }

}
