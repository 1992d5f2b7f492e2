package app.terminal.directconnect

import app.terminal.directconnect.ui.adapter.PlanSpanAdapter

class SelectedItemsObserver<T>(
    private val view: PlanSpanAdapter
): j1.o.f0<T> {
    override fun a(value: T) {
        // The adapter's items are replaced as a whole by the new value turned into a list, and are
        // not merged.
        view.items = (value as j1.s.j<*>).toList()
        view.a_4.b()
    }

}
