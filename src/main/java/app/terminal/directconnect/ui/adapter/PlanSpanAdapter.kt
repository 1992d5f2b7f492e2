/*
 * Shows a list of terminal item view models, one bound row for each item.
 */
package app.terminal.directconnect.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LocalMultiDeviceItemBinding
import app.terminal.directconnect.LocalMultiTerminalItemViewModel

class PlanSpanAdapter(
    var items: List<LocalMultiTerminalItemViewModel> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row count equals items.size. Setting items does not notify the adapter.
     */
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            LocalMultiDeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlanSpanViewHolder(binding)
    }

    /**
     * Each row binds the item at its position, and holders of other types are skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlanSpanViewHolder)
            holder.binding.setViewModel(items[position])
    }

    /**
     * Keeps the binding so onBindViewHolder can set its view model.
     */
    class PlanSpanViewHolder(val binding: LocalMultiDeviceItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
