// Stand-in for the native file logger (xlog) of the logging library, which is a native library that
// can't be had: the members the app calls, writing plain text lines to the log directory.
package com.altelor.xlog;

/**
 * The logging front: each call goes to the installed LogImp when its level is enabled.
 */
public final class Log {

    public interface LogImp {
        void log(int level, String tag, String msg);

        void appenderFlush(boolean isSync);

        void appenderClose();
    }

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;

    private static LogImp logImp;
    private static int level = LEVEL_VERBOSE;

    private Log() {
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void setLevel(int newLevel, boolean jni) {
        level = newLevel;
    }

    public static void v(String tag, String msg) { log(LEVEL_VERBOSE, tag, msg); }

    public static void d(String tag, String msg) { log(LEVEL_DEBUG, tag, msg); }

    public static void i(String tag, String msg) { log(LEVEL_INFO, tag, msg); }

    public static void w(String tag, String msg) { log(LEVEL_WARNING, tag, msg); }

    public static void e(String tag, String msg) { log(LEVEL_ERROR, tag, msg); }

    public static void f(String tag, String msg) { log(LEVEL_FATAL, tag, msg); }

    public static void appenderFlush(boolean isSync) {
        if (logImp != null) logImp.appenderFlush(isSync);
    }

    public static void appenderClose() {
        if (logImp != null) logImp.appenderClose();
    }

    private static void log(int msgLevel, String tag, String msg) {
        if (logImp != null && msgLevel >= level) logImp.log(msgLevel, tag, msg);
    }
}
