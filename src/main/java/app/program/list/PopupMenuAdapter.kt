/*
 * Adapts a list of title and icon items for a list-based popup, binding each one into a
 * CheckedTextView with its icon on the start side.
 */
package app.program.list

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import app.util.inflate
import com.hikvision.focsign.mobile.R

class PopupMenuAdapter : BaseAdapter() {

  class PopupMenuItem(val title: String, val icon: Drawable)

  var items: List<PopupMenuItem> = emptyList()


  override fun getCount(): Int = items.size

  override fun getItem(position: Int): Any = items[position]

  override fun getItemId(position: Int): Long = position.toLong()

  /**
   * Reuses convertView when given, otherwise inflates item_popmenu. Either way the root must be a
   * CheckedTextView or the cast fails.
   */
  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val view = (convertView ?: parent.inflate(R.layout.item_popmenu)) as CheckedTextView
    view.text = items[position].title
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(items[position].icon, null, null, null)
    return view
  }
}
