/*
 * Collects logs and settings from an IoT device over BLE through the BleClient singleton, zips
 * downloaded logs, uploads them to the backend at IotApiClient's base address, and sends device
 * commands. In the main flow, startDspLog downloads the DSP log via requestLog, then uploadMcuLog
 * downloads the MCU log. uploadLogFiles then zips whichever paths exist, and zipAndUploadLogs
 * posts the archive. requestLog writes a start command, waits, reads the announced size and runs a
 * LogChunkTask on its own executor. The progress field is shared by all stages: the two downloads
 * fill 0 to 66, and the upload brings it to 100.
 */
package iot.device;

import android.content.Context;

import util.HttpClient;
import util.ZipUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LogUploader
 * 功能：连接 IoT 设备，采集日志文件并压缩文件后上传到 IoT 管理平台，并可向设备发送指令。
 */
public class LogUploader {
    public enum LogType {
        APN("1"),
        PHOTON("2"),
        WORKTIME("3"),
        ANGLE("4"),
        TIMEZONE("5"),
        DOOR("6"),
        REACTIVATE("8"),
        POWER("9"),
        DSPLog("a"),
        MCULog("d"),
        CELL("c");
        private final UUID uuid;

        LogType(String suffix) {
            // Splices the suffix into the Bluetooth base UUID template; for example, DSPLog's "a"
            // gives 0000fdda-0000-1000-8000-00805f9b34fb.
            this.uuid = UUID.fromString("0000fdd" + suffix + "-0000-1000-8000-00805f9b34fb");
        }

        public UUID getUuid() {
            return uuid;
        }
    }

    /**
     * Set by getInstance; it keeps the Context from the first call.
     */
    public static LogUploader instance;
    /**
     * Overall percent for one DSP/MCU run. updateProgress only raises it, finishWithResult sets it
     * to 100, and collectDspLog resets it to 0.
     */
    public int progress = 0;
    public Context context;
    /**
     * Set by bindDevice. It is used in the zip name, the upload and the battery report, and
     * String.valueOf sends "null" if bindDevice never ran.
     */
    public String deviceCode;

    /**
     * Maps a stage percent onto the overall bar: step 0 covers 0 to 33 and step 1 covers 33 to 66.
     * Example: step 1 at 50% gives 33 + 1650/100 = 49. Because progress keeps the maximum, a lower
     * report never moves the bar back, and cb always receives the current maximum.
     */
    public final void updateProgress(int step, int subPercent, PercentCallback cb) {
        int base = 0;
        if (step == 0) base = subPercent * 33 / 100;
        else if (step == 1) base = 33 + subPercent * 33 / 100;
        else base = 0;
        // clamp 0~66
        base = Math.max(0, Math.min(base, 66));
        progress = Math.max(progress, base);
        cb.onPercent(progress);
    }

    /**
     * DSP日志采集第一阶段
     *
     * @param percent 当前阶段内百分比 0-100
     */
    private void onStageOneProgress(PercentCallback progressCb, int percent) {
        // After an upload has set progress to 100, late download reports are ignored.
        if (progress < 100) {
            updateProgress(0, percent, progressCb);
        }
    }

    /**
     * DSP日志采集第二阶段
     *
     * @param percent 当前阶段内百分比 0-100
     */
    private void onStageTwoProgress(PercentCallback progressCb, int percent) {
        if (progress < 100) {
            updateProgress(1, percent, progressCb);
        }
    }

    /**
     * 上传阶段
     *
     * @param percent 当前阶段内百分比 0-100
     */
    private void onUploadProgress(PercentCallback progressCb, int percent) {
        // The upload covers the last 34 points. Example: progress 66 and percent 50 give 66 + 17 =
        // 83, which is not reported. Only a total of 100 is stored and sent, so intermediate
        // upload percentages never reach progressCb.
        if (progress == 100) return;
        int uploadPart = 34;
        int total = progress + (int) (percent * (float) uploadPart / 100f);
        if (total > 100) total = 100;
        else if (total < 0) total = 0;
        if (total == 100) {
            progress = 100;
            progressCb.onPercent(100);
        }
    }

