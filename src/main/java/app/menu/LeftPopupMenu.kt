/*
 * Shows MenuItem entries in a focusable PopupWindow with a transparent background that outside
 * touches dismiss. Tapping a row passes that item to onItemClick and then closes the popup. At
 * construction every row is inflated and measured without constraints, and the list is widened to
 * the widest row plus 12dp. LeftMenuAdapter supplies the rows and reuses convert views through a
 * holder kept in the view tag.
 */
package app.menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.hikvision.focsign.mobile.R
import common.ext.dp2px
import common.ext.inflate

@SuppressLint("InflateParams")
class LeftPopupMenu(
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

        val view = LayoutInflater.from(context).inflate(R.layout.view_left_popup_menu, null)
        val listView = view.findViewById<ListView>(R.id.list)
        listView.adapter = LeftMenuAdapter(items)
        // position indexes items directly, which works because the adapter lists the same items in
        // the same order.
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
                // A null convertView makes the adapter inflate a fresh row for each item, used
                // here only for measuring.
                val listItem = listAdapter.getView(i, null, listView)
                listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                if (listItem.measuredWidth > totalWidth) {
                    totalWidth = listItem.measuredWidth
                }
                val params = listView.layoutParams
                // The width is reassigned after every row, so after the last row it is the widest
                // row plus 12dp, e.g. rows of 200, 260 and 230px at density 3 give 260 + 36 = 296.
                params.width = totalWidth + context.dp2px(12f)
                listView.layoutParams = params
            }
        }
    }

    /**
     * Turns a layout-param size into a MeasureSpec: WRAP_CONTENT becomes UNSPECIFIED, and any
     * other value becomes EXACTLY with the size bits of lpSize.
     */
    fun measureSpec(lpSize: Int): Int {
        val mode = if (lpSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(lpSize), mode)
    }

    class LeftMenuAdapter(private val items: List<MenuItem>) : BaseAdapter() {

        override fun getCount() = items.size

        override fun getItem(position: Int) = items[position]

        /**
         * Row ids come straight from MenuItem.id.
         */
        override fun getItemId(position: Int) = items[position].id.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            // Only newly inflated rows get a holder, because recycled rows already carry one in
            // their tag.
            if (view == null) {
                view = parent.inflate(R.layout.item_pop_window_menu)
                val titleView: TextView = view.findViewById(R.id.text)
                view.tag = LeftMenuViewHolder(titleView)
            }
            val viewHolder = view!!.tag as LeftMenuViewHolder
            val item = items[position]
            // title and icon are resource ids. The icon goes at the text's left, and an icon id of
            // 0 shows no drawable.
            viewHolder.titleView.setText(item.title)
            viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
            return view
        }

        class LeftMenuViewHolder(val titleView: TextView)
    }
}
