/*
 * Builds and keeps one Retrofit client for the current base URL, shared through a lazily created
 * singleton. setBaseUrl decides whether to rebuild; buildRetrofit adds certificate pinning from
 * stored preferences and hands the pinner to buildHttpClient, which attaches timeoutInterceptor
 * and a TLS context from the platform default trust manager. setBaseUrl must run before create,
 * and per-request timeouts travel as headers built by buildTimeoutParams or buildQueryParams,
 * which the interceptor reads back.
 */
package net.ellazo;

import retrofit2.Retrofit;

import app.device.PreferenceStore;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import android.content.Context;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.init.SDKInsigma;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

	/**
	 * Shared by every caller of getInstance, so a base URL set by one caller changes the client
	 * seen by all.
	 */
	private static ApiClient instance;
	private String currentUrl = null;
	private String lastKey = null;
	private Retrofit client = null;

	private synchronized Retrofit.Builder buildRetrofit(String baseUrl) {

		Request.Builder httpUrl = new Request.Builder();
		// Parses baseUrl with OkHttp outside the try block, so a malformed URL throws out of this
		// method instead of being logged.
		httpUrl.url(baseUrl).build();

		try {
			CertificatePinner.Builder certificatePinner = new CertificatePinner.Builder();
			// The pin value is read from stored preferences each time a client is built; until one
			// is stored there is nothing to pin (an empty pin makes the builder throw).
			if (!TextUtils.isEmpty(PreferenceStore.getData(SDKInsigma.getContext())))
				certificatePinner.add("*.fleet-portal.example", PreferenceStore.getData(SDKInsigma.getContext()));
			OkHttpClient okHttpClient = buildHttpClient(certificatePinner.build());

			return new Retrofit.Builder()
					.baseUrl(baseUrl)
					.client(okHttpClient)
					.addConverterFactory(ScalarsConverterFactory.create())
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		} catch (Exception e) {
			// Any failure while building the pinner, TLS context or client is logged, and the
			// method then returns null.
			MyBugfender.Log.e("ApiClient", e);
		}
		return null;
	}

	private Retrofit secondaryClient = null;

	private ApiClient() {
	}

	/**
	 * Double-checked creation: the lock is only taken while no instance exists yet.
	 */
	public static ApiClient getInstance(Context context) {
		if (instance == null) {
			synchronized(ApiClient.class) {
				if (instance == null) {
					instance = new ApiClient();
				}
			}
		}
		return instance;
	}

	public void setBaseUrl(String baseUrl) {
		if (sameBaseUrl(currentUrl, baseUrl)) {
			if (client == null) {
				currentUrl = baseUrl;
				client = buildRetrofit(baseUrl).build();
			}
			return;
		} else {
			client = null;
			currentUrl = baseUrl;
			client = buildRetrofit(baseUrl).build();
		}
	}

	public MultipartBody.Part createFilePart(String partName, MediaType mediaType, File file) {
		RequestBody requestFile = RequestBody.create(file, mediaType);
		return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
	}

	/**
	 * client is null until setBaseUrl has run, so this must follow it.
	 */
	public <T> T create(Class<T> apiService) {
		return client.create(apiService);
	}

	public RequestBody createTextBody(String value) {
		return RequestBody.create(MultipartBody.FORM, value);
	}

	/**
	 * timeoutInterceptor is an instance field initialised at construction, so it exists before any
	 * call here. Passing null skips pinning and the custom TLS setup entirely.
	 */
	public OkHttpClient buildHttpClient(CertificatePinner certificatePinner) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		clientBuilder.addInterceptor(timeoutInterceptor);
		if (certificatePinner != null) {
			clientBuilder.certificatePinner(certificatePinner);
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default trusted certificates.
			trustManagerFactory.init((KeyStore)null);
			TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

			// first X509 trust manager of the platform default, or null if none
			X509TrustManager trustManager = null;
			for (TrustManager candidate : trustManagers) {
				if (candidate instanceof X509TrustManager) {
					trustManager = (X509TrustManager) candidate;
					break;
				}
			}

			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[]{trustManager}, null);
			clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
			return clientBuilder.build();
		} else {
			return clientBuilder.build();
		}
	}

	/**
	 * Timeouts are stored as strings so the interceptor can parse them; a value outside int range
	 * makes its parseInt fail. typeofCooler is added only when positive and isREDevice only when
	 * true, the latter as a Boolean rather than a string.
	 */
	public Map buildQueryParams(long connectionTimeout, long readTimeout, int typeOfCooler, boolean isReDevice, String userName) {
		Map queryParams = new HashMap<>();
		queryParams.put("CONNECT_TIMEOUT", String.valueOf(connectionTimeout));
		queryParams.put("READ_TIMEOUT", String.valueOf(readTimeout));
		queryParams.put("bdToken", PreferenceStore.getBdToken(SDKInsigma.getContext()));
		queryParams.put("userName", userName);
		if (typeOfCooler > 0) {
			queryParams.put("typeofCooler", String.valueOf(typeOfCooler));
		}
		if (isReDevice){
			queryParams.put("isREDevice", isReDevice);
		}

		return queryParams;
	}

	public Map buildTimeoutParams(long connectionTimeout, long readTimeout, long writeTimeout) {
		Map<String, String> queryParams = new HashMap<>();
		queryParams.put("CONNECT_TIMEOUT", String.valueOf(connectionTimeout));
		queryParams.put("READ_TIMEOUT", String.valueOf(readTimeout));
		queryParams.put("WRITE_TIMEOUT", String.valueOf(writeTimeout));
		return queryParams;
	}

	public boolean sameBaseUrl(String oldUrl, String newUrl) {
		return oldUrl == null || oldUrl.equalsIgnoreCase(newUrl);
	}

	// Per-request timeouts (milliseconds) can be overridden through request headers.
	private Interceptor timeoutInterceptor = chain -> {
		Request originalRequest = chain.request();

		int connectTimeout = chain.connectTimeoutMillis();
		int readTimeout = chain.readTimeoutMillis();
		int writeTimeout = chain.writeTimeoutMillis();

		String connectTimeoutStr = originalRequest.header("CONNECT_TIMEOUT");
		String readTimeoutStr = originalRequest.header("READ_TIMEOUT");
		String writeTimeoutStr = originalRequest.header("WRITE_TIMEOUT");

		// An absent or empty header keeps the chain's configured value; a non-numeric one throws
		// NumberFormatException. For example READ_TIMEOUT "200000" gives a 200-second read
		// timeout.
		connectTimeout = TextUtils.isEmpty(connectTimeoutStr) ? connectTimeout : Integer.parseInt(connectTimeoutStr);
		readTimeout = TextUtils.isEmpty(readTimeoutStr) ? readTimeout : Integer.parseInt(readTimeoutStr);
		writeTimeout = TextUtils.isEmpty(writeTimeoutStr) ? writeTimeout : Integer.parseInt(writeTimeoutStr);

		TimeUnit unit = TimeUnit.MILLISECONDS;
		return chain
				.withConnectTimeout(connectTimeout, unit)
				.withReadTimeout(readTimeout, unit)
				.withWriteTimeout(writeTimeout, unit)
				.proceed(originalRequest);
	};
}
