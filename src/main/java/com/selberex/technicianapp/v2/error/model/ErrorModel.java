/*
 * Holds nineteen boolean fault and state flags plus an integer device type id, each with a plain
 * getter and setter, and can travel between Android components as a Parcelable. writeToParcel
 * writes every flag as one byte followed by the id as an int, and the Parcel constructor reads
 * them back in that same order. CREATOR is what the platform calls to rebuild instances on the
 * receiving side.
 */
package com.selberex.technicianapp.v2.error.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorModel implements Parcelable {
    /**
     * The declaration order of these fields is not what counts for parceling; only the matching
     * order of writes in writeToParcel and reads in the Parcel constructor does.
     */
    private boolean isRegulationTempFaulty;
    private boolean isDefrostTempFaulty;
    private boolean isCondenserTempFaulty;
    private boolean isAmbientTempFaulty;
    private boolean isCondenserTempHigh;
    private boolean isCondenserTempLow;
    private boolean isInputVoltageHigh;
    private boolean isInputVoltageLow;
    private boolean isDoorMalfunction;
    private boolean isProbOneFaulty;
    private boolean isProbTwoFaulty;
    private boolean isRefrigerationFaulty;
    private boolean isDefrost;
    private boolean isPowerCut;
    private boolean isMovedOrTitled;
    private boolean isCoolerDisabledLockDownMode;
    private boolean isCoolerDisabledLockOutMode;
    private boolean isRemoteShutdown;
    private boolean isDoorAlarm;
    /**
     * Stored as given, with no range check here or when parceled.
     */
    private int smartDeviceTypeId;

    /**
     * Leaves every flag false and the type id 0; callers then fill the model through the setters.
     */
    public ErrorModel() {

    }

    public int getSmartDeviceTypeId() {
        return smartDeviceTypeId;
    }

    public void setSmartDeviceTypeId(int smartDeviceTypeId) {
        this.smartDeviceTypeId = smartDeviceTypeId;
    }

    public boolean isRegulationTempFaulty() {
        return isRegulationTempFaulty;
    }

    /**
     * Setters drop the "is" prefix of the field, so setRegulationTempFaulty writes
     * isRegulationTempFaulty, while getters keep the field's own name.
     */
    public void setRegulationTempFaulty(boolean regulationTempFaulty) {
        isRegulationTempFaulty = regulationTempFaulty;
    }

    public boolean isDefrostTempFaulty() {
        return isDefrostTempFaulty;
    }

    public void setDefrostTempFaulty(boolean defrostTempFaulty) {
        isDefrostTempFaulty = defrostTempFaulty;
    }

    public boolean isCondenserTempFaulty() {
        return isCondenserTempFaulty;
    }

    public void setCondenserTempFaulty(boolean condenserTempFaulty) {
        isCondenserTempFaulty = condenserTempFaulty;
    }

    public boolean isAmbientTempFaulty() {
        return isAmbientTempFaulty;
    }

    public void setAmbientTempFaulty(boolean ambientTempFaulty) {
        isAmbientTempFaulty = ambientTempFaulty;
    }

    public boolean isCondenserTempHigh() {
        return isCondenserTempHigh;
    }

    public void setCondenserTempHigh(boolean condenserTempHigh) {
        isCondenserTempHigh = condenserTempHigh;
    }

    public boolean isCondenserTempLow() {
        return isCondenserTempLow;
    }

    public void setCondenserTempLow(boolean condenserTempLow) {
        isCondenserTempLow = condenserTempLow;
    }

    public boolean isInputVoltageHigh() {
        return isInputVoltageHigh;
    }

    public void setInputVoltageHigh(boolean inputVoltageHigh) {
        isInputVoltageHigh = inputVoltageHigh;
    }

    public boolean isInputVoltageLow() {
        return isInputVoltageLow;
    }

    public void setInputVoltageLow(boolean inputVoltageLow) {
        isInputVoltageLow = inputVoltageLow;
    }

    public boolean isDoorMalfunction() {
        return isDoorMalfunction;
    }

    public void setDoorMalfunction(boolean doorMalfunction) {
        isDoorMalfunction = doorMalfunction;
    }

    public boolean isProbOneFaulty() {
        return isProbOneFaulty;
    }

    public void setProbOneFaulty(boolean probOneFaulty) {
        isProbOneFaulty = probOneFaulty;
    }

    public boolean isProbTwoFaulty() {
        return isProbTwoFaulty;
    }

    public void setProbTwoFaulty(boolean probTwoFaulty) {
        isProbTwoFaulty = probTwoFaulty;
    }

    public boolean isRefrigerationFaulty() {
        return isRefrigerationFaulty;
    }

    public void setRefrigerationFaulty(boolean refrigerationFaulty) {
        isRefrigerationFaulty = refrigerationFaulty;
    }

    public boolean isDefrost() {
        return isDefrost;
    }

    public void setDefrost(boolean defrost) {
        isDefrost = defrost;
    }

    public boolean isPowerCut() {
        return isPowerCut;
    }

    public void setPowerCut(boolean powerCut) {
        isPowerCut = powerCut;
    }

    public boolean isMovedOrTitled() {
        return isMovedOrTitled;
    }

    public void setMovedOrTitled(boolean movedOrTitled) {
        isMovedOrTitled = movedOrTitled;
    }

    public boolean isCoolerDisabledLockDownMode() {
        return isCoolerDisabledLockDownMode;
    }

    public void setCoolerDisabledLockDownMode(boolean coolerDisabledLockDownMode) {
        isCoolerDisabledLockDownMode = coolerDisabledLockDownMode;
    }

    public boolean isCoolerDisabledLockOutMode() {
        return isCoolerDisabledLockOutMode;
    }

    public void setCoolerDisabledLockOutMode(boolean coolerDisabledLockOutMode) {
        isCoolerDisabledLockOutMode = coolerDisabledLockOutMode;
    }

    public boolean isRemoteShutdown() {
        return isRemoteShutdown;
    }

    public void setRemoteShutdown(boolean remoteShutdown) {
        isRemoteShutdown = remoteShutdown;
    }

    public boolean isDoorAlarm() {
        return isDoorAlarm;
    }

    public void setDoorAlarm(boolean doorAlarm) {
        isDoorAlarm = doorAlarm;
    }

    /**
     * Reads exactly the layout writeToParcel produces: nineteen bytes in the same field order,
     * then one int, with any nonzero byte taken as true. Adding, removing or reordering a field
     * means changing both methods together, otherwise every value after the change is read into
     * the wrong field.
     */
    protected ErrorModel(Parcel in) {
        isRegulationTempFaulty = in.readByte() != 0;
        isDefrostTempFaulty = in.readByte() != 0;
        isCondenserTempFaulty = in.readByte() != 0;
        isAmbientTempFaulty = in.readByte() != 0;
        isCondenserTempHigh = in.readByte() != 0;
        isCondenserTempLow = in.readByte() != 0;
        isInputVoltageHigh = in.readByte() != 0;
        isInputVoltageLow = in.readByte() != 0;
        isDoorMalfunction = in.readByte() != 0;
        isProbOneFaulty = in.readByte() != 0;
        isProbTwoFaulty = in.readByte() != 0;
        isRefrigerationFaulty = in.readByte() != 0;
        isDefrost = in.readByte() != 0;
        isPowerCut = in.readByte() != 0;
        isMovedOrTitled = in.readByte() != 0;
        isCoolerDisabledLockDownMode = in.readByte() != 0;
        isCoolerDisabledLockOutMode = in.readByte() != 0;
        isRemoteShutdown = in.readByte() != 0;
        isDoorAlarm = in.readByte() != 0;
        smartDeviceTypeId = in.readInt();
    }

    /**
     * flags is not used, so the output is the same whatever write flags the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes byte 1 for true or 0 for false; for example, a model with only
        // isDoorAlarm set and type id 5 writes eighteen zeros, then 1, then the int 5.
        dest.writeByte((byte) (isRegulationTempFaulty ? 1 : 0));
        dest.writeByte((byte) (isDefrostTempFaulty ? 1 : 0));
        dest.writeByte((byte) (isCondenserTempFaulty ? 1 : 0));
        dest.writeByte((byte) (isAmbientTempFaulty ? 1 : 0));
        dest.writeByte((byte) (isCondenserTempHigh ? 1 : 0));
        dest.writeByte((byte) (isCondenserTempLow ? 1 : 0));
        dest.writeByte((byte) (isInputVoltageHigh ? 1 : 0));
        dest.writeByte((byte) (isInputVoltageLow ? 1 : 0));
        dest.writeByte((byte) (isDoorMalfunction ? 1 : 0));
        dest.writeByte((byte) (isProbOneFaulty ? 1 : 0));
        dest.writeByte((byte) (isProbTwoFaulty ? 1 : 0));
        dest.writeByte((byte) (isRefrigerationFaulty ? 1 : 0));
        dest.writeByte((byte) (isDefrost ? 1 : 0));
        dest.writeByte((byte) (isPowerCut ? 1 : 0));
        dest.writeByte((byte) (isMovedOrTitled ? 1 : 0));
        dest.writeByte((byte) (isCoolerDisabledLockDownMode ? 1 : 0));
        dest.writeByte((byte) (isCoolerDisabledLockOutMode ? 1 : 0));
        dest.writeByte((byte) (isRemoteShutdown ? 1 : 0));
        dest.writeByte((byte) (isDoorAlarm ? 1 : 0));
        dest.writeInt(smartDeviceTypeId);
    }

    /**
     * Returns 0 because the model holds only primitives and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR, since the Parcelable mechanism looks it up by
     * that name to call createFromParcel and newArray.
     */
    public static final Creator<ErrorModel> CREATOR = new Creator<ErrorModel>() {
        @Override
        public ErrorModel createFromParcel(Parcel in) {
            return new ErrorModel(in);
        }

        @Override
        public ErrorModel[] newArray(int size) {
            // The returned array holds only nulls; the caller fills it.
            return new ErrorModel[size];
        }
    };
}
