// Stand-in for the vendor's internal view library (shared.ui.view.margin), which is not on Maven
// Central: the horizontal margin of layout params.
package shared.ui.view.margin

import android.view.ViewGroup

/** Left plus right margin, in pixels. */
fun ViewGroup.MarginLayoutParams.getHorizontalMargin(): Int = leftMargin + rightMargin
