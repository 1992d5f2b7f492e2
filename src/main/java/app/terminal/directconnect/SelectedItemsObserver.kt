/*
 * Copies each loaded PagedList into the adapter as a plain list and redraws every row. Any other
 * value type fails the cast.
 */
package app.terminal.directconnect

import app.terminal.directconnect.ui.adapter.PlanSpanAdapter

class SelectedItemsObserver<T>(
    private val view: PlanSpanAdapter
): androidx.lifecycle.Observer<T> {
    override fun onChanged(value: T) {
        view.items = (value as androidx.paging.PagedList<LocalMultiTerminalItemViewModel>).toList()
        view.notifyDataSetChanged()
    }

}
