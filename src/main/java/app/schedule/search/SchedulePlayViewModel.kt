/*
 * Holds a list of play schedule spans and publishes it: refreshCount sends the list size as a
 * one-shot event and updates hasItems, and publishSpans sends the list itself.
 */
package app.schedule.search

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ObservableViewModel
import app.filter.SingleLiveEvent
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan

class SchedulePlayViewModel : ObservableViewModel() {

    /**
     * Must be assigned before either method runs, or lateinit throws.
     */
    lateinit var originalList: MutableList<PlayScheduleSpan>

    var hasItems = ObservableBoolean(false)

    private val _spans = MutableLiveData<List<PlayScheduleSpan>>()
    val spans: LiveData<List<PlayScheduleSpan>>
        get() = _spans

    private val _count = SingleLiveEvent<Int>()
    val count: LiveData<Int>
        get() = _count

    fun refreshCount() {
        hasItems.set(originalList.size != 0)
        _count.value = originalList.size
    }

    fun publishSpans() {
        _spans.value = originalList
    }
}
