/*
 * Holds integer alert codes 50 through 57. TechnicianError defines ALERT_ constants with the same
 * values 50 through 56, so the two sets overlap.
 */
package com.selberex.technicianapp.util;

public class TechnicianAlert
{
    public static final int ALERT_FIFTY = 50;
    public static final int ALERT_FIFTY_ONE = 51;
    public static final int ALERT_FIFTY_TWO = 52;
    public static final int ALERT_FIFTY_THREE = 53;
    public static final int ALERT_FIFTY_FOUR = 54;
    public static final int ALERT_FIFTY_FIVE = 55;
    public static final int ALERT_FIFTY_SIX = 56;
    public static final int ALERT_FIFTY_SEVEN = 57;


}
