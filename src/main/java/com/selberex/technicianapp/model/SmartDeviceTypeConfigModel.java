package com.selberex.technicianapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a smart device type. Numeric fields use boxed types, so a missing or JSON-null
 * key leaves them null. Auto-unboxing one into an int or float then throws NullPointerException.
 */
@SuppressWarnings("unused")
public class SmartDeviceTypeConfigModel {
    @SerializedName("Client")
    @Expose
    private String client;
    @SerializedName("ClientId")
    @Expose
    private Integer clientId;
    @SerializedName("HwMajor")
    @Expose
    private Integer hwMajor;
    @SerializedName("HwMinor")
    @Expose
    private Integer hwMinor;
    /**
     * A firmware version stored as a Float loses any trailing zero and can lose exact decimals.
     * For example, "1.10" and "1.1" both become 1.1f, so versions that differ only this way cannot
     * be told apart.
     */
    @SerializedName("LatestFirmware")
    @Expose
    private Float latestFirmware;
    @SerializedName("Reference")
    @Expose
    private String reference;
    /**
     * Serial number prefix is kept as text. Any leading zeros survive, which would not happen with
     * a numeric type.
     */
    @SerializedName("SerialNumberPrefix")
    @Expose
    private String serialNumberPrefix;
    @SerializedName("SmartDeviceType")
    @Expose
    private String smartDeviceType;
    @SerializedName("SmartDeviceTypeId")
    @Expose
    private Integer smartDeviceTypeId;

    /**
     * @return The client
     */
    public String getClient() {
        return client;
    }

    /**
     * @param client The Client
     */
    public void setClient(String client) {
        this.client = client;
    }

    /**
     * @return The clientId
     */
    public Integer getClientId() {
        return clientId;
    }

    /**
     * @param clientId The ClientId
     */
    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    /**
     * @return The hwMajor
     */
    public Integer getHwMajor() {
        return hwMajor;
    }

    /**
     * @param hwMajor The HwMajor
     */
    public void setHwMajor(Integer hwMajor) {
        this.hwMajor = hwMajor;
    }

    /**
     * @return The hwMinor
     */
    public Integer getHwMinor() {
        return hwMinor;
    }

    /**
     * @param hwMinor The HwMinor
     */
    public void setHwMinor(Integer hwMinor) {
        this.hwMinor = hwMinor;
    }

    /**
     * @return The Latest Firmware
     */
    public Float getLatestFirmware() {
        return latestFirmware;
    }

    /**
     * @param latestFirmware The Latest Firmware
     */
    public void setLatestFirmware(Float latestFirmware) {
        this.latestFirmware = latestFirmware;
    }

    /**
     * @return The reference
     */
    public String getReference() {
        return reference;
    }

    /**
     * @param reference The Reference
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * @return The serialNumberPrefix
     */
    public String getSerialNumberPrefix() {
        return serialNumberPrefix;
    }

    /**
     * @param serialNumberPrefix The SerialNumberPrefix
     */
    public void setSerialNumberPrefix(String serialNumberPrefix) {
        this.serialNumberPrefix = serialNumberPrefix;
    }

    /**
     * @return The smartDeviceType
     */
    public String getSmartDeviceType() {
        return smartDeviceType;
    }

    /**
     * @param smartDeviceType The SmartDeviceType
     */
    public void setSmartDeviceType(String smartDeviceType) {
        this.smartDeviceType = smartDeviceType;
    }

    /**
     * @return The smartDeviceTypeId
     */
    public Integer getSmartDeviceTypeId() {
        return smartDeviceTypeId;
    }

    /**
     * @param smartDeviceTypeId The SmartDeviceTypeId
     */
    public void setSmartDeviceTypeId(Integer smartDeviceTypeId) {
        this.smartDeviceTypeId = smartDeviceTypeId;
    }

}
