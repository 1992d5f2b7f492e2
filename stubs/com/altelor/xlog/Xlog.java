// Stand-in for the native file logger (xlog) of the logging library, which is a native library that
// can't be had: the members the app calls, writing plain text lines to the log directory.
package com.altelor.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends each record as a line to <logDir>/<prefix>_<yyyyMMdd>.log, and to logcat when the
 * console is open. Cache directory, mode, public key, crash capture, file size and lifetime limits
 * are accepted and not used.
 */
public class Xlog implements Log.LogImp {

    private static String logDir;
    private static String prefix = "log";
    private static boolean consoleLogOpen;

    public static void appenderOpen(int level, int mode, String cacheDir, String dir, String namePrefix, String pubKey) {
        logDir = dir;
        prefix = namePrefix;
        new File(dir).mkdirs();
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    public static void openCppCrush(boolean open, String crashDir, String packageName) {
    }

    public static void setKMaxLogLiveTime(long seconds) {
    }

    public static void setMaxFileSize(long size) {
    }

    @Override
    public synchronized void log(int level, String tag, String msg) {
        if (consoleLogOpen) {
            android.util.Log.println(android.util.Log.VERBOSE + Math.min(level, 5), tag, String.valueOf(msg));
        }
        if (logDir == null) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now);
        try (FileWriter writer = new FileWriter(new File(logDir, prefix + "_" + day + ".log"), true)) {
            writer.write("[" + level + "][" + time + "][" + tag + "] " + msg + "\n");
        } catch (IOException e) {
            // A log line that can't be written is dropped.
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
    }

    @Override
    public void appenderClose() {
        logDir = null;
    }
}
