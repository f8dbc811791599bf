/*
 * Appends timestamped lines, each encrypted separately, to one of two files in the app's internal
 * "logs" directory, with one background writer per log type. Callers run init first to store the
 * application context and build the encryption helper, then enableLogByLogType to register a
 * writer, then startWorkerByLogType to launch its loop. enqueue hands a formatted line to the
 * registered writer for its type, and lines queued before start wait until the loop runs. Each
 * writer drains its queue on its own single-thread executor and appends batches to its file.
 * stopByLogType and stopAll drop buffered lines and unregister writers, so a type logs again only
 * after it is enabled and started anew.
 */
package com.bugfender.sdk.locallogs;

import android.content.Context;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.config.DateUtils;
import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class MyLogger {

    /**
     * Shared by every writer through getEncryption(); null until init runs, in which case the
     * exception raised in flushBuffer is caught there and the batch stays buffered.
     */
    private static AdvancedEncryptionStandard encryption;
    /**
     * Set by init; requireContext throws until then, so every path built from the files directory
     * needs init first.
     */
    private static Context appContext;

    // ================= FILES =================
    public static final String GLOBAL_LOGS = "debug_log.txt";
    public static final String MULTI_FIX_LOGS = "multi_fix_log.txt";

    /**
     * Throws IllegalStateException before init. A writer that is still registered keeps running,
     * and its next flush recreates the file, because FileWriter in append mode creates a missing
     * file inside the existing directory.
     */
    public static void clearLogs() {
        File file = getLogFileByLogType(LogType.GLOBAL);
        if (file.exists()) file.delete();
        File fileMultiFix = getLogFileByLogType(LogType.MULTI_FIX);
        if (fileMultiFix.exists()) fileMultiFix.delete();
    }

    static AdvancedEncryptionStandard getEncryption() {
        return encryption;
    }

    static Context requireContext() {
        if (appContext == null) {
            throw new IllegalStateException("MyLogger not initialized. Call MyLogger.init(context) first.");
        }
        return appContext;
    }

    // ================= ENUM =================
    public enum LogType {
        GLOBAL,
        MULTI_FIX
    }

    /**
     * Keyed by LogType.name(), so it holds at most one writer per type; entries are added by
     * enableLogByLogType and removed by stopByLogType or stopAll.
     */
    private static final Map<String, LogWriter> workers = new HashMap<>();

    // ================= INIT =================
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        encryption = new AdvancedEncryptionStandard(context);
    }

    // ================= API =================
    public static synchronized void enqueue(LogType logType, String tagClass, String message) {
        // Example: tag "Scan" and message "ok" give "[<date time>] [Scan] ok" followed by a
        // newline, with the date in the dd/MM/yyyy HH:mm:ss pattern.
        String logLine = String.format(
                "[%s] [%s] %s\n",
                DateUtils.getDateTime("dd/MM/yyyy HH:mm:ss"),
                tagClass,
                message
        );

        if (workers != null) {
            // A type with no registered writer drops the line; a writer that is registered but not
            // started keeps it queued until its loop begins.
            if (logType == LogType.GLOBAL) {
                if (workers.get(LogType.GLOBAL.name()) != null)
                    Objects.requireNonNull(workers.get(LogType.GLOBAL.name())).enqueue(logLine);
            } else if (logType == LogType.MULTI_FIX) {
                if (workers.get(LogType.MULTI_FIX.name()) != null)
                    Objects.requireNonNull(workers.get(LogType.MULTI_FIX.name())).enqueue(logLine);
            } else {
                if (workers.get(LogType.GLOBAL.name()) != null)
                    Objects.requireNonNull(workers.get(LogType.GLOBAL.name())).enqueue(logLine);
            }
        }
    }

    /**
     * Reads the asset "multi_fix_log.log" fully into memory, turns the bytes into text with the
     * platform default charset and passes it to decryptWithNativeKey when encryption is set. A
     * missing asset, a missing init or any other exception is logged through MyBugfender and not
     * rethrown.
     */
    public static void decryptLogFile() {
        try {
            new File(requireContext().getExternalFilesDir(null), "multi_fix_log_normal.log");

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            try (InputStream is = requireContext().getAssets().open("multi_fix_log.log")) {
                byte[] data = new byte[8192];
                int n;
                // read returns -1 at end of stream; only the n bytes actually read are copied,
                // since the last chunk is usually shorter than 8192.
                while ((n = is.read(data)) != -1) {
                    buffer.write(data, 0, n);
                }
            }

            if (encryption != null) {
                String logs = buffer.toString();
                encryption.decryptWithNativeKey(logs);
            }

        } catch (Exception e) {
            MyBugfender.Log.e("MyLogger", e);
        }
    }

    /**
     * A null type deletes nothing; needs init because it resolves the path through requireContext.
     */
    public static void clearLogsByLogType(LogType type) {
        if (type == LogType.GLOBAL) {
            File file = getLogFileByLogType(LogType.GLOBAL);
            if (file.exists()) {
                file.delete();
            }
        } else if (type == LogType.MULTI_FIX) {
            File fileMultiFix = getLogFileByLogType(LogType.MULTI_FIX);
            if (fileMultiFix.exists()) {
                fileMultiFix.delete();
            }
        }
    }

    /**
     * Creates a writer only when none is registered, so repeated calls keep the existing writer
     * and its queue. The LogWriter constructor creates the directory and file at once, which
     * requires init.
     */
    public static void enableLogByLogType(LogType logType) {
        if (logType == LogType.GLOBAL) {
            if (workers.get(LogType.GLOBAL.name()) == null) {
                workers.put(LogType.GLOBAL.name(), new LogWriter(GLOBAL_LOGS));
            }
        } else if (logType == LogType.MULTI_FIX) {
            if (workers.get(LogType.MULTI_FIX.name()) == null) {
                workers.put(LogType.MULTI_FIX.name(), new LogWriter(MULTI_FIX_LOGS));
            }
        }
    }

    // ================= START / STOP =================
    public static void startWorkerByLogType(LogType logType) {
        // name() throws NullPointerException for a null type.
        String key = logType.name();
        LogWriter worker = workers.get(key);

        // A type that was never enabled is ignored, and a running writer is skipped here and again
        // by the guard in startLoop, so repeated starts submit only one loop.
        if (worker != null && !worker.isRunning()) {
            worker.startLoop();
            MyBugfender.Log.d("MyLogger", "startWorkerByLogType: " + logType);
        }
    }

    /**
     * Unflushed and queued lines are discarded. Like stopByLogType, the writers are removed from the map.
     */
    public static void stopAll() {
        for (LogWriter w : workers.values()) w.stop();
        workers.clear();
    }

    public static void stopByLogType(LogType logType) {
        String key = logType.name();
        // Removing before stopping means later enqueue calls for this type drop their lines
        // instead of adding them to a stopped writer.
        LogWriter worker = workers.remove(key);

        if (worker != null) {
            worker.stop();
            MyBugfender.Log.d("MyLogger", "stopByLogType: stopped " + logType);
        }
    }

    // ================= GET LOG FILE =================
    public static File getLogFileByLogType(LogType logType) {
        // Same directory the LogWriter constructor creates; a null type yields null.
        if (logType == LogType.GLOBAL) {
            File dir = new File(requireContext().getFilesDir(), "logs");
            return new File(dir, GLOBAL_LOGS);
        } else if (logType == LogType.MULTI_FIX) {
            File dir = new File(requireContext().getFilesDir(), "logs");
            return new File(dir, MULTI_FIX_LOGS);
        }
        return null;
    }

    // ================= LOG WORKER =================
    private static class LogWriter {

        private final File file;

        /**
         * Unbounded; enqueue adds from caller threads while runLoop drains it on the executor
         * thread.
         */
        private final BlockingQueue<String> queue = new LinkedBlockingQueue<>();
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        /**
         * Lines taken off the queue but not yet written; reaching MAX_PENDING_LINES forces a
         * flush.
         */
        private final List<String> pending = new ArrayList<>();

        /**
         * Volatile so the value written by stop on the caller thread is seen by the loop thread
         * and ends the loop.
         */
        private volatile boolean running;

        // ===== CONFIG =====
        private static final int MAX_PENDING_LINES = 30;
        private static final long FLUSH_INTERVAL_MS = 3000;

        /**
         * Creates the directory and an empty file up front; if creation fails the error is logged
         * and the writer is still built, since each flush opens the file in append mode.
         */
        LogWriter(String logFileName) {

            File dir = new File(requireContext().getFilesDir(), "logs");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            file = new File(dir, logFileName);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                    file.setReadable(true);
                    file.setWritable(true);
                }
            } catch (Exception e) {
                MyBugfender.Log.e("MyLogger", e);
            }
        }

        // ===== ENQUEUE =====
        void enqueue(String logLine) {
            queue.add(logLine);
        }

        // ===== START =====
        private synchronized void startLoop() {
            // Without this guard a second call would submit a second loop to the executor, and two
            // loops would share pending.
            if (running) return;
            running = true;
            executor.execute(this::runLoop);
        }

        boolean isRunning() {
            return running;
        }

        // ===== MAIN LOOP =====
        private void runLoop() {

            long lastFlushTime = System.currentTimeMillis();

            while (running) {
                try {
                    // lấy log (timeout 1s để tránh block)
                    String log = queue.poll(1, TimeUnit.SECONDS);

                    // poll returns null after one second with nothing queued, yet the time check
                    // below still runs, so a partial batch is written once the interval passes.
                    // Example: five lines arrive, then silence; the first poll that ends more than
                    // 3000 ms after the last flush writes all five.
                    if (log != null) {
                        pending.add(log);
                    }

                    long now = System.currentTimeMillis();

                    // ===== FLUSH CONDITION =====
                    boolean shouldFlush =
                            (now - lastFlushTime) > FLUSH_INTERVAL_MS
                                    || pending.size() >= MAX_PENDING_LINES;

                    if (shouldFlush) {
                        flushBuffer();
                        // The clock resets even when flushBuffer found nothing pending.
                        lastFlushTime = System.currentTimeMillis();
                    }

                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        // ===== FLUSH TO FILE =====
        private synchronized void flushBuffer() {
            // Skips opening the file when there is nothing to write.
            if (pending.isEmpty()) return;

            // The file is opened in append mode on every flush and closed afterwards, so nothing
            // stays open between batches.
            try (FileWriter fw = new FileWriter(file, true);
                 BufferedWriter bw = new BufferedWriter(fw)) {

                for (String log : pending) {
                    bw.write(getEncryption().encrypt(log));
                    bw.newLine();
                }

                bw.flush();
                // Cleared only after the batch is written; if encryption or I/O throws, the whole
                // batch stays pending and is tried again on the next flush.
                pending.clear();

            } catch (Exception e) {
                MyBugfender.Log.e("MyLogger", e);
            }
        }

        // ===== STOP =====
        void stop() {
            // Clearing running first makes the loop exit, and shutdownNow interrupts a poll that
            // is blocked waiting for a line.
            running = false;
            queue.clear();
            pending.clear();
            executor.shutdownNow();
        }
    }
}