    /**
     * 绑定设备
     *
     * @param uuid 设备编码
     */
    public void bindDevice(String uuid, ProgressCallback prgCb) {
        this.deviceCode = uuid;
        // The BLE name is a fixed prefix plus the code's last six characters. A code shorter than
        // six characters makes substring throw.
        String serviceUuid = "LM-GW-" + uuid.substring(uuid.length() - 6);
        BleClient.getInstance(context).connect(serviceUuid, prgCb);
    }

    /**
     * 是否连接成功
     */
    public boolean isConnected() {
        return BleClient.getInstance(context).isConnected();
    }

    /**
     * 请求数据
     *
     * @param logType  请求数据类型
     * @param callback 返回数据后回调
     */
    public void requestFromDevice(LogType logType, ByteArrayCallback callback) {
        BleClient.getInstance(context).read(logType, callback);
    }

    /**
     * 请求数据
     *
     * @param logTypes 请求数据类型数组
     * @param callback 返回所有数据后回调
     */
    public void requestAll(LogType[] logTypes, ResultsCallback callback) {
        // Starts the chain at index 0 with an empty list; the callback fires once, after the last
        // type has answered.
        collectAll(logTypes, 0, new ArrayList<byte[]>(), callback);
    }

    /**
     * 发送电量指令，完成后上报电池调整记录
     *
     * @param callback 返回数据后回调
     */
    public void requestPowerStatus(StatusCallback callback) {
        // Writes one zero byte under POWER; the write's success flag is combined with the backend
        // reply in reportBatteryAdjust.
        sendCommand(LogType.POWER, new byte[]{0x00}, (ok, data) -> reportBatteryAdjust(callback, ok, data));
    }

    /**
     * 发送 APN
     */
    public void sendApn(String apn, StatusCallback callback) {
        // The APN is sent as UTF-8 bytes; a null apn throws before anything is written.
        sendCommand(LogType.APN, apn.getBytes(StandardCharsets.UTF_8), callback);
    }

    /**
     * 开始采集并上传DSP与MCU日志
     *
     * @param logCallback 日志上传完成后回调
     */
    public void startDspLog(ByteArrayCallback logCallback, PercentCallback progressCallback, DualProgressCallback dualProgressCallback) {
        collectDspLog(logCallback, progressCallback, dualProgressCallback);
    }

    /**
     * 采集Log（带进度）
     *
     * @param logType  日志类型
     * @param logCb    日志回调
     * @param progress 进度回调 (0-100)
     */
    public final void requestLog(final LogType logType, ByteArrayCallback logCb, PercentCallback progress) {
        Boolean useMCULog = logType == LogType.MCULog;
        final BleClient scanner = BleClient.getInstance(context);
        // MCU logs get a different start command, and later a much shorter wait before the size is
        // read.
        byte[] command = useMCULog ? new byte[]{(byte) 0xf0, 0x00} : new byte[]{(byte) 0xf0, 0x01};
        // Buffer and counters are new for each call and shared by every chunk step of this one
        // download.
        final ByteArrayOutputStream totalBuffer = new ByteArrayOutputStream();
        final AtomicInteger received = new AtomicInteger(0);
        final AtomicInteger shortCount = new AtomicInteger(0);
        // Only the write's success flag matters here; its returned data is ignored.
        scanner.write(logType, command, (retry, _data) -> retryDownload(scanner, logType, shortCount, totalBuffer, received, progress, useMCULog, logCb, retry, _data));
    }

    /**
     * 命令发送成功后延时开始下载文件
     */
    private void retryDownload(
            BleClient scanner, LogType logType, AtomicInteger shortCount,
            ByteArrayOutputStream totalBuffer, AtomicInteger received,
            PercentCallback progress, Boolean useMCULog, ByteArrayCallback logCb,
            boolean success, byte[] _data
    ) {
        if (success) {
            ScheduledExecutorService dl = Executors.newSingleThreadScheduledExecutor();
            // Waits 1 ms for MCU logs or 1000 ms otherwise before reading the size record.
            dl.schedule(() -> downloadLogChunks(scanner, logType, shortCount, totalBuffer, received, progress, useMCULog, logCb), useMCULog ? 1L : 1000L, TimeUnit.MILLISECONDS);
        } else {
            // A failed start command reports 33 to the stage callback and null to the log
            // callback, matching what saveLogToFile reports for an empty buffer.
            progress.onPercent(33);
            logCb.onData(null);
        }
    }

