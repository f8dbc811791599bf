package com.selberex.technicianapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of IrHandler/ssoLogin: a message when the sign-in was refused, otherwise the user, the
 * session token and the primary e-mail address.
 */
public class SSOLoginModel {

    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("authToken")
    private String authToken;
    @Expose
    @SerializedName("primaryEmail")
    private String primaryEmail;

    /**
     * Each getter gives null when its key is missing from the reply.
     */
    public String getMessage() {
        return message;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }
}
