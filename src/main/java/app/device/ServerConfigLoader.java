/*
 * Loads the server list once per process and keeps it in a static cache. The source is the stored
 * InfoServerResponse JSON when that is non-empty, otherwise the bundled serverlist.json asset.
 * Gson maps the JSON into a ServerListResponse. getServerNames turns a loaded list into a parallel
 * array of display names.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.zendeto.androidlelibrary.model.ServerInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.model.ServerListResponse;

public class ServerConfigLoader {
    /**
     * Volatile, so the unsynchronized fast-path read sees a fully published list. Nothing in this
     * class clears it, so later changes to the stored response are not picked up once a list is
     * cached.
     */
    private static volatile List<ServerInfoModel> serverListCache = null;
    
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static List<ServerInfoModel> getServerList(Context context) {
        // Return the cached list if already loaded
        if (serverListCache != null) return serverListCache;
        // Otherwise load from the stored server response or the bundled serverlist.json
        synchronized (ServerConfigLoader.class) {
            // Rechecks inside the lock so that threads which waited on it do not parse again after
            // another thread filled the cache.
            if (serverListCache != null) return serverListCache;
            try {
                // With a null context nothing is cached, and a fresh empty list is returned, so a
                // later call with a context can still load.
                if (context != null) {
                    JSONObject obj;
                    if (TextUtils.isEmpty(PreferenceStore.getInfoServerResponse(context))) {
                        String json = DeviceUtils.readAssetText(context, "serverlist.json");
                        obj = new JSONObject(json);
                    } else {
                        obj = new JSONObject(PreferenceStore.getInfoServerResponse(context));
                    }
                    // The InstanceCreator has Gson build ServerListResponse through its no-arg
                    // constructor, so that constructor's field setup runs before fields are
                    // filled.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapter(ServerListResponse.class, (InstanceCreator<ServerListResponse>) type -> new ServerListResponse())
                            .create();

                    ServerListResponse list = gson.fromJson(obj.toString(), ServerListResponse.class);
                    if (list != null && list.getServers() != null) {
                        serverListCache = list.getServers();
                    } else {
                        // A response without servers caches an empty list, and later calls return
                        // it without reparsing.
                        serverListCache = new ArrayList<>();
                    }
                    return serverListCache;
                }
            } catch (Exception e){
                MyBugfender.Log.e("ServerConfig", e);
            }
            // Reached after a logged parse or read error or a null context. The empty list is not
            // cached, so the next call tries again.
            return new ArrayList<>();
        }
    }

    public static String[] getServerNames(List<ServerInfoModel> list) {
        if (list == null) {
            // A null list gives null rather than an empty array. Names keep the list's order, and
            // a null element throws NullPointerException.
            return null;
        }

        String[] serverNames = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ServerInfoModel serverInfo = list.get(i);
            serverNames[i] = serverInfo.getName();
        }
        return serverNames;
    }
}
