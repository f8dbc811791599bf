/*
 * String constants for option codes, readable option and unit labels, interface choices and
 * "disabled please enable to change" messages. Every member is a public static final String
 * literal, so the compiler copies each value into the code that uses it, and changing a value
 * means recompiling every user. Comparisons against these must match case exactly: pairs such as
 * NNO "nnO" and NNI "nnI", or DSO "dSO" and DSI "dSI", differ only in the case of single letters.
 */
package com.selberex.technicianapp.v2.defaultsetting.model;

/**
 * Has no instance state or methods and only groups its constants under one name.
 */
public class FFA {
    /**
     * ENABLED and DISABLED are capitalized words rather than lower-case codes; ON and OFF further
     * down are separate all-upper-case values and do not equal these.
     */
    public final static String ENABLED = "Enabled";
    public final static String DISABLED = "Disabled";
    /**
     * DF1 to DF9 are nine codes that differ only in the trailing digit, numbered from 1; no "df0"
     * constant exists here.
     */
    public final static String DF1 = "df1";
    public final static String DF2 = "df2";
    public final static String DF3 = "df3";
    public final static String DF4 = "df4";
    public final static String DF5 = "df5";
    public final static String DF6 = "df6";
    public final static String DF7 = "df7";
    public final static String DF8 = "df8";
    public final static String DF9 = "df9";
    /**
     * The value is the exact wording, including spaces and case; "By door" uses a lower-case d, so
     * "By Door" would not match.
     */
    public final static String ALWAYS_ON = "Always On";
    public final static String BY_DOOR = "By door";
    public final static String BY_ENERGY_SAVING_LOGIC = "By energy saving logic";
    public final static String NEI = "nei";
    public final static String NEO = "neo";
    public final static String NNO = "nnO";
    public final static String NDN = "ndn";
    public final static String JEA_INTERFACE = "JEA Interface";
    /**
     * The two Modbus labels differ only in the baud rate, 9600 against 19200, and both say no
     * parity and two stop bits, so only a full-string match tells them apart.
     */
    public final static String MODBUS_9600 = "Modbus 9600 baud, No Parity, 2 Stop Bits";
    public final static String MODBUS_19200 = "Modbus 19200 baud, No Parity, 2 Stop Bits";
    public final static String INVERTED_LOGIC = "Inverted logic of Tx and Rx";
    public final static String DNI = "dnI";
    public final static String DNO = "dnO";
    public final static String NSI = "nsi";
    public final static String NSO = "nSO";
    public final static String ESL = "esl";
    public final static String TTU = "ttu";
    public final static String TFD = "tfd";
    public final static String LEN = "len";
    public final static String LND = "lnd";
    public final static String LTP = "ltp";
    public final static String FST = "fst";
    public final static String DPT = "dpt";
    public final static String AN = "an";
    public final static String ULI = "uli";
    public final static String ULO = "ulo";
    public final static String UHI = "uhi";
    public final static String UHO = "uho";
    public final static String TST = "tst";
    public final static String AN1 = "an1";
    public final static String AN2 = "an2";
    public final static String DOT = "dOt";
    public final static String NET = "nEt";
    /**
     * Unit labels contain spaces, "Deg C" and "Volt RMS", so trimming or splitting on whitespace
     * changes them.
     */
    public final static String DEG_C = "Deg C";
    public final static String VOLT_RMS = "Volt RMS";
    public final static String SER = "SEr";
    public final static String ANA = "ana";
    public final static String AS1 = "as1";
    public final static String AS2 = "as2";
    public final static String CIB = "cib";
    public final static String CD0 = "cd0";
    public final static String COUNT = "count";
    public final static String PERCENTAGE = "percentage";
    public final static String ALL = "all";
    /**
     * NA is the three-character text "N/A", including the slash, not a null or empty value.
     */
    public final static String NA = "N/A";
    public final static String PT1 = "pt1";
    public final static String ADE = "ade";
    public final static String ITD = "itd";
    public final static String MET = "mEt";
    public final static String SEN = "SEn";
    /**
     * HH_MM and MM_SS further down are plain label text; nothing in this class parses or formats
     * time with them.
     */
    public final static String HH_MM = "HH:MM";
    public final static String SECONDS = "Seconds";
    public final static String HOURS = "Hours";
    public final static String MINUTES = "Minutes";
    public final static String L0 = "l0";
    public final static String MM_SS = "MM:SS";
    public final static String OFF = "OFF";
    public final static String ON = "ON";
    public final static String FN1 = "fn1";
    public final static String FN2 = "fn2";
    public final static String FC1 = "fc1";
    public final static String FC2 = "fc2";
    public final static String L1 = "l1";
    public final static String L2 = "l2";
    public final static String FH = "fh";
    public final static String DCF = "dcf";
    public final static String FROZEN = "Frozen";
    public final static String REAL_TIME = "Real Time";
    public final static String ACCUMULATED = "Accumulated";
    public final static String CONTINUOUS = "Continuous";
    public final static String BNGD = "bnGd";
    public final static String MSD = "mSd";
    public final static String BSD = "bSd";
    public final static String L3 = "l3";
    public final static String BMGD = "bmGd";
    public final static String MGD = "mGd";
    public final static String D1 = "d1";
    public final static String D2 = "d2";
    public final static String D3 = "d3";
    public final static String D4 = "d4";
    public final static String D5 = "d5";
    /**
     * IMEI_NUM, SM_NUM, CUST_SN, FR_DG_SN, FW_VER and HW_VER hold camel-case values that do not
     * follow their constant names letter for letter, for example FR_DG_SN is "FrdgSn".
     */
    public final static String IMEI_NUM = "ImeiNum";
    public final static String SM_NUM = "SmNum";
    public final static String SC = "sc";
    public final static String OP = "op";
    public final static String SCD = "scd";
    public final static String CPS = "cps";
    public final static String PPS = "pps";
    public final static String CD3 = "cd3";
    public final static String CD4 = "cd4";
    public final static String CD5 = "cd5";
    public final static String CD6 = "cd6";
    public final static String TDU = "tdU";
    public final static String FD = "fd";
    public final static String FD0 = "fd0";
    public final static String SUB_CNT = "subCnt";
    public final static String DOC = "doc";
    public final static String DPD = "dpd";
    public final static String DCO = "dco";
    public final static String NCO = "nco";
    public final static String OH = "oh";
    public final static String PDO = "pdo";
    public final static String HBT = "hbt";
    public final static String CUST_SN = "CustSn";
    public final static String FR_DG_SN = "FrdgSn";
    public final static String ACTIVE = "Active";
    public final static String NORMAL = "Normal";
    public final static String NATURAL = "Natural";
    public final static String HPS = "hps";
    public final static String HT = "ht";
    public final static String RHT = "rht";
    /**
     * ZERO is the one-character string "0", so it matches text with equals and never compares
     * equal to a number.
     */
    public final static String ZERO = "0";
    public final static String NCF = "ncf";
    public final static String HAT = "hat";
    public final static String CDC = "cdc";
    public final static String PDT = "pdt";
    public final static String PCT = "pct";
    public final static String LAD = "lad";
    public final static String HAD = "had";
    public final static String DPE = "dpe";
    /**
     * DEFROST holds the short upper-case code "DEF", which differs from the constant's name.
     */
    public final static String DEFROST = "DEF";
    public final static String HDF = "hdf";
    public final static String SDE = "sde";
    public final static String DTP = "dtp";
    public final static String TPS = "tps";
    public final static String DPS = "dps";
    /**
     * LBT starts with an upper-case L ("Lbt"), unlike the lower-case codes around it.
     */
    public final static String LBT = "Lbt";
    public final static String DOF = "dof";
    public final static String FW_VER = "FwVer";
    public final static String TBT = "tbt";
    public final static String UPT = "upt";
    public final static String SN = "sn";
    public final static String LDR = "ldr";
    public final static String FC3 = "fc3";
    public final static String POF = "pof";
    /**
     * U1 and U2 are upper-case, while L0 to L3 and D1 to D5 elsewhere are lower-case.
     */
    public final static String U1 = "U1";
    public final static String U2 = "U2";
    public final static String SSD = "ssd";
    public final static String HW_VER = "HwVer";
    public final static String FD1 = "fd1";
    public final static String FD2 = "fd2";
    public final static String OHD = "ohd";
    public final static String FHD = "fhd";
    public final static String DSI = "dSI";
    public final static String DSO = "dSO";
    public final static String DEO = "dEO";
    public final static String DEI = "dEI";
    public final static String NNI = "nnI";
    /**
     * LOCK_CONTROL and REMOTE_DISPLAY are short labels placed among the long message sentences.
     */
    public final static String LOCK_CONTROL = "Lock control";
    /**
     * Each of these values is a full sentence ending with a period that names one feature and says
     * it must be enabled before the value can change.
     */
    public final static String LIGHT_REGULATION = "Light Regulation by Logic is disabled please enable to change.";
    public final static String STABILISER = "Stabiliser is disabled please enable to change.";
    public final static String DEFROST_MODE = "Defrost During Initial Pull-down is disabled please enable to change.";
    public final static String WINTER_MODE = "Winter mode is disabled please enable to change.";
    public final static String AMBIENT_INTERACTION = "Ambient Interaction is disabled please enable to change.";
    public final static String REMOTE_DISPLAY = "Remote Display";
    public final static String VOLTAGE_PROTECTION = "Voltage Protection is disabled please enable to change.";
    public final static String POWER_ON_OFF = "Power ON/OFF Button is disabled please enable to change.";
    public final static String APS = "aps";
    public final static String ALU = "alu";
}
