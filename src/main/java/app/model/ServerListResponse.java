/*
 * Gson target for the server list document, and getServers returns the parsed list as it is.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zendeto.androidlelibrary.model.ServerInfoModel;

import java.util.List;

/**
 * The server list document: {"servers": [{"id": 1, "name": "...", "url": "https://.../"}, ...]}.
 */
public class ServerListResponse {

    @Expose
    @SerializedName("servers")
    private List<ServerInfoModel> servers;

    public ServerListResponse() {
    }

    /**
     * Null when the document had no "servers" key, because Gson then leaves the field unset.
     */
    public List<ServerInfoModel> getServers() {
        return servers;
    }
}
