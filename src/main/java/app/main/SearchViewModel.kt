/*
 * Shared holder that passes values and one-off events between screens. It carries a list of
 * selected ids read at most once, filter and flag events posted through SingleLiveEvent and read
 * as LiveData, and the current keyword and per-kind search objects. Each field is replaced whole
 * by its setter.
 */
package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.filter.SingleLiveEvent
import com.hikvision.ralrato.obj.dto.search.PlanSearch
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo

class SearchViewModel : ViewModel() {

    /**
     * Null until set, and null again after takeSelectedIds.
     */
    private var selectedIds: List<Int>? = null

    fun setSelectedIds(value: List<Int>?) {
        selectedIds = value
    }

    /** Returns the selected ids and clears them, so they are handed out only once. */
    fun takeSelectedIds(): List<Int>? {
        val ids = selectedIds
        selectedIds = null
        return ids
    }

    init {
        // An event instance is created here and not kept.
        SingleLiveEvent<Any>()
    }

    private val _primaryFilterEvent = SingleLiveEvent<Pair<Boolean, Boolean>>()
    val primaryFilterEvent: LiveData<Pair<Boolean, Boolean>>
        get() = _primaryFilterEvent

    /**
     * Both values default to false, so a bare call posts (false, false); setting value needs the
     * main thread.
     */
    fun postPrimaryFilter(
        selectAll: Boolean = false,
        postPlans: Boolean = false
    ) {
        _primaryFilterEvent.value = (selectAll to postPlans)
    }

    private val _secondaryFilterEvent = SingleLiveEvent<Pair<Boolean, Boolean>>()
    val secondaryFilterEvent: LiveData<Pair<Boolean, Boolean>>
        get() = _secondaryFilterEvent

    /**
     * Posts the pair as (fullPublish, hasUnPoint), in that order.
     */
    fun postSecondaryFilter(
        fullPublish: Boolean,
        hasUnPoint: Boolean
    ) {
        _secondaryFilterEvent.value = (fullPublish to hasUnPoint)
    }

    private val _flagEvent = SingleLiveEvent<Boolean>()
    val flagEvent: LiveData<Boolean>
        get() = _flagEvent

    /**
     * flagEvent and events both read this same event.
     */
    fun postFlag(flag: Boolean = false) {
        _flagEvent.value = flag
    }

    /**
     * The flag events as the screens under the main screen read them from their host: a saved
     * plan edit (true) marks the plan list to load again.
     */
    val events: LiveData<Boolean>
        get() = _flagEvent

    var keyword = ""
        private set

    fun setKeyword(value: String) {
        keyword = value
    }

    /**
     * The search objects start null and keep whatever was last set until replaced.
     */
    var terminalSearch: TerminalSearch? = null
        private set

    fun setTerminalSearch(value: TerminalSearch?) {
        terminalSearch = value
    }

    var planSearch: PlanSearch? = null
        private set

    fun setPlanSearch(value: PlanSearch?) {
        planSearch = value
    }

    var programSearch: ProgramSearch? = null
        private set

    fun setProgramSearch(value: ProgramSearch?) {
        programSearch = value
    }

    var scheduleSearch: ScheduleSearch? = null
        private set

    fun setScheduleSearch(value: ScheduleSearch?) {
        scheduleSearch = value
    }

    var wifiInfo: WiFiInfo? = null
        private set

    fun setWifiInfo(value: WiFiInfo?) {
        wifiInfo = value
    }

}
