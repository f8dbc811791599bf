package com.zendeto.androidlelibrary.ble;

import readings.ReadingSet;
import readings.Type11Reading;
import readings.Type2Reading;
import readings.Type5Reading;
import readings.Type60Reading;
import readings.Type61Reading;
import readings.Type62Reading;
import readings.Type69Reading;
import readings.Type6Reading;
import readings.Type73Reading;
import readings.Type75Reading;
import readings.Type7Reading;
import readings.Type80Reading;
import readings.Type89Reading;
import readings.Type8Reading;
import readings.Type90Reading;
import readings.Type95Reading;
import readings.Type96Reading;
import readings.Type9Reading;

import app.device.DeviceUtils;

import bytestream.ByteReader;

import com.bugfender.sdk.MyBugfender;

/**
 * A scanned device whose advertised record is decoded into a typed reading according to its device
 * type.
 */
public final class SmartDevice extends uk.co.alt236.bluetoothlelib.device.a_2 {

    private boolean isIndicatorDevice;
    private boolean autoUpdate;
    private int auxValue5;
    /**
     * Passed into every mode-name lookup, so it should be set before a scan record is parsed.
     */
    private SmartDeviceType deviceType;
    private int deviceMode;

    // Decodes the advertised scan record into the typed reading that matches the device type.
    private void parseScanRecord(SmartDeviceModel model) {

        // A null model makes this a no-op; nothing is logged and nothing is stored.
        if (model != null) {
            try {
                final int scanRecordLength = model.getScanRecordParsing().getLength();
                final byte[] scanRecord = model.getScanRecordParsing().getBytes(scanRecordLength);

                ByteReader byteReader = new ByteReader(scanRecord);
                // The first six bytes of the record are skipped so that the per-type fields line
                // up; changing this count shifts every field that follows.
                byteReader.advance(6);

                // These two bytes are consumed and discarded, so that every branch below starts
                // reading at offset 8. Removing either read misaligns all decoded values.
                byteReader.read();
                byteReader.read();

                ReadingSet model_reading_set = new ReadingSet();

                // Only one branch runs per call, chosen by the model's device type. A type that
                // matches no branch leaves the reading set empty.
                if (model.getDeviceType() == 7) {
                    Type7Reading model_Tag_Reading_Type7 = new Type7Reading();

                    model_Tag_Reading_Type7.setFirstWord(byteReader.readUInt16());
                    model_Tag_Reading_Type7.setSecondWord(byteReader.readUInt16());

                    byte[] machineEventArray = new byte[2];
                    machineEventArray[0] = (byte) byteReader.read();
                    machineEventArray[1] = (byte) byteReader.read();

                    DeviceUtils.combineBytes(machineEventArray[0], machineEventArray[1]);
                    // The flag count is the total of set bits across both event bytes, so it
                    // ranges from 0 to 16.
                    model_Tag_Reading_Type7.setFlagCount(DeviceUtils.countSetBits(machineEventArray[0]) + DeviceUtils.countSetBits(machineEventArray[1]));

                    boolean machineAlarmEvent;
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray[0], 0);
                    model_Tag_Reading_Type7.setStatusBit0(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray[0], 1);
                    model_Tag_Reading_Type7.setStatusBit1(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray[0], 2);
                    model_Tag_Reading_Type7.setStatusBit2(machineAlarmEvent);

                    byte machineFCclude;
                    // The flag byte is read through readFlagByte. Its low three bits are flags and
                    // its high nibble is the mode code.
                    machineFCclude = (byte) byteReader.readFlagByte();
                    machineAlarmEvent = ByteReader.isBitSet(machineFCclude, 0);
                    model_Tag_Reading_Type7.setFlagBit0(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineFCclude, 2);
                    model_Tag_Reading_Type7.setFlagBit2(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineFCclude, 1);
                    model_Tag_Reading_Type7.setFlagBit1(machineAlarmEvent);
                    // upper nibble holds the mode code
                    model_Tag_Reading_Type7.setModeName(DeviceUtils.getModeName(deviceType, (machineFCclude & 0xf0) >> 4));

                    model_reading_set.setType7Reading(model_Tag_Reading_Type7);
                }
                else
                if (model.getDeviceType() == 6)
                {
                    Type6Reading model_Tag_Reading_Type6 = new Type6Reading();
                    // The reading order here defines the layout: two words, then two more 16-bit
                    // reads narrowed to bytes, then the status byte. Every later read depends on
                    // this order.
                    model_Tag_Reading_Type6.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type6.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type6.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type6.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();
                    // The status value is stored as the raw unsigned byte returned by read().
                    model_Tag_Reading_Type6.setStatusValue(d1);

                    byte machineEventArray_0 = (byte) byteReader.read();

                    boolean machineFanMask;
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type6.setStatusBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type6.setStatusBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type6.setStatusBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type6.setStatusBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type6.setStatusBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type6.setStatusBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type6.setStatusBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 7);
                    model_Tag_Reading_Type6.setStatusBit7(machineFanMask);

                    byte machineEventArray_1 = (byte) byteReader.read();
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type6.setEventBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type6.setEventBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 2);
                    model_Tag_Reading_Type6.setEventBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 3);
                    model_Tag_Reading_Type6.setEventBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 4);
                    model_Tag_Reading_Type6.setEventBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 5);
                    model_Tag_Reading_Type6.setEventBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 6);
                    model_Tag_Reading_Type6.setEventBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 7);
                    model_Tag_Reading_Type6.setEventBit7(machineFanMask);

                    model_Tag_Reading_Type6.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    // mode byte: bits 0-1 running mode, bit 2 day/night, bits 3-7 mode code
                    byte machineModeArray_Power_Light = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    // The low two bits choose the running-mode text, and the value 3 appends
                    // nothing. For example, 0x2D (0b00101101) gives "- ECO", then bit 2 is set so
                    // "- Night Mode" follows, then mode code 5.
                    byte machineMode = (byte) (machineModeArray_Power_Light & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray_Power_Light, 2) ? "- Night Mode" : "- Day Mode");
                    // A right shift on a byte sign-extends, so the 0x1F mask is needed to keep
                    // exactly five bits. For example, 0xF8 is -8, and -8 >> 3 is -1, which the
                    // mask turns into 31.
                    machineMode = (byte) ((machineModeArray_Power_Light >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type6.setModeText(modeValue.toString());

                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoorMask = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type6.setStateBit0(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type6.setStateBit1(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type6.setStateBit2(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type6.setStateBit3(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type6.setStateBit4(machineDoorMask);

                    model_reading_set.setType6Reading(model_Tag_Reading_Type6);
                } else if (model.getDeviceType() == 2)
                {
                    Type2Reading model_Tag_Reading_Type2 = new Type2Reading();

                    model_Tag_Reading_Type2.setFirstWord(byteReader.readUInt16());
                    model_Tag_Reading_Type2.setSecondWord(byteReader.readUInt16());

                    byte machineEvent;
                    machineEvent = (byte) byteReader.read();
                    // The second byte read is passed first to combineBytes. The result is cast to
                    // byte, so only its low 8 bits are kept for the bit tests and the count below.
                    machineEvent = (byte) DeviceUtils.combineBytes((byte) byteReader.read(), machineEvent);
                    model_Tag_Reading_Type2.setFlagCount(DeviceUtils.countSetBits(machineEvent));

                    boolean machineAlarmEvent;
                    machineAlarmEvent = ByteReader.isBitSet(machineEvent, 0);
                    model_Tag_Reading_Type2.setStatusBit0(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEvent, 1);
                    model_Tag_Reading_Type2.setStatusBit1(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEvent, 2);
                    model_Tag_Reading_Type2.setStatusBit2(machineAlarmEvent);

                    byte machineFC;
                    machineFC = (byte) byteReader.read();

                    // As for the event value above, only the low 8 bits of the combined value
                    // survive the byte cast.
                    machineFC = (byte) DeviceUtils.combineBytes((byte) byteReader.read(), machineFC);

                    machineAlarmEvent = ByteReader.isBitSet(machineFC, 0);
                    model_Tag_Reading_Type2.setFlagBit0(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineFC, 1);
                    model_Tag_Reading_Type2.setFlagBit1(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineFC, 2);
                    model_Tag_Reading_Type2.setFlagBit2(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineFC, 3);
                    model_Tag_Reading_Type2.setFlagBit3(machineAlarmEvent);

                    // (machineFC & 0xf0) >> 4 yields 0-15. For example, 0x3B gives 3.
                    model_Tag_Reading_Type2.setModeName(DeviceUtils.getModeName(deviceType, (machineFC & 0xf0) >> 4));

                    model_reading_set.setType2Reading(model_Tag_Reading_Type2);

                }
                else
                if (model.getDeviceType() == 5)
                {
                    Type5Reading model_Tag_Reading_Type5 = new Type5Reading();
                    model_Tag_Reading_Type5.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type5.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type5.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type5.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();
                    model_Tag_Reading_Type5.setStatusValue(d1);

                    byte machineEventArray_0 = (byte) byteReader.read();

                    boolean machineFanMask;
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type5.setStatusBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type5.setStatusBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type5.setStatusBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type5.setStatusBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type5.setStatusBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type5.setStatusBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type5.setStatusBit6(machineFanMask);

                    byte machineEventArray_1 = (byte) byteReader.read();
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type5.setEventBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type5.setEventBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 2);
                    model_Tag_Reading_Type5.setEventBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 3);
                    model_Tag_Reading_Type5.setEventBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 4);
                    model_Tag_Reading_Type5.setEventBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 5);
                    model_Tag_Reading_Type5.setEventBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 6);
                    model_Tag_Reading_Type5.setEventBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 7);
                    model_Tag_Reading_Type5.setEventBit7(machineFanMask);

                    model_Tag_Reading_Type5.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    byte machineModeArray_Power_Light = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    byte machineMode = (byte) (machineModeArray_Power_Light & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray_Power_Light, 2) ? "- Night Mode" : "- Day Mode");
                    machineMode = (byte) ((machineModeArray_Power_Light >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type5.setModeText(modeValue.toString());

                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoorMask = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type5.setStateBit0(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type5.setStateBit1(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type5.setStateBit2(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type5.setStateBit3(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type5.setStateBit4(machineDoorMask);

                    model_reading_set.setType5Reading(model_Tag_Reading_Type5);
                }
                else
                if (model.getDeviceType() == 8)
                {
                    Type8Reading model_Tag_Reading_Type8 = new Type8Reading();

                    // The cast to short sign-extends 0x9e83 to a negative int, and the 0xFFFF mask
                    // turns it back into the unsigned key 40579.
                    byte[] imuData = model.getScanRecordParsing().getRecordData((int)(0x0000FFFF & (short)0x9e83));

                    // A separate reader is used for the extra record, so the position of the main
                    // stream is not moved here. When the record is absent, only the has-extra flag
                    // is set and the three extra words keep their defaults.
                    if (imuData != null) {
                        ByteReader imuReader = new ByteReader(imuData);
                        short A, B, C;
                        A = (short) imuReader.readInt16();
                        B = (short) imuReader.readInt16();
                        C = (short) imuReader.readInt16();
                        model_Tag_Reading_Type8.setFirstExtraWord(A);
                        model_Tag_Reading_Type8.setSecondExtraWord(B);
                        model_Tag_Reading_Type8.setThirdExtraWord(C);
                        model_Tag_Reading_Type8.setHasExtraData(true);
                    } else {
                        model_Tag_Reading_Type8.setHasExtraData(false);
                    }

                    model_Tag_Reading_Type8.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type8.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type8.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type8.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();
                    model_Tag_Reading_Type8.setStatusValue(d1);

                    byte modeChanges = (byte) byteReader.read();
                    boolean elementMode = ByteReader.isBitSet(modeChanges, 0);
                    model_Tag_Reading_Type8.setStatusBit0(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 1);
                    model_Tag_Reading_Type8.setStatusBit1(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 2);
                    model_Tag_Reading_Type8.setStatusBit2(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 3);
                    model_Tag_Reading_Type8.setStatusBit3(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 4);
                    model_Tag_Reading_Type8.setStatusBit4(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 5);
                    model_Tag_Reading_Type8.setStatusBit5(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 6);
                    model_Tag_Reading_Type8.setStatusBit6(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 7);
                    model_Tag_Reading_Type8.setStatusBit7(elementMode);

                    byte machineErrorArray = (byte) byteReader.read();
                    elementMode = ByteReader.isBitSet(machineErrorArray, 0);
                    model_Tag_Reading_Type8.setEventBit0(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 1);
                    model_Tag_Reading_Type8.setEventBit1(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 3);
                    model_Tag_Reading_Type8.setEventBit3(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 4);
                    model_Tag_Reading_Type8.setEventBit4(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 2);
                    model_Tag_Reading_Type8.setEventBit2(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 5);
                    model_Tag_Reading_Type8.setEventBit5(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 6);
                    model_Tag_Reading_Type8.setEventBit6(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 7);
                    model_Tag_Reading_Type8.setEventBit7(elementMode);

                    byte modeArray = (byte) byteReader.read();
                    final StringBuilder modeValue = new StringBuilder();
                    final byte modeNumber = (byte) (modeArray & 0x03);
                    switch (modeNumber) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(modeArray, 2) ? "- Night Mode" : "- Day Mode");

                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, (int) ((modeArray >> 3) & (byte) 0x1F)));

                    model_Tag_Reading_Type8.setModeText(modeValue.toString());

                    // The 5-bit mode code (bits 3-7) is compared with 0x13, that is 19. For
                    // example, a mode byte of 0x9C gives (0x9C >> 3) & 0x1F = 19, so this is true.
                    model_Tag_Reading_Type8.setModeCode19Active((int) ((modeArray >> 3) & (byte) 0x1F) == 0x13 ? true : false );

                    byte auxArray = (byte) byteReader.read();
                    elementMode = ByteReader.isBitSet(auxArray, 0);
                    model_Tag_Reading_Type8.setStateBit0(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 1);
                    model_Tag_Reading_Type8.setStateBit1(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 2);
                    model_Tag_Reading_Type8.setStateBit2(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 3);
                    model_Tag_Reading_Type8.setStateBit3(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 4);
                    model_Tag_Reading_Type8.setStateBit4(elementMode);

                    // The flag count covers only the status byte and the event byte. The state
                    // byte read just above is not counted.
                    model_Tag_Reading_Type8.setFlagCount((DeviceUtils.countSetBits(machineErrorArray) + DeviceUtils.countSetBits(modeChanges)));

                    model_reading_set.setType8Reading(model_Tag_Reading_Type8);
                } else
                if (model.getDeviceType() == 95)
                {
                    Type95Reading model_Tag_Reading_Type95 = new Type95Reading();

                    // Same unsigned key as in type 8: the 0xFFFF mask undoes the sign extension of
                    // the short.
                    byte[] imuData = model.getScanRecordParsing().getRecordData((int)(0x0000FFFF & (short)0x9e83));

                    // When the extra record is missing, only the flag is cleared. The main reader
                    // position is not affected either way.
                    if (imuData != null)
                    {
                        ByteReader imuReader = new ByteReader(imuData);

                        short A, B, C;
                        A = (short) imuReader.readInt16();
                        B = (short) imuReader.readInt16();
                        C = (short) imuReader.readInt16();

                        model_Tag_Reading_Type95.setFirstExtraWord(A);
                        model_Tag_Reading_Type95.setSecondExtraWord(B);
                        model_Tag_Reading_Type95.setThirdExtraWord(C);

                        model_Tag_Reading_Type95.setHasExtraData(true);
                    }
                    else
                    {
                        model_Tag_Reading_Type95.setHasExtraData(false);
                    }

                    model_Tag_Reading_Type95.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type95.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type95.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type95.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();
                    model_Tag_Reading_Type95.setStatusValue(d1);

                    byte modeChanges = (byte) byteReader.read();
                    boolean elementMode = ByteReader.isBitSet(modeChanges, 0);
                    model_Tag_Reading_Type95.setStatusBit0(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 1);
                    model_Tag_Reading_Type95.setStatusBit1(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 2);
                    model_Tag_Reading_Type95.setStatusBit2(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 3);
                    model_Tag_Reading_Type95.setStatusBit3(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 4);
                    model_Tag_Reading_Type95.setStatusBit4(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 5);
                    model_Tag_Reading_Type95.setStatusBit5(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 6);
                    model_Tag_Reading_Type95.setStatusBit6(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 7);
                    model_Tag_Reading_Type95.setStatusBit7(elementMode);

                    byte machineErrorArray = (byte) byteReader.read();
                    elementMode = ByteReader.isBitSet(machineErrorArray, 0);
                    model_Tag_Reading_Type95.setEventBit0(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 1);
                    model_Tag_Reading_Type95.setEventBit1(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 3);
                    model_Tag_Reading_Type95.setEventBit3(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 4);
                    model_Tag_Reading_Type95.setEventBit4(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 2);
                    model_Tag_Reading_Type95.setEventBit2(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 5);
                    model_Tag_Reading_Type95.setEventBit5(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 6);
                    model_Tag_Reading_Type95.setEventBit6(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 7);
                    model_Tag_Reading_Type95.setEventBit7(elementMode);

                    byte modeArray = (byte) byteReader.read();
                    final StringBuilder modeValue = new StringBuilder();
                    final byte modeNumber = (byte) (modeArray & 0x03);
                    switch (modeNumber) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(modeArray, 2) ? "- Night Mode" : "- Day Mode");

                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, (int) ((modeArray >> 3) & (byte) 0x1F)));

                    model_Tag_Reading_Type95.setModeText(modeValue.toString());

                    byte auxArray = (byte) byteReader.read();
                    elementMode = ByteReader.isBitSet(auxArray, 0);
                    model_Tag_Reading_Type95.setStateBit0(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 1);
                    model_Tag_Reading_Type95.setStateBit1(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 2);
                    model_Tag_Reading_Type95.setStateBit2(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 3);
                    model_Tag_Reading_Type95.setStateBit3(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 4);
                    model_Tag_Reading_Type95.setStateBit4(elementMode);

                    byte auxArray5 = (byte) byteReader.read();
                    elementMode = ByteReader.isBitSet(auxArray5, 0);
                    model_Tag_Reading_Type95.setAuxBit0(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray5, 1);
                    model_Tag_Reading_Type95.setAuxBit1(elementMode);

                    final int a = DeviceUtils.countSetBits(modeChanges);
                    final int b = DeviceUtils.countSetBits(machineErrorArray);
                    DeviceUtils.countSetBits(auxArray5);
                    // The count is the sum of the status and event bytes only. The bits of the
                    // last byte are not included in it.
                    model_Tag_Reading_Type95.setFlagCount((a + b));

                    model_reading_set.setType95Reading(model_Tag_Reading_Type95);
                }
                else
                if (model.getDeviceType() == 9)
                {
                    Type9Reading model_Tag_Reading_Type9 = new Type9Reading();
                    model_Tag_Reading_Type9.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type9.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type9.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type9.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();
                    model_Tag_Reading_Type9.setStatusValue(d1);

                    byte machineEventArray_0 = (byte) byteReader.read();

                    boolean machineFanMask;
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type9.setStatusBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type9.setStatusBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type9.setStatusBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type9.setStatusBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type9.setStatusBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type9.setStatusBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type9.setStatusBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 7);
                    model_Tag_Reading_Type9.setStatusBit7(machineFanMask);

                    byte machineEventArray_1 = (byte) byteReader.read();
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type9.setEventBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type9.setEventBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 2);
                    model_Tag_Reading_Type9.setEventBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 3);
                    model_Tag_Reading_Type9.setEventBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 4);
                    model_Tag_Reading_Type9.setEventBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 5);
                    model_Tag_Reading_Type9.setEventBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 6);
                    model_Tag_Reading_Type9.setEventBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 7);
                    model_Tag_Reading_Type9.setEventBit7(machineFanMask);

                    model_Tag_Reading_Type9.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    byte machineModeArray_Power_Light = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    byte machineMode = (byte) (machineModeArray_Power_Light & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray_Power_Light, 2) ? "- Night Mode" : "- Day Mode");
                    machineMode = (byte) ((machineModeArray_Power_Light >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type9.setModeText(modeValue.toString());

                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoorMask = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type9.setStateBit0(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type9.setStateBit1(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type9.setStateBit2(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type9.setStateBit3(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type9.setStateBit4(machineDoorMask);

                    model_reading_set.setType9Reading(model_Tag_Reading_Type9);
                }
                else
                if (model.getDeviceType() == 89)
                {
                    Type89Reading model_Tag_Reading_Type89 = new Type89Reading();

                    model_Tag_Reading_Type89.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type89.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type89.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type89.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();

                    model_Tag_Reading_Type89.setStatusValue(d1);

                    byte modeChanges = (byte) byteReader.read();
                    boolean elementMode = ByteReader.isBitSet(modeChanges, 0);
                    model_Tag_Reading_Type89.setStatusBit0(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 1);
                    model_Tag_Reading_Type89.setStatusBit1(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 2);
                    model_Tag_Reading_Type89.setStatusBit2(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 3);
                    model_Tag_Reading_Type89.setStatusBit3(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 4);
                    model_Tag_Reading_Type89.setStatusBit4(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 5);
                    model_Tag_Reading_Type89.setStatusBit5(elementMode);
                    elementMode = ByteReader.isBitSet(modeChanges, 6);
                    model_Tag_Reading_Type89.setStatusBit6(elementMode);

                    byte machineErrorArray = (byte) byteReader.read();
                    elementMode = ByteReader.isBitSet(machineErrorArray, 0);
                    model_Tag_Reading_Type89.setEventBit0(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 1);
                    model_Tag_Reading_Type89.setEventBit1(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 3);
                    model_Tag_Reading_Type89.setEventBit3(elementMode);
                    elementMode = ByteReader.isBitSet(machineErrorArray, 4);
                    model_Tag_Reading_Type89.setEventBit4(elementMode);

                    // The count includes every set bit in both bytes, including bits that are not
                    // stored individually above.
                    model_Tag_Reading_Type89.setFlagCount(DeviceUtils.countSetBits(modeChanges) + DeviceUtils.countSetBits(machineErrorArray));

                    byte modeArray = (byte) byteReader.read();
                    final StringBuilder modeValue = new StringBuilder();
                    final byte modeNumber = (byte) (modeArray & 0x03);
                    switch (modeNumber) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(modeArray, 2) ? "- Night Mode" : "- Day Mode");

                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, (int) ((modeArray >> 3) & (byte) 0x1F)));

                    model_Tag_Reading_Type89.setModeText(modeValue.toString());

                    byte auxArray = (byte) byteReader.read();
                    elementMode = ByteReader.isBitSet(auxArray, 0);
                    model_Tag_Reading_Type89.setStateBit0(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 1);
                    model_Tag_Reading_Type89.setStateBit1(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 2);
                    model_Tag_Reading_Type89.setStateBit2(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 3);
                    model_Tag_Reading_Type89.setStateBit3(elementMode);
                    elementMode = ByteReader.isBitSet(auxArray, 4);
                    model_Tag_Reading_Type89.setStateBit4(elementMode);

                    model_reading_set.setType89Reading(model_Tag_Reading_Type89);

                }
                else
                if (model.getDeviceType() == 80)
                {
                    Type80Reading model_Tag_Reading_Type80 = new Type80Reading();
                    model_Tag_Reading_Type80.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type80.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type80.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type80.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();
                    model_Tag_Reading_Type80.setStatusValue(d1);

                    byte machineEventArray_0 = (byte) byteReader.read();

                    boolean machineFanMask;
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type80.setStatusBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type80.setStatusBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type80.setStatusBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type80.setStatusBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type80.setStatusBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type80.setStatusBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type80.setStatusBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 7);
                    model_Tag_Reading_Type80.setStatusBit7(machineFanMask);

                    byte machineEventArray_1 = (byte) byteReader.read();
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type80.setEventBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type80.setEventBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 2);
                    model_Tag_Reading_Type80.setEventBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 3);
                    model_Tag_Reading_Type80.setEventBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 4);
                    model_Tag_Reading_Type80.setEventBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 5);
                    model_Tag_Reading_Type80.setEventBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 6);
                    model_Tag_Reading_Type80.setEventBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 7);
                    model_Tag_Reading_Type80.setEventBit7(machineFanMask);

                    model_Tag_Reading_Type80.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    byte machineModeArray_Power_Light = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    byte machineMode = (byte) (machineModeArray_Power_Light & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray_Power_Light, 2) ? "- Night Mode" : "- Day Mode");
                    machineMode = (byte) ((machineModeArray_Power_Light >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type80.setModeText(modeValue.toString());

                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoorMask = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type80.setStateBit0(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type80.setStateBit1(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type80.setStateBit2(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type80.setStateBit3(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type80.setStateBit4(machineDoorMask);

                    model_reading_set.setType80Reading(model_Tag_Reading_Type80);

                }
                else
                if (model.getDeviceType() == 90)
                {
                    Type90Reading model_Tag_Reading_Type90 = new Type90Reading();

                    model_Tag_Reading_Type90.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type90.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type90.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type90.setSecondByte((byte) byteReader.readInt16());

                    int machineStatus = byteReader.read();
                    model_Tag_Reading_Type90.setStatusValue(machineStatus);

                    byte machineEventArray_0 = (byte) byteReader.read();
                    boolean machineEvent;
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type90.setStatusBit0(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type90.setStatusBit1(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type90.setStatusBit2(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type90.setStatusBit3(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type90.setStatusBit4(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type90.setStatusBit5(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type90.setStatusBit6(machineEvent);

                    byte machineEventArray_1 = (byte) byteReader.read();
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type90.setEventBit0(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type90.setEventBit1(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 3);
                    model_Tag_Reading_Type90.setEventBit3(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 4);
                    model_Tag_Reading_Type90.setEventBit4(machineEvent);

                    // The count includes every bit of both bytes, not only the bits stored above.
                    model_Tag_Reading_Type90.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    byte machineModeArray = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    byte machineMode = (byte) (machineModeArray & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray, 2) ? "- Night Mode" : "- Day Mode");
                    machineMode = (byte) ((machineModeArray >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type90.setModeText(modeValue.toString());

                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoor;
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type90.setStateBit0(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type90.setStateBit1(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type90.setStateBit2(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type90.setStateBit3(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type90.setStateBit4(machineDoor);

                    model_reading_set.setType90Reading(model_Tag_Reading_Type90);

                } else if (model.getDeviceType() == 11)
                {

                    Type11Reading model_Tag_Reading_Type11 = new Type11Reading();
                    model_Tag_Reading_Type11.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type11.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type11.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type11.setSecondByte((byte) byteReader.readInt16());

                    int d1 = byteReader.read();

                    model_Tag_Reading_Type11.setStatusValue(d1);

                    byte machineEventArray_0 = (byte) byteReader.read();

                    boolean machineFanMask;
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type11.setStatusBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type11.setStatusBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type11.setStatusBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type11.setStatusBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type11.setStatusBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type11.setStatusBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type11.setStatusBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_0, 7);
                    model_Tag_Reading_Type11.setStatusBit7(machineFanMask);

                    byte machineEventArray_1 = (byte) byteReader.read();
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type11.setEventBit0(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type11.setEventBit1(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 2);
                    model_Tag_Reading_Type11.setEventBit2(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 3);
                    model_Tag_Reading_Type11.setEventBit3(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 4);
                    model_Tag_Reading_Type11.setEventBit4(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 5);
                    model_Tag_Reading_Type11.setEventBit5(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 6);
                    model_Tag_Reading_Type11.setEventBit6(machineFanMask);
                    machineFanMask = ByteReader.isBitSet(machineEventArray_1, 7);
                    model_Tag_Reading_Type11.setEventBit7(machineFanMask);

                    model_Tag_Reading_Type11.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    byte machineModeArray_Power_Light = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    byte machineMode = (byte) (machineModeArray_Power_Light & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray_Power_Light, 2) ? "- Night Mode" : "- Day Mode");
                    machineMode = (byte) ((machineModeArray_Power_Light >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type11.setModeText(modeValue.toString());

                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoorMask = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type11.setStateBit0(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type11.setStateBit1(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type11.setStateBit2(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type11.setStateBit3(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type11.setStateBit4(machineDoorMask);

                    // Type 11 carries one more byte after the state byte, and its low five bits
                    // fill the aux flags.
                    machineDoorArray = (byte) byteReader.read();
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type11.setAuxBit0(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type11.setAuxBit1(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type11.setAuxBit2(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type11.setAuxBit3(machineDoorMask);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type11.setAuxBit4(machineDoorMask);

                    model_reading_set.setType11Reading(model_Tag_Reading_Type11);
                } else
                    if (model.getDeviceType() == 69) // 0x45
                {
                    Type69Reading model_Tag_Reading_Type69 = new Type69Reading();
                    model_Tag_Reading_Type69.setFirstWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type69.setSecondWord((short) byteReader.readInt16());
                    model_Tag_Reading_Type69.setFirstByte((byte) byteReader.readInt16());
                    model_Tag_Reading_Type69.setSecondByte((byte) byteReader.readInt16());

                    int machineStatus = byteReader.read();
                    model_Tag_Reading_Type69.setStatusValue(machineStatus);

                    byte machineEventArray_0 = (byte) byteReader.read();
                    boolean machineEvent;
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type69.setStatusBit0(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type69.setStatusBit1(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type69.setStatusBit2(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type69.setStatusBit3(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type69.setStatusBit4(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type69.setStatusBit5(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type69.setStatusBit6(machineEvent);

                    byte machineEventArray_1 = (byte) byteReader.read();
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type69.setEventBit0(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type69.setEventBit1(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 3);
                    model_Tag_Reading_Type69.setEventBit3(machineEvent);
                    machineEvent = ByteReader.isBitSet(machineEventArray_1, 4);
                    model_Tag_Reading_Type69.setEventBit4(machineEvent);

                    model_Tag_Reading_Type69.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    byte machineModeArray = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    byte machineMode = (byte) (machineModeArray & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray, 2) ? "- Night Mode" : "- Day Mode");
                    machineMode = (byte) ((machineModeArray >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type69.setModeText(modeValue.toString());

                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoor;
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 0);
                    model_Tag_Reading_Type69.setStateBit0(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 1);
                    model_Tag_Reading_Type69.setStateBit1(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 2);
                    model_Tag_Reading_Type69.setStateBit2(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 3);
                    model_Tag_Reading_Type69.setStateBit3(machineDoor);
                    machineDoor = ByteReader.isBitSet(machineDoorArray, 4);
                    model_Tag_Reading_Type69.setStateBit4(machineDoor);

                    model_reading_set.setType69Reading(model_Tag_Reading_Type69);
                } else if (model.getDeviceType() == 96)
                {
                    Type96Reading model_Tag_Reading_Type96 = new Type96Reading();

                    // Unlike the other word-based layouts, type 96 starts with three single bytes
                    // followed by the status byte.
                    model_Tag_Reading_Type96.setFirstByte(byteReader.readByte());
                    model_Tag_Reading_Type96.setSecondByte(byteReader.readByte());
                    model_Tag_Reading_Type96.setThirdByte(byteReader.readByte());
                    model_Tag_Reading_Type96.setStatusValue(byteReader.read());

                    byte machineEventArray_0 = (byte) byteReader.read();
                    byte machineEventArray_1 = (byte) byteReader.read();

                    boolean machineAlarmEvent;
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 0);
                    model_Tag_Reading_Type96.setStatusBit0(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 1);
                    model_Tag_Reading_Type96.setStatusBit1(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 2);
                    model_Tag_Reading_Type96.setStatusBit2(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 3);
                    model_Tag_Reading_Type96.setStatusBit3(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 4);
                    model_Tag_Reading_Type96.setStatusBit4(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type96.setStatusBit5(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 5);
                    model_Tag_Reading_Type96.setAlternateStatusBit5(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_0, 6);
                    model_Tag_Reading_Type96.setStatusBit6(machineAlarmEvent);

                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_1, 0);
                    model_Tag_Reading_Type96.setEventBit0(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_1, 1);
                    model_Tag_Reading_Type96.setEventBit1(machineAlarmEvent);
                    machineAlarmEvent = ByteReader.isBitSet(machineEventArray_1, 7);
                    model_Tag_Reading_Type96.setEventBit7(machineAlarmEvent);

                    model_Tag_Reading_Type96.setFlagCount((DeviceUtils.countSetBits(machineEventArray_0) + DeviceUtils.countSetBits(machineEventArray_1)));

                    byte machineModeArray_Power_Light = (byte) byteReader.read();
                    StringBuilder modeValue = new StringBuilder();
                    byte machineMode = (byte) (machineModeArray_Power_Light & 0x03);
                    switch (machineMode) {
                        case 0: // 00
                            modeValue.append("- Normal");
                            break;
                        case 1: // 01
                            modeValue.append("- ECO");
                            break;
                        case 2: // 10
                            modeValue.append("- Superfrost");
                            break;
                        case 3: // 11
                            break;
                    }
                    modeValue.append(ByteReader.isBitSet(machineModeArray_Power_Light, 2) ? "- Night Mode" : "- Day Mode");
                    machineMode = (byte) ((machineModeArray_Power_Light >> 3) & (byte) 0x1F);
                    modeValue.append("- ").append(DeviceUtils.getModeName(deviceType, machineMode));

                    model_Tag_Reading_Type96.setModeText(modeValue.toString());

                    // the following byte is read and its bits checked but not stored
                    byte machineDoorArray = (byte) byteReader.read();
                    boolean machineDoorMask;
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 0);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 1);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 2);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 3);
                    machineDoorMask = ByteReader.isBitSet(machineDoorArray, 4);

                    model_reading_set.setType96Reading(model_Tag_Reading_Type96);
                } else if (model.getDeviceType() == 60)
                {
                    Type60Reading model_Tag_Reading_Type60 = new Type60Reading();

                    model_Tag_Reading_Type60.setFirstWord(byteReader.readUInt16());
                    // The second word is read only to advance past it; its value is not stored.
                    byteReader.readUInt16();

                    byte flags = (byte) byteReader.read();

                    // The flag count here is only 0 or 1, taken from bit 0 of the flags byte.
                    model_Tag_Reading_Type60.setFlagCount(ByteReader.isBitSet(flags, 0) ? 1 : 0);
                    model_Tag_Reading_Type60.setStatusBit0(ByteReader.isBitSet(flags, 0));
                    model_Tag_Reading_Type60.setStatusBit2(ByteReader.isBitSet(flags, 2));

                    model_Tag_Reading_Type60.setFlagBit0(false);
                    model_Tag_Reading_Type60.setFlagBit1(false);
                    model_Tag_Reading_Type60.setModeText("");
                    // Type 60 carries no mode byte, so fixed placeholder texts are stored instead.
                    model_Tag_Reading_Type60.setModeName("N/A");

                    model_reading_set.setType60Reading(model_Tag_Reading_Type60);
                } else if (model.getDeviceType() == 61) {
                    final Type61Reading r1 = new Type61Reading();

                    r1.setFirstWord(byteReader.readUInt16());
                    r1.setSecondWord(byteReader.readUInt16());
                    final byte a = (byte) byteReader.read();
                    final byte b = (byte) byteReader.read();
                    // Only bits 0-2 of the first byte are counted, so the flag count ranges from 0
                    // to 3. Bit 7 of the second byte is stored but not counted.
                    int v_14_index = ByteReader.isBitSet(a, 0) ? 1 : 0;
                    v_14_index += ByteReader.isBitSet(a, 1) ? 1 : 0;
                    v_14_index += ByteReader.isBitSet(a, 2) ? 1 : 0;
                    r1.setFlagCount(v_14_index);

                    r1.setStatusBit0(ByteReader.isBitSet(a, 0));
                    r1.setStatusBit1(ByteReader.isBitSet(a, 1));
                    r1.setStatusBit2(ByteReader.isBitSet(a, 2));
                    r1.setEventBit7(ByteReader.isBitSet(b, 7));

                    final byte c = (byte) byteReader.readFlagByte();

                    r1.setFlagBit0(ByteReader.isBitSet(c, 0));
                    r1.setFlagBit1(ByteReader.isBitSet(c, 1));
                    r1.setAlternateFlagBit1(ByteReader.isBitSet(c, 1));
                    r1.setFlagBit2(ByteReader.isBitSet(c, 2));

                    r1.setModeName(DeviceUtils.getModeName(deviceType, (c & 0xf0) >> 4));

                    // Four bytes between the flag byte and the voltage byte are skipped. The
                    // voltage and nibble byte must stay at these positions after the skip.
                    byteReader.skip(4L);

                    r1.setVoltage(DeviceUtils.formatVoltage(byteReader.read()));
                    // low nibble and high nibble of the next byte
                    final int d = byteReader.read();
                    // The byte is split into two nibbles of 0-15 each. For example, 0x3C gives a
                    // low nibble of 12 and a high nibble of 3.
                    r1.setLowNibble(d & 0x0f);
                    r1.setHighNibble((d >> 4) & 0x0f);

                    model_reading_set.setType61Reading(r1);
                } else if (model.getDeviceType() == 62) {
                    final Type62Reading r1 = new Type62Reading();

                    r1.setFirstWord(byteReader.readUInt16());
                    r1.setSecondWord(byteReader.readUInt16());
                    final byte a = (byte) byteReader.read();
                    final byte b = (byte) byteReader.read();
                    // Same as type 61: the count covers bits 0-2 of the first byte only, so it
                    // ranges from 0 to 3.
                    int v_14_index = ByteReader.isBitSet(a, 0) ? 1 : 0;
                    v_14_index += ByteReader.isBitSet(a, 1) ? 1 : 0;
                    v_14_index += ByteReader.isBitSet(a, 2) ? 1 : 0;
                    r1.setFlagCount(v_14_index);

                    r1.setStatusBit0(ByteReader.isBitSet(a, 0));
                    r1.setStatusBit1(ByteReader.isBitSet(a, 1));
                    r1.setStatusBit2(ByteReader.isBitSet(a, 2));
                    r1.setEventBit7(ByteReader.isBitSet(b, 7));

                    final byte c = (byte) byteReader.readFlagByte();

                    r1.setFlagBit0(ByteReader.isBitSet(c, 0));
                    r1.setFlagBit1(ByteReader.isBitSet(c, 1));
                    r1.setAlternateFlagBit1(ByteReader.isBitSet(c, 1));
                    r1.setFlagBit2(ByteReader.isBitSet(c, 2));

                    r1.setModeName(DeviceUtils.getModeName(deviceType, (c & 0xf0) >> 4));

                    // Four bytes are skipped so that the voltage byte comes right after them, as
                    // in type 61.
                    byteReader.skip(4L);

                    r1.setVoltage(DeviceUtils.formatVoltage(byteReader.read()));
                    final int d = byteReader.read();
                    // Same split as in type 61: 0x3C gives low 12 and high 3.
                    r1.setLowNibble(d & 0x0f);
                    r1.setHighNibble((d >> 4) & 0x0f);

                    model_reading_set.setType62Reading(r1);
                } else if (model.getDeviceType() == 75) {
                    final Type75Reading r1 = new Type75Reading();

                    r1.setFirstWord(byteReader.readUInt16());
                    r1.setSecondWord(byteReader.readUInt16());
                    final byte a = (byte) byteReader.read();
                    final byte b = (byte) byteReader.read();
                    // The combined value is narrowed to a byte before counting, so the flag count
                    // is at most 8.
                    r1.setFlagCount(DeviceUtils.countSetBits((byte) DeviceUtils.combineBytes(a, b)));

                    r1.setStatusBit0(ByteReader.isBitSet(a, 0));
                    r1.setStatusBit1(ByteReader.isBitSet(a, 1));
                    r1.setStatusBit2(ByteReader.isBitSet(a, 2));
                    r1.setEventBit7(ByteReader.isBitSet(b, 7));

                    final byte c = (byte) byteReader.readFlagByte();

                    r1.setFlagBit0(ByteReader.isBitSet(c, 0));
                    r1.setFlagBit1(ByteReader.isBitSet(c, 1));
                    r1.setFlagBit2(ByteReader.isBitSet(c, 2));

                    r1.setModeName(DeviceUtils.getModeName(deviceType, (c & 0xf0) >> 4));

                    model_reading_set.setType75Reading(r1);
                } else if (model.getDeviceType() == 73) {
                    final Type73Reading r1 = new Type73Reading();

                    r1.setFirstWord(byteReader.readUInt16());
                    r1.setSecondWord(byteReader.readUInt16());
                    final byte a = (byte) byteReader.read();
                    final byte b = (byte) byteReader.read();
                    DeviceUtils.combineBytes(a, b);

                    r1.setStatusBit0(ByteReader.isBitSet(a, 0));
                    r1.setStatusBit1(ByteReader.isBitSet(a, 1));
                    r1.setStatusBit2(ByteReader.isBitSet(a, 2));
                    r1.setEventBit7(ByteReader.isBitSet(b, 7));
                    // The count is the total of set bits across both bytes, ranging from 0 to 16.
                    r1.setFlagCount(DeviceUtils.countSetBits(a) + DeviceUtils.countSetBits(b));

                    final byte c = (byte) byteReader.readFlagByte();

                    r1.setFlagBit0(ByteReader.isBitSet(c, 0));
                    r1.setFlagBit2(ByteReader.isBitSet(c, 2));
                    r1.setFlagBit1(ByteReader.isBitSet(c, 1));
                    r1.setFlagBit3(ByteReader.isBitSet(c, 3));

                    r1.setModeName(DeviceUtils.getModeName(deviceType, (c & 0xf0) >> 4));
                    model_reading_set.setType73Reading(r1);
                }
                // The reading set is stored even when no branch matched, so the model then holds
                // an empty set rather than keeping its earlier readings.
                model.setSollatekDeviceModel(model_reading_set);

            } catch (final Exception e) {
                // Any exception raised while decoding, such as a record shorter than the branch
                // expects, is logged here. The assignment above is then skipped, so the model
                // keeps whatever reading set it had before.
                MyBugfender.Log.e("SmartDevice", e);
            }

        }

    }
}
