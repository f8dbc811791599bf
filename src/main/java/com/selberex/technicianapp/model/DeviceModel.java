/*
 * Holds one smart device's details as read from JSON, with each field bound to its key by
 * @SerializedName. It can also travel between Android components as a Parcelable. Gson fills the
 * fields through the no-argument constructor. writeToParcel and the Parcel constructor copy the
 * same sixteen values in one fixed order, so the two must stay in step. Plain getters and setters
 * expose every field, and toString prints all of them.
 */
package com.selberex.technicianapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceModel implements Parcelable {

    /**
     * Android uses this to rebuild a DeviceModel from a Parcel through the protected constructor,
     * and to allocate arrays of the requested size.
     */
    public static final Creator<DeviceModel> CREATOR = new Creator<DeviceModel>() {
        @Override
        public DeviceModel createFromParcel(Parcel in) {
            return new DeviceModel(in);
        }

        @Override
        public DeviceModel[] newArray(int size) {
            return new DeviceModel[size];
        }
    };

    /**
     * Primitive float, so a missing key leaves 0.0 rather than null.
     */
    @Expose
    @SerializedName("LatestFWversion")
    private float latestFirmware;

    @Expose
    @SerializedName("LastCommunicationDate")
    private String lastCommunicationDate;

    /**
     * Primitive int, so a missing key gives 0, which writeToParcel treats as its no-value case.
     */
    @Expose
    @SerializedName("smartDeviceTypeId")
    private int smartDeviceTypeId;

    @Expose
    @SerializedName("SmartDeviceSerialNumber")
    private String smartDeviceSerialNumber;

    @Expose
    @SerializedName("SmartDeviceMacAddress")
    private String smartDeviceMacAddress;

    @Expose
    @SerializedName("SmartDeviceType")
    private String smartDeviceType;

    @Expose
    @SerializedName("TechnicalIdentificationNumber")
    private String technicalIdentificationNumber;

    @Expose
    @SerializedName("CoolerSerialNumber")
    private String coolerSerialNumber;

    @Expose
    @SerializedName("defaultPassword")
    private String defaultPassword;

    @Expose
    @SerializedName("passwordGroup1")
    private String passwordGroup1;

    @Expose
    @SerializedName("passwordGroup2")
    private String passwordGroup2;

    @Expose
    @SerializedName("passwordGroup3")
    private String passwordGroup3;

    @Expose
    @SerializedName("passwordGroup4")
    private String passwordGroup4;

    @Expose
    @SerializedName("passwordGroup5")
    private String passwordGroup5;

    @Expose
    @SerializedName("StaticMac")
    private String staticMac;

    @Expose
    @SerializedName("EquipmentNumber")
    private String equipmentNumber;

    public String getCoolerSerialNumber() {
        return coolerSerialNumber;
    }

    public String getDefaultPassword() {
        return defaultPassword;
    }

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public String getLastCommunicationDate() {
        return lastCommunicationDate;
    }

    public float getLatestFirmware() {
        return latestFirmware;
    }

    public String getPasswordGroup1() {
        return passwordGroup1;
    }

    public String getPasswordGroup2() {
        return passwordGroup2;
    }

    public String getPasswordGroup3() {
        return passwordGroup3;
    }

    public String getPasswordGroup4() {
        return passwordGroup4;
    }

    public String getPasswordGroup5() {
        return passwordGroup5;
    }

    public String getSmartDeviceMacAddress() {
        return smartDeviceMacAddress;
    }

    public String getSmartDeviceSerialNumber() {
        return smartDeviceSerialNumber;
    }


    public String getSmartDeviceType() {
        return smartDeviceType;
    }

    /**
     * Boxes the int, so this never returns null; an absent id reads as 0.
     */
    public Integer getSmartDeviceTypeId() {
        return smartDeviceTypeId;
    }

    public String getStaticMac() {
        return staticMac;
    }

    public String getTechnicalIdentificationNumber() {
        return technicalIdentificationNumber;
    }

    public void setCoolerSerialNumber(String coolerSerialNumber) {
        this.coolerSerialNumber = coolerSerialNumber;
    }


    public void setDefaultPassword(String defaultPassword) {
        this.defaultPassword = defaultPassword;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }

    public void setLastCommunicationDate(String lastCommunicationDate) {
        this.lastCommunicationDate = lastCommunicationDate;
    }

    public void setLatestFirmware(float latestFirmware) {
        this.latestFirmware = latestFirmware;
    }

    public void setPasswordGroup1(String passwordGroup1) {
        this.passwordGroup1 = passwordGroup1;
    }

    public void setPasswordGroup2(String passwordGroup2) {
        this.passwordGroup2 = passwordGroup2;
    }

    public void setPasswordGroup3(String passwordGroup3) {
        this.passwordGroup3 = passwordGroup3;
    }

    public void setPasswordGroup4(String passwordGroup4) {
        this.passwordGroup4 = passwordGroup4;
    }

    public void setPasswordGroup5(String passwordGroup5) {
        this.passwordGroup5 = passwordGroup5;
    }

    public void setSmartDeviceMacAddress(String smartDeviceMacAddress) {
        this.smartDeviceMacAddress = smartDeviceMacAddress;
    }

    public void setSmartDeviceSerialNumber(String smartDeviceSerialNumber) {
        this.smartDeviceSerialNumber = smartDeviceSerialNumber;
    }

    public void setSmartDeviceType(String smartDeviceType) {
        this.smartDeviceType = smartDeviceType;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException. A call with a plain int
     * picks the int overload at the end of the class instead; both store the same field.
     */
    public void setSmartDeviceTypeId(Integer smartDeviceTypeId) {
        this.smartDeviceTypeId = smartDeviceTypeId;
    }

    public void setStaticMac(String staticMac) {
        this.staticMac = staticMac;
    }

    public void setTechnicalIdentificationNumber(String technicalIdentificationNumber) {
        this.technicalIdentificationNumber = technicalIdentificationNumber;
    }

    /**
     * Lists every field by name; latestFirmware is printed between quotes like the string fields
     * even though it is a float.
     */
    @Override
    public String toString() {
        return "DeviceModel{" +
                "latestFirmware='" + latestFirmware + '\'' +
                ", lastCommunicationDate='" + lastCommunicationDate + '\'' +
                ", smartDeviceTypeId=" + smartDeviceTypeId +
                ", smartDeviceSerialNumber='" + smartDeviceSerialNumber + '\'' +
                ", smartDeviceMacAddress='" + smartDeviceMacAddress + '\'' +
                ", smartDeviceType='" + smartDeviceType + '\'' +
                ", technicalIdentificationNumber='" + technicalIdentificationNumber + '\'' +
                ", coolerSerialNumber='" + coolerSerialNumber + '\'' +
                ", defaultPassword='" + defaultPassword + '\'' +
                ", passwordGroup1='" + passwordGroup1 + '\'' +
                ", passwordGroup2='" + passwordGroup2 + '\'' +
                ", passwordGroup3='" + passwordGroup3 + '\'' +
                ", passwordGroup4='" + passwordGroup4 + '\'' +
                ", passwordGroup5='" + passwordGroup5 + '\'' +
                ", staticMac='" + staticMac + '\'' +
                ", equipmentNumber='" + equipmentNumber + '\'' +
                '}';
    }

    /**
     * Returns 0 because the parcel carries only strings, numbers and a flag byte, no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a flag byte for smartDeviceTypeId, then fifteen values in a fixed order that the
     * Parcel constructor reads back one for one. Reordering, adding or removing a write without
     * the matching read shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An id of 0 is sent as the single byte 0 with no int after it. Any other id, e.g. 7, is
        // sent as byte 1 followed by the int 7; negative ids take that branch too.
        if (smartDeviceTypeId == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(smartDeviceTypeId);
        }
        dest.writeString(smartDeviceSerialNumber);
        dest.writeString(smartDeviceMacAddress);
        dest.writeString(smartDeviceType);
        dest.writeString(technicalIdentificationNumber);
        dest.writeString(coolerSerialNumber);
        dest.writeString(defaultPassword);
        dest.writeString(passwordGroup1);
        dest.writeString(passwordGroup2);
        dest.writeString(passwordGroup3);
        dest.writeString(passwordGroup4);
        dest.writeString(passwordGroup5);
        dest.writeString(staticMac);
        dest.writeString(equipmentNumber);
        // The float and the date string come after the other strings here, not in declaration
        // order, and the reader expects exactly this position.
        dest.writeFloat(latestFirmware);
        dest.writeString(lastCommunicationDate);
    }

    /**
     * No-argument constructor for Gson and for callers that fill the object through setters; every
     * field starts at null or 0.
     */
    public DeviceModel() {
    }

    /**
     * Mirrors writeToParcel step for step. The Parcel must have been written by that method, since
     * nothing here checks a version or a length.
     */
    protected DeviceModel(Parcel in) {
        // Flag 0 means no int follows, so the id is set to 0 without reading further; any other
        // flag means the next int is the id.
        if (in.readByte() == 0) {
            smartDeviceTypeId = 0;
        } else {
            smartDeviceTypeId = in.readInt();
        }
        smartDeviceSerialNumber = in.readString();
        smartDeviceMacAddress = in.readString();
        smartDeviceType = in.readString();
        technicalIdentificationNumber = in.readString();
        coolerSerialNumber = in.readString();
        defaultPassword = in.readString();
        passwordGroup1 = in.readString();
        passwordGroup2 = in.readString();
        passwordGroup3 = in.readString();
        passwordGroup4 = in.readString();
        passwordGroup5 = in.readString();
        staticMac = in.readString();
        equipmentNumber = in.readString();
        latestFirmware = in.readFloat();
        lastCommunicationDate = in.readString();
    }

    /**
     * The int overload of the id setter: Java picks it for int arguments, and the Integer overload
     * for Integer ones.
     */
    public void setSmartDeviceTypeId(int smartDeviceTypeId) {
        this.smartDeviceTypeId = smartDeviceTypeId;
    }
}
