/*
 * Reads the logs stored on a connected BLE controller in the background, decodes them into one
 * JSON document, encrypts that document and writes it to the app's external files directory. The
 * reader walks a chain of log headers on the device. A (file number, byte offset) pair is advanced
 * past each header and its data, and calcNextFetchFile keeps the offset inside 20000-byte files.
 * Periodic logs can be dumped in full or from a stored "last seen" timestamp, which is kept per
 * log id in LastPeriodicLogInfoJson. The updated info is handed back through
 * setReadLogTaskResponse so the caller can pass it in again on the next run.
 */
package com.brivotec.carelbtlesdk.tasks;

import android.bluetooth.BluetoothGatt;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEStatusListener;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEUtils;
import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecBLELog;
import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecBLELogHeader;
import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecIJM;
import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecPJEZ;
import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecPJEZSmall;
import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.IBrivotecDeviceOperation;
import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;
import com.brivotec.carelbtlesdk.utils.BrivotecDeviceAccess;
import com.brivotec.carelbtlesdk.utils.Utils;

import java.io.File;
import java.util.BitSet;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * doInBackground runs on a worker thread. Every device call there blocks with a 5000 timeout
 * argument and may throw InterruptedException.
 */
public class ReadLogTask extends AsyncTask<Void, Void, Void> {

    public static final boolean LOG_DEBUG = false;
    private static final String TAG = "ReadLogTask";

    private static String SPNAME = "ReadLogTask";
    private BrivotecDeviceAccess brivotecDeviceAccess;

    /**
     * Holds three keys per periodic log id: PLOG_ID_, PLOG_START_ and PLOG_LAST_ followed by the
     * id. It stays null if the constructor could not parse its input; then lookups skip the JSON
     * and stores do nothing.
     */
    private JSONObject LastPeriodicLogInfoJson = null;
    /**
     * Chosen in doInBackground from the device type. It stays null for any type outside 0 to 3,
     * and the task then stops with "Unsupported controller".
     */
    private IBrivotecDeviceOperation decoder;

    private BrivotecBLEStatusListener brivotecBLEStatusListener;
    /**
     * When false, periodic logs still get their header fields and Size, but no samples are fetched
     * and Data stays an empty array.
     */
    private boolean periodic_log;
    /**
     * When false, event logs are only skipped over: no header, size or decoded data is written,
     * and their JSON entry stays empty.
     */
    private boolean event_log;
    /**
     * When true, every periodic log is dumped in full and the stored start/last timestamps are
     * ignored.
     */
    private boolean full;

