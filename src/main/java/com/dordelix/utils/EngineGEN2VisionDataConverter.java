/*
 * Decodes the 21-byte samples of a payload's 60-minute block into event series on a SyncData
 * payload: appliance temperature, door counts and motion counts, plus power-on and power-off
 * changes and failure events for each sensor. payLoadToSyncData creates the SyncData.
 * convertPayLoadEntryArrayToPayloadEntryReadable runs the sData60MinutesConverter lambda over the
 * entry's raw bytes and period start, then wraps each series with the entry's period start, mobile
 * time and UTC offset before setting it on the payload. The lambda carries a LASTTYPE state for
 * each sensor from sample to sample, so a failure or power change is logged once per run of like
 * samples, not on every sample.
 */
package com.dordelix.utils;

import android.content.Context;

import com.dordelix.model.cloud.AllData60Minutes;
import com.dordelix.model.cloud.DordelixController;
import com.dordelix.model.cloud.InputData;
import com.dordelix.model.cloud.PayLoad;
import com.dordelix.model.cloud.PayLoadEntry;
import com.dordelix.model.cloud.PayloadData;
import com.dordelix.model.cloud.PayloadEntryReadable;
import com.dordelix.model.cloud.SyncData;
import com.dordelix.utils.function.Function;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class EngineGEN2VisionDataConverter {

    private static final String TAG = "EngineGEN2DataConverter";
    private static final int ON = 1;
    private static final int OFF = 0;
    private static boolean TEMP_2MINUTES = false;

    private EngineGEN2VisionDataConverter() {
    }


    private enum LASTTYPE {//Last Entry for Sensor(power on or off)
        NONE,
        NORMAL,
        POWER_OFF,
        SENSOR_OFF
    }

    /**
     * Rules used when reading the payload samples:
     * If there is no sensor present then the value is 0xFFFE (or -2)
     * If the power failed then the value is 0xFFFF (or -1)
     */
    public static synchronized SyncData payLoadToSyncData(Context context,
                                                          boolean temp2Minutes,
                                                          DordelixController dordelixController,
                                                          PayLoad payLoad) {
        TEMP_2MINUTES = temp2Minutes;
        SyncData syncData = new SyncData(dordelixController);
        // A null payload or a missing 60-minute entry still returns the SyncData, with nothing
        // copied into its payload.
        if (payLoad != null) {
            convertPayLoadEntryArrayToPayloadEntryReadable(syncData, payLoad.getData60Minutes(), sData60MinutesConverter);
        }
        return syncData;
    }

    private static Function<InputData, AllData60Minutes> sData60MinutesConverter = input -> {
        // Each sensor starts at NONE; the temperature state also drives the power series, while
        // door and motion states only lead to failure events.
        LASTTYPE lastTempType = LASTTYPE.NONE;
        LASTTYPE lastDoorType = LASTTYPE.NONE;
        LASTTYPE lastMotionType = LASTTYPE.NONE;

        List<PayloadData> appTemp = new ArrayList<PayloadData>();
        List<PayloadData> doorCount = new ArrayList<PayloadData>();
        List<PayloadData> motionCount = new ArrayList<PayloadData>();
        List<PayloadData> powerStatus = new ArrayList<PayloadData>();
        List<PayloadData> tempSensorFailed = new ArrayList<PayloadData>();
        List<PayloadData> doorSensorFailed = new ArrayList<PayloadData>();
        List<PayloadData> motionSensorFailed = new ArrayList<PayloadData>();

        int time = 1;
        if (2 < input.getRawData().length) {
            ByteUtils.getShortUnSign(input.getRawData(), time);
        }
        time = time + 2; // samples start after the 3-byte header
        int index = 0;
        // Reads complete 21-byte samples from offset 3 onward; index stamps sample n at n hours
        // after the period start.
        while (time + 21 - 1 < input.getRawData().length) // each sample is 21 bytes long
        {

            // Only offsets 0 (signed temperature), 6 (door count) and 18 (motion count) of each
            // sample are read here.
            int temp = ByteUtils.getShortSign(input.getRawData(), time);
            index = index + 1;
            lastTempType = setTempPowerSensorEvent(temp, lastTempType, powerStatus, tempSensorFailed, index, input, false);

            // Marker samples only feed the event lists; a real reading is scaled as tenths minus
            // 30 and rounded, for example raw 312 gives 31.2 - 30 = 1.2.
            if (!byPass(temp)) {
                PayloadData payloadData = new PayloadData();
                payloadData.setValue(getFloatValue((float) (temp / 10.0f) - 30.0f));
                payloadData.setDateTimeUTC(getDateIncreaseTime(index, input.getPeriodTimeUTC(), false));
                appTemp.add(payloadData);
            }
            // Door and motion counts are read unsigned, so their markers arrive as 65534 or 65535
            // and byPass keeps them out of the count series.
            int value = ByteUtils.getShortUnSign(input.getRawData(), time + 6);
            lastDoorType = setSensorEvent(value, lastDoorType, doorSensorFailed, index, input, false);

            if (!byPass(value)) {
                PayloadData payloadData = new PayloadData();
                payloadData.setValue(value);
                payloadData.setDateTimeUTC(getDateIncreaseTime(index, input.getPeriodTimeUTC(), false));
                doorCount.add(payloadData);
            }

            value = ByteUtils.getShortUnSign(input.getRawData(), time + 18);
            lastMotionType = setSensorEvent(value, lastMotionType, motionSensorFailed, index, input, false);

            if (!byPass(value)) {
                PayloadData payloadData = new PayloadData();
                payloadData.setValue(value);
                payloadData.setDateTimeUTC(getDateIncreaseTime(index, input.getPeriodTimeUTC(), false));
                motionCount.add(payloadData);
            }
            time += 21;
        }

        // Empty series are never set on the result, so it carries only the series that got at
        // least one entry.
        AllData60Minutes result = new AllData60Minutes();

        if (appTemp.size() > 0) {
            result.setAppTemp(appTemp);
        }

        if (doorCount.size() > 0) {
            result.setDoorCount(doorCount);
        }

        if (motionCount.size() > 0) {
            result.setMotionCount(motionCount);
        }

        if (powerStatus.size() > 0) {
            result.setPowerStatus(powerStatus);
        }

        if (tempSensorFailed.size() > 0) {
            result.setTempSensorFailed(tempSensorFailed);
        }

        if (doorSensorFailed.size() > 0) {
            result.setDoorSensorFailed(doorSensorFailed);
        }

        if (motionSensorFailed.size() > 0) {
            result.setMotionSensorFailed(motionSensorFailed);
        }

        return result;
    };

    private static synchronized boolean byPass(int input) {
        return isPowerOff((float) input) || isNoSensor((float) input);
    }

    /**
     * Logs temperature-channel changes and returns the state for the next sample. Power off adds a
     * 0 to the power list and a missing sensor adds a 0 to the failure list, each once per run. A
     * real reading adds a power-on 1 when it is the first sample or follows power off, and adds
     * nothing after a sensor failure or another real reading. Example: 250, -1, -1, 260, -2, 270
     * give power on at hour 1, off at hour 2, on at hour 4 and a sensor failure at hour 5. A
     * marker first sample logs no opening power-on.
     */
    private static synchronized LASTTYPE setTempPowerSensorEvent(float tempvalue, LASTTYPE lasttype,
                                                                 List<PayloadData> powerstatus, List<PayloadData> sensorfailed, int count, InputData input, boolean isMins) {
        if (isPowerOff(tempvalue)) {//Power is OFF, i.e. -1 or 0xFFFF
            if (lasttype != LASTTYPE.POWER_OFF) {
                PayloadData payloadData = new PayloadData();
                payloadData.setValue(0); //Power off
                payloadData.setDateTimeUTC(getDateIncreaseTime(count, input.getPeriodTimeUTC(), isMins));
                powerstatus.add(payloadData);
            }
            return LASTTYPE.POWER_OFF;//Return latest event entered, it will be compared with next entry , if same then no entry created, otherwise new entry
        } else if (isNoSensor(tempvalue)) {//Temperature sensor failed only
            if (lasttype != LASTTYPE.SENSOR_OFF) {
                PayloadData payloadData = new PayloadData();
                payloadData.setValue(0); //temp sensor failed value
                payloadData.setDateTimeUTC(getDateIncreaseTime(count, input.getPeriodTimeUTC(), isMins));
                sensorfailed.add(payloadData);
            }
            return LASTTYPE.SENSOR_OFF;
        } else {//temp sensor connected if earlier sensor_failed or power is ON Now
            if (lasttype == LASTTYPE.NONE) {
                PayloadData payloadData = new PayloadData();
                payloadData.setValue(ON); //Power is ON now
                payloadData.setDateTimeUTC(getDateIncreaseTime(count, input.getPeriodTimeUTC(), isMins));
                powerstatus.add(payloadData);
            } else if (lasttype != LASTTYPE.NORMAL) {//earlier power or sensor failed, power ON event only after power off
                if (lasttype == LASTTYPE.POWER_OFF) {
                    PayloadData payloadData = new PayloadData();
                    payloadData.setValue(ON); //Power is ON now
                    payloadData.setDateTimeUTC(getDateIncreaseTime(count, input.getPeriodTimeUTC(), isMins));
                    powerstatus.add(payloadData);
                } else if (lasttype == LASTTYPE.SENSOR_OFF) { //don't add event

                }

            }
            return LASTTYPE.NORMAL;
        }


    }

    /**
     * Door and motion version: power off only changes the state; a missing sensor adds a 0 failure
     * event when the previous state was not SENSOR_OFF; a real reading adds nothing. Because power
     * off resets the state, -2, -1, -2 gives two failure events.
     */
    private static synchronized LASTTYPE setSensorEvent(float value, LASTTYPE lasttype, List<PayloadData> sensorfailed, int count, InputData input, boolean isMins) {

        if (isPowerOff(value)) {//Power Off
            return LASTTYPE.POWER_OFF;
        } else if (isNoSensor(value)) {//Sensor Off
            if (lasttype != LASTTYPE.SENSOR_OFF) {
                PayloadData payloadData = new PayloadData();
                payloadData.setValue(0); //sensor failed value
                payloadData.setDateTimeUTC(getDateIncreaseTime(count, input.getPeriodTimeUTC(), isMins));
                sensorfailed.add(payloadData);
            }
            return LASTTYPE.SENSOR_OFF;
        } else {
            return LASTTYPE.NORMAL;
        }


    }

    private static synchronized boolean isPowerOff(float tempvalue) {

        return tempvalue == -1.0f || tempvalue == 65535;

    }

    private static synchronized boolean isNoSensor(float tempvalue) {
        return tempvalue == -2.0f || tempvalue == 65534;
    }


    /**
     * Same two-decimal rounding; US symbols give the dot separator that Float.parseFloat expects.
     */
    private static synchronized float getFloatValue(float raw) {
        DecimalFormat df = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
        return Float.parseFloat(df.format(raw).toString());

    }

    /**
     * The same Date is returned for 0; otherwise the date moves forward by am hours, or by twice
     * am in minutes when isMins is set. Every call in this class passes false.
     */
    private static synchronized Date getDateIncreaseTime(int am, Date date, boolean isMins) {
        if (am != 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            if (isMins)
                cal.add(Calendar.MINUTE, am * 2);
            else
                cal.add(Calendar.HOUR_OF_DAY, am);
            return cal.getTime();
        } else
            return date;
    }


    /**
     * This method is used to create the event array according to samples.
     *
     * @param syncData
     * @param dataArray
     * @param dataConverter
     */
    private static synchronized void convertPayLoadEntryArrayToPayloadEntryReadable(SyncData syncData,
                                                                                    PayLoadEntry dataArray,
                                                                                    Function<InputData, AllData60Minutes> dataConverter) {

        // A null entry leaves the payload untouched. The converter gets only the raw bytes and the
        // period start and builds a new AllData60Minutes; a series whose getter returns null is
        // skipped, and each other series replaces the matching payload field.
        if (dataArray != null) {
            InputData input = new InputData();
            input.setRawData(dataArray.getRawData());
            input.setPeriodTimeUTC(dataArray.getPeriodTimeUTC());
            AllData60Minutes _sSyncData = dataConverter.apply(input);
            if (_sSyncData != null) {
                if (_sSyncData.getAppTemp() != null) {
                    syncData.getPayload().setAppTemp(
                            getPayloadEntryReadable(_sSyncData.getAppTemp(), dataArray));
                }

                if (_sSyncData.getDoorCount() != null) {
                    syncData.getPayload().setDoorCount(
                            getPayloadEntryReadable(_sSyncData.getDoorCount(), dataArray));
                }

                if (_sSyncData.getMotionCount() != null) {
                    syncData.getPayload().setMotionCount(
                            getPayloadEntryReadable(_sSyncData.getMotionCount(), dataArray));
                }

                if (_sSyncData.getPowerStatus() != null) {
                    syncData.getPayload().setPowerStatus(
                            getPayloadEntryReadable(_sSyncData.getPowerStatus(), dataArray));
                }

                if (_sSyncData.getTempSensorFailed() != null) {
                    syncData.getPayload().setTempSensorFailed(
                            getPayloadEntryReadable(_sSyncData.getTempSensorFailed(), dataArray));
                }

                if (_sSyncData.getDoorSensorFailed() != null) {
                    syncData.getPayload().setDoorSensorFailed(
                            getPayloadEntryReadable(_sSyncData.getDoorSensorFailed(), dataArray));
                }

                if (_sSyncData.getMotionSensorFailed() != null) {
                    syncData.getPayload().setMotionSensorFailed(
                            getPayloadEntryReadable(_sSyncData.getMotionSensorFailed(), dataArray));
                }
            }
        }
    }

    /**
     * Wraps one series with the entry's period start, mobile time and UTC offset. Returns null
     * only for a null entry, which its caller has already ruled out.
     */
    private static synchronized PayloadEntryReadable getPayloadEntryReadable(List<PayloadData> payload, PayLoadEntry entry) {
        if (entry != null) {
            PayloadEntryReadable payloadEntryReadable = new PayloadEntryReadable();
            payloadEntryReadable.setPeriodTimeUTC(entry.getPeriodTimeUTC());
            payloadEntryReadable.setMobileTimeUTC(entry.getMobileTimeUTC());
            payloadEntryReadable.setUtcOffSet(entry.getUtcOffSet());
            payloadEntryReadable.setData(payload);
            return payloadEntryReadable;
        }
        return null;
    }
}
