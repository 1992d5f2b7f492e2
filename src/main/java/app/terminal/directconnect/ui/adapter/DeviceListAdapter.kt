/*
 * Binds a list of Wi-Fi device items to rows and gives each row's status icon a popup menu of
 * actions. The chosen menu id goes back through the item's invokeAction, so the adapter itself
 * never handles an action. Connected devices offer connect only; others offer connect and delete.
 */
package app.terminal.directconnect.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.menu.MenuItem
import app.menu.PopupMenu
import app.ui.binding.LocalDeviceItemBinding
import com.hikvision.focsign.mobile.R

class DeviceListAdapter(
    var items: List<WiFiDeviceItem> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Menu entries shared by every row. Their ids are what invokeAction receives.
     */
    companion object {
        val CONNECT_ACTION = MenuItem(
            R.drawable.connect_device,
            R.string.kConnectTerminal,
            R.id.device_connect
        )

        val DELETE_ACTION =
            MenuItem(
                R.drawable.delete_device,
                R.string.kDelete,
                R.id.delete
            )
    }

    /**
     * The count follows items. Replacing items does not notify the adapter by itself.
     */
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            LocalDeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only DeviceViewHolder rows are bound, and other holder types are left as they are.
        if (holder is DeviceViewHolder)
            holder.binding.setViewModel(items[position])
    }

    class DeviceViewHolder(val binding: LocalDeviceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.apply {
                // A listener that does nothing still makes the row clickable, so taps on the row
                // are consumed without any action.
                root.setOnClickListener(NoOpClickListener)
                // The item is read when the icon is tapped, not when the row is bound, so the menu
                // follows the row's current item. A null item shows no menu.
                statusIcon.setOnClickListener { view ->
                    viewModel?.let { dataBeingShown ->
                        if (dataBeingShown.connected) {
                            PopupMenu(
                                view.context,
                                listOf(CONNECT_ACTION)
                            ) {
                                // invokeAction throws if the item's wifiInfo is null.
                                dataBeingShown.invokeAction(it.id)
                            }.showAtAnchor(statusIcon)
                        } else {
                            PopupMenu(
                                view.context,
                                listOf(CONNECT_ACTION, DELETE_ACTION)
                            ) {
                                dataBeingShown.invokeAction(it.id)
                            }.showAtAnchor(statusIcon)
                        }
                    }
                }
            }
        }

        object NoOpClickListener : View.OnClickListener {
            override fun onClick(v: View?) {}
        }
    }
}
