/*
 * Holds one smart device's beacon settings as Gson maps them to and from JSON, with each field
 * bound to an exact JSON key by its SerializedName annotation. Every value is kept as a String, so
 * intervals, powers, times and versions stay text, and any numeric use must parse them first. The
 * keys fall into three Eddystone groups (TLM, UID, URL), an iBeacon group, and device-wide values
 * such as global TX power, health interval and the start and end times. There is no logic and no
 * validation: Gson or a caller fills the fields, and other code reads them through the getters.
 */
package com.selberex.technicianapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keeps the IDE from flagging members as unused, since Gson reads and writes the fields by
 * reflection rather than through these accessors.
 */
@SuppressWarnings("unused")
public class SmartDeviceConfigModel {
    /**
     * Expose only matters when Gson is built with excludeFieldsWithoutExposeAnnotation; every
     * field here carries it, so all of them take part either way. A key missing from the JSON
     * leaves its field null.
     */
    @SerializedName("AdvertisementInterval")
    @Expose
    private String advertisementInterval;
    /**
     * Each Eddystone frame kind has the same five keys: normal interval, energy-saving interval,
     * energy-saving TX power, normal TX power and an energy-saving value. Keep the three groups in
     * step when one of them changes.
     */
    @SerializedName("EddyStoneTLMAdvertisementInterval")
    @Expose
    private String eddyStoneTLMAdvertisementInterval;
    @SerializedName("EddyStoneTLMEnergySavingAdvertiseInterval")
    @Expose
    private String eddyStoneTLMEnergySavingAdvertiseInterval;
    @SerializedName("EddyStoneTLMEnergySavingTXPower")
    @Expose
    private String eddyStoneTLMEnergySavingTXPower;
    @SerializedName("EddyStoneTLMTXPower")
    @Expose
    private String eddyStoneTLMTXPower;
    /**
     * Key matching is case-sensitive, and this key starts in lower case unlike its neighbours, so
     * it must be sent exactly as written or the field stays null.
     */
    @SerializedName("eddyStoneTLMenergySaving")
    @Expose
    private String eddyStoneTLMenergySaving;
    /**
     * Follows the same five-key shape as the TLM group above, with the UID prefix.
     */
    @SerializedName("EddyStoneUIDAdvertisementInterval")
    @Expose
    private String eddyStoneUIDAdvertisementInterval;
    @SerializedName("EddyStoneUIDEnergySavingAdvertiseInterval")
    @Expose
    private String eddyStoneUIDEnergySavingAdvertiseInterval;
    @SerializedName("EddyStoneUIDEnergySavingTXPower")
    @Expose
    private String eddyStoneUIDEnergySavingTXPower;
    @SerializedName("EddyStoneUIDTXPower")
    @Expose
    private String eddyStoneUIDTXPower;
    /**
     * Like the TLM energy-saving key, this key begins in lower case and must match exactly.
     */
    @SerializedName("eddyStoneUIDenergySaving")
    @Expose
    private String eddyStoneUIDenergySaving;
    /**
     * Third group of the same shape, for URL frames.
     */
    @SerializedName("EddyStoneURLAdvertisementInterval")
    @Expose
    private String eddyStoneURLAdvertisementInterval;
    @SerializedName("EddyStoneURLEnergySavingAdvertiseInterval")
    @Expose
    private String eddyStoneURLEnergySavingAdvertiseInterval;
    @SerializedName("EddyStoneURLEnergySavingTXPower")
    @Expose
    private String eddyStoneURLEnergySavingTXPower;
    @SerializedName("EddyStoneURLTXPower")
    @Expose
    private String eddyStoneURLTXPower;
    /**
     * Lower-case start, matched exactly as written, like the other two energy-saving keys.
     */
    @SerializedName("eddyStoneURLenergySaving")
    @Expose
    private String eddyStoneURLenergySaving;
    /**
     * Stored as raw text with no parsing, and nothing here checks that it comes after StartTime.
     */
    @SerializedName("EndTime")
    @Expose
    private String endTime;
    /**
     * Kept apart from the per-frame TX powers, and this class does not combine or override them;
     * any rule between them lives in the code that reads it.
     */
    @SerializedName("GlobalTXPower")
    @Expose
    private String globalTXPower;
    /**
     * Held as text like the other intervals, with no unit or range enforced here.
     */
    @SerializedName("HealthEventInterval")
    @Expose
    private String healthEventInterval;
    /**
     * The iBeacon group has interval, energy-saving interval, energy-saving TX power and TX power
     * keys, but its energy-saving setting sits under iBeaconframeEnergySaving rather than a
     * separate energySaving key.
     */
    @SerializedName("IBeaconAdvertisementInterval")
    @Expose
    private String iBeaconAdvertisementInterval;
    @SerializedName("IBeaconEnergySavingAdvertiseInterval")
    @Expose
    private String iBeaconEnergySavingAdvertiseInterval;
    @SerializedName("IBeaconEnergySavingTXPower")
    @Expose
    private String iBeaconEnergySavingTXPower;
    @SerializedName("IBeaconTXPower")
    @Expose
    private String iBeaconTXPower;
    /**
     * Lower-case key. Any UUID format is passed through unchecked, so a malformed value reaches
     * readers as is.
     */
    @SerializedName("iBeaconUUID")
    @Expose
    private String iBeaconUUID;
    /**
     * Lower-case key, read as text even if the JSON holds a number or boolean, which Gson's String
     * adapter turns into its text form.
     */
    @SerializedName("iBeaconframe")
    @Expose
    private String iBeaconframe;
    /**
     * Lower-case key, matched exactly; it takes the place of the energySaving key the Eddystone
     * groups use.
     */
    @SerializedName("iBeaconframeEnergySaving")
    @Expose
    private String iBeaconframeEnergySaving;
    /**
     * Versions are text, so comparing them numerically needs parsing. Text comparison would put
     * "10" before "9".
     */
    @SerializedName("MajorVersion")
    @Expose
    private String majorVersion;
    @SerializedName("MinorVersion")
    @Expose
    private String minorVersion;
    /**
     * Text as received, including any sign, with no range check.
     */
    @SerializedName("RSSIat1meter")
    @Expose
    private String rSSIat1meter;
    /**
     * Paired with EndTime. Both stay text, so their format is whatever the JSON source sends.
     */
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    /**
     * The three Eddystone frame keys below keep upper-case prefixes, unlike iBeaconframe, and also
     * need an exact match.
     */
    @SerializedName("TLMFrame")
    @Expose
    private String tLMFrame;
    @SerializedName("UIDFrame")
    @Expose
    private String uIDFrame;
    /**
     * Instance id and namespace are kept as separate strings, and nothing joins or validates them
     * here.
     */
    @SerializedName("UIDInstanceId")
    @Expose
    private String uIDInstanceId;
    @SerializedName("UIDNameSpace")
    @Expose
    private String uIDNameSpace;
    /**
     * URLframe and URLstring are independent fields; setting one does not change the other.
     */
    @SerializedName("URLframe")
    @Expose
    private String uRLframe;
    @SerializedName("URLstring")
    @Expose
    private String uRLstring;

