/*
 * Declares the fixed set of scan modes as enum constants, with no logic of its own, so what each
 * mode selects is decided by the code that receives it. Constants compare by identity, and each
 * ordinal follows declaration order, so inserting a constant mid-list shifts the ordinal of every
 * later one wherever ordinals are stored.
 */
package com.zendeto.androidlelibrary.ble;

public enum ScanMode {
    All,
    ThirdParty,
    SmartTrackBLE,
    Production,
    DfuDevices,
    SmartDevices,
    NewDevices,
    SmartCameraVision,
    SmartTAG3G,
    SmartHubInstallation,
    SmartTagInstallation,
    SmartTagAONInstallation,
    TemperatureTrackerInstallation, TemperatureGatewayInstallation,
    SmartHubBat,
    SmartCameraVisionInstallation, SingleCamAONREInstallation, IceCamVisionInstallation,
    SmartBeaconInstallation, GBR1Installation, GBR3Installation, GBR4Installation,FFMBInstallation,JEAInstallation,
    FFXInstallation ,FFXV2Installation ,FFXYV2Installation,FFXYInstallation,FFM2BBInstallation,FDEInstallation,
    FDEx2V2Installation,GMC43Installation,ImberaInstallation,
    SmartTrackAONInstallation,SmartTrackAON4GInstallation,GMC4Installation,GMC4V2Installation,SollatekFDEOnlyDevices,
    WhitelistDevices,StockSensorDevices,SingleCamAONRE,SmartTag3G_V3,SmartTag4G_V3,SmartTag4GS_V3,SmartTag5G_V3,
    SmartTag5GS_V3, SmartTagAON, IceCam_AON, SollatekDevices,CoolerVendingOnly,SmartAndDFUDevice,
    PencilVisionAssociation,SingleCamVisionAssociation
}
