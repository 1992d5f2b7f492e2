/*
 * Shows MenuItem entries in a focusable PopupWindow with a transparent background that outside
 * touches dismiss. Tapping a row calls onItemClick and then dismisses the popup. At construction
 * the list is sized to its widest row plus 12dp. showAtAnchor then opens it below or above an
 * anchor view, hides the arrow image that does not apply and shifts it so its right edge lines up
 * past the anchor's right edge. MenuAdapter binds the rows and reuses convert views through a
 * tagged holder.
 */
package app.menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.hikvision.focsign.mobile.R
import common.ext.dp2px
import common.ext.getScreenHeight
import common.ext.inflate
import shared.ui.view.margin.getHorizontalMargin

@SuppressLint("InflateParams")
class PopupMenu(
    val context: Context,
    val items: List<MenuItem>,
    onItemClick: (MenuItem) -> Unit
) : PopupWindow(context) {

    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = LayoutInflater.from(context).inflate(R.layout.view_popup_menu, null)
        val listView = view.findViewById<ListView>(R.id.list)
        listView.adapter = MenuAdapter(items)
        // position maps straight into items because the adapter shows them in the same order.
        listView.setOnItemClickListener { _, _, position, _ ->
            onItemClick(items[position])
            dismiss()
        }
        contentView = view

        // Size the list to its widest item
        var totalWidth = 0
        val listAdapter = listView.adapter
        if (listAdapter != null) {
            for (i in 0 until listAdapter.count) {
                // Each row is inflated fresh with no convert view, only to measure its natural
                // width.
                val listItem = listAdapter.getView(i, null, listView)
                listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                if (listItem.measuredWidth > totalWidth) {
                    totalWidth = listItem.measuredWidth
                }
                val params = listView.layoutParams
                // Reassigned per row, so after the loop the list is the widest row plus 12dp wide.
                params.width = totalWidth + context.dp2px(12f)
                listView.layoutParams = params
            }
        }
    }

    /**
     * WRAP_CONTENT maps to UNSPECIFIED, so the popup is measured at its natural size, and any
     * other value is treated as an exact size.
     */
    fun measureSpec(lpSize: Int): Int {
        val mode = if (lpSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(lpSize), mode)
    }

    /**
     * Places the popup by the anchor's window position. With xoff = -(contentWidth - anchorWidth -
     * margin), the popup's right edge lands at the anchor's right edge plus its horizontal margin,
     * e.g. content 300, anchor 96 and margin 24 give an xoff of -180.
     */
    fun showAtAnchor(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val point = Point(location[0], location[1])
        val screenHeight = anchor.context.getScreenHeight()
        // Show below the anchor in the upper half of the screen, above it otherwise
        if (point.y * 2 < screenHeight) {
            contentView.findViewById<ImageView>(R.id.arrowUp).visibility = View.GONE
            contentView.measure(measureSpec(width), measureSpec(height))
            val x = contentView.measuredWidth - anchor.measuredWidth - anchor.layoutParams.let {
                if (it is ViewGroup.MarginLayoutParams) it.getHorizontalMargin() else 0
            }
            // The upward 20dp offset makes the drop-down overlap the anchor's lower part.
            showAsDropDown(anchor, -x, -context.dp2px(20f))
        } else {
            contentView.findViewById<ImageView>(R.id.arrowDown).visibility = View.GONE
            contentView.measure(measureSpec(width), measureSpec(height))
            // The popup height is estimated as 40dp per row plus 4dp rather than measured, and
            // yoff = -h - anchorHeight lifts the popup from the anchor's bottom to sit above it,
            // e.g. 3 items at density 3 with a 96px anchor give 372 + 96 = -468.
            val h = items.size * context.dp2px(40f) + context.dp2px(4f)
            val x = contentView.measuredWidth - anchor.measuredWidth - anchor.layoutParams.let {
                if (it is ViewGroup.MarginLayoutParams) it.getHorizontalMargin() else 0
            }
            showAsDropDown(anchor, -x, -h - anchor.measuredHeight)
        }
    }

    class MenuAdapter(private val items: List<MenuItem>) : BaseAdapter() {

        override fun getCount() = items.size

        override fun getItem(position: Int) = items[position]

        override fun getItemId(position: Int) = items[position].id.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            // A holder is created only for new rows, while recycled rows reuse the one in their
            // tag.
            if (view == null) {
                view = parent.inflate(R.layout.item_pop_window_menu)
                val titleView: TextView = view.findViewById(R.id.text)
                view.tag = MenuViewHolder(titleView)
            }
            val viewHolder = view!!.tag as MenuViewHolder
            val item = items[position]
            viewHolder.titleView.setText(item.title)
            // The icon id is placed at the text's left, and 0 means no icon.
            viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
            return view
        }

        class MenuViewHolder(val titleView: TextView)
    }
}