    /**
     * @return The advertisementInterval
     */
    public String getAdvertisementInterval() {
        // Returns null when the key was absent or null in the JSON, so callers must handle null
        // before parsing. Gson sets fields directly, so renaming this getter does not change the
        // JSON mapping.
        return advertisementInterval;
    }

    /**
     * @param advertisementInterval The AdvertisementInterval
     */
    public void setAdvertisementInterval(String advertisementInterval) {
        // Stores any value, null included, without checks. With Gson's default settings a null
        // field is left out when the object is written back to JSON.
        this.advertisementInterval = advertisementInterval;
    }

    /**
     * @return The eddyStoneTLMAdvertisementInterval
     */
    public String getEddyStoneTLMAdvertisementInterval() {
        return eddyStoneTLMAdvertisementInterval;
    }

    /**
     * @param eddyStoneTLMAdvertisementInterval The EddyStoneTLMAdvertisementInterval
     */
    public void setEddyStoneTLMAdvertisementInterval(String eddyStoneTLMAdvertisementInterval) {
        this.eddyStoneTLMAdvertisementInterval = eddyStoneTLMAdvertisementInterval;
    }

    /**
     * @return The eddyStoneTLMEnergySavingAdvertiseInterval
     */
    public String getEddyStoneTLMEnergySavingAdvertiseInterval() {
        return eddyStoneTLMEnergySavingAdvertiseInterval;
    }

    /**
     * @param eddyStoneTLMEnergySavingAdvertiseInterval The EddyStoneTLMEnergySavingAdvertiseInterval
     */
    public void setEddyStoneTLMEnergySavingAdvertiseInterval(String eddyStoneTLMEnergySavingAdvertiseInterval) {
        this.eddyStoneTLMEnergySavingAdvertiseInterval = eddyStoneTLMEnergySavingAdvertiseInterval;
    }

