/*
 * Carries a message and a nullable success flag read from JSON under the keys "msg" and "Success".
 * It can be passed between Android components either as a Parcelable or through Java
 * serialization.
 */
package com.selberex.technicianapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoricalDataModel implements Serializable, Parcelable {

    public static final Creator<HistoricalDataModel> CREATOR = new Creator<HistoricalDataModel>() {
        @Override
        public HistoricalDataModel createFromParcel(Parcel in) {
            return new HistoricalDataModel(in);
        }

        @Override
        public HistoricalDataModel[] newArray(int size) {
            return new HistoricalDataModel[size];
        }
    };

    @Expose
    @SerializedName("msg")
    String msg;

    @Expose
    @SerializedName("Success")
    Boolean success;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Packs the three-state Boolean into one byte: null becomes 0, true becomes 1, false
        // becomes 2.
        parcel.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
        parcel.writeString(msg);
    }

    public HistoricalDataModel() {
    }

    protected HistoricalDataModel(Parcel in) {
        // Reverses that mapping: 0 gives null, 1 gives true, and any other byte, including 2,
        // gives false. msg is read after the byte, matching the write order.
        byte tmpSuccess = in.readByte();
        success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        msg = in.readString();
    }
}
