/*
 * Drives a chunked log download as a self-rescheduling task on a single-threaded
 * ScheduledExecutorService. Each run asks the BleClient for one chunk of the log type, and the
 * reply goes to onChunk. onChunk appends the chunk without its first two bytes to the shared
 * stream and reports a percentage of totalSize. It then updates the short-chunk streak and chunk
 * count, and either schedules this same task again or saves the log and shuts the executor down.
 * Stopping happens after maxChunks chunks or two short chunks in a row. The counters are
 * AtomicIntegers created by LogUploader for one download.
 */
package iot.device;

import iot.device.LogUploader.LogType;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 逐块读取设备日志，读完或连续两次收到短包后保存到文件。
 */
public final class LogChunkTask implements Runnable {
    public final LogUploader uploader;
    public final AtomicInteger chunkCount;
    /**
     * Chunk budget computed by LogUploader from the announced size; it is always at least 1.
     */
    public final int maxChunks;
    /**
     * Consecutive chunks shorter than 228 bytes; any longer chunk resets it to 0.
     */
    public final AtomicInteger shortChunkStreak;
    public final BleClient downloader;
    public final LogType type;
    public final ByteArrayOutputStream stream;
    /**
     * Payload bytes so far, excluding each chunk's two-byte prefix; this is the numerator of the
     * reported percent.
     */
    public final AtomicInteger bytesReceived;
    public final int totalSize;
    public final PercentCallback progressCallback;
    public final ScheduledExecutorService service;
    /**
     * Chooses the pause before the next chunk: 1 ms for MCU logs, 20 ms otherwise.
     */
    public final Boolean mcuLog;
    public final ByteArrayCallback resultCallback;

    public LogChunkTask(
            LogUploader uploader,
            AtomicInteger chunkCount,
            int maxChunks,
            AtomicInteger shortChunkStreak,
            BleClient downloader,
            LogType type,
            ByteArrayOutputStream stream,
            AtomicInteger bytesReceived,
            int totalSize,
            PercentCallback progressCallback,
            ScheduledExecutorService service,
            Boolean mcuLog,
            ByteArrayCallback resultCallback) {
        super();
        this.uploader = uploader;
        this.chunkCount = chunkCount;
        this.maxChunks = maxChunks;
        this.shortChunkStreak = shortChunkStreak;
        this.downloader = downloader;
        this.type = type;
        this.stream = stream;
        this.bytesReceived = bytesReceived;
        this.totalSize = totalSize;
        this.progressCallback = progressCallback;
        this.service = service;
        this.mcuLog = mcuLog;
        this.resultCallback = resultCallback;
    }

    /**
     * 处理接收到的日志分块
     */
    private void onChunk(
            ByteArrayOutputStream stream,
            AtomicInteger bytesReceived,
            int totalSize,
            PercentCallback progressCallback,
            AtomicInteger shortChunkStreak,
            AtomicInteger chunkCount,
            int maxChunks,
            ScheduledExecutorService service,
            Boolean mcuLog,
            LogType type,
            ByteArrayCallback resultCallback,
            byte[] chunk
    ) {
        // Chunks of two bytes or fewer add no data and report no progress, but still count toward
        // the streak and the chunk total.
        if (chunk.length > 2) {
            int dataLen = chunk.length - 2;
            stream.write(chunk, 2, dataLen);
            int updated = bytesReceived.addAndGet(dataLen);
            // Example: 452 of 904 bytes gives 50.0, cast to 50. If more arrives than announced,
            // the value passes 100.
            double v = (updated / (double) totalSize) * 100;
            int percent = (int) v;
            progressCallback.onPercent(percent);
        }
        // Example: a 100-byte chunk followed by a 50-byte chunk gives a streak of 2, which stops
        // the download after the second.
        if (chunk.length < 228) {
            // streak increase
            shortChunkStreak.incrementAndGet();
        } else {
            shortChunkStreak.set(0);
        }
        chunkCount.incrementAndGet();
        // Both limits are checked right after counting, so the last chunk triggers the save here
        // without another scheduled run.
        if (chunkCount.get() < maxChunks && shortChunkStreak.get() < 2) {
            long delay = mcuLog ? 1L : 20L;
            // Re-enqueues this same instance, so all progress state must live in the shared fields
            // and atomics.
            service.schedule(this, delay, TimeUnit.MILLISECONDS);
        } else {
            // saveLogToFile passes the saved path, or null, to resultCallback and reports 33 to
            // progressCallback; shutdown stops later runs.
            LogUploader.saveLogToFile(uploader, type, stream, resultCallback, progressCallback);
            service.shutdown();
        }

    }

    @Override
    public final void run() {
        // Check stop conditions
        if (chunkCount.get() >= maxChunks || shortChunkStreak.get() >= 2) {
            // Same stop test as onChunk, applied before any further read is requested.
            LogUploader.saveLogToFile(uploader, type, stream, resultCallback, progressCallback);
            service.shutdown();
            return;
        }
        // Request the next chunk
        downloader.read(type, (chunk) -> {
            onChunk(
                    stream,
                    bytesReceived,
                    totalSize,
                    progressCallback,
                    shortChunkStreak,
                    chunkCount,
                    maxChunks,
                    service,
                    mcuLog,
                    type,
                    resultCallback,
                    chunk
            );
        });
    }
}
