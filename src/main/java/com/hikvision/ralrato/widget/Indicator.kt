/*
 * Draws a row of six translucent dots with a solid rounded bar over two neighbouring dots, chosen
 * by indicatorPosition. Dot centres and bar bounds are computed lazily on the first onDraw from
 * the size measured then, and are kept afterwards.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import common.ext.dp2px

class Indicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        val activeColor = Color.parseColor("#FF007AFE")
        /**
         * Alpha 51 of 255 makes the inactive dots partly transparent.
         */
        val inactiveColor = Color.argb(51, 0, 122, 254)
    }

    private val paint = Paint().apply {
        color = activeColor
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val dotRadius = context.dp2px(4f).toFloat()

    /**
     * Values outside 0..4 are ignored, which keeps rects[indicatorPosition] in bounds; each
     * accepted value triggers a redraw.
     */
    var indicatorPosition = 0
        set(value) {
            if (value in 0..4) {
                field = value
                invalidate()
            }
        }

    private data class Circle(val x: Float, val y: Float, val radius: Float)

    private val points by lazy {
        val height = measuredHeight.toFloat() / 2.0f
        /**
         * Six dots leave five gaps. With width 100 and radius 4, section is 18.4 and the centres
         * fall at 4, 22.4, 40.8, 59.2, 77.6 and 96, so the outer dots touch both edges.
         */
        val section = (measuredWidth.toFloat() - 2 * dotRadius) / 5
        arrayOf(
            Circle(0f + dotRadius, height, dotRadius),
            Circle(section + dotRadius, height, dotRadius),
            Circle(section * 2 + dotRadius, height, dotRadius),
            Circle(section * 3 + dotRadius, height, dotRadius),
            Circle(section * 4 + dotRadius, height, dotRadius),
            Circle(section * 5 + dotRadius, height, dotRadius)
        )
    }

    private val rects by lazy {
        val height = measuredHeight.toFloat() / 2.0f
        val section = (measuredWidth.toFloat() - 2 * dotRadius) / 5
        // Bar i runs from i*section to (i+1)*section + 2*radius and covers dots i and i+1, so bar
        // 0 in the example spans 0 to 26.4. The last bar ends at the measured width, which equals
        // 5*section + 2*radius.
        arrayOf(
            RectF(0f, height - dotRadius, section + 2 * dotRadius, height + dotRadius),
            RectF(section, height - dotRadius, 2 * section + 2 * dotRadius, height + dotRadius),
            RectF(
                2 * section,
                height - dotRadius,
                3 * section + 2 * dotRadius,
                height + dotRadius
            ),
            RectF(
                3 * section,
                height - dotRadius,
                4 * section + 2 * dotRadius,
                height + dotRadius
            ),
            RectF(
                4 * section,
                height - dotRadius,
                measuredWidth.toFloat(),
                height + dotRadius
            )
        )
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = inactiveColor
        for (point in points) {
            canvas.drawCircle(point.x, point.y, point.radius, paint)
        }
        // The shared paint is switched back after the dots, so the bar is drawn over them in the
        // active color.
        paint.color = activeColor
        canvas.drawRoundRect(rects[indicatorPosition], dotRadius, dotRadius, paint)
    }
}
