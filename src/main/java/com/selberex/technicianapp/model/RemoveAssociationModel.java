/*
 * Holds the reply to removing an association: a message plus success and gateway flags, read from
 * JSON under keys of the same names.
 */
package com.selberex.technicianapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveAssociationModel {

    /**
     * The flags are primitive, so a missing key reads as false. The fields are public, so they can
     * be changed directly as well as through the setters.
     */
    @SerializedName("isGateway")
    @Expose
    public boolean isGateway;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("success")
    @Expose
    public boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isGateway() {
        return isGateway;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setGateway(boolean gateway) {
        isGateway = gateway;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
