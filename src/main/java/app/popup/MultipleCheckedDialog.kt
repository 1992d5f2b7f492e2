/*
 * A bottom popup shows CheckedItem rows under a title with confirm and cancel buttons. The user
 * can toggle several rows, and confirm hands the collected picks to confirmCallback.
 * CheckedAdapter draws each row's label and its own checked flag into a recycled CheckedTextView.
 * Taps are tracked separately in selectedItems, so the list sent on confirm holds only the items
 * tapped an odd number of times, in the order they were first added. Cancel closes the popup
 * without calling back.
 */
package app.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.ListView
import android.widget.TextView
import com.hikvision.focsign.mobile.R
import com.lxj.xpopup.core.BottomPopupView
import app.util.inflate

@SuppressLint("ViewConstructor")
class MultipleCheckedDialog<T>(
    context: Context,
    private val title: String,
    private val items: List<CheckedItem<T>>,
    private val maxSelected: Int,
    private val confirmCallback: (List<CheckedItem<T>>) -> Unit
) : BottomPopupView(context) {
    /**
     * Membership is tested by CheckedItem equality, and because CheckedItem is a plain class with
     * no equals override, that is reference identity.
     */
    private val selectedItems = mutableListOf<CheckedItem<T>>()

    override fun onCreate() {
        findViewById<TextView>(R.id.title).text = title
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            confirmCallback.invoke(selectedItems)
            this@MultipleCheckedDialog.dismiss()
        }
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            this@MultipleCheckedDialog.dismiss()
        }
        findViewById<ListView>(R.id.list).apply {
            // When maxSelected is smaller than the item count, the list is cut to maxSelected rows
            // of dp_48 each. For example, 10 items with maxSelected 3 give a height of 3 × dp_48,
            // and the rest scroll. The click handler sets no limit on how many rows can be picked.
            if (maxSelected < items.size) {
                val height = context.resources.getDimensionPixelSize(R.dimen.dp_48)
                val dimen = height * maxSelected
                layoutParams = layoutParams.apply { this.height = dimen }
            }
            adapter = MultipleCheckedDialog.CheckedAdapter(items)
            choiceMode = ListView.CHOICE_MODE_MULTIPLE
            // A tap adds items[position], and a second tap on the same row takes it out again.
            // item.checked is not updated.
            setOnItemClickListener { _, _, position, _ ->
                if (!selectedItems.remove(items[position])) selectedItems.add(items[position])
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.fragment_multiple_checked_dialog
    }

    class CheckedAdapter<T>(val items: List<CheckedItem<T>>) : BaseAdapter() {

        override fun getItemId(position: Int): Long = position.toLong()
        override fun getItem(position: Int): Any = items[position]
        override fun getCount(): Int = items.size

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: parent.inflate(R.layout.item_single_checked_dialog).apply {
                tag = ViewHolder<T>(this)
            }
            val holder = view.tag as ViewHolder<T>
            val item = items[position]
            holder.checkBox.text = item.label
            holder.checkBox.isChecked = item.checked
            return view
        }

        class ViewHolder<T>(itemView: View) {
            val checkBox: CheckedTextView =
                itemView.findViewById(R.id.list_item)
        }
    }

    class CheckedItem<T>(val value: T, val label: String, var checked: Boolean)
}
