/*
 * Backs a data-bound screen that creates or edits a play schedule. load fetches a stored schedule
 * and copies its header fields through setters that notify bound properties. initParam then
 * resolves program ids into display objects for the loop, daily or weekly variant chosen by
 * scheduleType. Editing screens return span lists through setPlayScheduleSpans and
 * setWeekSpanLists, which turn "HH:mm" strings into dated PlaySpans kept for saving. save builds
 * one PlaySchedule from all three variant states and creates or modifies it depending on whether
 * scheduleId is still 0. The hasContent and edit-state bindings read the three content lists, so
 * those lists should change through their setters.
 */
package app.injection

import android.app.Application
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.base.ObservableViewModel
import app.common.data.Result
import app.common.data.template.ProgramRepository
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.schedule.ScheduleRepository
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.TimeRange
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramResolution
import com.hikvision.ralrato.obj.dto.schedule.DailySchedule
import com.hikvision.ralrato.obj.dto.schedule.Day
import com.hikvision.ralrato.obj.dto.schedule.LoopSchedule
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.PlaySpan
import com.hikvision.ralrato.obj.dto.schedule.WeeklySchedule
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch
import log.core.LogRegistry
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class ScheduleEditViewModel(
        private val scheduleRepository : ScheduleRepository,
        private val programRepository: ProgramRepository,
        private val userStore: UserRepository,
        private val analytics: AnalyticsTracker,
        private val application: Application
): ObservableViewModel() {
    /**
     * Zero marks a schedule not yet stored; it picks the title and whether save creates or
     * modifies.
     */
    internal var scheduleId = 0
    internal var scheduleName = ""
    internal var screenType = ScheduleScreenType.Portrait
    internal var scheduleType = ScheduleType.LOOP
    internal var shareProperty = ShareProperty.PRIVATE
    /**
     * Loop-mode content; save sends only the ids of these entries as the loop program list.
     */
    internal var selectedPrograms = emptyList<SelectedProgramVo>()
    /**
     * Daily-mode content in stored form, read by save and by the hasContent and edit-state
     * bindings.
     */
    private var playSpans = emptyList<PlaySpan>()
    private var dailySelectedPrograms = emptyList<SelectedProgramVo>()
    /**
     * Display form of the daily spans, holding program names and "HH:mm" strings.
     */
    internal var playScheduleSpans = emptyList<PlayScheduleSpan>()
    private var weekDays = emptyList<Day>()
    private var weeklySelectedPrograms = emptyList<SelectedProgramVo>()
    /**
     * One inner list per weekday, Monday first, in display form. initPlayScheduleSpanArrayList
     * only appends to it, so it starts from an empty list only on a fresh model or after clear2.
     */
    internal var weekSpanLists = arrayListOf<List<PlayScheduleSpan>>()
    /**
     * Captured once at construction; toDateTime attaches this date to every time of day, so saved
     * spans carry it.
     */
    private var dateString = DateTime().toString("yyyy-MM-dd")
    private val weekDayNames = arrayOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")
    private var remark = ""
    /**
     * -1 means no schedule was loaded, and save then falls back to the user's organisation number.
     */
    private var orgNo = -1

    /**
     * Receives the raw result of each load, success or error.
     */
    internal val scheduleLiveData = SingleLiveEvent<Result<PlaySchedule>>()

    // Combines today's date with an "HH:mm" time of day
    private fun toDateTime(time: String) = DateTime.parse("$dateString $time", DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"))
    /**
     * Only the first program's resolution counts; an empty list or a missing resolution gives
     * Landscape.
     */
    private fun List<Program>.screenType() = firstOrNull()?.resolution?.let { getScreenTypeFromResolution(it) } ?: ScheduleScreenType.Landscape
    /**
     * The last argument is the first-screen program number of a double-sided program, otherwise
     * the program's own id.
     */
    private fun List<Program>.toSelectedPrograms() = map { SelectedProgramVo(it.id, it.programName.orEmpty(), it.programType.orEmpty(), it.doubleSideProgram?.firstScreenProgramNo?:it.id)}

    /**
     * Keeps the order and duplicates of the id list, and ids with no fetched program still get an
     * entry. For example, ids [5, 9] with only 5 fetched give two entries, the second with an
     * empty name and type.
     */
    private fun List<Int>.toSelectedPrograms(programSource: List<Program>) = map {
        val program = programSource.firstOrNull { candidate -> candidate.id == it }
        val name = program?.programName ?: ""
        val type = program?.programType ?: ""
        val programId = program?.doubleSideProgram?.firstScreenProgramNo ?: it
        SelectedProgramVo(it, name, type, programId)
    }

    /**
     * Branches on the current scheduleType, so the caller has to set it first, as load does. The
     * loop branch returns without changes when the schedule has no loop program list.
     */
    suspend fun initParam(playSchedule: PlaySchedule) {
        when (scheduleType) {
            ScheduleType.LOOP -> {
                val programNoList = playSchedule.loopSchedule?.programNoList ?: return
                val result = programRepository.getProgramByIds(programNoList)
                // The screen type changes only on a successful lookup; on failure the previous
                // value stays.
                if (result is Result.Success) setScreenType(result.value.screenType())
                setSelectedPrograms(if (result is Result.Success) programNoList.toSelectedPrograms(result.value) else emptyList())
            }
            ScheduleType.DAILY -> {
                // run on a nullable receiver, so this is the possibly null span list.
                playSchedule.dailySchedule?.playSpanList.run {
                    if (this == null) {
                        dailySelectedPrograms = emptyList()
                    } else {
                        initPlayScheduleSpanList(this)
                    }
                }
                // Stored spans are set even when the program lookup failed, so hasContent can be
                // true while no display spans exist.
                setPlaySpans(playSchedule.dailySchedule?.playSpanList ?: emptyList())
            }
            ScheduleType.WEEKLY -> {
                playSchedule.weeklySchedule?.dayList.run {
                    if (this == null) {
                        weeklySelectedPrograms = emptyList()
                    } else {
                        initPlayScheduleSpanArrayList(this)
                    }
                }
                setWeekDays(playSchedule.weeklySchedule?.dayList ?: arrayListOf())
            }
            else -> {
                LogRegistry.Logger.d("ScheduleEditViewModel", "ignore case")
            }
        }
    }

    /**
     * Every span gets a display entry; a span whose program was not fetched gets an empty name.
     * dailySelectedPrograms follows the order of the lookup result, not the order of the spans.
     */
    suspend fun initPlayScheduleSpanList(spans: List<PlaySpan>) {
        val programNoList = spans.map { it.programNo }
        val result = programRepository.getProgramByIds(programNoList)
        if (result is Result.Success) setScreenType(result.value.screenType())
        dailySelectedPrograms = if (result is Result.Success) result.value.toSelectedPrograms() else emptyList()
        playScheduleSpans = spans.map {
            val programVo = dailySelectedPrograms.firstOrNull { candidate -> candidate.id == it.programNo }
            PlayScheduleSpan(it.id, programVo?.name ?: "", it.programNo, it.timeRange.beginTime?.toString("HH:mm").orEmpty(), it.timeRange.endTime?.toString("HH:mm").orEmpty())
        }
    }

    suspend fun initPlayScheduleSpanArrayList(dayList: List<Day>) {
        // Program numbers of all days go into one lookup and may repeat.
        val programNoList = dayList.flatMap { it.playSpanList.orEmpty() }.map { it.programNo }
        val result = programRepository.getProgramByIds(programNoList)
        if (result is Result.Success) setScreenType(result.value.screenType())
        val programSource = if (result is Result.Success) result.value else emptyList()
        weeklySelectedPrograms = if (result is Result.Success) programSource.toSelectedPrograms() else emptyList()

        // Every weekday gets an entry; days missing from the schedule are empty
        val fulfilledDayList = weekDayNames.mapIndexed { index,dayOfWeek ->
            dayList.firstOrNull{it.dayOfWeek== dayOfWeek }?:Day(index+1, dayOfWeek, arrayListOf())
        }

        // Days are matched by their name string, so a Day whose dayOfWeek matches none of the
        // seven names is dropped. Missing days are numbered 1 to 7 from their index.
        fulfilledDayList.forEach { day ->
            weekSpanLists.add(day.playSpanList.orEmpty().mapNotNull { span ->
                val selectedPrograms = weeklySelectedPrograms.firstOrNull { candidate -> candidate.id == span.programNo }
                // Unlike the daily path, a span whose program was not resolved is dropped, so a
                // failed lookup leaves every day empty.
                selectedPrograms?.let {
                    PlayScheduleSpan(span.id, it.name, span.programNo, span.timeRange.beginTime?.toString("HH:mm").orEmpty(), span.timeRange.endTime?.toString("HH:mm").orEmpty())
                }

            })
        }

    }



    fun setScheduleName(name:String) {
        scheduleName = name
        notifyPropertyChanged(BR.scheduleName)
    }

    /**
     * Resets stored and display forms of all three variants. The setters also refresh hasContent
     * and the edit state.
     */
    fun clear2() {
        setSelectedPrograms(emptyList())
        setPlaySpans(emptyList())
        dailySelectedPrograms = emptyList()
        setWeekDays(emptyList())
        playScheduleSpans = emptyList()
        weeklySelectedPrograms = emptyList()
        weekSpanLists.clear()
    }


    /**
     * The schedule or screen type was changed over content made for the other one: the content
     * goes and every bound property is read again.
     */
    fun reload() {
        clear2()
        notifyChange()
    }

    fun getScheduleId() = scheduleId

    fun getScheduleLiveData(): LiveData<Result<PlaySchedule>> = scheduleLiveData

    fun getWeekSpanLists() = weekSpanLists

    fun getPlayScheduleSpans() = playScheduleSpans

    fun getSelectedPrograms() = selectedPrograms

    fun getRemark() = remark

    /**
     * Shows kNotEdit only when all three content lists are empty, whatever the schedule type.
     */
    @Bindable
    fun getEditStateTextRes() = if (selectedPrograms.isNullOrEmpty() && playSpans.isNullOrEmpty() && weekDays.isNullOrEmpty()) R.string.kNotEdit else R.string.kEdited

    @Bindable
    fun getScheduleName() = scheduleName

    @Bindable
    fun getScheduleType() = scheduleType

    @Bindable
    fun getScheduleTypeTextRes() = when (scheduleType) {
        ScheduleType.DAILY->R.string.kPlayByDay
        ScheduleType.WEEKLY->R.string.kPlayByWeek
        else->R.string.kLoopPlay
    }

    fun getScreenType() = screenType

    @Bindable
    fun getScreenTypeName() = when (screenType) {
        ScheduleScreenType.SelfDefine->application.getString(R.string.kCustom)
        ScheduleScreenType.Portrait->application.getString(R.string.kPortrait)
        else -> application.getString(R.string.kLandscape)
    }

    @Bindable
    fun getShareProperty() = shareProperty

    /**
     * load notifies BR.title after it sets scheduleId, so this text refreshes once the schedule
     * arrives.
     */
    fun getTitle() = if (scheduleId!= 0) application.getString(R.string.kEditSchedule) else application.getString(R.string.kCreateSchedule)

    @Bindable
    fun hasContent() = selectedPrograms.isNullOrEmpty().not() || playSpans.isNullOrEmpty().not() || weekDays.isNullOrEmpty().not()


    fun setSelectedPrograms(programs: List<SelectedProgramVo>) {
        selectedPrograms = programs
        notifyPropertyChanged(BR.hasContent)
        notifyPropertyChanged(BR.editStateTextRes)
    }

    fun setPlaySpans(spans: List<PlaySpan>) {
        playSpans = spans
        notifyPropertyChanged(BR.hasContent)
        notifyPropertyChanged(BR.editStateTextRes)
    }

    fun setWeekDays(dayList: List<Day>) {
        weekDays = dayList
        notifyPropertyChanged(BR.hasContent)
        notifyPropertyChanged(BR.editStateTextRes)
    }

    /**
     * Its binding reads the remark on a whole-model change only.
     */
    fun setRemark(text: String) {
        remark = text
        notifyChange()
    }

    /**
     * An id of 0 does nothing and leaves the defaults for a new schedule. On an error no field
     * changes, but the result is still posted.
     */
    fun load(id: Int) {
        if (id != 0) {
            viewModelScope.launch {
                val result = scheduleRepository.getSchedule(id)
                if (result is Result.Success) {
                    result.value.run {
                        // Inside run, bare names resolve to the PlaySchedule first. That is why
                        // orgNo is assigned through this@, and why scheduleName on the next line
                        // is read from the fetched schedule.
                        scheduleId = this.id
                        notifyPropertyChanged(BR.title)
                        setScheduleName(scheduleName.orEmpty())
                        setScheduleType(scheduleType ?: ScheduleType.LOOP)
                        setRemark(scheduleRemarks.orEmpty())
                        setShareProperty(shareProperty ?: ShareProperty.PRIVATE)
                        this@ScheduleEditViewModel.orgNo = orgNo
                        // Runs after setScheduleType so that initParam branches on the loaded
                        // type.
                        initParam(this)
                    }
                }
                scheduleLiveData.value = result
            }
        }
    }

    /**
     * Sends the content of all three variants whatever the type, with an empty name replaced by
     * the default text. Creating returns the repository's Int result; modifying maps success to
     * the existing scheduleId and passes errors through.
     */
    suspend fun save(): Result<Int> {
        val name = if(scheduleName.isEmpty()) application.getString(R.string.kDefaultScheduleName) else scheduleName
        val orgNo = if(orgNo == -1) userStore.belongOrgNo else orgNo
        val dailySchedule = DailySchedule(playSpans)
        val weeklySchedule = WeeklySchedule(weekDays)
        val loopSchedule = LoopSchedule(selectedPrograms.map { it.id })
        val approveState = if (userStore.permission?.isScheduleReviewEnabled == true) ApproveState.APPROVED else ApproveState.NOT_APPROVE
        val schedule = PlaySchedule(name, remark, scheduleType, shareProperty,orgNo,
            dailySchedule = dailySchedule, weeklySchedule = weeklySchedule, loopSchedule = loopSchedule, id = scheduleId, approveState = approveState)

        return if (scheduleId == 0) {
            // Records an analytics event named after the operation before the repository call.
            MobclickAgent.onEvent(analytics.application, "SCHEDULE_ADD")
            scheduleRepository.createSchedule(schedule)
        } else {
            MobclickAgent.onEvent(analytics.application, "SCHEDULE_EDIT")
            val result =  scheduleRepository.modifySchedule(schedule)
            when (result) {
                is Result.Success -> Result.Success(scheduleId)
                is Result.Error -> result
            }
        }
    }

    fun setScreenType(type: ScheduleScreenType) {
        screenType = type
        notifyPropertyChanged(BR.screenTypeName)
    }

    fun setScheduleType(type: ScheduleType) {
        scheduleType = type
        notifyPropertyChanged(BR.scheduleTypeTextRes)
    }

    fun setShareProperty(property: ShareProperty) {
        shareProperty = property
        notifyPropertyChanged(BR.shareProperty)
    }


    /**
     * Throws if resolutionName is null. R_1080_1920 and R_2160_3840 map to Portrait, and
     * R_1920_1080 and R_3840_2160 map to Landscape.
     */
    fun getScreenTypeFromResolution(resolution: ProgramResolution) = when (resolution.resolutionName!!) {
        Resolution.R_1080_1920, Resolution.R_2160_3840 -> ScheduleScreenType.Portrait
        Resolution.R_1920_1080, Resolution.R_3840_2160 -> ScheduleScreenType.Landscape
        Resolution.R_SELF_DEFINE -> ScheduleScreenType.SelfDefine
    }

    /**
     * Every call records a programme-add event. Each "HH:mm" string becomes the construction date
     * at that time, so "08:30" becomes that day at 08:30; DateTime.parse throws on a string that
     * does not fit the pattern.
     */
    fun setPlayScheduleSpans(spans: List<PlayScheduleSpan>) {
        analytics.trackProgrammeAdd()
        playScheduleSpans = spans
        setPlaySpans(spans.map {
            PlaySpan(it.id, it.programNo, TimeRange(toDateTime(it.start), toDateTime(it.end)))
        })
    }

    /**
     * Also records a programme-add event on every call. An empty input produces an empty day list
     * and so clears the weekly content.
     */
    fun setWeekSpanLists(listOfLists: ArrayList<List<PlayScheduleSpan>>) {
        analytics.trackProgrammeAdd()
        val weekDaysSelected = arrayListOf<Day>()

        if (listOfLists.isNotEmpty()) {
            // Always builds seven Days, Monday to Sunday, with mutable span lists, so the casts
            // below find an ArrayList. Days without a matching inner list stay empty.
            for (i in 0 until 7) {
                weekDaysSelected.add(Day(i + 1, weekDayNames[i], arrayListOf<PlaySpan>()))
            }
        }

        // Keeps the caller's list by reference rather than copying it.
        weekSpanLists = listOfLists

        // The inner list at index i fills the day at index i, so an input of [[a], [], [b]] puts a
        // on Monday and b on Wednesday.
        listOfLists.forEachIndexed { index, spanList ->
            (weekDaysSelected[index].playSpanList as MutableList<PlaySpan>).clear()
            spanList.forEach {
                (weekDaysSelected[index].playSpanList as MutableList<PlaySpan>).add(
                    PlaySpan(it.id, it.programNo, TimeRange(toDateTime(it.start), toDateTime(it.end))))
            }
        }

        setWeekDays(weekDaysSelected)

    }
}
