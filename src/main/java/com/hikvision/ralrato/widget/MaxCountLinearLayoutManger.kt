/*
 * Sizes a RecyclerView from at most maxCount of its leading items. Each of those items is fetched
 * from the recycler and measured, the width is taken from widthSpec, and the item heights are
 * summed. With no items, or if measuring throws, the stock LinearLayoutManager measurement is used
 * instead.
 */
package com.hikvision.ralrato.widget

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MaxCountLinearLayoutManger protected constructor() : LinearLayoutManager(null, RecyclerView.HORIZONTAL, false) {

    var maxCount = 0

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        val itemCount = state.itemCount
        if (itemCount > 0) { //得到item的数量如果大于0的判断
            // Example: with 10 items and maxCount 3, positions 0 to 2 are measured; with maxCount
            // left at 0, no item is measured and the size is set to 0 by 0.
            val count = if (itemCount > maxCount) { //最多显示数量
                maxCount
            } else {
                itemCount
            }
            var width = 0
            var height = 0
            //计算规则，实际上就是模拟系统布局流程
            try {
                for (i in 0 until count) {
                    val view = recycler.getViewForPosition(i)
                    measureChild(view, widthSpec, heightSpec)
                    //计算宽度
                    val w = View.MeasureSpec.getSize(widthSpec)
                    //计算高度  叠加
                    val h = view.measuredHeight
                    // w is the same spec size on every pass, so width ends up as that size
                    // whatever the children measure.
                    if (width <= w) {   //取宽度的最大值
                        width = w
                    }
                    height += h     //叠加 高度
                }
                setMeasuredDimension(width, height)
            } catch (e: Exception) {
                super.onMeasure(recycler, state, widthSpec, heightSpec)
            }
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
        }
    }
}
