/*
 * Maps each known BLE device kind to a display name, a serial-number prefix and a numeric type id,
 * and groups those kinds into families through static yes/no checks. Most checks come in up to
 * three overloads: a String form that tests a serial's leading characters (or, for two beacon
 * checks, a substring), an int form that compares against the ids of listed constants, and an enum
 * form that either compares constants by identity or delegates to the int form after a null check.
 * Every static method is synchronized, so all calls share the one lock on the enum's Class object,
 * and a check that calls another reenters that lock. Nothing in the enum changes after class
 * initialization, so each result depends only on the argument.
 */
package com.zendeto.androidlelibrary.ble;

import android.text.TextUtils;

/**
 * Each constant passes three values in fixed order: display name, serial prefix, numeric id. Ids
 * are explicit constructor arguments, so moving a constant does not change its id, and the checks
 * below go by that id or by constant identity, never by ordinal().
 */
public enum SmartDeviceType {

    /**
     * INVALID carries id 0; none of the int-form checks list it, so every one of them returns
     * false for 0.
     */
    INVALID("Invalid", "Invalid", 0),
    /**
     * DFU through Eddystone use negative ids from -6 to -1, and no int-form check below compares
     * against a negative id, so these types fall outside every id-based family.
     */
    DFU("DFU", "DFU", -6),
    SmartEnergyMeter("SmartEnergyMeter", "SBB-SE", -4),
    SmartController("SmartController", "SBB-SC", -3),
    SmartShelf("SmartShelf", "SBB-SS", -2),
    Eddystone("Eddystone", "SBB-ES", -1),
    /**
     * From here the ids are positive and never decrease down the list, with gaps such as 5, 6 and
     * 9 to 14 that no constant uses.
     */
    SmartTagV2R1("SmartTagV2R1", "SBB-ST1021", 2),
    SmartVisionV2R1("SmartVisionV2R1", "SBB-SV1021", 3),
    SmartHub("SmartHub", "SBB-SH1013", 4),
    SmartVisionV5R1("SmartVisionV5R1", "SBB-SV1051", 7),
    SmartTagV3R3("SmartTagV3R3", "SBB-ST1033", 8),
    SmartTag2G("SmartTag2G", "SBC-ST1011", 15),
    SmartTagV3R1("SmartTagV3R1", "SBB-ST2031", 16),
    ImberaCMD("ImberaCMD", "EMD-CD0111", 21),
    SmartBeaconV1R1("SmartBeaconV1R1", "SBC-SB1011", 23),
    ImberaHub("ImberaHub", "IMB-SH0111", 24),
    SmartBLETracker("SmartBLETracker", "SBT-VG0100", 25),
    SmartVisionV6R2("SmartVisionV6R2", "SBC-SV1062", 26),
    SmartHub2G("SmartHub2G", "SBC-SH1021", 27),
    Wellington("WellingtonSCS", "SBB-SW1011", 28),
    SollatekGBR4("SollatekGBR4", "EMD-CD0211", 29),
    SollatekFFMB("SollatekFFM-B", "FFA-CD0211", 30),
    SmartHub3G("SmartHub3G", "SBC-SH1031", 31),
    SollatekGMC0("SollatekGMC0", "GMC-CD0211", 32),
    SmartTag3G("SmartTag3G", "SBC-ST1012", 33),
    SollatekFFM2("SollatekFFM-2", "FFG-CD0211", 34),
    SmartTag4G("SmartTag4G", "SBC-ST1021", 35),
    SollatekGBR1("SollatekGBR1", "EMD-CD0213", 36),
    SollatekGBR2("SollatekGBR2", "EMD-CD0212", 37),
    SollatekGBR3("SollatekGBR3", "EMD-CD0214", 38),
    SmartTagSwire("SmartTagSwire", "SBB-ST1031", 39),
    SmartVisionV7R1("SmartVisionV7R1", "SBC-SV1071", 40),
    SollatekFFM2BB("SollatekFFM2BB", "FFG-CD0221", 41),
    StockSensor("StockSensor", "SBC-SS1011", 42),
    StockGateway("StockGateway", "SBC-SG1011", 43),
    SollatekFFX("SollatekFFX", "FBU-UG0211", 44),
    SmartTrackAON("SmartTrackAON", "SBG-TR1011", 45),
    SmartHubCATM("SmartHub CATM", "SBM-SH1011", 46),
    SmartTag4GV2("SmartTag4GV2", "SBC-ST1022", 47),
    SollatekJEA("SollatekJEA", "JEA-CD0211", 48),
    StockSensorIR("StockSensorIR", "SBC-SI1011", 49),
    SmartTagM4G("SmartTagM", "SBC-ST1031", 50),
    WellingtonClick("WellingtonClick", "SBB-SW2011", 51),
    SmartTagLoRa("SmartTagLoRa", "SBL-ST1011", 52),
    SmartTagAON("SmartTagAON", "SBM-ST1011", 53),
    SmartTag5GS("SmartTag5GS", "SBC-ST1041", 54),
    SmartTag5G("SmartTag5G", "SBC-ST1042", 55),
    ThincBeacon("SYOSBeacon", "THI-NC1011", 56),
    NexoEMS100("NexoEMS-100", "", 57),
    BrivotecPJBT("PJBT","CPJ-BT1011",58),
    CoolerVending("CoolerVending", "SBG-CV1011", 60),
    SmartHubWifi("SmartHub-WiFi", "SBW-SH1011", 60),
    SollatekGMC43("SollatekGMC43", "GMC-CD0215", 60),
    SollatekFDE("SollatekFDEx2", "FDE-CD0211", 61),
    SollatekFDEx2_V2("SollatekFDEx2_V2", "FDE-CD0213", 62),
    SmartTag3G_V3("SmartTag3GV3", "SBC-ST1013", 63),
    SmartTag4G_V3("SmartTag4GV3", "SBC-ST1024", 64),
    SmartTag4GS_V3("SmartTag4GSV3", "SBC-ST1023", 65),
    SmartTag5G_V3("SmartTag5G_V3", "SBC-ST1044", 66),
    SmartTag5GS_V3("SmartTag5GSV3", "SBC-ST1043", 67),
    PencilSmartVision("PencilSmartVision", "SBC-PV1011", 68),
    SollatekGMC4("SollatekGMC4", "GMC-CD0214", 69),
    BrivotecPJBTM2("PJBTCCH","CPJ-BT2011",70),
    IceCamAON("IceCamAON", "SBG-PV1011", 72),
    SollatekFCAx3BB("SollatekFCAx3-BB", "EMD-CD0215", 73),
    SollatekGMC5("SollatekGMC5-2W", "", 74),
    SollatekFDEx3("SollatekFDEx3", "FDE-CD0212", 75),
    BrivotecIJBT("IJBT","CIJ-BT1011",76),
    BrivotecIJBTM2("IJBTCCH","CIJ-BT2011",77),
    DoitBeacon("DoitBeacon", "SBC-SD1011", 79),
    SollatekFFXY("SollatekFFXy", "FFX-CD0212", 80),
    TemperatureTracker("TemperatureTracker", "SBC-ST1045", 81),
    TemperatureGateway("TemperatureGateway", "SBC-SG1012", 82),
    SmartHub4G("SmartHub4G", "SBC-SH1041", 83),
    SingleCam("SingleCam", "SBC-SV1072", 84),
    IceCamVision("IceCam", "SBC-SV1073", 85),
    NexoEMS3000("NexoEMS-3000", "NEXO-E3000", 88),
    SollatekFFXV2("SollatekFFX-V2", "FFX-CD0213", 89),
    SollatekFFXYV2("SollatekFFXy-V2", "FFX-CD0214", 90),
    PR23BT("DordelixPR23", "PR-23", 92),
    SmartTrackAON4G("SmartTrackAON4G", "SBG-TR1012", 93),
    SollatekFFM4BB("SollatekFFM4BB", "FFG-CD0222", 95),
    SollatekGMC4V2("SollatekGMC4V2", "GMC-CD0212", 96),
    COEL_AON("COEL_AON", "SW207", 98),
    /**
     * This prefix is six characters ending in a hyphen, shorter than most ten-character prefixes
     * above; as the last constant it ends with the semicolon, which must move if another constant
     * is added after it.
     */
    SingleCamAONRE("Smart Vision","LM-GW-",105);

