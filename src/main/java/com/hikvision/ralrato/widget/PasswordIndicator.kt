/*
 * Draws a horizontal bar of segments whose colours reflect a level from 1 to 4. Setting level
 * fills segmentColors from levelColorList and redraws. onDraw then lays the segments out across
 * the width between the paddings and rounds only the two outer ends. Segment spacing, bar height
 * and corner radius come from styleable entries 0, 1 and 2.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.hikvision.ralrato.R

class PasswordIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint: Paint
    private var dotSpacing = 4f
    private var indicatorHeight = 8f
    private var cornerRadius = 4f
    private var count = 4

    // 各强度等级使用的颜色
    private val levelColorList =
            arrayOf("#FFE9E9E9", "#FFFA3239", "#FFFF952C", "#FF02BF0F")
                    .map { Color.parseColor(it) }
    /**
     * Holds count + 1 entries; onDraw reads indices 0 through count - 2, plus index count.
     */
    private val segmentColors = IntArray(count + 1)

    /**
     * Values outside 1..4 are ignored. The initializer does not run this setter, so segmentColors
     * stays all zero until level is first assigned.
     */
    var level: Int = 1
        set(value) {
            if (value in 1..4) {
                field = value
                setColors(value)
                invalidate()
            }
        }

    /**
     * Levels 1 and 2 colour the first one or two entries with levelColorList[1], level 3 colours
     * the first three with entry 2, and level 4 colours all entries with entry 3. Every remaining
     * entry gets entry 0.
     */
    private fun setColors(level: Int) {
        when (level) {
            1 -> {
                segmentColors[0] = levelColorList[1]
                segmentColors.fill(levelColorList[0], 1)
            }
            2 -> {
                segmentColors.fill(levelColorList[1], 0, 2)
                segmentColors.fill(levelColorList[0], 2)
            }
            3 -> {
                segmentColors.fill(levelColorList[2], 0, 3)
                segmentColors.fill(levelColorList[0], 3)
            }
            4 -> {
                segmentColors.fill(levelColorList[3])
            }
        }
    }

    init {
        paint = Paint()
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
        paint.color = Color.RED
        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.PasswordIndicator
        )
        dotSpacing = typedArray.getDimensionPixelSize(
                0,
                4
        ).toFloat()
        indicatorHeight = typedArray.getDimensionPixelSize(
                1,
                8
        ).toFloat()
        cornerRadius = typedArray.getDimensionPixelSize(
                2,
                4
        ).toFloat()
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Example: measuredWidth 100, no padding, spacing 4 and count 4 give w = (100 - 12) / 4 =
        // 22, with segments starting at 0, 26, 52 and 78; h centres the bar vertically.
        val w = (measuredWidth - (dotSpacing * (count - 1) + paddingLeft + paddingRight)) / count
        val h = (measuredHeight - indicatorHeight) / 2
        val top = h
        val bottom = h + indicatorHeight
        paint.color = segmentColors[0]
        var left = paddingLeft.toFloat()
        var right = left + w
        //左圆角
        canvas.drawRoundRect(
                left, top, right, bottom,
                cornerRadius, cornerRadius, paint
        )
        //将圆角裁掉
        canvas.drawRect(left + w / 2, top, right, bottom, paint)
        // Each end segment is drawn as a rounded rectangle and then overpainted on its inner half
        // by a plain rectangle, so only the outer corners stay round; this loop draws just the
        // middle segments.
        for (i in 1 until (count - 1)) {
            paint.color = segmentColors[i]
            left = paddingLeft + i * (w + dotSpacing)
            canvas.drawRect(left, top, left + w, bottom, paint)
        }
        paint.color = segmentColors[count]
        left = paddingLeft + (count - 1) * (dotSpacing + w)
        right = left + w
        canvas.drawRoundRect(
                left, top, right, bottom,
                cornerRadius, cornerRadius, paint
        )
        canvas.drawRect(left, top, left + w / 2, bottom, paint)
    }
}
