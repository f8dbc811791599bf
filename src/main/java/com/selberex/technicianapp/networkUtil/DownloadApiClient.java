/*
 * Holds one process-wide Retrofit setup used for downloads and multipart uploads. getInstance
 * hands out the single instance and create builds the Retrofit object for a base URL.
 * createService then produces API interfaces from it, so create must run before createService.
 * Each client pins a certificate for one host pattern and runs a timeout interceptor, which lets a
 * request override its connect, read and write timeouts through headers built by getTimeoutHeader.
 * addObserver runs Rx calls on an IO thread and delivers results on the main thread.
 */
package com.selberex.technicianapp.networkUtil;

import android.content.Context;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.networkUtils.ApiCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownloadApiClient {

    private static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";

    private static final String READ_TIMEOUT = "READ_TIMEOUT";

    private static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    private static final String TAG = "ApiClient";

    private static DownloadApiClient apiClient;

    private static Context mContext;

    private String baseUrl = null,baseUrl2=null;

    private Retrofit retrofit = null;



    private DownloadApiClient() {

    }

    /**
     * Double-checked locking creates the instance once; the context is replaced on every call, so
     * the last caller's context is the one kept.
     */
    public static DownloadApiClient getInstance(Context context) {
        mContext = context;
        if (apiClient == null) {
            synchronized (DownloadApiClient.class) {
                if (apiClient == null) {
                    apiClient = new DownloadApiClient();
                }
            }
        }
        return apiClient;
    }

    public void create(String baseUrl) {
        if (isBaseUrlEqual(this.baseUrl,baseUrl)) {
            if (retrofit == null) {
                this.baseUrl = baseUrl;
                retrofit = getBuilder(baseUrl).build();
            }
        } else {
            retrofit = null;
            this.baseUrl = baseUrl;
            retrofit = getBuilder(baseUrl).build();
        }
    }

    private boolean isBaseUrlEqual(String oldBaseUrl,String newBaseUrl) {
        // A null old URL counts as equal, so the first call takes the branch that builds because
        // retrofit is still null.
        if(oldBaseUrl == null || oldBaseUrl.equalsIgnoreCase(newBaseUrl)) {
            return true;
        } else {
            return false;
        }
    }

    private Retrofit.Builder getBuilder(String baseUrl) {
        Retrofit.Builder builder = null;
        String certificate;
        try {
            certificate = "sha256/jn6CCNtlw7zRhzXsxTpVjmJbwrAcDX+7MM2AK8kxnIc=";
            CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
            // In OkHttp a leading "*." matches exactly one subdomain label, so requests to other
            // hosts are not pinned.
            pinnerBuilder.add("*.service-host.example",certificate);
            CertificatePinner certificatePinner = pinnerBuilder.build();
            OkHttpClient okHttpClient = getClient(certificatePinner);
            // Gson converts bodies, and the RxJava2 adapter lets service methods return
            // Observables such as the ones addObserver subscribes to.
            builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return builder;
    }

    private OkHttpClient getClient(CertificatePinner certificatePinner) {
        // logging interceptor is configured but never attached to the client
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // As an application interceptor, it can change the chain's timeouts before the connection
        // is made.
        builder.addInterceptor(timeoutInterceptor);

        if (certificatePinner != null) {
            builder.certificatePinner(certificatePinner);
            return builder.build();
        } else {
            return null;
        }
    }

    private Interceptor timeoutInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Starts from the client's defaults; a header replaces a value only when it is present
            // and non-empty.
            int connection = chain.connectTimeoutMillis();
            int read = chain.readTimeoutMillis();
            int write = chain.writeTimeoutMillis();

            String newConnection = request.header(CONNECT_TIMEOUT);
            String newRead = request.header(READ_TIMEOUT);
            String newWrite = request.header(WRITE_TIMEOUT);

            // Header values are read as milliseconds; a non-numeric value makes Integer.valueOf
            // throw NumberFormatException and the call fails.
            connection = !TextUtils.isEmpty(newConnection) ? Integer.valueOf(newConnection) : connection;
            read = !TextUtils.isEmpty(newRead) ? Integer.valueOf(newRead) : read;
            write = !TextUtils.isEmpty(newWrite) ? Integer.valueOf(newWrite) : write;

            // The original request, timeout headers included, is sent on; only the chain's
            // timeouts change.
            return chain
                    .withConnectTimeout(connection, TimeUnit.MILLISECONDS)
                    .withReadTimeout(read, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(write, TimeUnit.MILLISECONDS)
                    .proceed(request);
        }
    };

    public <K> K createService(Class<K> apiService) {
        // Throws NullPointerException if create has not yet built retrofit.
        return retrofit.create(apiService);
    }


    public RequestBody createStringPart(String stringBody) {
        // MultipartBody.FORM gives the part the multipart/form-data type.
        return RequestBody.create(MultipartBody.FORM, stringBody);
    }

    public MultipartBody.Part createFilePart(String fieldName, MediaType fileType, File file) {
        RequestBody fileBody = RequestBody.create(fileType, file);
        // The file's own name becomes the part's filename.
        return MultipartBody.Part.createFormData(fieldName, file.getName(), fileBody);
    }

    public <K> void addObserver(Observable<retrofit2.Response<K>> observable, final ApiCallback apiCallback) {
        // subscribeOn moves the network call to the IO scheduler and observeOn hands every
        // callback to the main thread, so apiCallback may touch views; with a null callback the
        // results are dropped.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<retrofit2.Response<K>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(retrofit2.Response<K> response) {
                        if(apiCallback != null)
                            apiCallback.onResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(apiCallback != null)
                            apiCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if(apiCallback != null)
                            apiCallback.onComplete();
                    }
                });
    }

    public Map<String, String> getTimeoutHeader(long connection, long read, long write) {
        Map<String, String> headers = new HashMap<String, String>();
        // Values are in milliseconds to match the interceptor, so 120000 means two minutes.
        headers.put(CONNECT_TIMEOUT, String.valueOf(connection));
        headers.put(READ_TIMEOUT, String.valueOf(read));
        headers.put(WRITE_TIMEOUT, String.valueOf(write));
        return headers;
    }
}