    /**
     * json_last_info_file is parsed as JSON text, not opened as a file. It should be the string
     * returned by a previous successful run.
     */
    public ReadLogTask(BrivotecBLEStatusListener brivotecBLEStatusListener, BrivotecDeviceAccess brivotecDeviceAccess, boolean periodic_log, boolean event_log, boolean full, String json_last_info_file) {
        this.brivotecBLEStatusListener = brivotecBLEStatusListener;
        this.brivotecDeviceAccess = brivotecDeviceAccess;
        this.periodic_log = periodic_log;
        this.event_log = event_log;
        this.full = full;

        try {
            // Null or empty text starts from an empty object, so every log is treated as never
            // seen. Malformed text throws, the exception is caught and the field is left null.
            if (TextUtils.isEmpty(json_last_info_file))
                LastPeriodicLogInfoJson = new JSONObject();
            else
                LastPeriodicLogInfoJson = new JSONObject(json_last_info_file);
        } catch (Exception ex) {
            // ignore exception
            ex.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Nothing can be reported without the listener, so the task ends silently.
        if (brivotecBLEStatusListener == null)
            return null;

        long start_operation = System.currentTimeMillis();
        long stop_operation;

        try {
            Pair<Integer, String> deviceInfo;

            // Fetched first so that an unidentifiable controller is rejected before any log
            // access.
            deviceInfo = brivotecBLEStatusListener.getDevice().getDeviceInfo();

            // 0x431 in the first field is handled as "Unable to identify controller". The failure
            // is reported with null filename and info.
            if (deviceInfo.first == 0x431) {
                brivotecBLEStatusListener.clearLog();
                brivotecBLEStatusListener.updateLog("Unable to identify controller\n");
                stop_operation = System.currentTimeMillis();
                brivotecBLEStatusListener.setReadLogTaskResponse(false, start_operation, stop_operation, null, null);
                return null;
            }

            // Fetch Specifics
            if (brivotecDeviceAccess.getDeviceType() == 0)
                decoder = new BrivotecPJEZ();
            else if (brivotecDeviceAccess.getDeviceType() == 1)
                decoder = new BrivotecPJEZSmall();
            else if (brivotecDeviceAccess.getDeviceType() == 2 || brivotecDeviceAccess.getDeviceType() == 3)
                decoder = new BrivotecIJM();

            // Reached only when the device type matched none of the four supported values.
            if (decoder == null) {
                brivotecBLEStatusListener.clearLog();
                brivotecBLEStatusListener.updateLog("Unsupported controller\n");
                stop_operation = System.currentTimeMillis();
                brivotecBLEStatusListener.setReadLogTaskResponse(false, start_operation, stop_operation, null, null);
                return null;
            }


        } catch (InterruptedException ie) {
            // An interrupt here ends the task without calling setReadLogTaskResponse.
            ie.printStackTrace();
            return null;
        }

        JSONArray logJsonArray;
        // The top-level output object. It collects MAC and LogCount now and the Log array only if
        // the read can be saved.
        JSONObject JSONInfoObject = new JSONObject();

        // Fetch operation
        read_log:
        if (brivotecBLEStatusListener.isReadLog()) {

            // Every "break read_log" leaves this block and falls through to the failure response
            // at the end of doInBackground.
            try {
                int baseOffset;

                // first is a file number and second is a byte offset inside that file. Reading
                // begins at file 1000, offset 0.
                Pair<Integer, Integer> current_offset = new Pair<>(1000, 0);

                Pair<Integer, Integer> logArrayList;
                Pair<Integer, BrivotecBLELogHeader> commonLogHeaderObject;

                int samples_count, sample_length;

                Pair<Integer, Boolean> controller_status;

                // Test Connection
                if (brivotecBLEStatusListener.getDevice().getStatus() != BluetoothGatt.STATE_CONNECTED) {
                    // Only reported. The compression check and the log count are still attempted
                    // on the disconnected device.
                    brivotecBLEStatusListener.onProgressUpdate(true, "Device Not Connected!");
                    Log.e(TAG, "Device Not Connected!");
                }

                // Check compression
                controller_status = brivotecBLEStatusListener.getDevice().checkCompressionHeader(brivotecBLEStatusListener, 5000);
                // The base offset is 0x28 only when the check returns 0x384 with a true flag;
                // otherwise it is 0. For example, with 0x28 the first log header is read at file
                // 1000, offset 40 + 16 = 56; without it, at offset 16.
                baseOffset = controller_status.first == 0x384 && controller_status.second ? 0x28 : 0;

                // Log Count
                logArrayList = brivotecBLEStatusListener.getDevice().getLogNumber(brivotecBLEStatusListener, baseOffset, 5000);
                // 0x384 is the only status on which the code continues; any other value ends the
                // read with a failure.
                if (logArrayList.first != 0x384)
                    break read_log;

                // Store size and count
                try {

                    // The empty-string concatenation turns a null address into the text "null"
                    // instead of failing.
                    JSONInfoObject.put("MAC", "" + brivotecBLEStatusListener.getDevice().getAddress());
                    JSONInfoObject.put("LogCount", logArrayList.second);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // A null count leaves MAC and LogCount unsaved and reports failure.
                if (logArrayList.second == null)
                    break read_log;

                // The first log header follows the compression header and the log count
                current_offset = new Pair<>(current_offset.first, current_offset.second + baseOffset + 16);


                // Log Header
                // Log Starts
                logJsonArray = new JSONArray();

                // Each pass reads one header at current_offset and moves the offset past that log.
                // The loop ends early on cancellation, disconnection or a failed header read. Logs
                // read before that are still saved.
                for (int log_index = 0; log_index < logArrayList.second; log_index++) {

                    // Test status
                    if (!brivotecBLEStatusListener.isReadLog())
                        break;

                    // Test Connection
                    if (brivotecBLEStatusListener.getDevice().getStatus() != BluetoothGatt.STATE_CONNECTED) {
                        brivotecBLEStatusListener.onProgressUpdate(true, "Device Not Connected!");
                        break;
                    }

                    // Appended to the output for every header read, even for a type that is
                    // neither 0 nor 1 or an event log skipped by event_log.
                    JSONObject JSONLogObject = new JSONObject();

                    // Common Log Header
                    commonLogHeaderObject = brivotecBLEStatusListener.getDevice().getCommonLogHeader(brivotecBLEStatusListener, current_offset.first, current_offset.second, 5000);
                    // Breaking here drops this log. The offset of the next log is unknown without
                    // its header.
                    if (commonLogHeaderObject.first != 0x384)
                        break;

                    // Type 0: periodic log
                    if (commonLogHeaderObject.second != null && commonLogHeaderObject.second.getType() == 0) {

                        JSONArray logDumpData = new JSONArray();

                        // Fetch periodic header
                        Pair<Integer, BrivotecBLELogHeader> periodicLogHeaderObject = brivotecBLEStatusListener.getDevice().getPeriodicLogHeader(brivotecBLEStatusListener, current_offset.first, current_offset.second, 5000);
                        // If this read fails, the offset is not advanced. The next pass then reads
                        // the same header again.
                        if (periodicLogHeaderObject.first == 0x384) {

                            // A periodic log is laid out as a 48-byte header, then a bitmap of
                            // ceil(samples_count / 8) bytes, then samples_count * sample_length
                            // bytes of samples.
                            samples_count = periodicLogHeaderObject.second.getSamples_count();

                            sample_length = periodicLogHeaderObject.second.getSample_length();

                            // Stop when the header describes a log that cannot fit in the addressable range
                            if (samples_count < 0 || sample_length < 0
                                    || (long) samples_count * sample_length + 48 + (samples_count + 7L) / 8 + current_offset.second > Integer.MAX_VALUE)
                                break;

                            int dataLength = samples_count * sample_length;

                            int dataPeriodicSamplesDumpLength;
                            // A rounded-up division: 100 samples need 12 full bytes plus one more,
                            // so 13 bytes.
                            dataPeriodicSamplesDumpLength = samples_count / 8;
                            if (samples_count % 8 != 0)
                                dataPeriodicSamplesDumpLength++;

                            try {

                                // The decoder copies the header fields into this log's JSON. Size
                                // records the sample data length, without the header or bitmap.
                                decoder.setBrivotecBLELogHeaderJson(JSONLogObject, periodicLogHeaderObject.second);

                                JSONLogObject.put("Size", dataLength);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            if (periodic_log) {
                                // Fetch partial log dump (the samples bitmap follows the 48 byte periodic header)
                                Pair<Integer, BrivotecBLELog> logdumpPeriodic = brivotecBLEStatusListener.getDevice().getPartialLogFile(brivotecBLEStatusListener, current_offset.first, current_offset.second + 48, dataPeriodicSamplesDumpLength, 5000);
                                if (logdumpPeriodic.first == 0x384) {

                                    // Recover Samples Log
                                    BitSet samples_bitset = BitSet.valueOf(ArrayUtils.toPrimitive(logdumpPeriodic.second.getLog()));

                                    // Dump Periodic sample time
                                    try {

                                        // PowerOnSize records the bitmap length in bytes.
                                        JSONLogObject.put("PowerOnSize", dataPeriodicSamplesDumpLength);

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    // Fetch last info
                                    LogInfo last_log_info = getJSONLastPeriodicLogInfo(periodicLogHeaderObject.second.getLog_id());
                                    // A logId of -1 means this id was never stored, which leads to
                                    // a full dump.
                                    if (last_log_info.logId != -1 && !full) {

                                        // The same start timestamp means the same log run. Only
                                        // the samples added since the stored last timestamp are
                                        // fetched; if that timestamp is unchanged, nothing is
                                        // fetched and Data stays empty.
                                        if (last_log_info.start == periodicLogHeaderObject.second.getUtc_start_log_timestamp()) {

                                            // Using the calculated timestamp, see how much sample we need
                                            if (last_log_info.last != periodicLogHeaderObject.second.getUtc_last_log_timestamp())
                                                getPartialPeriodicLogDump(JSONLogObject, logDumpData, current_offset.second, current_offset.first, periodicLogHeaderObject.second, samples_bitset, last_log_info.last);
                                        } else {

                                            // A different start timestamp means the log under this
                                            // id was restarted, so everything is dumped again.
                                            getFullPeriodicLogDump(JSONLogObject, logDumpData, current_offset.second, current_offset.first, periodicLogHeaderObject.second, samples_bitset);
                                        }
                                    } else {
                                        getFullPeriodicLogDump(JSONLogObject, logDumpData, current_offset.second, current_offset.first, periodicLogHeaderObject.second, samples_bitset);
                                    }
                                }
                            }

                            try {

                                // Data is set for every periodic log whose header was read, as an
                                // empty array when no samples were fetched.
                                JSONLogObject.put("Data", logDumpData);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // Update the next current_offset
                            current_offset = calcNextFetchFile(current_offset.first, current_offset.second + (48 + dataPeriodicSamplesDumpLength + dataLength));
                        }
                    } else if (commonLogHeaderObject.second != null && commonLogHeaderObject.second.getType() == 1) {
                        // Type 1: event log

                        // Fetch event header
                        Pair<Integer, BrivotecBLELogHeader> eventLogHeaderObject;

                        // Dump event data (if we have events)
                        Pair<Integer, BrivotecBLELog> logDumpEvent;

                        int dataEventLength;

                        eventLogHeaderObject = brivotecBLEStatusListener.getDevice().getEventLogHeader(brivotecBLEStatusListener, current_offset.first, current_offset.second, 5000);
                        // A failed event header read leaves the offset unchanged, as for periodic
                        // headers.
                        if (eventLogHeaderObject.first == 0x384) {

                            // Stop when the header describes a log that cannot fit in the addressable range
                            int event_samples_count = eventLogHeaderObject.second.getSamples_count();
                            // An event log is a 36-byte header followed by samples_count *
                            // (sample_length + 4) bytes. The check below keeps that end offset
                            // within int range.
                            int event_sample_length = eventLogHeaderObject.second.getSample_length();
                            if (event_samples_count < 0 || event_sample_length < 0
                                    || (long) event_samples_count * (event_sample_length + 4L) + 36 + current_offset.second > Integer.MAX_VALUE)
                                break;

                            // Event data: 4 bytes per sample plus the samples themselves
                            dataEventLength = eventLogHeaderObject.second.getSamples_count() * eventLogHeaderObject.second.getSample_length();
                            // For example, 10 events of 8 bytes give 80 + 40 = 120 bytes of data.
                            dataEventLength = eventLogHeaderObject.second.getSamples_count() * 4 + dataEventLength;

                            if (event_log) {

                                try {

                                    // The header fields and Size are written only when event logs
                                    // are requested.
                                    decoder.setBrivotecBLELogEventHeaderJson(JSONLogObject, eventLogHeaderObject.second);

                                    JSONLogObject.put("Size", dataEventLength);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // Only if we have events samples ...
                                if (dataEventLength != 0) {
                                    // Fetch partial log dump (the event data follows the 36 byte event header)
                                    logDumpEvent = brivotecBLEStatusListener.getDevice().getPartialLogFile(brivotecBLEStatusListener, current_offset.first, current_offset.second + 36, dataEventLength, 5000);
                                    if (logDumpEvent.first == 0x384) {

                                        try {

                                            // Stores the decoder's result under "C". A decoding
                                            // exception leaves the other fields in place.
                                            JSONLogObject.put("C", decoder.decodeEventLog(eventLogHeaderObject.second, logDumpEvent.second));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            }

                            // Update the next current_offset
                            current_offset = calcNextFetchFile(current_offset.first, current_offset.second + (36 + dataEventLength));
                        }
                    }

                    // Insert object
                    logJsonArray.put(JSONLogObject);

                }

                try {

                    // Taken before the file is written, so the reported duration covers only the
                    // device reads.
                    stop_operation = System.currentTimeMillis();

                    // Save file
                    if (brivotecBLEStatusListener.getDevice().getStatus() == BluetoothGatt.STATE_CONNECTED && logJsonArray.length() > 0) {

                        // Log is attached only if the device is still connected and at least one
                        // entry was built. Otherwise everything read is discarded and failure is
                        // reported.
                        JSONInfoObject.put("Log", logJsonArray);

                        // The file name carries the current time in milliseconds.
                        String filename = brivotecBLEStatusListener.getContext().getExternalFilesDir(null) + File.separator + "Brivotec_" + System.currentTimeMillis() + ".json";

                        // The whole JSON text is encrypted before writing. If WriteString returns
                        // false, control falls through to the failure response.
                        if (Utils.WriteString(filename, new AdvancedEncryptionStandard(brivotecBLEStatusListener.getContext()).encrypt(JSONInfoObject.toString()))) {
                            if (LastPeriodicLogInfoJson != null) {
                                // Returns the updated per-log timestamps. The caller can pass this
                                // text back into the constructor to get incremental dumps next
                                // time.
                                brivotecBLEStatusListener.setReadLogTaskResponse(true, start_operation, stop_operation, filename, LastPeriodicLogInfoJson.toString());
                            }

                            // Returning here skips the failure response below.
                            return null;
                        }


                    }
                } catch (Exception ex) {

                    ex.printStackTrace();
                }

                // fetch failed
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }

        // Reached on every path that did not save a file, including cancellation, a failed count
        // and write errors.
        stop_operation = System.currentTimeMillis();
        brivotecBLEStatusListener.setReadLogTaskResponse(false, start_operation, stop_operation, null, null);
        return null;
    }

    /*  ======== Periodic Fetch ===========
    Dumps all the periodic samples of the log, located after the periodic header and the samples bitmap
    */
    private void getFullPeriodicLogDump(JSONObject JSONLogObject, JSONArray jsonLogDumpData, int target_offset, int target_first_file, BrivotecBLELogHeader periodicLogHeaderObject, BitSet samples_bitset) throws InterruptedException {
        // Reads rows from the start of the log up to its last written sample. The rows are decoded
        // by the decoder into jsonLogDumpData, and then the log's start and last timestamps are
        // recorded.
        Byte[] data_dump;

        int dataPeriodicSamplesDumpLength;
        // Recomputed from the header, so it equals the bitmap length the caller used to skip the
        // bitmap.
        dataPeriodicSamplesDumpLength = periodicLogHeaderObject.getSamples_count() / 8;
        if (periodicLogHeaderObject.getSamples_count() % 8 != 0)
            dataPeriodicSamplesDumpLength++;

        // An empty log skips the dump but still records its timestamps.
        int dataLength = periodicLogHeaderObject.getSamples_count() * periodicLogHeaderObject.getSample_length();

        try {

            // UID is the header's CUID written as hex.
            JSONLogObject.put("UID", BrivotecBLEUtils.longToHex(periodicLogHeaderObject.getCUID()));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Only if we have periodic samples
        if (dataLength != 0) {

            // Get the data dump
            PeriodicLogTable periodicTable = new PeriodicLogTable(brivotecBLEStatusListener.getDevice(), periodicLogHeaderObject, samples_bitset, target_first_file, target_offset + 48 + dataPeriodicSamplesDumpLength);

            // The rows begin right after the header and the bitmap. That is why the table is built
            // at target_offset + 48 + bitmap length.
            int index_first_sample = 0;
            // When the log holds as many samples as it can (current equals count), all count rows
            // are read. Otherwise the read stops after last_sample_index. For example, count 100,
            // current 40 and last index 39 read rows 0 to 39, and the end bound is 40.
            int index_last_sample = periodicLogHeaderObject.getSamples_count() == periodicLogHeaderObject.getCurrent_samples() ? periodicLogHeaderObject.getSamples_count() : periodicLogHeaderObject.getLast_sample_index() + 1;

            // Use first_sample and last_sample of the current log
            data_dump = periodicTable.dumpRows(brivotecBLEStatusListener, index_first_sample, index_last_sample);

            // Rows are decoded with the bitmap, so each row keeps its own sample index.
            decoder.extractCSV(brivotecBLEStatusListener, jsonLogDumpData, periodicLogHeaderObject, samples_bitset, data_dump, index_first_sample, index_last_sample);

            // Store Info timestamps
            storeJSONLastPeriodicLogInfo(periodicLogHeaderObject.getLog_id(), periodicLogHeaderObject.getUtc_start_log_timestamp(), periodicLogHeaderObject.getUtc_last_log_timestamp());

        } else {

            // Store Info timestamps
            storeJSONLastPeriodicLogInfo(periodicLogHeaderObject.getLog_id(), periodicLogHeaderObject.getUtc_start_log_timestamp(), periodicLogHeaderObject.getUtc_last_log_timestamp());
        }
    }

    /**
     * Like the full dump, but reads only as many trailing rows as the timestamp gap suggests since
     * last_seen_log_timestamp.
     */
    private void getPartialPeriodicLogDump(JSONObject JSONLogObject, JSONArray jsonLogDumpData, int target_offset, int target_first_file, BrivotecBLELogHeader periodicLogHeaderObject, BitSet samples_bitset, int last_seen_log_timestamp) throws InterruptedException {
        Byte[] data_dump;

        // Without a valid sample time the latest samples cannot be located, so dump the whole log
        if (periodicLogHeaderObject.getSample_time() <= 0) {
            // Also guards the division by sample time below against zero.
            getFullPeriodicLogDump(JSONLogObject, jsonLogDumpData, target_offset, target_first_file, periodicLogHeaderObject, samples_bitset);
            return;
        }

        int dataPeriodicSamplesDumpLength;
        dataPeriodicSamplesDumpLength = periodicLogHeaderObject.getSamples_count() / 8;
        if (periodicLogHeaderObject.getSamples_count() % 8 != 0)
            dataPeriodicSamplesDumpLength++;

        int index_first_sample;
        int index_last_sample;

        // Get the data dump
        PeriodicLogTable periodicTable = new PeriodicLogTable(brivotecBLEStatusListener.getDevice(), periodicLogHeaderObject, samples_bitset, target_first_file, target_offset + 48 + dataPeriodicSamplesDumpLength);

        // Guess timestamp of latest sample
        int timestamp_diff = periodicLogHeaderObject.getUtc_last_log_timestamp() - last_seen_log_timestamp;
        // For example, last timestamp 10000, stored 9400 and sample time 60 give 600 / 60 = 10 new
        // samples.
        int latest_samples = timestamp_diff / periodicLogHeaderObject.getSample_time();

        // If the log is at it's full length, the latest sample_index is where last_sample_index is ...
        index_last_sample = periodicLogHeaderObject.getCurrent_samples() == periodicLogHeaderObject.getSamples_count() ? periodicLogHeaderObject.getSamples_count() : periodicLogHeaderObject.getLast_sample_index() + 1;

        // Continuing that example with last index 49 in a 100-row log that is not full: rows 40 to
        // 49 are read (end bound 50). The max keeps the start at 0 when the gap covers more
        // samples than exist.
        index_first_sample = Math.max(0, index_last_sample - latest_samples);

        try {

            JSONLogObject.put("UID", BrivotecBLEUtils.longToHex(periodicLogHeaderObject.getCUID()));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Read through the same table layout as the full dump, limited to the computed range.
        data_dump = periodicTable.dumpRows(brivotecBLEStatusListener, index_first_sample, index_last_sample);

        decoder.extractCSV(brivotecBLEStatusListener, jsonLogDumpData, periodicLogHeaderObject, samples_bitset, data_dump, index_first_sample, index_last_sample);

        // Store Info timestamps
        storeJSONLastPeriodicLogInfo(periodicLogHeaderObject.getLog_id(), periodicLogHeaderObject.getUtc_start_log_timestamp(), periodicLogHeaderObject.getUtc_last_log_timestamp());
    }

    /**
     * Device storage is treated as consecutive 20000-byte files. A running offset is split into a
     * file step and an offset inside that file. For example, file 1000 with offset 20661 gives
     * file 1001, offset 661, and offset 45000 gives file 1002, offset 5000.
     */
    private Pair<Integer, Integer> calcNextFetchFile(int first_file, int read_offset) {

        // Calculate the next start_offset
        int new_read_offset = read_offset % 20000;
        int new_read_fileno = first_file + (read_offset / 20000);

        return new Pair<>(new_read_fileno, new_read_offset);
    }

    /**
     * Missing keys give logId -1 and start and last 0. A caller therefore sees an unknown id as
     * never stored.
     */
    private LogInfo getJSONLastPeriodicLogInfo(int log_id) {

        LogInfo result = new LogInfo();

        if (LastPeriodicLogInfoJson != null) {

            try {

                // optInt does not throw for a missing or non-numeric key; it returns the given
                // default.
                result.logId = LastPeriodicLogInfoJson.optInt("PLOG_ID_" + log_id, -1);
                result.start = LastPeriodicLogInfoJson.optInt("PLOG_START_" + log_id, 0);
                result.last = LastPeriodicLogInfoJson.optInt("PLOG_LAST_" + log_id, 0);

            } catch (Exception ex) {

                ex.printStackTrace();
            }
        }

        return result;

    }

    /**
     * Overwrites any earlier values for this id. The next run then continues from periodic_last.
     */
    private void storeJSONLastPeriodicLogInfo(int log_id, int periodic_start, int periodic_last) {

        if (LastPeriodicLogInfoJson != null) {

            try {

                // The id is stored as its own value only to mark the entry as present; lookups
                // compare it against -1.
                LastPeriodicLogInfoJson.put("PLOG_ID_" + log_id, log_id);
                LastPeriodicLogInfoJson.put("PLOG_START_" + log_id, periodic_start);
                LastPeriodicLogInfoJson.put("PLOG_LAST_" + log_id, periodic_last);

            } catch (Exception ex) {

                ex.printStackTrace();
            }
        }
    }

    /**
     * Removes all three keys for this id, so the next lookup returns the defaults and that log
     * would be dumped in full.
     */
    private void deleteJSONPeriodicLogInfo(int log_id) {

        if (LastPeriodicLogInfoJson != null) {

            LastPeriodicLogInfoJson.remove("PLOG_ID_" + log_id);
            LastPeriodicLogInfoJson.remove("PLOG_START_" + log_id);
            LastPeriodicLogInfoJson.remove("PLOG_LAST_" + log_id);
        }

    }

}
