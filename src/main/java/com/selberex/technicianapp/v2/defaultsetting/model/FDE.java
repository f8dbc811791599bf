/*
 * Eight public string constants whose exact mixed-case values, such as "CIe" beside "CIn", callers
 * must match character for character.
 */
package com.selberex.technicianapp.v2.defaultsetting.model;

public class FDE {
    public static final String OST = "OST";
    public static final String DET = "DET";
    public static final String CIE = "CIe";
    public static final String CIN = "CIn";
    public static final String CON = "COn";
    public static final String COE = "Coe";
    public static final String DST = "DST";
    public static final String DRC = "DrC";
}
