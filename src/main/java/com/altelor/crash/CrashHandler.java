/*
 * Replaces the default uncaught-exception handler so that a crash is written to its own file
 * before the process ends. init saves the previous handler and stores the base path.
 * uncaughtException then calls handleException, which gathers the app version and Build fields
 * into infos, formats them with the stack traces in logCrash, and has saveCrashInfo2File write a
 * LogBean to the file that checkFile creates. unInit restores the saved handler and clears the
 * path, which also stops further writing.
 */
package com.altelor.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.altelor.send.other.LogBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final int SLEEP_TIME = 500;
    public static final String ENCODE_TYPE = "utf-8";
    public static final String TAG = CrashHandler.class.getSimpleName();
    /**
     * The pattern yyyyMMddHHmmssSSS gives 17-digit timestamps down to milliseconds, used both in
     * file names and in LogBean.timeStr.
     */
    public SimpleDateFormat df;
    public Context context;
    /**
     * Accumulates across crashes; a repeated key is overwritten.
     */
    public Map<String, String> infos = new HashMap<>();
    public Thread.UncaughtExceptionHandler defaultHandler;
    public String crashFilePath;

    public CrashHandler(Context context) {
        this.context = context;
        df = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
    }

    /**
     * Creates each level with mkdir, one directory at a time: path, then path/<package>, then
     * path/<package>/crashs/, and finally the file crash_<17-digit timestamp>.crash. Returns null
     * for an empty path or any failed step. An IOException from createNewFile is printed, and the
     * final exists check decides the result.
     */
    private File checkFile(String path) {

        if (null == path || "".equals(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdir()) {
                return null;
            }
        }

        String logFilePathStr;
        if (path.endsWith("/")) {
            logFilePathStr = path;
        } else {
            logFilePathStr = path + "/";
        }


        path = logFilePathStr + context.getPackageName();
        file = new File(path);
        if (!file.exists()) {
            if (!file.mkdir()) {
                return null;
            }
        }

        path = path + "/crashs/";
        file = new File(path);
        if (!file.exists()) {
            if (!file.mkdir()) {
                return null;
            }
        }

        path = new StringBuilder(path).append(getSingleCrashName()).toString();
        file = new File(path);
        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    return null;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * 收集设备参数信息
     */
    private void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            if (pm != null) {
                PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    String versionName = pi.versionName == null ? "null" : pi.versionName;
                    String versionCode = String.valueOf(pi.versionCode);
                    infos.put("VersionName", versionName);
                    infos.put("VersionCode", versionCode);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reads every declared Build field with get(null). Instance fields and null values throw,
        // are printed and skipped, so only static non-null values land in infos.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getSingleCrashName() {
        Date date = new Date();
        String crashName = new StringBuilder("crash_").append(df.format(date)).append(".crash").toString();
        return crashName;
    }

    private boolean handleException(Throwable ex) {

        // Returns false, leaving the crash to the previous handler, when there is no throwable or
        // unInit has cleared crashFilePath.
        if (ex == null) {
            return false;
        }

        if (null == crashFilePath) {
            return false;
        }
        collectDeviceInfo(context);
        saveCrashInfo2File(ex);
        return true;
    }

    private String logCrash(Throwable ex) {
        // Output is one key=value line per infos entry, in HashMap order, followed by the printed
        // trace of ex and then of each throwable in its cause chain.
        StringBuilder sb = new StringBuilder();
        if (this.infos != null) {
            for (Map.Entry<String, String> entry : infos.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key);
                sb.append('=');
                sb.append(value);
                sb.append('\n');
            }
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);

        sb.toString();
        return sb.toString();

    }

    private void saveCrashInfo2File(Throwable ex) {

        LogBean logBean = new LogBean();
        // Level 6 and this class's TAG mark the entry. className, func and line come from the
        // frame at index 2 of the current thread's stack trace.
        logBean.level = 6;
        logBean.tag = com.altelor.crash.CrashHandler.TAG;
        logBean.msg = logCrash(ex);
        Date date = new Date();
        logBean.timeStr = df.format(date);
        StackTraceElement element = Thread.currentThread().getStackTrace()[2];
        logBean.className = element.getClassName();
        logBean.func = element.getMethodName();
        logBean.line = element.getLineNumber();

        FileOutputStream fos = null;
        try {
            File file = checkFile(crashFilePath);
            if (file == null) {
                return;
            }
            // Opens the stream without append, so the file is written from the start. The finally
            // block closes the stream even when the write fails.
            fos = new FileOutputStream(file);
            fos.write(logBean.toString().getBytes(ENCODE_TYPE));
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    public void init(String crashFilePath) {
        // Saving the current default before replacing it lets uncaughtException delegate to it and
        // unInit restore it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.crashFilePath = crashFilePath;
    }

    public void unInit() {

        // Restores only while this is still the default, so a handler installed later by other
        // code is not replaced.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
        crashFilePath = null;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException runs only when a previous handler exists, and a false result delegates
        // to that handler. In every other case, including when no previous handler was saved, the
        // process kills itself.
        if (defaultHandler != null && !handleException(ex)) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

        }
    }
}
