/*
 * Bottom popup that shows a titled single-choice list of Item rows, with its height optionally
 * capped. onCreate sets the title, sizes the ListView, attaches the nested Adapter and sends row
 * taps to onItemSelected. The Adapter draws each row from its Item and takes the check mark from
 * the Item's checked flag, not from the tap.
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
import app.databinding.BindingAdapters
import com.hikvision.focsign.mobile.R

/**
 * Tapping a row passes its value and position to onItemSelected, then dismiss() runs.
 */
@SuppressLint("ViewConstructor")
class SingleCheckedPopup<T>(
    context: Context,
    private val title: String,
    private val items: List<Item<T>>,
    private val visibleCount: Int,
    private val onItemSelected: (T, Int) -> Unit,
) : com.lxj.xpopup.core.BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.fragment_single_checked_dialog

    override fun onCreate() {
        findViewById<TextView>(R.id.title).text = title

        val listView = findViewById<ListView>(R.id.list)

        // The list height is fixed only when there are more items than visibleCount, to
        // visibleCount rows of dp_48 each. For example, 8 items with visibleCount 5 give a
        // five-row list and the rest scroll. Otherwise the layout's own height stays.
        if (visibleCount < items.size) {
            val itemHeight = context.resources.getDimensionPixelSize(R.dimen.dp_48)
            listView.layoutParams = listView.layoutParams.apply {
                height = itemHeight * visibleCount
            }
        }

        listView.adapter = Adapter(items)
        listView.setOnItemClickListener { _, _, position, _ ->
            onItemSelected(items[position].value, position)
            dismiss()
        }
    }

    class Adapter<T>(
        private val items: List<Item<T>>
    ) : BaseAdapter() {
        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Any = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled convertView is reused as it is. Only freshly inflated rows get a
            // ViewHolder stored in their tag, and the cast below depends on that.
            val view = convertView ?: BindingAdapters.inflate(
                parent, R.layout.item_single_checked_dialog
            ).apply {
                tag = ViewHolder<T>(this)
            }
            val holder = view.tag as ViewHolder<T>
            val item = items[position]

            holder.textView.text = item.label
            holder.textView.isChecked = item.checked
            return view
        }

        class ViewHolder<T>(view: View) {
            val textView = view.findViewById<CheckedTextView>(R.id.list_item)
        }
    }

    class Item<T>(
        val value: T,
        val label: String,
        var checked: Boolean,
    )
}
