/*
 * Shows DeviceItem entries in a RecyclerView. Each row's layout is bound to its item, and taps are
 * reported with the row position and the item. The devices list is a public var that is read on
 * every bind and every click, so after replacing it the adapter must be notified before rows
 * refresh.
 */
package app.wifi.list.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TerminalSearchItemBinding2

class DeviceAdapter(
    var devices: List<DeviceItem> = emptyList(),
    private val onItemClick: (Int, DeviceItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DeviceViewHolder(
            binding = TerminalSearchItemBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is DeviceViewHolder){
            val item = devices[position]
            holder.binding.setViewModel(item)
        }
    }

    inner class DeviceViewHolder(
        val binding: TerminalSearchItemBinding2
    ) : RecyclerView.ViewHolder(binding.root) {
        init {

            binding.root.setOnClickListener {
                // A holder that is being removed or not yet laid out reports NO_POSITION; such
                // clicks are dropped so that devices is never indexed with -1.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick(position, devices[position])
            }
        }
    }
}