    /**
     * @return The eddyStoneTLMEnergySavingTXPower
     */
    public String getEddyStoneTLMEnergySavingTXPower() {
        return eddyStoneTLMEnergySavingTXPower;
    }

    /**
     * @param eddyStoneTLMEnergySavingTXPower The EddyStoneTLMEnergySavingTXPower
     */
    public void setEddyStoneTLMEnergySavingTXPower(String eddyStoneTLMEnergySavingTXPower) {
        this.eddyStoneTLMEnergySavingTXPower = eddyStoneTLMEnergySavingTXPower;
    }

    /**
     * @return The eddyStoneTLMTXPower
     */
    public String getEddyStoneTLMTXPower() {
        return eddyStoneTLMTXPower;
    }

    /**
     * @param eddyStoneTLMTXPower The EddyStoneTLMTXPower
     */
    public void setEddyStoneTLMTXPower(String eddyStoneTLMTXPower) {
        this.eddyStoneTLMTXPower = eddyStoneTLMTXPower;
    }

    /**
     * @return The eddyStoneTLMenergySaving
     */
    public String getEddyStoneTLMenergySaving() {
        // Gson ignores getter names, so the mixed casing among these accessors has no effect on
        // which JSON key is read.
        return eddyStoneTLMenergySaving;
    }

    /**
     * @param eddyStoneTLMenergySaving The eddyStoneTLMenergySaving
     */
    public void setEddyStoneTLMenergySaving(String eddyStoneTLMenergySaving) {
        this.eddyStoneTLMenergySaving = eddyStoneTLMenergySaving;
    }

    /**
     * @return The eddyStoneUIDAdvertisementInterval
     */
    public String getEddyStoneUIDAdvertisementInterval() {
        return eddyStoneUIDAdvertisementInterval;
    }

    /**
     * @param eddyStoneUIDAdvertisementInterval The EddyStoneUIDAdvertisementInterval
     */
    public void setEddyStoneUIDAdvertisementInterval(String eddyStoneUIDAdvertisementInterval) {
        this.eddyStoneUIDAdvertisementInterval = eddyStoneUIDAdvertisementInterval;
    }

    /**
     * @return The eddyStoneUIDEnergySavingAdvertiseInterval
     */
    public String getEddyStoneUIDEnergySavingAdvertiseInterval() {
        return eddyStoneUIDEnergySavingAdvertiseInterval;
    }

    /**
     * @param eddyStoneUIDEnergySavingAdvertiseInterval The EddyStoneUIDEnergySavingAdvertiseInterval
     */
    public void setEddyStoneUIDEnergySavingAdvertiseInterval(String eddyStoneUIDEnergySavingAdvertiseInterval) {
        this.eddyStoneUIDEnergySavingAdvertiseInterval = eddyStoneUIDEnergySavingAdvertiseInterval;
    }

    /**
     * @return The eddyStoneUIDEnergySavingTXPower
     */
    public String getEddyStoneUIDEnergySavingTXPower() {
        return eddyStoneUIDEnergySavingTXPower;
    }

    /**
     * @param eddyStoneUIDEnergySavingTXPower The EddyStoneUIDEnergySavingTXPower
     */
    public void setEddyStoneUIDEnergySavingTXPower(String eddyStoneUIDEnergySavingTXPower) {
        this.eddyStoneUIDEnergySavingTXPower = eddyStoneUIDEnergySavingTXPower;
    }

    /**
     * @return The eddyStoneUIDTXPower
     */
    public String getEddyStoneUIDTXPower() {
        return eddyStoneUIDTXPower;
    }

    /**
     * @param eddyStoneUIDTXPower The EddyStoneUIDTXPower
     */
    public void setEddyStoneUIDTXPower(String eddyStoneUIDTXPower) {
        this.eddyStoneUIDTXPower = eddyStoneUIDTXPower;
    }

    /**
     * @return The eddyStoneUIDenergySaving
     */
    public String getEddyStoneUIDenergySaving() {
        // Returns the raw energy-saving text. Any reading of it as on or off is left to the
        // caller.
        return eddyStoneUIDenergySaving;
    }

    /**
     * @param eddyStoneUIDenergySaving The eddyStoneUIDenergySaving
     */
    public void setEddyStoneUIDenergySaving(String eddyStoneUIDenergySaving) {
        this.eddyStoneUIDenergySaving = eddyStoneUIDenergySaving;
    }

    /**
     * @return The eddyStoneURLAdvertisementInterval
     */
    public String getEddyStoneURLAdvertisementInterval() {
        return eddyStoneURLAdvertisementInterval;
    }

