/*
 * Holds one process-wide Retrofit setup that every caller shares. getInstance hands out the single
 * instance and replaces its stored Context, create or create2 build a Retrofit for a base URL, and
 * createService or createService2 turn service interfaces into calls against it. Each client it
 * builds carries certificate pinning, a user agent interceptor and an interceptor that reads
 * per-call timeouts from the request headers that getTimeoutHeader produces. addObserver runs Rx
 * calls on the io scheduler, delivers results on the main thread and flags a 401 in
 * PreferenceStore. create must run before createService, because the Retrofit starts out null.
 */
package com.zendeto.androidlelibrary.networkUtils;

import android.content.Context;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import app.device.PreferenceStore;
import com.zendeto.androidlelibrary.networkUtils.intercepter.UserAgentIntercepter;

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

public class ApiClient {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static ApiClient apiClient;
    private static final String TAG = ApiClient.class.getSimpleName();
    private String baseUrl = null;
    private String baseUrl2 = null;
    private Retrofit retrofit = null;
    private Retrofit retrofit2_2 = null;
    /**
     * Replaced on each getInstance call and read when a client is built and when a 401 arrives, so
     * it holds whichever Context was passed last.
     */
    private static Context mContext = null;

    /**
     * Header names the timeout interceptor reads, and getTimeoutHeader writes the same strings as
     * map keys.
     */
    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    public static final String READ_TIMEOUT = "READ_TIMEOUT";
    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    /**
     * 拦截器，用于设置超时时间
     */
    private Interceptor timeoutInterceptor = new Interceptor() {
        // Starts from the timeouts the chain already has and overrides each one whose header is
        // present and non-empty, parsing the value as whole milliseconds. For example, a
        // READ_TIMEOUT header of 120000 gives a 120 second read timeout for this call only. A
        // non-numeric value makes Integer.valueOf throw NumberFormatException out of intercept.
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // 默认Call级别超时时间
            int connectTimeout = chain.connectTimeoutMillis();
            int readTimeout = chain.readTimeoutMillis();
            int writeTimeout = chain.writeTimeoutMillis();
            // 修改Call级别超时时间
            String connectTimeoutStr = request.header(CONNECT_TIMEOUT);
            String readTimeoutStr = request.header(READ_TIMEOUT);
            String writeTimeoutStr = request.header(WRITE_TIMEOUT);
            connectTimeout = TextUtils.isEmpty(connectTimeoutStr) ? connectTimeout : Integer.valueOf(connectTimeoutStr);
            readTimeout = TextUtils.isEmpty(readTimeoutStr) ? readTimeout : Integer.valueOf(readTimeoutStr);
            writeTimeout = TextUtils.isEmpty(writeTimeoutStr) ? writeTimeout : Integer.valueOf(writeTimeoutStr);
            // 重新执行请求
            return chain
                    .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .proceed(request);
        }
    };

    private ApiClient() {
    }

    /**
     * Checks again inside the lock, so two threads racing on first use still create only one
     * instance. The Context is overwritten on every call, before the check.
     */
    public static ApiClient getInstance(Context context) {
        mContext = context;
        if (apiClient == null) {
            synchronized (ApiClient.class) {
                if (apiClient == null) {
                    apiClient = new ApiClient();
                }
            }
        }
        return apiClient;
    }

    public void create(String baseUrl) {
        if (isBaseUrlEqual(this.baseUrl, baseUrl)) {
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

    /**
     * Same rules as create, applied to the second base URL and the separate Retrofit that
     * createService2 uses.
     */
    public void create2(String baseUrl2) {
        if (isBaseUrlEqual(this.baseUrl2, baseUrl2)) {
            if (retrofit2_2 == null) {
                this.baseUrl2 = baseUrl2;
                retrofit2_2 = getBuilder(baseUrl2).build();
            }
        } else {
            retrofit2_2 = null;
            this.baseUrl2 = baseUrl2;
            retrofit2_2 = getBuilder(baseUrl2).build();
        }

    }

    /**
     * Treats a null first argument as equal, so the first create goes through the build-if-absent
     * branch. Otherwise it compares ignoring case, and a null second argument gives false.
     */
    public boolean isBaseUrlEqual(String baseUri1, String baseUri2) {
        if (baseUri1 != null) {
            if (baseUri1.equalsIgnoreCase(baseUri2)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    private Retrofit.Builder getBuilder(String baseUrl) {
        // Building a Request first makes an unparsable base URL throw here, and the catch turns
        // that into a logged null return.
        Request request = new Request.Builder()
                .url(baseUrl)
                .build();
        try {
            // Pins hosts matching the wildcard pattern to the given SHA-256 key hash before the
            // client is built with Gson conversion and RxJava 2 call adapters.
            CertificatePinner.Builder builder = new CertificatePinner.Builder();
            builder.add("*.backend.example", "sha256/jn6CCNtlw7zRhzXsxTpVjmJbwrAcDX+7MM2AK8kxnIc=");
            OkHttpClient okHttpClient = getClient(builder.build());
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return null;
    }

    /**
     * The timeout interceptor is added ahead of the user agent one, and as application
     * interceptors they run in that order. A null pinner yields a client without pinning.
     */
    public OkHttpClient getClient(CertificatePinner certificatePinner) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addInterceptor(timeoutInterceptor);
        okHttpBuilder.addInterceptor(new UserAgentIntercepter(mContext));
        if (certificatePinner != null) {
            okHttpBuilder.certificatePinner(certificatePinner);
            return okHttpBuilder.build();
        } else {
            return okHttpBuilder.build();
        }
    }

    /**
     * Uses the Retrofit from the latest create call, which is null before any create.
     */
    public <K> K createService(Class<K> serviceInterface) {
        return retrofit.create(serviceInterface);
    }

    public <K> K createService2(Class<K> serviceInterface) {
        return retrofit2_2.create(serviceInterface);
    }

    /**
     * Wraps a plain string as a body typed multipart/form-data for use as a form field.
     */
    public RequestBody createStringPart(String descriptionString) {
        return RequestBody.create(MultipartBody.FORM, descriptionString);
    }

    /**
     * The part's filename is the file's own name, and the file contents are read when the request
     * body is written.
     */
    public MultipartBody.Part createFilePart(String key, MediaType mediaType, File file) {
        RequestBody requestFile = RequestBody.create(mediaType, file);
        return MultipartBody.Part.createFormData(key, file.getName(), requestFile);
    }

    /**
     * Subscribes at once, runs the work on the io scheduler and invokes each callback method on
     * the Android main thread. A null apiCallback still lets the request run but drops its
     * results.
     */
    public <K> void addObserver(Observable<retrofit2.Response<K>> observable, final ApiCallback apiCallback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<retrofit2.Response<K>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //开始订阅的时候调用

                    }

                    @Override
                    public void onNext(retrofit2.Response<K> response) {
                        // A 401 marks that a new login is required before the response is handed
                        // on, and this happens only when a callback is present.
                        if (apiCallback != null && response.code() == 401) {
                            PreferenceStore.setUnauthorizedLoginRequired(mContext, true);
                        }
                        if (apiCallback != null)
                            apiCallback.onResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (apiCallback != null)
                            apiCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (apiCallback != null) {
                            apiCallback.onComplete();
                        }
                    }
                });
    }

    /**
     * 获取超时参数
     *
     * @param connectTimeout 连接超时时间
     * @param readTimeout    读取超时时间
     * @param writeTimeout   写入超时时间
     * @return 超时参数
     */
    public Map<String, String> getTimeoutHeader(long connectTimeout, long readTimeout, long writeTimeout) {
        // Values are decimal strings of milliseconds, so 120000 becomes "120000". The interceptor
        // parses them back as int, and a value above Integer.MAX_VALUE makes it throw.
        Map<String, String> map = new HashMap<>();
        map.put("CONNECT_TIMEOUT", String.valueOf(connectTimeout));
        map.put("READ_TIMEOUT", String.valueOf(readTimeout));
        map.put("WRITE_TIMEOUT", String.valueOf(writeTimeout));
        return map;
    }
}
