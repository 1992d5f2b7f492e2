package app.util

import android.graphics.Color
import android.os.Build
import android.view.Window
import android.view.WindowManager

/**
 * Tints the status bar.
 */
object StatusBarUtils {

    /**
     * Gives the status bar [color] at [alpha] (0 to 1) opacity; before API 21 the bar can't be
     * coloured and is left as it is.
     */
    fun setColor(window: Window, color: Int, alpha: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = blendAlpha(color, alpha)
        }
    }

    /** [color] with its alpha channel replaced by [alpha] (0 to 1). */
    fun blendAlpha(color: Int, alpha: Float): Int {
        val a = (alpha.coerceIn(0f, 1f) * 255 + 0.5f).toInt()
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
    }
}
