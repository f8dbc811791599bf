/*
 * Holds one reading from a BLE tag or smart sensor as plain get/set fields, grouped for door,
 * climate, power and vision data, and lets Android pass it between components as a Parcelable.
 * writeToParcel and readFromParcel must handle the same values in the same order: door status as a
 * string, three floats, a presence flag with the event time, then id. Only those six values cross
 * a parcel, so every other field of an unparcelled copy keeps its Java default of 0, false or
 * null. The other members are plain accessors with no checks and no side effects.
 */
package com.zendeto.androidlelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.config.DateUtils;

import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public final class BLETagModel implements Parcelable {

	/**
	 * Android finds this static field by name when rebuilding instances. createFromParcel hands
	 * the Parcel to the Parcel constructor, and newArray returns a null-filled array of the
	 * requested size.
	 */
	public static final Creator<BLETagModel> CREATOR = new Creator<BLETagModel>() {
		@Override
		public BLETagModel createFromParcel(Parcel in) {
			return new BLETagModel(in);
		}

		@Override
		public BLETagModel[] newArray(int size) {
			return new BLETagModel[size];
		}
	};

	private String macAddress;
	private long deviceId;
	private int eventId;
	private long imageSize;
	private long imageAddress;
	private long imageSequence;
	private Date firstSeen;
	private Date lastSeen;

	/**
	 * Returns the enum value, which is stored apart from smartDeviceTypeText; setting one never
	 * updates the other.
	 */
	public SmartDeviceType getSmartDeviceType() {
		return smartDeviceType;
	}

	public void setSmartDeviceType(SmartDeviceType smartDeviceType) {
		this.smartDeviceType = smartDeviceType;
	}

	private SmartDeviceType smartDeviceType;
	private int id;
	private int eventType;
	private Date startTime;
	private Date eventTime;
	private int rssiValue;
	private int nordicMajor;
	private int nordicMinor;
	private int stmMajor;
	private int stmMinor;
	private int batteryLevel;
	private int recordType;

	private boolean doorStatus;
	private float temperatureValue;
	private float humidityValue;
	private float ambientlightValue;

	// PowerSensor
	private float instantCurrent;
	private float apparentPower;
	private float powerFactor;
	private float reactivePower;
	private float activePower;
	private float frequency;
	private float voltage;
	private long apparentEnergy;
	private long reactivEnergy;
	private long activeEnergy;

	// Visionsensor
	private String visionErrorCodes;
	private float angle;
	private int posX;
	private int posY;
	private int negX;
	private int negY;
	private String smartDeviceTypeText;

	private float latitude;
	private float longitude;
	private float magnetX;
	private float magnetY;
	private float magnetZ;
	private float angle2;
	private int distanceLsb;
	private int distanceMsb;
	private int soundLevel;

	private int posZ;
	private int negZ;

	private int hwVersion;
	private int hwRevision;

	/**
	 * Raw type. getEventKeyValue hands it out as Map<String,String> without any check, so entries
	 * of other types fail only when a caller reads them as strings.
	 */
	private Map eventKeyValue;

	/**
	 * Fills only the six parcelled values through readFromParcel. The Parcel must be positioned at
	 * data written by writeToParcel, or every read lands on the wrong bytes.
	 */
	public BLETagModel(final Parcel in) {
		readFromParcel(in);
	}

	public BLETagModel() {
	}

	@SuppressWarnings("unchecked")
	private void readFromParcel(Parcel in) {
		// Reverses the Boolean.toString in writeToParcel. parseBoolean gives true only for "true",
		// ignoring case, so any other string, null included, gives false.
		this.doorStatus = Boolean.parseBoolean(in.readString());
		this.temperatureValue = in.readFloat();
		this.humidityValue = in.readFloat();
		this.ambientlightValue = in.readFloat();
		// writeToParcel writes milliseconds; DateUtils.getDate takes seconds.
		if (in.readInt() != 0) {
			// Integer division drops the sub-second part, so 1,234,567 ms is passed on as 1,234 s.
			this.eventTime = new Date(DateUtils.getDate(in.readLong() / 1000, TimeZone.getDefault()));
		}
		// Read last because writeToParcel writes it last.
		this.id = in.readInt();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	public long getActiveEnergy() {
		return activeEnergy;
	}

	public float getActivePower() {
		return activePower;
	}

	public float getAmbientlightValue() {
		return ambientlightValue;
	}

	public float getAngle() {
		return angle;
	}

	public float getAngle2() {
		return angle2;
	}

	public long getApparentEnergy() {
		return apparentEnergy;
	}

	public float getApparentPower() {
		return apparentPower;
	}

	public int getBatteryLevel() {
		return batteryLevel;
	}

	public long getDeviceId() {
		return deviceId;
	}

	public int getDistanceLsb() {
		return distanceLsb;
	}

	public int getDistanceMsb() {
		return distanceMsb;
	}

	public boolean getDoorStatus() {
		return doorStatus;
	}

	/**
	 * Maps true to "OPEN" and false to "CLOSED", so it never returns null.
	 */
	public String getDoorStatusText() {
		String value = "CLOSED";
		if (doorStatus) {
			value = "OPEN";

		}
		return value;
	}

	public int getEventId() {
		return eventId;
	}

	/**
	 * Returns the stored map itself, or null if none was set; changes made through it alter this
	 * model's map.
	 */
	public Map<String,String> getEventKeyValue() {
		return eventKeyValue;
	}

	public Date getEventTime() {
		return eventTime;
	}

	public int getEventType() {
		return eventType;
	}

	public Date getFirstSeen() {
		return firstSeen;
	}

	public float getFrequency() {
		return frequency;
	}

	public float getHumidityValue() {
		return humidityValue;
	}

	public int getHwRevision() {
		return hwRevision;
	}

	public int getHwVersion() {
		return hwVersion;
	}

	public int getId() {
		return id;
	}

	/**
	 * Boxes the primitive field, so the result is never null and is 0 until set.
	 */
	public Long getImageAddress() {
		return imageAddress;
	}

	public Long getImageSequence() {
		return imageSequence;
	}

	public long getImageSize() {
		return imageSize;
	}

	public float getInstantCurrent() {
		return instantCurrent;
	}

	public Date getLastSeen() {
		return lastSeen;
	}

	public float getLatitude() {
		return latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public float getMagnetX() {
		return magnetX;
	}

	public float getMagnetY() {
		return magnetY;
	}

	public float getMagnetZ() {
		return magnetZ;
	}

	public int getNegX() {
		return negX;
	}

	public int getNegY() {
		return negY;
	}

	public int getNegZ() {
		return negZ;
	}

	public int getNordicMajor() {
		return nordicMajor;
	}

	public int getNordicMinor() {
		return nordicMinor;
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}

	public int getPosZ() {
		return posZ;
	}

	public float getPowerFactor() {
		return powerFactor;
	}

	public long getReactivEnergy() {
		return reactivEnergy;
	}

	public float getReactivePower() {
		return reactivePower;
	}

	public int getRecordType() {
		return recordType;
	}

	public int getRssiValue() {
		return rssiValue;
	}

	/**
	 * Plain text label held apart from the SmartDeviceType enum field.
	 */
	public String getSmartDeviceTypeText() {
		return smartDeviceTypeText;
	}
	public int getSoundLevel() {
		return soundLevel;
	}

	public Date getStartTime() {
		return startTime;
	}

	public int getStmMajor() {
		return stmMajor;
	}

	public int getStmMinor() {
		return stmMinor;
	}

	public float getTemperatureValue() {
		return temperatureValue;
	}

	public String getVisionErrorCodes() {
		return visionErrorCodes;
	}

	public float getVoltage() {
		return voltage;
	}

	public void setActiveEnergy(long activeEnergy) {
		this.activeEnergy = activeEnergy;
	}

	public void setActivePower(float activePower) {
		this.activePower = activePower;
	}

	public void setAmbientlightValue(float ambientlightValue) {
		this.ambientlightValue = ambientlightValue;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public void setAngle2(float angle2) {
		this.angle2 = angle2;
	}

	public void setApparentEnergy(long apparentEnergy) {
		this.apparentEnergy = apparentEnergy;
	}

	public void setApparentPower(float apparentPower) {
		this.apparentPower = apparentPower;
	}

	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}

	public void setDistanceLsb(int distanceLsb) {
		this.distanceLsb = distanceLsb;
	}

	public void setDistanceMsb(int distanceMsb) {
		this.distanceMsb = distanceMsb;
	}

	public void setDoorStatus(boolean doorStatus) {
		this.doorStatus = doorStatus;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	/**
	 * Keeps the caller's map reference rather than a copy, so later edits to that map show through
	 * getEventKeyValue.
	 */
	public void setEventKeyValue(Map<String,String> allKeyValue) {
		this.eventKeyValue = allKeyValue;
	}

	public void setEventTime(Date eventTime) {
		this.eventTime = eventTime;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setFirstSeen(Date firstSeen) {
		this.firstSeen = firstSeen;
	}

	public void setFrequency(float frequency) {
		this.frequency = frequency;
	}

	public void setHumidityValue(float humidityValue) {
		this.humidityValue = humidityValue;
	}

	public void setHwRevision(int hwRevision) {
		this.hwRevision = hwRevision;
	}

	public void setHwVersion(int hwVersion) {
		this.hwVersion = hwVersion;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Unboxes into a primitive long field, so passing null throws NullPointerException.
	 */
	public void setImageAddress(Long imageAddress) {
		this.imageAddress = imageAddress;
	}

	/**
	 * Same unboxing as setImageAddress: a null argument throws NullPointerException.
	 */
	public void setImageSequence(Long imageSequence) {
		this.imageSequence = imageSequence;
	}

	public void setImageSize(long imageSize) {
		this.imageSize = imageSize;
	}

	public void setInstantCurrent(float instantCurrent) {
		this.instantCurrent = instantCurrent;
	}

	public void setLastSeen(Date lastSeen) {
		this.lastSeen = lastSeen;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public void setMagnetX(float magnetX) {
		this.magnetX = magnetX;
	}

	public void setMagnetY(float magnetY) {
		this.magnetY = magnetY;
	}

	public void setMagnetZ(float magnetZ) {
		this.magnetZ = magnetZ;
	}

	public void setNegX(int negX) {
		this.negX = negX;
	}

	public void setNegY(int negY) {
		this.negY = negY;
	}

	public void setNegZ(int negZ) {
		this.negZ = negZ;
	}

	public void setNordicMajor(int nordicMajor) {
		this.nordicMajor = nordicMajor;
	}

	public void setNordicMinor(int nordicMinor) {
		this.nordicMinor = nordicMinor;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}

	public void setPosZ(int posZ) {
		this.posZ = posZ;
	}

	public void setPowerFactor(float powerFactor) {
		this.powerFactor = powerFactor;
	}

	public void setReactivEnergy(long reactivEnergy) {
		this.reactivEnergy = reactivEnergy;
	}

	public void setReactivePower(float reactivePower) {
		this.reactivePower = reactivePower;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public void setRssiValue(int rssiValue) {
		this.rssiValue = rssiValue;
	}

	public void setSmartDeviceTypeText(String smartDeviceType) {
		this.smartDeviceTypeText = smartDeviceType;
	}
	public void setSoundLevel(int soundLevel) {
		this.soundLevel = soundLevel;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setStmMajor(int stmMajor) {
		this.stmMajor = stmMajor;
	}

	public void setStmMinor(int stmMinor) {
		this.stmMinor = stmMinor;
	}

	public void setTemperatureValue(float temperatureValue) {
		this.temperatureValue = temperatureValue;
	}

	public void setVisionErrorCodes(String visionErrorCodes) {
		this.visionErrorCodes = visionErrorCodes;
	}

	public void setVoltage(float voltage) {
		this.voltage = voltage;
	}

	/**
	 * Writes in the exact order readFromParcel reads. A field added here needs a matching read at
	 * the same position there, and flags is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Boolean.toString(doorStatus));
		dest.writeFloat(temperatureValue);
		dest.writeFloat(humidityValue);
		dest.writeFloat(ambientlightValue);
		// The flag lets a null eventTime be told apart from a real one: 1 followed by the epoch
		// milliseconds, or 0 with no long after it.
		dest.writeInt(eventTime != null ? 1 : 0);
		if (eventTime != null) {
			dest.writeLong(eventTime.getTime());
		}
		dest.writeInt(id);

	}
}
