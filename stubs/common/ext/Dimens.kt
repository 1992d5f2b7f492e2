// Stand-in for the vendor's internal extension library (common.ext), which is not on Maven
// Central: unit conversion and screen size from the display metrics.
package common.ext

import android.content.Context

/** dp to whole pixels, rounded: 16f on a density-3 screen gives 48. */
fun Context.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** sp to whole pixels, rounded, following the user's font scale. */
fun Context.sp2px(sp: Float): Int = (sp * resources.displayMetrics.scaledDensity + 0.5f).toInt()

/** Height of the display in pixels. */
fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels
