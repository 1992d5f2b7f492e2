package app.schedule.search

import androidx.lifecycle.Observer
import app.injection.schedule.ScheduleEditAdapter

class ToggleObserver<T>(private val owner: ScheduleListViewModel) : Observer<T> {

    override fun onChanged(item: T) {
        owner.setFirstLoad(true)
        // The value must be a Boolean; true turns editing off in the shared adapter.
        ScheduleEditAdapter.Companion.getInstance().editable = !(item as Boolean)
        owner.applySearchOnce()
    }
}
