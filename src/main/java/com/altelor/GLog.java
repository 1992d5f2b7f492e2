/*
 * Wraps a native logging library in a single process-wide instance. init stores the context and
 * base directory, creates the upload helper and sets retention and file-size limits. After that,
 * initWriteLogger opens the file appender and startCrashMonitoring installs Java and native crash
 * capture. Both later steps read mContext and logFilePath, so they return 401 or 402 until init
 * has succeeded. Logs go under logFilePath/<package>/logs and crash files under
 * logFilePath/<package>/crashs, which isAppExistNewCrash checks and InnerGLog uploads; terminate
 * undoes both steps and removeAllLogFiles runs it before deleting the whole directory.
 */
package com.altelor;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.altelor.crash.CrashHandler;
import com.altelor.send.FileUtils;
import com.altelor.send.SendLogCallback;
import com.altelor.send.UploadServer;
import com.altelor.util.ToolUtils;
import com.altelor.xlog.Log;
import com.altelor.xlog.Xlog;

import java.io.File;

public final class GLog {

    /**
     * Ceiling for setMaxFileSize and the value init applies: 1024 * 1024 * 10 = 10485760 bytes.
     */
    public static final long MAX_FILE_SIZE = 1024 * 1024 * 10; // 10M
    public static final String TAG = "GLogConfig";

    /**
     * Last level passed to Log.setLevel: 0 to 5, or 6 for any out-of-range request.
     */
    public int mLogLevel = 0;
    /**
     * Console output flag that initWriteLogger applies, so calling enableConsoleLogger before it
     * decides whether console output starts on.
     */
    public boolean enableLogcat;
    public String cachePath = null;
    /**
     * Mirrors the mode chosen in initWriteLogger and is passed to every appenderFlush call.
     */
    public boolean appenderModeBoolean = false;
    public boolean isInit;
    public Context mContext;
    public String logFilePath;
    public InnerGLog mInnerGLog;
    public CrashHandler mCrashHandler = null;

    /**
     * These two flags guard initWriteLogger and startCrashMonitoring; terminate clears both, while
     * isInit stays set.
     */
    public boolean isInitWrite;
    public boolean isInitCrash;


    static {
        // Runs once when the class is first initialized, before any native Xlog call; a missing
        // library makes class loading fail with UnsatisfiedLinkError.
        System.loadLibrary("stlport_shared");
        System.loadLibrary("altelor");
        System.loadLibrary("marsxlogC");
    }

    /**
     * Holder idiom: the instance is created on first access to mInstance, and JVM class
     * initialization makes that creation happen once.
     */
    public static class singletonHolder {
        public static GLog mInstance = new GLog();
    }

    private GLog() {
        // 单例模式
    }

    public static GLog getInstance() {
        return singletonHolder.mInstance;
    }

    /**
     * Returns 400 both on completion and when already initialized. Otherwise it returns the first
     * failing check in this order: 401 null context, 403 storage not mounted, 402 empty path, 404
     * hours outside 1..240. Retention is set before any state is stored, so a 404 leaves the
     * object uninitialized.
     */
    public int init(Context context, String logFilePath, long hours) {

        if (isInit) {
            return 400;
        }

        if (context == null) {
            return 401;
        }

        if (!ExistSDCard()) {
            return 403;
        }

        if (TextUtils.isEmpty(logFilePath)) {
            return 402;
        }

        if (setKMaxLogLiveTime(hours) == 404) {
            return 404;
        }

        mContext = context;
        this.logFilePath = logFilePath;
        mInnerGLog = new InnerGLog();
        mInnerGLog.init(mContext);
        setMaxFileSize(MAX_FILE_SIZE);

        isInit = true;

        return 400;
    }

    /**
     * Same checks and setup as the three-argument init, except that setKMaxLogLiveTime is never
     * called on this path.
     */
    public int init(Context context, String logFilePath) {

        if (isInit) {
            return 400;
        }

        if (context == null) {
            return 401;
        }

        if (!ExistSDCard()) {
            return 403;
        }

        if (TextUtils.isEmpty(logFilePath)) {
            return 402;
        }

        mContext = context;
        this.logFilePath = logFilePath;
        mInnerGLog = new InnerGLog();
        mInnerGLog.init(mContext);
        setMaxFileSize(MAX_FILE_SIZE);

        isInit = true;

        return 400;
    }

