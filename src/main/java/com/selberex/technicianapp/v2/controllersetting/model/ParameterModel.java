/*
 * Mutable holder that pairs a one-byte sub-command with an integer parameter type and an increment
 * flag. The constructor sets all three fields, and each field has a plain getter and setter with
 * no validation.
 */
package com.selberex.technicianapp.v2.controllersetting.model;

public class ParameterModel {

    /**
     * Java bytes are signed, so a value such as 0xA0 stored here reads back as -96 unless the
     * caller masks it with & 0xFF.
     */
    private byte subCommand;
    private int parameterType;
    private boolean isIncremented;

    public ParameterModel(byte subCommand, int parameterType, boolean isIncremented) {
        this.subCommand = subCommand;
        this.parameterType = parameterType;
        this.isIncremented = isIncremented;
    }

    public byte getSubCommand() {
        return subCommand;
    }

    public void setSubCommand(byte subCommand) {
        this.subCommand = subCommand;
    }

    public int getParameterType() {
        return parameterType;
    }

    public void setParameterType(int parameterType) {
        this.parameterType = parameterType;
    }

    public boolean isIncremented() {
        return isIncremented;
    }

    public void setIncremented(boolean incremented) {
        isIncremented = incremented;
    }
}
