/*
 * Decodes the 60-minute block of a device payload into DordelixData upload records, one per
 * 21-byte sample, and saves a matching SQLiteDordelixModel row for each when data storage is
 * enabled in ClientSettings. payLoadToSyncDataBase builds a SyncDataBase around the controller.
 * convertPayLoadEntryArrayToPayloadEntryReadable packs the context, that SyncDataBase, the raw
 * bytes and the period start into an InputDataBase, and the sData60MinutesConverter lambda fills
 * the SyncDataBase and returns it. Device identity and position come from the controller, marker
 * readings become -50, and each sample is stamped one hour after the one before. Every method is
 * static synchronized, so conversions run one at a time under the class lock.
 */
package com.dordelix.utils;

import app.device.PreferenceStore;

import android.content.Context;

import bugfender.sdk.MyLog;

import com.dordelix.clienttype.dordelix.sqlite.SQLiteDordelixModel;
import com.dordelix.model.cloud.DordelixController;
import com.dordelix.model.cloud.InputDataBase;
import com.dordelix.model.cloud.PayLoad;
import com.dordelix.model.cloud.PayLoadEntry;
import com.dordelix.model.cloud.SyncDataBase;
import com.dordelix.sdk.model.DordelixData;
import com.dordelix.utils.function.Function;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This class is used to convert the printed payload string from smart device to
 * human readable formatted data.
 */
public final class EngineGEN2DataConverter {

    private static final String TAG = "EngineGEN2DataConverter";
    private static final int ON = 1;
    private static final int OFF = 0;
    private static boolean TEMP_2MINUTES = false;