    /**
     * Set only by the constructor and read through getDeviceType(); no method here writes it after
     * that.
     */
    private String deviceType;
    /**
     * Leading characters expected on this type's serials. The prefix checks below mostly use
     * hard-coded six-character family prefixes instead; only isSmartBeacon(String) and
     * isThirdPartyBeacon(String) read this field, each from one constant.
     */
    private String serialNumberPrefix;
    /**
     * The value every int-form check compares against; it is a constructor argument, not derived
     * from position in the list.
     */
    private int smartDeviceTypeId;

    /**
     * Runs once per constant during class initialization, in declaration order, so all three
     * fields are set before any static check can run.
     */
    SmartDeviceType(String deviceType, String serialNumberPrefix, int smartDeviceTypeId) {
        this.deviceType = deviceType;
        this.serialNumberPrefix = serialNumberPrefix;
        this.smartDeviceTypeId = smartDeviceTypeId;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getSerialNumberPrefix() {
        return this.serialNumberPrefix;
    }

    public int getSmartDeviceTypeId() {
        return smartDeviceTypeId;
    }

    /**
     * Matches by family prefix, not by a constant's full prefix. For example a serial starting
     * SBC-ST1045, the prefix of TemperatureTracker (id 81), returns true here, while
     * isSmartTag(81) returns false because the int form keeps its own list. Null or empty input
     * returns false through TextUtils.isEmpty.
     */
    public static synchronized boolean isSmartTag(String serialNumber) {
        if (!TextUtils.isEmpty(serialNumber)) {
            return (serialNumber.startsWith("SBB-ST") || serialNumber.startsWith("SBC-ST")
                    || serialNumber.startsWith("SBL-ST"));
        }
        return false;
    }

    /**
     * Accepts six families. SBC-SG matches the serials of both SBC-SG1011 (id 43) and SBC-SG1012
     * (id 82), and SBG-TR matches both track AON prefixes; null or empty returns false.
     */
    public static synchronized boolean isSmartHub(String serialNumber) {
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber.startsWith("SBB-SH") || serialNumber.startsWith("SBC-SH") ||
                    serialNumber.startsWith("SBW-SH") || serialNumber.startsWith("SBM-SH") ||
                    serialNumber.startsWith("SBC-SG") || serialNumber.startsWith("SBG-TR");
        }
        return false;
    }