    private boolean ExistSDCard() {
        // True only when the state equals MEDIA_MOUNTED; any other state makes init return 403.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            return true;
        } else
            return false;

    }

    /**
     * Needs a prior successful init for mContext and logFilePath; returns 400 when already open or
     * on completion.
     */
    public int initWriteLogger(String logNamePrefix, boolean appenderModeBoolean) {
        if (isInitWrite) {
            return 400;
        }

        if (mContext == null) {
            return 401;
        }

        if (TextUtils.isEmpty(logFilePath)) {
            return 402;
        }
        // A null or empty prefix becomes "log".
        if (TextUtils.isEmpty(logNamePrefix)) {
            logNamePrefix = "log";
        }
        // The cache directory is files/Glog in app-private storage, separate from the log
        // directory logFilePath/<package>/logs passed next.
        cachePath = mContext.getFilesDir() + "/Glog";
        this.appenderModeBoolean = appenderModeBoolean;

        // The two branches differ only in the second appenderOpen argument: 1 when
        // appenderModeBoolean is true, 0 otherwise.
        if (appenderModeBoolean) {
            Xlog.appenderOpen(0, 1, cachePath,
                    logFilePath + File.separator + mContext.getPackageName() + File.separator + "logs",
                    logNamePrefix,
                    "60976bffe2f0115965fe018cd8af8aa6a9e791d40e422c17ce4c920b811e645c9bd91626e5a89cbdf8ab524367f67ec429599adc3fa842311ff10b23b835916f");
        } else {
            Xlog.appenderOpen(0, 0, cachePath,
                    logFilePath + File.separator + mContext.getPackageName() + File.separator + "logs",
                    logNamePrefix,
                    "60976bffe2f0115965fe018cd8af8aa6a9e791d40e422c17ce4c920b811e645c9bd91626e5a89cbdf8ab524367f67ec429599adc3fa842311ff10b23b835916f");
        }
        // Routes Log calls, and so the static v..f methods, to Xlog, then applies the console flag
        // held in enableLogcat.
        Log.setLogImp(new Xlog());
        Xlog.setConsoleLogOpen(enableLogcat);
        isInitWrite = true;


        return 400;
    }


    public int startCrashMonitoring() {

        if (isInitCrash) {
            return 400;
        }

        if (mContext == null) {
            return 401;
        }

        if (TextUtils.isEmpty(logFilePath)) {
            return 402;
        }

        // The Java handler is installed before the directory exists; CrashHandler builds the same
        // path itself when writing, so a failed mkdirs here is only logged.
        mCrashHandler = new CrashHandler(mContext);
        mCrashHandler.init(logFilePath);
        String crashsPath = logFilePath + File.separator + mContext.getPackageName() + File.separator + "crashs";
        File crashsDir = new File(crashsPath);

        if (!crashsDir.exists()) {
            if (crashsDir.mkdirs()) {
            } else {
                Log.d(TAG, "startCrashMonitoring file.mkdirs() is false");
            }
        }


        // Native crash capture writes into the same crashs directory, tagged with the package
        // name.
        Xlog.openCppCrush(true, crashsPath, mContext.getPackageName());
        isInitCrash = true;
        return 400;
    }

    /**
     * Returns true only when logFilePath/<package>/crashs/ exists, reports non-zero length and
     * lists at least one entry. It compares no times, so old crash files keep counting until they
     * are removed.
     */
    public boolean isAppExistNewCrash() {
        boolean isExistCrash = false;
        if (mInnerGLog == null) {
            return isExistCrash;
        }

        if (mContext == null) {
            return isExistCrash;
        }

        if (TextUtils.isEmpty(logFilePath)) {
            return isExistCrash;
        }

        String logFilePathStr;
        // Adds a separator only when it is missing: "/data/x" and "/data/x/" both give
        // "/data/x/<package>/crashs/".
        if (logFilePath.endsWith("/")) {
            logFilePathStr = logFilePath;
        } else {
            logFilePathStr = logFilePath + "/";
        }

        String crashsPath = logFilePathStr + mContext.getPackageName() + "/crashs/";
        File crashsDir = new File(crashsPath);
        if (!crashsDir.exists() || crashsDir.length() == 0) {
            return isExistCrash;
        } else {
            File[] crashsFiles = crashsDir.listFiles();
            // listFiles returns null on an I/O error, which counts as no crash.
            isExistCrash = crashsFiles != null && crashsFiles.length > 0;
            return isExistCrash;
        }
    }

    public void upLoadCrashReport(String qid, SendLogCallback callback) {
        if (mInnerGLog != null) {
            mInnerGLog.uploadAppCrash(qid, callback);
        }
    }

    public void uploadLogFiles(String qid, SendLogCallback callback) {
        // Flushes buffered entries first so that the upload includes them.
        Log.appenderFlush(appenderModeBoolean);
        if (mInnerGLog != null) {
            mInnerGLog.uploadAppLog(qid, callback);
        }
    }


    public void flushCurrentLogFile() {
        Log.appenderFlush(appenderModeBoolean);
    }


    /**
     * Accepts 1 to 240 hours (ten days) and passes seconds: for example, 24 hours becomes 24 * 60
     * * 60 = 86400. Any other value returns 404 without calling Xlog.
     */
    private int setKMaxLogLiveTime(long hour) {
        if (hour > 0 && hour <= 10 * 24) {
            long time = hour * 60 * 60;
            Xlog.setKMaxLogLiveTime(time); // 10天 24小时
        } else {
            return 404;
        }
        return 400;
    }

    public void setMaxFileSize(long maxFileSize) {
        // A request of 5 MB is applied as given; 0, a negative value or 20 MB falls back to
        // 10485760.
        if (maxFileSize > 0 && maxFileSize <= MAX_FILE_SIZE) {

            Xlog.setMaxFileSize(maxFileSize); // 1024 * 1024 * 10 也就是10M
        } else {
            Xlog.setMaxFileSize(MAX_FILE_SIZE); // 1024 * 1024 * 10 也就是10M
        }
    }

    public void setLogLevel(int level) {

        // Levels 0 to 5 pass through; any other value, such as -1 or 9, is stored and applied as
        // 6.
        if (level < 0 || level > 5) {
            mLogLevel = 6;
        } else {
            mLogLevel = level;
        }

        Log.setLevel(mLogLevel, true);
    }

    public void terminate() {

        // Flushes before closing so that buffered entries reach disk. Clearing the flag lets
        // initWriteLogger open the appender again later.
        if (isInitWrite) {
            Log.appenderFlush(appenderModeBoolean);
            Log.appenderClose();
            isInitWrite = false;
        }

        if (isInitCrash) {
            if (mCrashHandler != null) {
                mCrashHandler.unInit();
            }
            if (mContext != null) {
                Xlog.openCppCrush(false, logFilePath, mContext.getPackageName());
            }
            isInitCrash = false;
        }

        // Console output is switched off on every call, even when neither step was active.
        enableConsoleLogger(false);
    }

    public void enableConsoleLogger(boolean enable) {
        Log.setLogImp(new Xlog());
        Xlog.setConsoleLogOpen(enable);
        enableLogcat = enable;
    }

    public void setSecretKey(String secretKey) {
        if (mInnerGLog != null) {
            mInnerGLog.setSecretKey(secretKey);
        }
    }

    /**
     * terminate runs first so the appender is closed before its files are deleted. Returns true
     * when there is no path or no directory, otherwise the result of deleteDir.
     */
    public boolean removeAllLogFiles() {
        terminate();
        if (!ToolUtils.isEmptyCharSequence(logFilePath)) {
            File dirFile = new File(logFilePath);
            if (dirFile.exists()) {
                return FileUtils.deleteDir(dirFile);
            }
        }
        return true;
    }

    /**
     * Static pass-throughs to Log, one per level from v to f, usable without getInstance.
     */
    public static void v(final String tag, final String msg) {
        Log.v(tag, msg);
    }

    public static void d(final String tag, final String msg) {
        Log.d(tag, msg);
    }

    public static void i(final String tag, final String msg) {
        Log.i(tag, msg);
    }

    public static void w(final String tag, final String msg) {
        Log.w(tag, msg);
    }

    public static void e(final String tag, final String msg) {
        Log.e(tag, msg);
    }

    public static void f(final String tag, final String msg) {
        Log.f(tag, msg);
    }

    /**
     * Non-static, so the upload methods read the outer logFilePath at call time. mUploadServer
     * stays null, and every method does nothing, until init runs.
     */
    public class InnerGLog {
        public UploadServer mUploadServer = null;

        private void init(Context context) {
            mUploadServer = new UploadServer(context);
        }


        public void uploadAppLog(String qid, SendLogCallback callback) {

            if (mUploadServer != null) {
                // Passes true as the final argument for the regular log upload; uploadAppCrash
                // passes false over the same base path.
                mUploadServer.uploadAppLog(qid, callback, logFilePath, true);
            }

        }

        public void uploadAppCrash(String qid, SendLogCallback callback) {

            if (mUploadServer != null) {
                mUploadServer.uploadAppLog(qid, callback, logFilePath, false);
            }

        }

        public void setSecretKey(String secretKey) {
            if (mUploadServer != null) {
                mUploadServer.setSecretKey(secretKey);
            }
        }
    }

}
