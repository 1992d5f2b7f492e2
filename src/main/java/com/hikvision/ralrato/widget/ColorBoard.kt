/*
 * Draws the colors of ColorPalette.hexColors as square cells, twelve per row, and reports a tapped
 * cell as its index together with bindId. onMeasure loads the palette and the cell size, so
 * drawing and touch handling rely on a measure pass having run first. select sets the highlight
 * and bindId from code without calling the listener.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.main.ColorPalette

class ColorBoard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var onItemCheckedListener: ((Int, Int) -> Unit)? = null

    private lateinit var colorList: List<Int>
    private var columns = 0
    private var cellSize: Float = 0f
    private val paint = Paint()

    private var selectedIndex = -1
    var bindId = -1

    fun select(index: Int, id: Int) {
        selectedIndex = index
        bindId = id
        invalidate()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                val x = event.x
                val y = event.y

                // A lift at (130, 75) with 50-pixel cells gives row 1 and column 2, so index 14;
                // toInt truncates toward zero, which is why negative coordinates are rejected
                // separately.
                val i = (y / cellSize).toInt()
                val i1 = (x / cellSize).toInt()
                if (y >= 0 && x >= 0 && i < colorList.size / columns && i1 < columns) {
                    selectedIndex = i * columns + i1
                    invalidate()
                    onItemCheckedListener?.invoke(selectedIndex, bindId)
                }
            }
        }
        // Returning true for every event keeps the whole gesture here, so the later ACTION_UP is
        // delivered.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        colorList.forEachIndexed { index, color ->
            paint.color = color
            paint.style = Paint.Style.FILL
            val row = index / columns
            val column = index % columns

            val left = cellSize * column
            val top = row * cellSize
            val right = left + cellSize
            val bottom = top + cellSize
            canvas.drawRect(left, top, right, bottom, paint)

            if (selectedIndex == index) {
                // The selected cell gets a 5-pixel outline inset by 2 pixels, gray for index 0 or
                // any index above 95 and white otherwise.
                paint.color = if (index == 0 || index > 95) Color.GRAY else Color.WHITE
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 5f
                canvas.drawRect(left + 2, top + 2, right - 2, bottom - 2, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        columns = 12
        colorList = ColorPalette.hexColors
        cellSize = measuredWidth.toFloat() / columns
        // Height is ten rows of square cells: a 600-pixel width gives 50-pixel cells and a height
        // of 500.
        setMeasuredDimension(measuredWidth, measuredWidth * 10 / columns)
    }
}