    /**
     * SBC-SV covers the V6R2, V7R1, SingleCam and IceCamVision prefixes, SBB-SV the two older
     * vision types, and SBC-PV and SBG-PV the pencil and IceCamAON prefixes. Null or empty returns
     * false.
     */
    public static synchronized boolean isSmartCameraVision(String serialNumber) {
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber.startsWith("SBB-SV") || serialNumber.startsWith("SBC-SV")
                    || serialNumber.startsWith("SBC-PV") || serialNumber.startsWith("SBG-PV");
        }
        return false;
    }

    /**
     * Tests id 53 first, then tries the three int-form checks. Traced: 53 returns true at once; 85
     * fails that test, reaches isSmartCameraVision(int) and returns true; 81 fails all three and
     * returns false.
     */
    public static synchronized boolean isSmartCameraVisionOrSmartTagOrDoitBeacon(int smartDeviceTypeId) {

        // SmartTagAON (53) is in neither isSmartTag(int) nor isSmartCameraVision(int), so it needs
        // this separate test to be accepted.
        if (smartDeviceTypeId == SmartTagAON.getSmartDeviceTypeId()) {
            return true;
        } else {
            // The || chain stops at the first check that returns true, so later checks run only
            // when earlier ones fail.
            return isSmartCameraVision(smartDeviceTypeId) || isSmartTag(smartDeviceTypeId) || isDoitBeacon(smartDeviceTypeId);
        }
    }

    /**
     * Uses indexOf rather than startsWith, so the whole ten-character prefix SBC-SB1011 may appear
     * anywhere: X-SBC-SB1011 matches, while SBC-SB1012 does not because the last character
     * differs.
     */
    public static synchronized boolean isSmartBeacon(String serialNumber) {
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber.indexOf(SmartBeaconV1R1.getSerialNumberPrefix()) > -1;
        }
        return false;
    }

    /**
     * Same substring test as isSmartBeacon, against SmartBLETracker's prefix SBT-VG0100; null or
     * empty returns false.
     */
    public static synchronized boolean isThirdPartyBeacon(String serialNumber) {
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber.indexOf(SmartBLETracker.getSerialNumberPrefix()) > -1;
        }
        return false;
    }

    /**
     * Union of the two enum-form AON checks, each of which returns false for null, so null returns
     * false here too. For example SmartHub4G is accepted through isVisionAONDevice and the
     * constant with id 61 through isSollatekAONDevice.
     */
    public static synchronized boolean isAonDevice(SmartDeviceType smartDeviceType) {
        return isSollatekAONDevice(smartDeviceType) || isVisionAONDevice(smartDeviceType);
    }

    /**
     * Camera types are accepted through isSmartCameraVision(SmartDeviceType), which returns false
     * for null; five more constants with ids 44, 80, 89, 90 and 48 are compared by identity. A
     * null argument fails every comparison, so it returns false.
     */
    public static synchronized boolean isSTMSupported(SmartDeviceType smartDeviceType) {
        return isSmartCameraVision(smartDeviceType) ||
                smartDeviceType == SmartDeviceType.SollatekFFX ||
                smartDeviceType == SmartDeviceType.SollatekFFXY ||
                smartDeviceType == SmartDeviceType.SollatekFFXV2 ||
                smartDeviceType == SmartDeviceType.SollatekFFXYV2 ||
                smartDeviceType == SmartDeviceType.SollatekJEA;
    }

    /**
     * SBC-SD1011 is the only prefix among the constants above that this family test matches.
     */
    public static synchronized boolean isDoitBeacon(String serialNumber) {
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber.startsWith("SBC-SD");
        }
        return false;
    }

    /**
     * Matches serials of both SmartTrackAON (SBG-TR1011) and SmartTrackAON4G (SBG-TR1012);
     * isSmartHub(String) accepts this same family.
     */
    public static synchronized boolean isSmartTrekAON(String serialNumber) {
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber.startsWith("SBG-TR");
        }
        return false;
    }

    /**
     * Compares against 23 constants: the six hub types, SmartTagAON, both track AON types,
     * SmartTagLoRa, IceCamAON, and the constants with ids 41, 44, 80, 89, 90, 69, 60, 96, 61, 62,
     * 75 and 95. It calls neither isSmartHub(int) nor isSollatekGatewayDevices(int), so changing
     * those lists leaves this one as it is.
     */
    public static synchronized boolean isGateway(int smartDeviceTypeId) {
        return smartDeviceTypeId == SmartDeviceType.SmartHub.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartHub2G.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartHub3G.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartHub4G.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartTagAON.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartHubCATM.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartHubWifi.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartTrackAON.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartTrackAON4G.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartTagLoRa.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.IceCamAON.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFFX.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFFXY.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFFXV2.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFFXYV2.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekGMC4.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekGMC43.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekGMC4V2.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFDE.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFDEx2_V2.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFDEx3.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFFM4BB.getSmartDeviceTypeId();
    }

    /**
     * Reads the private field directly rather than through the getter; the value is the same.
     * Accepts ids 4, 27, 31, 46, 82, 83 and 60.
     */
    public static synchronized boolean isSmartHub(int smartDeviceTypeId) {
        return smartDeviceTypeId == SmartHub.smartDeviceTypeId ||
                smartDeviceTypeId == SmartHub2G.smartDeviceTypeId ||
                smartDeviceTypeId == SmartHub3G.smartDeviceTypeId ||
                smartDeviceTypeId == SmartHubCATM.smartDeviceTypeId ||
                smartDeviceTypeId == TemperatureGateway.smartDeviceTypeId ||
                smartDeviceTypeId == SmartHub4G.smartDeviceTypeId ||
                smartDeviceTypeId == SmartHubWifi.smartDeviceTypeId;
    }

    /**
     * Accepts ids 3, 7, 26, 40, 68, 84, 85 and 72; IceCamAON (72) counts here and also in
     * isGateway(int).
     */
    public static synchronized boolean isSmartCameraVision(int smartDeviceTypeId) {
        return smartDeviceTypeId == SmartVisionV2R1.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartVisionV5R1.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartVisionV6R2.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartVisionV7R1.getSmartDeviceTypeId() ||
                smartDeviceTypeId == PencilSmartVision.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SingleCam.getSmartDeviceTypeId() ||
                smartDeviceTypeId == IceCamVision.getSmartDeviceTypeId() ||
                smartDeviceTypeId == IceCamAON.getSmartDeviceTypeId();
    }

    /**
     * Accepts 17 ids, from SmartTagV2R1 (2) up to SmartTag5GS_V3 (67), including SmartTagLoRa (52)
     * and SmartTagSwire (39). Both isSmartTag(SmartDeviceType) and
     * isSmartCameraVisionOrSmartTagOrDoitBeacon rely on this list, so a new tag id added here
     * reaches both.
     */
    public static synchronized boolean isSmartTag(int smartDeviceTypeId) {
        return smartDeviceTypeId == SmartTagV2R1.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartTagV3R3.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartTag2G.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartTagV3R1.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartTag3G.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartTag4G.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartTag4GV2.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartTag5GS.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartTag5G.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartTag3G_V3.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartTag4G_V3.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartTag4GS_V3.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartTag5GS_V3.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartTag5G_V3.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartTagM4G.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartTagLoRa.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartTagSwire.getSmartDeviceTypeId();
    }

    /**
     * Accepts the single id 79; the enum overload delegates here after its null check.
     */
    public static synchronized boolean isDoitBeacon(int smartDeviceTypeId) {
        return smartDeviceTypeId == DoitBeacon.getSmartDeviceTypeId();
    }

    /**
     * Holds its own copy of a gateway-style id list, 22 comparisons long, instead of calling
     * isGateway(int). Any type meant to be accepted by both checks has to be added to both lists.
     */
    public static synchronized boolean isGetDFUMacSupported(int smartDeviceTypeId) {
        return smartDeviceTypeId == SmartDeviceType.SmartHub.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartHub2G.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartHub3G.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartHub4G.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartTagAON.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartHubCATM.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartHubWifi.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartTrackAON.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartTrackAON4G.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SmartTagLoRa.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.IceCamAON.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFFX.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFFXY.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFFXV2.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFFXYV2.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekGMC4.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekGMC4V2.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFDE.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFDEx2_V2.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFDEx3.getSmartDeviceTypeId() ||
                smartDeviceTypeId == SmartDeviceType.SollatekFFM4BB.getSmartDeviceTypeId();
    }

    /**
     * Compares by identity against 30 constants: the tag types from SmartTag2G on,
     * TemperatureTracker, two beacon types, the camera types from V6R2 on, several hubs,
     * StockGateway and CoolerVending. Traced: SmartTag2G returns true, while SmartTagV3R1 and
     * SmartHub are not listed and return false.
     */
    public static synchronized boolean isPasswordCount4Supported(SmartDeviceType smartDeviceType) {
        // Starts false, and only the matching branch sets it to true, so null and any unlisted
        // type both return false.
        boolean support = false;
        if (smartDeviceType != null) {
            if (smartDeviceType == SmartDeviceType.SmartTag2G
                    || smartDeviceType == SmartDeviceType.SmartTag3G
                    || smartDeviceType == SmartDeviceType.SmartTag4G
                    || smartDeviceType == SmartDeviceType.SmartTag4GV2
                    || smartDeviceType == SmartDeviceType.SmartTag5GS
                    || smartDeviceType == SmartDeviceType.SmartTag5G
                    || smartDeviceType == SmartDeviceType.SmartTag3G_V3
                    || smartDeviceType == SmartDeviceType.SmartTag4G_V3
                    || smartDeviceType == SmartDeviceType.SmartTag4GS_V3
                    || smartDeviceType == SmartDeviceType.SmartTag5GS_V3
                    || smartDeviceType == SmartDeviceType.SmartTag5G_V3
                    || smartDeviceType == SmartDeviceType.SmartTagM4G
                    || smartDeviceType == SmartDeviceType.SmartTagSwire
                    || smartDeviceType == SmartDeviceType.TemperatureTracker
                    || smartDeviceType == SmartDeviceType.DoitBeacon
                    || smartDeviceType == SmartDeviceType.SmartBeaconV1R1
                    || smartDeviceType == SmartDeviceType.SmartVisionV6R2
                    || smartDeviceType == SmartDeviceType.SmartVisionV7R1
                    || smartDeviceType == SmartDeviceType.PencilSmartVision
                    || smartDeviceType == SmartDeviceType.SingleCam
                    || smartDeviceType == SmartDeviceType.IceCamVision
                    || smartDeviceType == SmartDeviceType.IceCamAON
                    || smartDeviceType == SmartDeviceType.SmartHub2G
                    || smartDeviceType == SmartDeviceType.SmartTrackAON
                    || smartDeviceType == SmartDeviceType.SmartTrackAON4G
                    || smartDeviceType == SmartDeviceType.SmartHub3G
                    || smartDeviceType == SmartDeviceType.SmartHubCATM
                    || smartDeviceType == SmartDeviceType.StockGateway
                    || smartDeviceType == SmartDeviceType.CoolerVending
                    || smartDeviceType == SmartDeviceType.SmartHubWifi
            ) {
                support = true;
            }
        }
        return support;
    }

    /**
     * Same seven types as isSmartHub(int), compared as constants by identity rather than through
     * their ids.
     */
    public static synchronized boolean isSmartHub(SmartDeviceType smartDeviceType) {
        boolean support = false;
        if (smartDeviceType != null) {
            if (
                    smartDeviceType == SmartDeviceType.SmartHub
                            || smartDeviceType == SmartDeviceType.SmartHub2G
                            || smartDeviceType == SmartDeviceType.SmartHub3G
                            || smartDeviceType == SmartHubCATM
                            || smartDeviceType == TemperatureGateway
                            || smartDeviceType == SmartDeviceType.SmartHub4G
                            || smartDeviceType == SmartDeviceType.SmartHubWifi
            ) {
                support = true;
            }
        }
        return support;
    }

    /**
     * Delegates to the int form after a null check, so a new tag type only has to be added to
     * isSmartTag(int).
     */
    public static synchronized boolean isSmartTag(SmartDeviceType smartDeviceType) {
        if (smartDeviceType != null) {
            return isSmartTag(smartDeviceType.getSmartDeviceTypeId());
        }
        return false;
    }

    /**
     * Null returns false; any other constant is decided by its id through isDoitBeacon(int).
     */
    public static synchronized boolean isDoitBeacon(SmartDeviceType smartDeviceType) {
        if (smartDeviceType != null) {
            return isDoitBeacon(smartDeviceType.getSmartDeviceTypeId());
        }
        return false;

    }

    /**
     * Null returns false; any other constant is decided by its id through
     * isTemperatureTracker(int).
     */
    public static synchronized boolean isTemperatureTracker(SmartDeviceType smartDeviceType) {
        if (smartDeviceType != null) {
            return isTemperatureTracker(smartDeviceType.getSmartDeviceTypeId());
        }
        return false;

    }


    /**
     * Accepts only id 81.
     */
    public static synchronized boolean isTemperatureTracker(int smartDeviceTypeId) {
        return smartDeviceTypeId == TemperatureTracker.getSmartDeviceTypeId();
    }

    /**
     * Null returns false; any other constant is decided by isSmartCameraVision(int), so IceCamAON
     * returns true here too.
     */
    public static synchronized boolean isSmartCameraVision(SmartDeviceType smartDeviceType) {
        if (smartDeviceType != null) {
            return isSmartCameraVision(smartDeviceType.getSmartDeviceTypeId());
        }
        return false;
    }

    /**
     * Accepts only the constants with ids 42 and 49; the enum form is the only one.
     */
    public static synchronized boolean isStockSensor(SmartDeviceType smartDeviceType) {
        boolean support = false;
        if (smartDeviceType != null) {
            if (smartDeviceType == SmartDeviceType.StockSensor ||
                    smartDeviceType == SmartDeviceType.StockSensorIR) {
                support = true;
            }
        }
        return support;
    }

    /**
     * Accepts five constants by identity: SmartTagAON, SmartTrackAON, SmartHub4G,
     * TemperatureGateway and StockGateway. Null returns false; isAonDevice combines this with
     * isSollatekAONDevice.
     */
    public static synchronized boolean isVisionAONDevice(SmartDeviceType smartDeviceType) {
        boolean support = false;
        if (smartDeviceType != null) {
            if (smartDeviceType == SmartTagAON || smartDeviceType == SmartTrackAON ||
                    smartDeviceType == SmartDeviceType.SmartHub4G || smartDeviceType == SmartDeviceType.TemperatureGateway ||
                    smartDeviceType == SmartDeviceType.StockGateway) {
                support = true;
            }
        }

        return support;
    }

    /**
     * Compares seven constants by identity, with ids 96, 80, 61, 41, 95, 62 and 60. This is the
     * overload isAonDevice calls; the int overload below keeps a separate list of six ids.
     */
    public static synchronized boolean isSollatekAONDevice(SmartDeviceType smartDeviceType) {
        boolean support = false;
        if (smartDeviceType != null) {
            if (smartDeviceType == SollatekGMC4V2 || smartDeviceType == SollatekFFXY
                    || smartDeviceType == SollatekFDE || smartDeviceType == SollatekFFM2BB
                    || smartDeviceType == SollatekFFM4BB || smartDeviceType == SollatekFDEx2_V2
                    || smartDeviceType == SollatekGMC43) {
                support = true;
            }
        }

        return support;
    }

    /**
     * Only an id form exists. It accepts the four Brivotec ids 58, 70, 76 and 77.
     */
    public static synchronized boolean isBrivotecDevice(int smartDeviceTypeId) {
        // The argument is a primitive, so there is no null case; support turns true only on one of
        // the listed ids.
        boolean support = false;
            if (smartDeviceTypeId == SmartDeviceType.BrivotecIJBT.getSmartDeviceTypeId() || smartDeviceTypeId == SmartDeviceType.BrivotecIJBTM2.getSmartDeviceTypeId()
                    || smartDeviceTypeId == SmartDeviceType.BrivotecPJBT.getSmartDeviceTypeId() || smartDeviceTypeId == SmartDeviceType.BrivotecPJBTM2.getSmartDeviceTypeId() ) {
                support = true;
            }
        return support;
    }

    /**
     * Accepts ids 96, 80, 61, 41, 95 and 62. It does not delegate to the enum overload, which has
     * seven entries, so each list has to be changed on its own.
     */
    public static synchronized boolean isSollatekAONDevice(int smartDeviceTypeId) {
        return smartDeviceTypeId == SmartDeviceType.SollatekGMC4V2.getSmartDeviceTypeId()
                || smartDeviceTypeId == SmartDeviceType.SollatekFFXY.getSmartDeviceTypeId()
                || smartDeviceTypeId == SmartDeviceType.SollatekFDE.getSmartDeviceTypeId()
                || smartDeviceTypeId == SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId()
                || smartDeviceTypeId == SmartDeviceType.SollatekFFM4BB.getSmartDeviceTypeId()
                || smartDeviceTypeId == SmartDeviceType.SollatekFDEx2_V2.getSmartDeviceTypeId();
    }

    /**
     * Compares 19 constants by identity. isSollatekDevices(int) checks the same 19 by id, so a new
     * entry belongs in both lists for the two forms to agree.
     */
    public static synchronized boolean isSollatekDevices(SmartDeviceType smartDeviceType) {
        boolean support = false;
        if (smartDeviceType != null) {
            if (smartDeviceType == SollatekFFMB
                    || smartDeviceType == SollatekFFM2BB
                    || smartDeviceType == SollatekFFX
                    || smartDeviceType == SollatekFFXY
                    || smartDeviceType == SollatekFFXV2
                    || smartDeviceType == SollatekFFXYV2
                    || smartDeviceType == SollatekFDE
                    || smartDeviceType == SollatekFDEx2_V2
                    || smartDeviceType == SollatekFDEx3
                    || smartDeviceType == SollatekGBR1
                    || smartDeviceType == SollatekGBR3
                    || smartDeviceType == SollatekGBR4
                    || smartDeviceType == SollatekJEA
                    || smartDeviceType == SollatekFCAx3BB
                    || smartDeviceType == SollatekGMC0
                    || smartDeviceType == SollatekGMC4
                    || smartDeviceType == SollatekGMC43
                    || smartDeviceType == SollatekFFM4BB
                    || smartDeviceType == SollatekGMC4V2
            ) {
                support = true;
            }
        }
        return support;
    }

    /**
     * Same 19 constants as the enum overload, compared by id.
     */
    public static synchronized boolean isSollatekDevices(int smartDeviceTypeId) {
        return smartDeviceTypeId == SollatekFFMB.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFFM2BB.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFFX.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFFXY.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFFXV2.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFFXYV2.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFDE.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFDEx2_V2.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFDEx3.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekGBR1.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekGBR3.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekGBR4.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekJEA.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFCAx3BB.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekGMC0.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekGMC4.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekGMC43.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekGMC4V2.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFFM4BB.getSmartDeviceTypeId();
    }

    /**
     * True only for the constant with id 61; null returns false.
     */
    public static synchronized boolean isSollatekFDE(SmartDeviceType smartDeviceType) {
        boolean support = false;
        if (smartDeviceType != null) {
            if (smartDeviceType == SmartDeviceType.SollatekFDE) {
                support = true;
            }
        }
        return support;
    }

    /**
     * Accepts 11 constants by identity. Each of them is also in isGateway(int), so for these types
     * isGateway(getSmartDeviceTypeId()) is true as well; isGateway(int) also accepts id 75, which
     * is not in this list.
     */
    public static synchronized boolean isSollatekGatewayDevices(SmartDeviceType smartDeviceType) {
        boolean support = false;
        if (smartDeviceType != null) {
            if (smartDeviceType == SollatekFFX
                    || smartDeviceType == SollatekFFXY
                    || smartDeviceType == SollatekFFXV2
                    || smartDeviceType == SollatekFFXYV2
                    || smartDeviceType == SollatekFFM2BB
                    || smartDeviceType == SollatekFDE
                    || smartDeviceType == SollatekFDEx2_V2
                    || smartDeviceType == SmartDeviceType.SollatekGMC4
                    || smartDeviceType == SmartDeviceType.SollatekGMC43
                    || smartDeviceType == SmartDeviceType.SollatekFFM4BB
                    || smartDeviceType == SmartDeviceType.SollatekGMC4V2
            ) {
                support = true;
            }
        }
        return support;
    }

    /**
     * Same 11 constants as the enum overload, compared by id.
     */
    public static synchronized boolean isSollatekGatewayDevices(int smartDeviceTypeId) {
        return smartDeviceTypeId == SollatekFFX.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFFXY.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFFXV2.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFFXYV2.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFFM2BB.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFDE.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFDEx2_V2.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekGMC4.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekGMC43.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekGMC4V2.getSmartDeviceTypeId()
                || smartDeviceTypeId == SollatekFFM4BB.getSmartDeviceTypeId();
    }

    /**
     * True only for SmartBLETracker, by identity; the String overload instead looks for that
     * constant's prefix anywhere in the serial.
     */
    public static synchronized boolean isThirdPartyBeacon(SmartDeviceType smartDeviceType) {
        boolean support = false;
        if (smartDeviceType != null) {
            if (smartDeviceType == SmartDeviceType.SmartBLETracker) {
                support = true;
            }
        }
        return support;
    }

    /**
     * True only for SmartBeaconV1R1, by identity; the String overload searches a serial for that
     * constant's prefix.
     */
    public static synchronized boolean isSmartBeacon(SmartDeviceType smartDeviceType) {
        boolean support = false;
        if (smartDeviceType != null) {
            if (smartDeviceType == SmartDeviceType.SmartBeaconV1R1) {
                support = true;
            }
        }
        return support;
    }

    /**
     * Builds a fresh array on each call, so a caller may change the result without affecting later
     * callers. Each entry is a three-character leading segment such as SBC in SBC-ST1021; matching
     * serials against it is left to the caller.
     */
    public static synchronized String[] getValidDevice(){
        return new String[] {"SBB", "SBC", "MBA", "SHH", "SBM","SBG"};
    }

}