    /**
     * @param eddyStoneURLAdvertisementInterval The EddyStoneURLAdvertisementInterval
     */
    public void setEddyStoneURLAdvertisementInterval(String eddyStoneURLAdvertisementInterval) {
        this.eddyStoneURLAdvertisementInterval = eddyStoneURLAdvertisementInterval;
    }

    /**
     * @return The eddyStoneURLEnergySavingAdvertiseInterval
     */
    public String getEddyStoneURLEnergySavingAdvertiseInterval() {
        return eddyStoneURLEnergySavingAdvertiseInterval;
    }

    /**
     * @param eddyStoneURLEnergySavingAdvertiseInterval The EddyStoneURLEnergySavingAdvertiseInterval
     */
    public void setEddyStoneURLEnergySavingAdvertiseInterval(String eddyStoneURLEnergySavingAdvertiseInterval) {
        this.eddyStoneURLEnergySavingAdvertiseInterval = eddyStoneURLEnergySavingAdvertiseInterval;
    }

    /**
     * @return The eddyStoneURLEnergySavingTXPower
     */
    public String getEddyStoneURLEnergySavingTXPower() {
        return eddyStoneURLEnergySavingTXPower;
    }

    /**
     * @param eddyStoneURLEnergySavingTXPower The EddyStoneURLEnergySavingTXPower
     */
    public void setEddyStoneURLEnergySavingTXPower(String eddyStoneURLEnergySavingTXPower) {
        this.eddyStoneURLEnergySavingTXPower = eddyStoneURLEnergySavingTXPower;
    }

    /**
     * @return The eddyStoneURLTXPower
     */
    public String getEddyStoneURLTXPower() {
        return eddyStoneURLTXPower;
    }

    /**
     * @param eddyStoneURLTXPower The EddyStoneURLTXPower
     */
    public void setEddyStoneURLTXPower(String eddyStoneURLTXPower) {
        this.eddyStoneURLTXPower = eddyStoneURLTXPower;
    }

    /**
     * @return The eddyStoneURLenergySaving
     */
    public String getEddyStoneURLenergySaving() {
        return eddyStoneURLenergySaving;
    }

    /**
     * @param eddyStoneURLenergySaving The eddyStoneURLenergySaving
     */
    public void setEddyStoneURLenergySaving(String eddyStoneURLenergySaving) {
        this.eddyStoneURLenergySaving = eddyStoneURLenergySaving;
    }

    /**
     * @return The endTime
     */
    public String getEndTime() {
        // Raw text, so callers that need a time must parse it and handle a null or unparseable
        // value.
        return endTime;
    }

    /**
     * @param endTime The EndTime
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * @return The globalTXPower
     */
    public String getGlobalTXPower() {
        return globalTXPower;
    }

    /**
     * @param globalTXPower The GlobalTXPower
     */
    public void setGlobalTXPower(String globalTXPower) {
        this.globalTXPower = globalTXPower;
    }

    /**
     * @return The healthEventInterval
     */
    public String getHealthEventInterval() {
        return healthEventInterval;
    }

    /**
     * @param healthEventInterval The HealthEventInterval
     */
    public void setHealthEventInterval(String healthEventInterval) {
        this.healthEventInterval = healthEventInterval;
    }

    /**
     * @return The iBeaconAdvertisementInterval
     */
    public String getIBeaconAdvertisementInterval() {
        return iBeaconAdvertisementInterval;
    }

    /**
     * @param iBeaconAdvertisementInterval The IBeaconAdvertisementInterval
     */
    public void setIBeaconAdvertisementInterval(String iBeaconAdvertisementInterval) {
        this.iBeaconAdvertisementInterval = iBeaconAdvertisementInterval;
    }

    /**
     * @return The iBeaconEnergySavingAdvertiseInterval
     */
    public String getIBeaconEnergySavingAdvertiseInterval() {
        return iBeaconEnergySavingAdvertiseInterval;
    }

    /**
     * @param iBeaconEnergySavingAdvertiseInterval The IBeaconEnergySavingAdvertiseInterval
     */
    public void setIBeaconEnergySavingAdvertiseInterval(String iBeaconEnergySavingAdvertiseInterval) {
        this.iBeaconEnergySavingAdvertiseInterval = iBeaconEnergySavingAdvertiseInterval;
    }

    /**
     * @return The iBeaconEnergySavingTXPower
     */
    public String getIBeaconEnergySavingTXPower() {
        return iBeaconEnergySavingTXPower;
    }

    /**
     * @param iBeaconEnergySavingTXPower The IBeaconEnergySavingTXPower
     */
    public void setIBeaconEnergySavingTXPower(String iBeaconEnergySavingTXPower) {
        this.iBeaconEnergySavingTXPower = iBeaconEnergySavingTXPower;
    }

