package app.popup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.SelectedTerminalAdapter
import com.hikvision.ralrato.R

/**
 * Holds a collection of selectable items. The clear-all link and the adapter's remove callback
 * uncheck items in place and never remove them from data.
 */
@SuppressLint("ViewConstructor")
class SelectedListPopup(
    context: Context,
    private val titleResId: Int
) : com.lxj.xpopup.impl.PartShadowPopupView(context) {

    var data: Collection<SelectedTerminalAdapter.SelectableItem> = emptyList()
        set(value) {
            field = value
            // The adapter is null until onCreate() runs, so data assigned earlier reaches it only through
            // the setItems call in onCreate().
            selectedAdapter?.updateItems(value)
        }

    private var selectedAdapter: SelectedTerminalAdapter? = null

    override fun getImplLayoutId(): Int = com.hikvision.focsign.mobile.R.layout.bottom_pop_selected_list

    override fun onCreate() {
        findViewById<TextView>(R.id.titleView).setText(titleResId)
        findViewById<TextView>(R.id.clearAll).setOnClickListener {
            data.forEach { it.setChecked(false) }
            dismiss()
        }

        val selectedList = findViewById<RecyclerView>(R.id.selectedItems)
        selectedList.layoutManager = LinearLayoutManager(context)
        selectedList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        selectedAdapter = SelectedTerminalAdapter { item, removed ->
            item.setChecked(false)
            if (removed) {
                // dismiss() runs only when the adapter reports removed. Otherwise the item is just
                // unchecked and the list stays.
                dismiss()
            }
        }
        selectedAdapter!!.updateItems(data)
        selectedList.adapter = selectedAdapter
    }

    override fun show(): com.lxj.xpopup.core.BasePopupView {
        super.show()
        // Redraws after super.show() so rows show the current checked flags. Before onCreate() there is no
        // adapter and this does nothing.
        findViewById<RecyclerView>(R.id.selectedItems).adapter?.notifyDataSetChanged()
        return this
    }
}
