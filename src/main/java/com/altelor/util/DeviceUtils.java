package com.altelor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The form fields sent with each uploaded zip: the upload key, the kind of log and the app and
     * device it comes from.
     */
    public static Map<String, String> collectInfo2Server(Context context, String uploadKey, boolean isAppLog) {
        Map<String, String> params = new HashMap<>();
        params.put("key", uploadKey == null ? "" : uploadKey);
        params.put("type", isAppLog ? "log" : "crash");
        params.put("package", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put("versionName", String.valueOf(info.versionName));
        } catch (Exception e) {
            params.put("versionName", "");
        }
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        return params;
    }
}
