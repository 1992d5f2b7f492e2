/*
 * Lists WifiNetwork entries in a RecyclerView, binding each row to its item through setItem and
 * forwarding taps to an optional callback. The networks list is a public var that is read on each
 * bind and each click, so after replacing it the adapter must be notified for rows to refresh.
 */
package app.wifi.list.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WifiSearchItemBinding

class WifiAdapter(
    var networks: List<WifiNetwork> = emptyList(),
    private val onItemClick: ((Int, WifiNetwork) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return networks.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WifiViewHolder(
            binding = WifiSearchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is WifiViewHolder){
            val item = networks[position]
            holder.binding.setItem(item)
        }
    }

    inner class WifiViewHolder(
        val binding: WifiSearchItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {

            binding.root.setOnClickListener {
                // Without a callback, taps do nothing. Clicks on rows whose position is
                // NO_POSITION, such as a row being removed, are ignored before networks is
                // indexed.
                if(onItemClick != null) {
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick.invoke(position, networks[position])
                    }
                }
            }
        }
    }
}
