package com.zendeto.androidlelibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the server list (asset serverlist.json or the stored InfoServerResponse): the id
 * that login sends as the prefix index, the name shown in the picker and the base URL ending in
 * "/".
 */
public class ServerInfoModel {

    /**
     * Fields are filled by Gson and are null when the JSON omits them. This is why id is an
     * Integer, not an int.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("url")
    private String url;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Ends in "/", so request paths can be appended directly.
     */
    public String getUrl() {
        return url;
    }
}
