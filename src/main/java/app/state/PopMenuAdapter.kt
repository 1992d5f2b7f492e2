/*
 * Supplies the rows of a pop-up list from a list of text. setNewData swaps the list and asks the
 * list view to redraw. getView fills a reused or newly inflated checked text row for each
 * position.
 */
package app.state

import app.util.inflate
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import com.hikvision.focsign.mobile.R

internal class PopMenuAdapter : BaseAdapter() {

    var items = emptyList<CharSequence>()

    /** Shows these rows instead. */
    fun setNewData(data: List<CharSequence>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any? {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // A recycled row is reused when the list view passes one. The root of item_popmenu must be
        // a CheckedTextView, or the cast below throws.
        val result = convertView
            ?: parent.inflate(R.layout.item_popmenu)
        (result as CheckedTextView).text = items[position]
        return result
    }

    override fun getCount(): Int {
        return items.size
    }
}
