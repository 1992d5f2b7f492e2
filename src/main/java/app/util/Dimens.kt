package app.util

import android.content.Context
import common.ext.dp2px

/** dp to whole pixels, rounded. */
fun Context.dp(dp: Float): Int = dp2px(dp)

fun dip(context: Context, dp: Float): Int = context.dp2px(dp)

/** dp to pixels without rounding. */
fun dipf(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

fun dpToPx(context: Context, dp: Float): Int = context.dp2px(dp)

object DimensUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = context.dp2px(dp)
}
