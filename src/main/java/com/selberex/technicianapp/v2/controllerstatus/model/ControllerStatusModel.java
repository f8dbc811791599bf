/*
 * Carries nine text fields about a cooler and its controller device, including the GPRS-related
 * values, so they can be passed between Android components as a Parcelable. Callers fill it with
 * the no-arg constructor and the setters. writeToParcel writes the fields as strings in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.selberex.technicianapp.v2.controllerstatus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ControllerStatusModel implements Parcelable {

    /**
     * Every field starts as null. Parcel.writeString accepts null and readString returns null for
     * it, so unset fields round-trip unchanged.
     */
    private String coolerSerialNumber, coolerEQN, deviceSerialNumber, deviceMacAddress, deviceType, firmwareVersion;
    private String lastSuccessfulGPRS, lastAttemptedGPRS, gprsStatus;

    public String getCoolerSerialNumber() {
        return coolerSerialNumber;
    }

    public void setCoolerSerialNumber(String coolerSerialNumber) {
        this.coolerSerialNumber = coolerSerialNumber;
    }

    public String getCoolerEQN() {
        return coolerEQN;
    }

    public void setCoolerEQN(String coolerEQN) {
        this.coolerEQN = coolerEQN;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getLastSuccessfulGPRS() {
        return lastSuccessfulGPRS;
    }

    public void setLastSuccessfulGPRS(String lastSuccessfulGPRS) {
        this.lastSuccessfulGPRS = lastSuccessfulGPRS;
    }

    public String getLastAttemptedGPRS() {
        return lastAttemptedGPRS;
    }

    public void setLastAttemptedGPRS(String lastAttemptedGPRS) {
        this.lastAttemptedGPRS = lastAttemptedGPRS;
    }

    public String getGprsStatus() {
        return gprsStatus;
    }

    public void setGprsStatus(String gprsStatus) {
        this.gprsStatus = gprsStatus;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coolerSerialNumber);
        dest.writeString(this.coolerEQN);
        dest.writeString(this.deviceSerialNumber);
        dest.writeString(this.deviceMacAddress);
        dest.writeString(this.deviceType);
        dest.writeString(this.firmwareVersion);
        dest.writeString(this.lastSuccessfulGPRS);
        dest.writeString(this.lastAttemptedGPRS);
        dest.writeString(this.gprsStatus);
    }

    public ControllerStatusModel() {
    }

    protected ControllerStatusModel(Parcel in) {
        this.coolerSerialNumber = in.readString();
        this.coolerEQN = in.readString();
        this.deviceSerialNumber = in.readString();
        this.deviceMacAddress = in.readString();
        this.deviceType = in.readString();
        this.firmwareVersion = in.readString();
        this.lastSuccessfulGPRS = in.readString();
        this.lastAttemptedGPRS = in.readString();
        this.gprsStatus = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, and
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<ControllerStatusModel> CREATOR = new Creator<ControllerStatusModel>() {
        @Override
        public ControllerStatusModel createFromParcel(Parcel source) {
            return new ControllerStatusModel(source);
        }

        @Override
        public ControllerStatusModel[] newArray(int size) {
            return new ControllerStatusModel[size];
        }
    };
}
