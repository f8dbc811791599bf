/*
 * Holds the result of a login call as parsed from JSON: user identity, role, client code, a token,
 * a location-limit flag and a list of per-device-type configurations. Every field is a boxed or
 * reference type, so a key missing from the response leaves null rather than 0 or false. Callers
 * that unbox getIsLimitLocation, getSuccess or getUserId need a null check first.
 */
package com.selberex.technicianapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginModel {

    @Expose
    @SerializedName("userId")
    private Integer userId;

    @Expose
    @SerializedName("userName")
    private String userName;

    @Expose
    @SerializedName("roleName")
    private String roleName;

    @Expose
    @SerializedName("isLimitLocation")
    private Boolean isLimitLocation;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("bdToken")
    private String bdToken;

    @Expose
    @SerializedName("primaryEmail")
    private String primaryEmail;

    /**
     * Null when the key is absent; otherwise it holds one SmartDeviceTypeConfigModel per array
     * element, in response order.
     */
    @Expose
    @SerializedName("smartDeviceTypeConfig")
    private List<SmartDeviceTypeConfigModel> smartDeviceTypeConfig;

    @Expose
    @SerializedName("ClientCode")
    private String clientCode;

    @Expose
    @SerializedName("success")
    private Boolean success;

    @Expose
    @SerializedName("isClientRole")
    private Boolean isClientRole;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    public String getBdToken() {
        return bdToken;
    }

    public String getClientCode() {
        return clientCode;
    }

    public Boolean getIsLimitLocation() {
        return isLimitLocation;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public String getRoleName() {
        return roleName;
    }

    public List<SmartDeviceTypeConfigModel> getSmartDeviceTypeConfig() {
        return smartDeviceTypeConfig;
    }

    @SerializedName("VisionConfig")
    public Boolean getSuccess() {
        return success;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The only setter, so success is the single field a caller can overwrite after parsing.
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