    /**
     * 下载文件
     */
    private void downloadLogChunks(
            BleClient scanner, LogType logType, AtomicInteger shortCount,
            ByteArrayOutputStream totalBuffer, AtomicInteger received,
            PercentCallback progress, Boolean useMCULog, ByteArrayCallback logCb
    ) {
        // The first read after the start command is treated as the size record, not as log data.
        scanner.read(logType, file -> startChunkedDownload(shortCount, scanner, logType, totalBuffer, received, progress, useMCULog, logCb, file));
    }

    /**
     * 开始分包下载log
     *
     * @param file 文件数据
     */
    private void startChunkedDownload(
            final AtomicInteger shortCount, BleClient scanner,
            LogType logType, ByteArrayOutputStream totalBuffer,
            AtomicInteger received, PercentCallback progressCb, Boolean useMCULog,
            ByteArrayCallback logCb, byte[] file
    ) {
        // The size record needs more than two bytes; its first two bytes are skipped like a chunk
        // prefix.
        if (file == null || file.length <= 2) {
            progressCb.onPercent(33);
            logCb.onData(null);
        } else {
            byte[] trim = new byte[file.length - 2];
            System.arraycopy(file, 2, trim, 0, file.length - 2);
            // The remaining bytes are read as a big-endian two's-complement number; for example,
            // 01 F4 gives 500. Negative values or values wider than 31 bits fail like a missing
            // record.
            BigInteger big = new BigInteger(trim);
            if (big.signum() < 0 || big.bitLength() > 31) {
                progressCb.onPercent(33);
                logCb.onData(null);
                return;
            }
            final int total = big.intValue();
            // Gives one chunk per full 226 bytes, plus one. Example: 500 gives (500 - 48) / 226 +
            // 1 = 3, and 452 also gives 3. Anything under 226 gives 1.
            int need = total >= 226 ? (total - (total % 226)) / 226 + 1 : 1;
            final AtomicInteger handled = new AtomicInteger(0);
            final ScheduledExecutorService sched = Executors.newSingleThreadScheduledExecutor();
            // execute runs the first step at once; the task schedules its later steps itself on
            // the same executor and shuts it down at the end.
            sched.execute(new LogChunkTask(this, handled, need, shortCount, scanner, logType, totalBuffer, received, total, progressCb, sched, useMCULog, logCb));
        }
    }

    /**
     * 保存log到文件
     */
    public static void saveLogToFile(
            LogUploader uploader, LogType logType,
            ByteArrayOutputStream totalBuffer,
            ByteArrayCallback cb,
            PercentCallback progress
    ) {
        // An empty buffer yields null. Otherwise the bytes go to a file named after the log type
        // and the current time in the app files directory.
        if (totalBuffer.size() > 0) {
            byte[] all = totalBuffer.toByteArray();
            File file = new File(uploader.context.getFilesDir(), logType.name() + "_" + System.currentTimeMillis() + ".txt");
            String result = "";
            if (all.length > 0) {
                try {
                    // A write failure is only printed, and the path below is still returned.
                    FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());
                    fos.write(all);
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = file.getAbsolutePath();
            }
            // The callback receives the file's absolute path as UTF-8 bytes, not the log contents.
            cb.onData(result.getBytes(StandardCharsets.UTF_8));
        } else {
            cb.onData(null);
        }
        // Always reports 33 through the stage callback. In collectDspLog this becomes 33*33/100 =
        // 10 overall for stage one and 33 + 10 = 43 for stage two.
        progress.onPercent(33);
    }

