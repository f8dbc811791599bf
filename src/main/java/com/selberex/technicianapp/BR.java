package com.selberex.technicianapp;

/**
 * Ids of the binding variables, numbered in name order as the bindings' setVariable expects
 * (DeviceListBindingImpl, DialogTechnicianBindingImpl, HistoricalRangeCardBinding,
 * TextPairItemBinding).
 */
public class BR {
    /**
     * These values must match the ids the bindings compare in setVariable; 11 and 13 have no name
     * in this class.
     */
    public static final int _all = 0;
    public static final int CancelText = 1;
    public static final int CoolerSN = 2;
    public static final int CoolerSNLabel = 3;
    public static final int Message = 4;
    public static final int OKText = 5;
    public static final int SmartDeviceSN = 6;
    public static final int SmartDeviceSNLabel = 7;
    public static final int SmartDeviceType = 8;
    public static final int SmartDeviceTypeLabel = 9;
    public static final int Title = 10;
    public static final int handler = 12;
    public static final int viewModel = 14;
}
