/*
 * A grid layout manager that reports vertical scrolling as impossible, so its RecyclerView does
 * not scroll vertically.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager

class ForbidScrollManager : GridLayoutManager {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun canScrollVertically() = false
}
