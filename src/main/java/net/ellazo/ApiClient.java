package net.ellazo;

import app.annotations.CoolerDevice;

import app.device.PreferenceStore;

import calladapter.CallAdapters;

import android.content.Context;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.init.SDKInsigma;

import http.ContentType;
import http.HttpClient;
import http.HttpRequest;
import http.MultipartForm;
import http.PinSet;
import http.RequestContent;
import http.RequestInterceptor;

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

import jsonconverter.JsonConverters;

import scalarconverter.ScalarConverters;

/**
 * One shared instance holds a single client, which is rebuilt only when the base URL changes.
 */
public class ApiClient {

	private static ApiClient instance;
	private String currentUrl = null;
	private String lastKey = null;
	private CoolerDevice client = null;

	/**
	 * Any exception while building is logged, and null is returned to the caller.
	 */
	private synchronized CoolerDevice.Builder buildRetrofit(String baseUrl) {

		HttpRequest.Builder httpUrl = new HttpRequest.Builder();
		httpUrl.url(baseUrl).build();

		try {
			PinSet.Builder certificatePinner = new PinSet.Builder();
			// The pin value is read from stored preferences each time a client is built.
			certificatePinner.add("*.fleet-portal.example", PreferenceStore.getData(SDKInsigma.getContext()));
			HttpClient okHttpClient = buildHttpClient(certificatePinner.build());

			return new CoolerDevice.Builder()
					.baseUrl(baseUrl)
					.client(okHttpClient)
					.addConverterFactory(ScalarConverters.create())
					.addConverterFactory(JsonConverters.create())
					.addCallAdapterFactory(CallAdapters.create());
		} catch (Exception e) {
			MyBugfender.Log.e("ApiClient", e);
		}
		return null;
	}

	private CoolerDevice secondaryClient = null;

	private ApiClient() {
	}

	/**
	 * The context argument is not used. The instance is created lazily on first call and then
	 * shared.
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

	/**
	 * sameBaseUrl ignores case and treats a null current URL as a match. The first call therefore
	 * builds through the client == null branch.
	 */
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

	public MultipartForm.Part createFilePart(String partName, ContentType mediaType, File file) {
		RequestContent requestFile = RequestContent.ofFile(file, mediaType);
		return MultipartForm.Part.create(partName, file.getName(), requestFile);
	}

	/**
	 * Needs setBaseUrl to have run first, because until then client is null.
	 */
	public Object create(Class apiService) {
		return client.create(apiService);
	}

	public RequestContent createTextBody(String value) {
		return RequestContent.ofText(MultipartForm.FORM, value);
	}

	/**
	 * The timeout interceptor is added whether or not pinning is used. Without a pinner the
	 * platform's default TLS setup is kept.
	 */
	public HttpClient buildHttpClient(PinSet certificatePinner) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
		HttpClient.Builder clientBuilder = new HttpClient.Builder();
		clientBuilder.addInterceptor(timeoutInterceptor);
		if (certificatePinner != null) {
			clientBuilder.pinning(certificatePinner);
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trust store.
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
	 * The timeout keys match the header names timeoutInterceptor reads. typeofCooler is added only
	 * when positive.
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
			// Added only when true, and stored as a Boolean rather than a String.
			queryParams.put("isREDevice", isReDevice);
		}

		return queryParams;
	}

	/**
	 * Values are milliseconds under the header names the interceptor reads. For example, 200000
	 * means 200 seconds.
	 */
	public Map buildTimeoutParams(long connectionTimeout, long readTimeout, long writeTimeout) {
		Map<String, String> queryParams = new HashMap<>();
		queryParams.put("CONNECT_TIMEOUT", String.valueOf(connectionTimeout));
		queryParams.put("READ_TIMEOUT", String.valueOf(readTimeout));
		queryParams.put("WRITE_TIMEOUT", String.valueOf(writeTimeout));
		return queryParams;
	}

	/**
	 * A null old URL counts as the same URL, so the first call is not treated as a change.
	 */
	public boolean sameBaseUrl(String oldUrl, String newUrl) {
		return oldUrl == null || oldUrl.equalsIgnoreCase(newUrl);
	}

	// Per-request timeouts (milliseconds) can be overridden through request headers.
	private RequestInterceptor timeoutInterceptor = chain -> {
		HttpRequest originalRequest = chain.request();

		int connectTimeout = chain.connectTimeoutMillis();
		int readTimeout = chain.readTimeoutMillis();
		int writeTimeout = chain.writeTimeoutMillis();

		String connectTimeoutStr = originalRequest.header("CONNECT_TIMEOUT");
		String readTimeoutStr = originalRequest.header("READ_TIMEOUT");
		String writeTimeoutStr = originalRequest.header("WRITE_TIMEOUT");

		// A missing or empty header keeps the chain's default. A non-numeric or out-of-range value
		// makes Integer.parseInt throw NumberFormatException.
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