    private EngineGEN2DataConverter() {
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
    public static synchronized SyncDataBase payLoadToSyncDataBase(Context context,
                                                                  boolean temp2Minutes,
                                                                  DordelixController dordelixController,
                                                                  PayLoad payLoad) {
        // Written to a static field while the class lock is held, so it holds the value from
        // whichever call ran last.
        TEMP_2MINUTES = temp2Minutes;
        SyncDataBase syncDataBase = new SyncDataBase(dordelixController);
        // A null payload returns the empty SyncDataBase, but a payload with no 60-minute entry
        // makes the helper return null, so callers can receive null from here.
        if (payLoad != null) {
            syncDataBase = convertPayLoadEntryArrayToPayloadEntryReadable(context, syncDataBase,
                    payLoad.getData60Minutes(), sData60MinutesConverter);
        }
        return syncDataBase;
    }

    /**
     * Turns the raw 60-minute block into one DordelixData per sample, and optionally a stored
     * SQLiteDordelixModel. Sample layout, as offsets from the sample start: 0 appliance temperature,
     * 2 HT temperature, 4 evaporator temperature (signed shorts); 6 door count, 8 compressor, 10
     * fan, 12 heater, 14 light on-time, 18 motion count (unsigned shorts); 16 mains voltage, 17
     * mains power, 20 output state (single bytes).
     */
    private static Function<InputDataBase, SyncDataBase> sData60MinutesConverter = input -> {
        // Holds every sample that reached data.add; a sample whose setup throws is left out, while
        // the read offset still moves on.
        List<DordelixData> data = new ArrayList<>();
        int index = 0;

        int time = 1;
        if (2 < input.getRawData().length) {
            ByteUtils.getShortUnSign(input.getRawData(), time);
        }
        time = time + 2; // samples start after the 3-byte header
        // The loop runs only while a whole sample fits, that is, while its last byte at time + 20
        // is inside the array. Example: 45 bytes give samples at offsets 3 and 24, then 45 + 20
        // fails the test; leftover bytes shorter than 21 are ignored, and arrays of 23 bytes or
        // fewer give no samples.
        while (time + 21 - 1 < input.getRawData().length) // each sample is 21 bytes long
        {

            // An exception anywhere in this block, such as a latitude or longitude that
            // Double.parseDouble rejects, drops only this sample; the step of 21 after the try
            // keeps the next sample aligned.
            try {
                DordelixData dordelixData = new DordelixData();
                dordelixData.setChannel_id(ClientSettings.getInstance().getChannelId());
                dordelixData.setIdent(AppInfoUtils.getAndroidId(input.getContext()));
                dordelixData.setDevice_version(AppInfoUtils.getDeviceAllDetails(input.getContext()));
                dordelixData.setEvent_enum(642);
                dordelixData.setEvent_priority_enum(1);
                dordelixData.setPosition_latitude(Double.parseDouble(input.getSyncDataBase().getDordelixController().getLatitude()));
                dordelixData.setPosition_longitude(Double.parseDouble(input.getSyncDataBase().getDordelixController().getLongitude()));
                // Counts from 1, so the first sample here is stamped one hour after the period
                // start and sample n is stamped n hours after it.
                index = index + 1;
                // With isMins false the helper adds index hours; the upload record takes the
                // result in whole seconds, milliseconds divided by 1000, while the stored row
                // keeps the millisecond value as a string.
                dordelixData.setTimestamp((getDateIncreaseTime(index, input.getPeriodTimeUTC(), false).getTime()) / 1000L);
                dordelixData.setDordelix_user_id(1);
                dordelixData.setDordelix_asset_id(input.getSyncDataBase().getDordelixController().getCustomerAssetId());
                dordelixData.setDordelix_client_id(input.getSyncDataBase().getDordelixController().getClientId());
                dordelixData.setDordelix_device_id(input.getSyncDataBase().getDordelixController().getDordelixIdentifier().getSerialNumber());
                dordelixData.setDordelix_event_enum(50);
                dordelixData.setDordelix_firmware_version(input.getSyncDataBase().getDordelixController().getFirmwareVersion());

                // The row repeats the identity, event codes and position of the upload record so
                // both describe the same sample; it also carries the device name, the device type
                // and the saved position accuracy, which the upload record does not get here.
                SQLiteDordelixModel item = new SQLiteDordelixModel();
                item.setDeviceName(input.getSyncDataBase().getDordelixController().getDordelixIdentifier().getName());
                item.setDordelixDeviceId(input.getSyncDataBase().getDordelixController().getDordelixIdentifier().getSerialNumber());
                item.setDordelixFirmwareVersion(input.getSyncDataBase().getDordelixController().getFirmwareVersion());
                item.setDeviceType(input.getSyncDataBase().getDordelixController().getSmartDeviceTypeId());
                item.setEventEnum(642);
                item.setDordelixEventEnum(50);
                item.setEventPriorityEnum(1);
                item.setPositionLatitude(Double.parseDouble(input.getSyncDataBase().getDordelixController().getLatitude()));
                item.setPositionLongitude(Double.parseDouble(input.getSyncDataBase().getDordelixController().getLongitude()));
                // A stored accuracy that Double.parseDouble cannot read throws here and drops the
                // whole sample, not only the row.
                item.setPositionAccuracy(Double.parseDouble(
                        PreferenceStore.getAccuracy(input.getContext())));
                item.setTimeStamp(String.valueOf(getDateIncreaseTime(index, input.getPeriodTimeUTC(), false).getTime()));
                item.setDordelixUserId(1);
                item.setDordelixAssetId(input.getSyncDataBase().getDordelixController().getCustomerAssetId());
                item.setDordelixClientId(input.getSyncDataBase().getDordelixController().getClientId());

                //applianceTemperature
                int applianceTemperature = ByteUtils.getShortSign(input.getRawData(), time);
                // Only appliance temperature is scaled: raw tenths minus 30, rounded to two
                // decimals. Example: raw 250 gives 25.0 - 30 = -5.0, and raw -1 (power failed) or
                // -2 (no sensor) gives -50. The value goes to the row as text first and the upload
                // record parses it back, so both hold the same number.
                item.setDordelixApplianceTemperature(
                        String.valueOf((byPass(applianceTemperature)) ? -50 : getFloatValue((float) (applianceTemperature / 10.0f) - 30.0f)));
                dordelixData.setDordelix_appliance_temperature(Double.parseDouble(item.getDordelixApplianceTemperature()));
                //HTTemperature
                int hTTemperature = ByteUtils.getShortSign(input.getRawData(), time + 2);
                // HT and evaporator temperatures keep the raw signed value without scaling; only
                // the -1 and -2 markers turn into -50.
                item.setDordelixHtTemperature(
                        String.valueOf((byPass(hTTemperature)) ? -50 : hTTemperature));
                dordelixData.setDordelix_ht_temperature(Double.parseDouble(item.getDordelixHtTemperature()));
                //Evaporation Temperature
                int ET = ByteUtils.getShortSign(input.getRawData(), time + 4);
                item.setDordelixEvapTemperature(
                        String.valueOf((byPass(ET)) ? -50 : ET));
                dordelixData.setDordelix_evap_temperature(Double.parseDouble(item.getDordelixEvapTemperature()));

                //doorOpen Counts
                int doorOpendCounts = ByteUtils.getShortUnSign(input.getRawData(), time + 6);
                // Counters and on-times are read unsigned, so their markers arrive as 65535 and
                // 65534, which byPass also matches, and each becomes -50 in both records.
                item.setDordelixDoorCounts(
                        (byPass(doorOpendCounts) ? -50 : doorOpendCounts));
                dordelixData.setDordelix_door_counts(item.getDordelixDoorCounts());

                //compressorOnTime
                int compressorOnTime = ByteUtils.getShortUnSign(input.getRawData(), time + 8);
                item.setDordelixCompressorOnTime(
                        (byPass(compressorOnTime) ? -50 : compressorOnTime));
                dordelixData.setDordelix_compressor_on_time(item.getDordelixCompressorOnTime());
                //fanSpeedOnTime
                int fanSpeedOnTime = ByteUtils.getShortUnSign(input.getRawData(), time + 10);
                item.setDordelixFanOnTime(
                        (byPass(fanSpeedOnTime) ? -50 : fanSpeedOnTime));
                dordelixData.setDordelix_fan_on_time(item.getDordelixFanOnTime());
                //heaterOnTime
                int heaterOnTime = ByteUtils.getShortUnSign(input.getRawData(), time + 12);
                item.setDordelixHeaterOnTime(
                        (byPass(heaterOnTime) ? -50 : heaterOnTime));
                dordelixData.setDordelix_heater_on_time(item.getDordelixHeaterOnTime());
                //Light On Time
                int lightOnTime = ByteUtils.getShortUnSign(input.getRawData(), time + 14);
                item.setDordelixLightsOnTime(
                        (byPass(lightOnTime) ? -50 : lightOnTime));
                dordelixData.setDordelix_lights_on_time(item.getDordelixLightsOnTime());

                //mains voltage average
                int avgMainsVoltage = ByteUtils.getByte(input.getRawData(), time + 16);
                // Voltage, power and output state are single bytes sent through the same marker
                // check.
                item.setDordelixAverageMainsVoltage(
                        (byPass(avgMainsVoltage) ? -50 : avgMainsVoltage));
                dordelixData.setDordelix_average_mains_voltage(item.getDordelixAverageMainsVoltage());

                //avg mains power
                int avgMainsPower = ByteUtils.getByte(input.getRawData(), time + 17);
                item.setDordelixAverageMainsPower(
                        (byPass(avgMainsPower) ? -50 : avgMainsPower));
                dordelixData.setDordelix_average_mains_power(item.getDordelixAverageMainsPower());

                //motionCounts
                int motionCounts = ByteUtils.getShortUnSign(input.getRawData(), time + 18);
                item.setDordelixMotionCounts(
                        (byPass(motionCounts) ? -50 : motionCounts));
                dordelixData.setDordelix_motion_counts(item.getDordelixMotionCounts());
                //outputState
                int outputState = ByteUtils.getByte(input.getRawData(), time + 20);
                item.setDordelixOutputsState(
                        (byPass(outputState) ? -50 : outputState));
                dordelixData.setDordelix_outputs_state(item.getDordelixOutputsState());

                // The record is added before the save, so a save that throws is only logged and
                // the sample still goes back in the list.
                try {
                    data.add(dordelixData);
                    if (ClientSettings.getInstance().isDataStoreEnable()) {
                        item.save(input.getContext());
                    }
                } catch (Exception e) {
                    MyLog.Log.e(TAG, e);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            time += 21;
        }
        // With no converted samples setData is not called, and the SyncDataBase keeps the data its
        // constructor gave it.
        if (data.size() > 0) {
            input.getSyncDataBase().setData(data);
        }
        return input.getSyncDataBase();
    };

    /**
     * True for either marker. Widening the int to float keeps these small values exact, so the
     * signed forms -1 and -2 and the unsigned forms 65535 and 65534 all compare equal.
     */
    private static synchronized boolean byPass(int input) {
        return isPowerOff((float) input) || isNoSensor((float) input);
    }


    private static synchronized boolean isPowerOff(float tempvalue) {

        return tempvalue == -1.0f || tempvalue == 65535;

    }

    private static synchronized boolean isNoSensor(float tempvalue) {
        return tempvalue == -2.0f || tempvalue == 65534;
    }


    /**
     * Rounds to at most two decimals by formatting and parsing back. DecimalFormat rounds
     * half-even by default, and the ROOT symbols give the dot separator that Float.parseFloat
     * needs. With the ## pattern, -5.0 formats as -5 and 0.5 as .5, and both still parse.
     */
    private static synchronized float getFloatValue(float raw) {
        DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return Float.parseFloat(df.format(raw).toString());

    }

    /**
     * Returns the same Date object when am is 0. Otherwise it returns a new Date moved forward by
     * am hours, or by am * 2 minutes when isMins is true; for example am 3 adds 3 hours, or 6
     * minutes with isMins.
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
     * @param dataArray
     * @param dataConverter
     */
    private static synchronized SyncDataBase convertPayLoadEntryArrayToPayloadEntryReadable(Context context, SyncDataBase syncDataBase,
                                                                                            PayLoadEntry dataArray,
                                                                                            Function<InputDataBase, SyncDataBase> dataConverter) {

        // Returns null when the entry is null or the converter gives null; otherwise it returns
        // what the converter gives, which for the 60-minute converter is the same SyncDataBase
        // passed in.
        if (dataArray != null) {
            InputDataBase input = new InputDataBase();
            input.setContext(context);
            input.setSyncDataBase(syncDataBase);
            input.setRawData(dataArray.getRawData());
            input.setPeriodTimeUTC(dataArray.getPeriodTimeUTC());
            SyncDataBase _sSyncDataBase = dataConverter.apply(input);
            if (_sSyncDataBase != null) {
                return _sSyncDataBase;
            }
        }
        return null;
    }
}