    /**
     * @return The iBeaconTXPower
     */
    public String getIBeaconTXPower() {
        return iBeaconTXPower;
    }

    /**
     * @param iBeaconTXPower The IBeaconTXPower
     */
    public void setIBeaconTXPower(String iBeaconTXPower) {
        this.iBeaconTXPower = iBeaconTXPower;
    }

    /**
     * @return The iBeaconUUID
     */
    public String getiBeaconUUID() {
        // The lower-case i after get keeps the field's spelling. Reflection-based tools that
        // derive property names from getters may see a different name than for the IBeacon
        // accessors.
        return iBeaconUUID;
    }

    /**
     * @param iBeaconUUID The iBeaconUUID
     */
    public void setiBeaconUUID(String iBeaconUUID) {
        this.iBeaconUUID = iBeaconUUID;
    }

    /**
     * @return The iBeaconframe
     */
    public String getiBeaconframe() {
        return iBeaconframe;
    }

    /**
     * @param iBeaconframe The iBeaconframe
     */
    public void setiBeaconframe(String iBeaconframe) {
        this.iBeaconframe = iBeaconframe;
    }

    /**
     * @return The iBeaconframeEnergySaving
     */
    public String getiBeaconframeEnergySaving() {
        return iBeaconframeEnergySaving;
    }

    /**
     * @param iBeaconframeEnergySaving The iBeaconframeEnergySaving
     */
    public void setiBeaconframeEnergySaving(String iBeaconframeEnergySaving) {
        this.iBeaconframeEnergySaving = iBeaconframeEnergySaving;
    }

    /**
     * @return The majorVersion
     */
    public String getMajorVersion() {
        return majorVersion;
    }

    /**
     * @param majorVersion The MajorVersion
     */
    public void setMajorVersion(String majorVersion) {
        this.majorVersion = majorVersion;
    }

    /**
     * @return The minorVersion
     */
    public String getMinorVersion() {
        return minorVersion;
    }

    /**
     * @param minorVersion The MinorVersion
     */
    public void setMinorVersion(String minorVersion) {
        this.minorVersion = minorVersion;
    }

    /**
     * @return The rSSIat1meter
     */
    public String getRSSIat1meter() {
        // Any numeric use must parse this text, and a null or non-numeric value makes that parse
        // fail.
        return rSSIat1meter;
    }

    /**
     * @param rSSIat1meter The RSSIat1meter
     */
    public void setRSSIat1meter(String rSSIat1meter) {
        this.rSSIat1meter = rSSIat1meter;
    }

    /**
     * @return The startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * @param startTime The StartTime
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * @return The tLMFrame
     */
    public String getTLMFrame() {
        return tLMFrame;
    }

    /**
     * @param tLMFrame The TLMFrame
     */
    public void setTLMFrame(String tLMFrame) {
        this.tLMFrame = tLMFrame;
    }

    /**
     * @return The uIDFrame
     */
    public String getUIDFrame() {
        return uIDFrame;
    }

    /**
     * @param uIDFrame The UIDFrame
     */
    public void setUIDFrame(String uIDFrame) {
        this.uIDFrame = uIDFrame;
    }

    /**
     * @return The uIDInstanceId
     */
    public String getUIDInstanceId() {
        return uIDInstanceId;
    }

    /**
     * @param uIDInstanceId The UIDInstanceId
     */
    public void setUIDInstanceId(String uIDInstanceId) {
        this.uIDInstanceId = uIDInstanceId;
    }

    /**
     * @return The uIDNameSpace
     */
    public String getUIDNameSpace() {
        return uIDNameSpace;
    }

    /**
     * @param uIDNameSpace The UIDNameSpace
     */
    public void setUIDNameSpace(String uIDNameSpace) {
        this.uIDNameSpace = uIDNameSpace;
    }

    /**
     * @return The uRLframe
     */
    public String getURLframe() {
        return uRLframe;
    }

    /**
     * @param uRLframe The URLframe
     */
    public void setURLframe(String uRLframe) {
        this.uRLframe = uRLframe;
    }

    /**
     * @return The uRLstring
     */
    public String getURLstring() {
        return uRLstring;
    }

    /**
     * @param uRLstring The URLstring
     */
    public void setURLstring(String uRLstring) {
        // Last setter; like all the others it simply replaces the field, and since Strings are
        // immutable the stored value cannot change afterwards.
        this.uRLstring = uRLstring;
    }

}
