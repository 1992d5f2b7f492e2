// Stand-in for the ToastUtils library (com.hjq.toast), which is not on Maven Central: shows short
// android.widget.Toast messages from any thread.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Context sContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /** Optional: without it the running application is looked up on the first toast. */
    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    /** Shows the string resource; an id that is no string resource is shown as a number. */
    public static void show(int id) {
        Context context = context();
        if (context == null) {
            return;
        }
        CharSequence text;
        try {
            text = context.getResources().getText(id);
        } catch (Resources.NotFoundException e) {
            text = String.valueOf(id);
        }
        show(text);
    }

    /** Shows the text; null or empty text shows nothing. */
    public static void show(CharSequence text) {
        final Context context = context();
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        final CharSequence message = text;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }

    private static Context context() {
        if (sContext != null) {
            return sContext;
        }
        // not kept: the running application is looked up each time (a test may start a new one)
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                return ((Application) app).getApplicationContext();
            }
        } catch (ReflectiveOperationException ignored) {
            // no running application: nothing to show on
        }
        return null;
    }
}