    /**
     * 发送命令
     */
    public final void sendCommand(LogType logType, byte[] command, StatusCallback cb) {
        BleClient.getInstance(context).write(logType, command, cb);
    }

    /**
     * 上报电池调整记录
     */
    private void reportBatteryAdjust(StatusCallback uiThreadCb, boolean success, byte[] _data) {
        // ts is the current time in milliseconds, sent as a string.
        String recordedAt = "" + System.currentTimeMillis();
        Map headerMap = null;

        try {
            JSONObject sendJson = new JSONObject();
            sendJson.put("device_code", String.valueOf(this.deviceCode));
            sendJson.put("ts", recordedAt);
            String url = IotApiClient.getBaseUrl() + "/device-sdk/adjusting-battery";
            StringBuilder headersStr = new StringBuilder();
            FutureTask<String> task = new FutureTask(new HttpClient.PostTask(url, sendJson, headersStr));
            (new Thread(task)).start();
            String result;
            try {
                result = task.get();
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            headerMap = JsonHelper.parseToMap(result);
        } catch (JSONException e) {
            e.printStackTrace();
            headerMap = null;
        }
        // Success needs both the device write and a reply whose code equals the string "1"; the
        // callback's data is always null.
        boolean ok = headerMap != null && "1".equals(headerMap.get("code"));
        uiThreadCb.onResult(ok && success, null);
    }

    /**
     * 收集DSP日志
     */
    public final void collectDspLog(ByteArrayCallback cb, PercentCallback progressCb, DualProgressCallback stageProgressCb) {
        // Works through the singleton, and resets progress so each run starts from 0.
        final LogUploader collectorSdk = getInstance(this.context);
        progress = 0;
        // Stage one downloads the DSP log. Its result is carried into the MCU stage whether or not
        // the download succeeded.
        collectorSdk.requestLog(LogType.DSPLog, (result) -> uploadMcuLog(collectorSdk, stageProgressCb, progressCb, cb, result), (percent) -> onStageOneProgress(progressCb, percent));
    }

    /**
     * 采集MCU日志
     */
    private void uploadMcuLog(
            LogUploader collectorSdk, DualProgressCallback stageProgressCb,
            PercentCallback progressCb, ByteArrayCallback cb, byte[] result
    ) {
        // Stage two starts only after stage one has called back, and it fills the bar from 33 to
        // 66.
        collectorSdk.requestLog(LogType.MCULog, (result2) -> uploadLogFiles(result, stageProgressCb, progressCb, cb, result2), (percent) -> onStageTwoProgress(progressCb, percent));
    }

    /**
     * 上传log到服务器
     */
    private void uploadLogFiles(
            byte[] result, DualProgressCallback progressCb, PercentCallback uploadProgress,
            ByteArrayCallback cb, byte[] result2
    ) {
        try {
            // A null result means that log was not collected; its path becomes empty and its stage
            // reads 0%.
            String stage1Path = result == null ? "" : new String(result, StandardCharsets.UTF_8);
            String stage2Path = result2 == null ? "" : new String(result2, StandardCharsets.UTF_8);
            String progressLog1 = result == null ? "0%" : "100%";
            String progressLog2 = result2 == null ? "0%" : "100%";
            progressCb.onDualProgress(progressLog1, progressLog2);
            // With no logs, the bar goes straight to 100 and cb receives null; nothing is zipped
            // or uploaded.
            if ("".equals(stage1Path) && "".equals(stage2Path)) {
                uploadProgress.onPercent(100);
                cb.onData(null);
                return;
            }
            // A single available log is always passed as src1, with an empty src2.
            if (!"".equals(stage1Path) && "".equals(stage2Path)) {
                this.zipAndUploadLogs(this.deviceCode, stage1Path, "", cb, uploadProgress);
                return;
            }
            if ("".equals(stage1Path) && !"".equals(stage2Path)) {
                this.zipAndUploadLogs(this.deviceCode, stage2Path, "", cb, uploadProgress);
                return;
            }
            this.zipAndUploadLogs(this.deviceCode, stage1Path, stage2Path, cb, uploadProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把log文件压缩包通过http请求上传到管理后台
     */
    public final void zipAndUploadLogs(
            String deviceCode, String src1, String src2,
            ByteArrayCallback thenCb,
            PercentCallback uploadProgress
    ) {
        // The zip goes into the app files directory, named with the device code and the current
        // time.
        String cacheDir = this.context.getFilesDir() + File.separator;
        String zipFileName = "iot_" + deviceCode + "_" + System.currentTimeMillis() + ".zip";
        String zipPath = cacheDir + zipFileName;
        List<File> files = new ArrayList<File>();
        if (!"".equals(src1)) {
            files.add(new File(src1));
        }

        if (!"".equals(src2)) {
            files.add(new File(src2));
        }

        File[] fileArr = new File[files.size()];

        for (int i = 0; i < files.size(); ++i) {
            fileArr[i] = files.get(i);
        }

        ZipUtils.zip(fileArr, zipPath);
        File zipFile = new File(zipPath);

        String result;
        // Only an existing zip is uploaded; otherwise cb receives a code 0 JSON message.
        if (zipFile.exists()) {
            try {
                URL url = new URL(IotApiClient.getBaseUrl() + "/device-sdk/post-log");
                // Upload percentages pass through onUploadProgress, which reports only the final
                // 100.
                result = HttpClient.uploadFile(url, zipFile, deviceCode, (percent) -> onUploadProgress(uploadProgress, percent));
                if (thenCb != null) {
                    // progressCb is passed as null here, so on success the bar's 100 can come only
                    // from onUploadProgress.
                    finishWithResult(result, null, thenCb);
                }
            } catch (Exception e) {
                // JSONObject.quote escapes the message so the error text stays valid JSON.
                result = "{\"code\":0,\"message\":" + JSONObject.quote(e.getMessage()) + "}";
                finishWithResult(result, uploadProgress, thenCb);
            }
        } else {
            result = "{\"code\":0,\"message\":\"ZIP FILE NOT EXISTS\"}";
            finishWithResult(result, uploadProgress, thenCb);
        }

        // The zip and the source log files are deleted whatever the upload outcome.
        if (zipFile.exists()) {
            zipFile.delete();
        }

        for (File tmp : files) {
            if (tmp.exists()) {
                tmp.delete();
            }
        }
    }

    /**
     * Sets progress to 100 first, so late stage or upload reports are ignored; cb then receives
     * the raw server or error JSON text.
     */
    public final void finishWithResult(String result, PercentCallback progressCb, ByteArrayCallback cb) {
        progress = 100;
        if (progressCb != null) progressCb.onPercent(100);
        cb.onData(result.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Synchronized lazy singleton; a Context passed on later calls is ignored.
     */
    public static synchronized LogUploader getInstance(Context context) {
        LogUploader res = instance;
        if (res == null) {
            res = new LogUploader();
            res.context = context;
            instance = res;
        }

        return res;
    }

    /**
     * 递归收集
     */
    public final void collectAll(final LogType[] logTypes, int idx, List<byte[]> list, final ResultsCallback cb) {
        // After every type has answered, JsonHelper.buildResultMap pairs the list with the types.
        // A null cb simply drops the result.
        if (idx >= logTypes.length) {
            final HashMap<LogType, byte[]> map = JsonHelper.buildResultMap(logTypes, list);
            if (cb != null) cb.onResults(map);
            return;
        }
        final LogType currentLogType = logTypes[idx];

        // Each read's callback starts the next read, so types are requested one at a time in array
        // order. A type that never answers stalls the chain.
        requestFromDevice(currentLogType, (data) -> appendChunk(list, logTypes, idx, cb, data));
    }

    private void appendChunk(List<byte[]> list, LogType[] logTypes, int idx, ResultsCallback callback, byte[] data) {
        // Null data is appended too, keeping list positions aligned with logTypes.
        list.add(data);
        collectAll(logTypes, idx + 1, list, callback);
    }

    /**
     * Receives the map built once all requested types have answered.
     */
    public interface ResultsCallback {
        void onResults(HashMap<LogType, byte[]> results);
    }
}
