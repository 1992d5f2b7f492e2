package app.schedule.search

import androidx.lifecycle.Observer
import app.injection.schedule.ScheduleEditAdapter

class ToggleObserver<T>(private val owner: ScheduleListViewModel) : Observer<T> {

    override fun onChanged(item: T) {
        owner.setFirstLoad(true)
        // The value must be a Boolean; true turns id comparison off in the shared diff callback.
        ScheduleEditAdapter.DIFF_CALLBACK.idComparison = !(item as Boolean)
        owner.applySearchOnce()
    }
}
