/*
 * Holds the reply to adding an association between an asset and a smart device. The reply carries
 * both serial numbers, the association time, client, message, an error code, and success and
 * gateway flags, each bound to its JSON key by @SerializedName.
 */
package com.selberex.technicianapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAssociationV4Model {

    @Expose
    @SerializedName("assetAssociationTime")
    String assetAssociationTime;
    @Expose
    @SerializedName("assetSerialnumber")
    String assetSerialnumber;
    @Expose
    @SerializedName("smartDeviceSerialnumber")
    String smartDeviceSerialnumber;
    @Expose
    @SerializedName("message")
    String message;
    @Expose
    @SerializedName("client")
    String client;
    /**
     * Primitive int, so a reply without this key leaves 0 here.
     */
    @Expose
    @SerializedName("errorCode")
    int errorCode;
    /**
     * The JSON key "success" fills this field, which isSuccess() and setSuccess read and write.
     */
    @Expose
    @SerializedName("success")
    boolean isSuccess;
    @Expose
    @SerializedName("isGateway")
    boolean isGateway;

    public String getAssetAssociationTime() {
        return assetAssociationTime;
    }

    public String getAssetSerialnumber() {
        return assetSerialnumber;
    }

    public String getSmartDeviceSerialnumber() {
        return smartDeviceSerialnumber;
    }

    public String getMessage() {
        return message;
    }

    public String getClient() {
        return client;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isGateway() {
        return isGateway;
    }

    /**
     * Only success, message and client have setters; the other fields keep what parsing gave them,
     * or null, 0 or false when their key was missing.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setClient(String client) {
        this.client = client;
    }
}
