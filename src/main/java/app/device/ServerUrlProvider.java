package app.device;

import android.content.Context;
import android.text.TextUtils;

import com.zendeto.androidlelibrary.model.ServerInfoModel;

import java.util.List;

/**
 * Base URL of a server of the server list, by the id that login stores as the prefix index. An id
 * the list does not hold gives the URL of the server picked last (PreferenceStore).
 */
public final class ServerUrlProvider {

    private ServerUrlProvider() {
    }

    /**
     * The base URL, ending in "/", onto which the request paths are appended.
     */
    public static String getServerUrl(Context context, int prefixIndex) {
        List<ServerInfoModel> servers = ServerConfigLoader.getServerList(context);
        String url = null;
        for (ServerInfoModel server : servers) {
            // The null id check avoids unboxing null, and the first server with a matching id
            // wins.
            if (server != null && server.getId() != null && server.getId() == prefixIndex) {
                url = server.getUrl();
                break;
            }
        }
        // If the fallback is also empty, the null or empty value is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            url = PreferenceStore.getServerUrl(context);
        }
        // A URL ending in "api" becomes "api/", while one already ending in "/" is left as is.
        if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }

    public static String getBaseUrl(Context context, int prefixIndex) {
        return getServerUrl(context, prefixIndex);
    }
}
