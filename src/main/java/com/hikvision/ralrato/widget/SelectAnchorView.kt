/*
 * Row of text items built from a styleable text array. Tapping an item selects it, and tapping the
 * already selected item clears the selection. Selecting bolds the item, sets isSelected on its
 * child view and reports the index through onStateChangedListener, while clearing reports a flag
 * instead. itemStates records which items callers marked active, so their bold typeface survives
 * when the selection moves elsewhere.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.ValueCallback
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.R as RalraToR

open class SelectAnchorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onStateChangedListener: ValueCallback? = null

    private val itemViews = mutableListOf<TextView>()

    private val itemTexts: Array<CharSequence>

    private val itemStates: IntArray

    var selectedIndex = -1

    init {
        val typedArray = context.obtainStyledAttributes(
                attrs,
                RalraToR.styleable.SelectAnchorView
        )
        // The text array at entry 0 must be present because it is assigned to a non-null type; its
        // size fixes how many items and states exist.
        itemTexts = typedArray.getTextArray(0)
        itemStates = IntArray(itemTexts.size)
        typedArray.recycle()
        val inflater = LayoutInflater.from(context)
        itemTexts.forEachIndexed { index, item ->
            val itemView = inflater
                    .inflate(
                            R.layout.view_select_anchor_view_item,
                            this,
                            false
                    )
            itemView.setOnClickListener(ItemClickListener(index, inflater))
            val textView = itemView.findViewById<TextView>(R.id.text)
            textView.text = item
            itemViews.add(textView)
            addView(itemView)
        }
    }

    fun setItemText(pos: Int, text: String) {
        itemViews[pos].text = text
    }

    /**
     * Active items are bolded and marked ENABLE, and selectItem relies on that mark to keep them
     * bold after the selection moves away.
     */
    fun setItemActive(pos: Int, value: Boolean) {
        if (value) {
            itemViews[pos].typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            itemStates[pos] = ITEM_STATE_ENABLE
        } else {
            itemViews[pos].typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            itemStates[pos] = ITEM_STATE_DISABLE
        }
    }

    fun restoreItemText(pos: Int) {
        itemViews[pos].text = itemTexts[pos]
    }

    fun selectItem(pos: Int) {
        itemViews[pos].typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // The previously selected item goes back to a normal typeface only when it was not marked
        // active.
        if (selectedIndex != -1 && itemStates[selectedIndex] != ITEM_STATE_ENABLE) {
            itemViews[selectedIndex].typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            itemStates[selectedIndex] = ITEM_STATE_DISABLE
        }
        selectedIndex = pos
        // Child positions match item indices because init adds the item views as the only
        // children, in order.
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = (pos == i)
        }
        onStateChangedListener?.onIndexSelected(pos)
    }

    /**
     * Typefaces and itemStates are left unchanged, so a previously selected item stays bold.
     */
    fun clearSelection(isCancelSelected: Boolean) {
        selectedIndex = -1
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = false
        }
        onStateChangedListener?.onFlagChanged(isCancelSelected)
    }

    inner class ItemClickListener(
            private val pos: Int,
            private val inflater: LayoutInflater
    ) :
            OnClickListener {
        override fun onClick(v: View?) {
            if (pos != selectedIndex) {
                selectItem(pos)

            } else {
                clearSelection(true)

            }

        }


    }

    companion object {
        // valid state
        private const val ITEM_STATE_ENABLE = 0x02
        private const val ITEM_STATE_DISABLE = 0x00
    }
}
