package com.selberex.technicianapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the cooler lookup (cooler serial number or equipment number): a result code and the
 * smart devices fitted to the cooler. Codes 100, 104 and 109-112 are lookup errors.
 */
public class CoolerV4 {

    @Expose
    @SerializedName("code")
    private int code;

    @Expose
    @SerializedName("devices")
    private List<DeviceModel> devices;

    /**
     * Gives 0 when the reply has no code field.
     */
    public int getCode() {
        return code;
    }

    /**
     * Gives null when the reply has no devices field, because Gson leaves missing fields unset.
     */
    public List<DeviceModel> getDevices() {
        return devices;
    }
}
