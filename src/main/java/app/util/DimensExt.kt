/*
 * Converts dp to whole pixels on a Context, through dp2px.
 */
package app.util

import android.content.Context
import common.ext.dp2px

fun Context.dpToPx(dp: Float): Int = dp2px(dp)
