/*
 * Holds the editable state of a switch or volume time plan, either one daily span list or seven
 * weekday lists, and turns it into a plan request for the terminal repository. loadPlan seeds the
 * state from copies of the passed lists. The list setters and refreshState then update daySpans
 * and the canSave and canSubmit flags that the bound view observes. In weekly mode,
 * selectWeekSpans shows one weekday's list through daySpans, and copyToWeekdays duplicates that
 * list to other days. submitPlan posts a SwitchPlan or VolumePlan into a LiveData whose switchMap
 * calls the repository, and the outcome is exposed as switchResult or volumeResult.
 */
package app.di.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.base.ObservableViewModel
import app.filter.SingleLiveEvent
import app.operate.factory.TerminalRepository
import app.popup.MultipleCheckedDialog
import com.hikvision.focsign.mobile.BR
import com.hikvision.ralrato.obj.WeekType
import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType
import com.hikvision.ralrato.obj.dto.terminal.DailyPlan
import com.hikvision.ralrato.obj.dto.terminal.Day
import com.hikvision.ralrato.obj.dto.terminal.DayOfWeek
import com.hikvision.ralrato.obj.dto.terminal.SwitchPlan
import com.hikvision.ralrato.obj.dto.terminal.SwitchSpanItem
import com.hikvision.ralrato.obj.dto.terminal.SwitchType
import com.hikvision.ralrato.obj.dto.terminal.VolumeDailyPlan
import com.hikvision.ralrato.obj.dto.terminal.VolumeDay
import com.hikvision.ralrato.obj.dto.terminal.VolumePlan
import com.hikvision.ralrato.obj.dto.terminal.VolumeSpanItem
import com.hikvision.ralrato.obj.dto.terminal.VolumeWeeklyPlan
import com.hikvision.ralrato.obj.dto.terminal.WeeklyPlan
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import log.once.toOneShot
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class TimePlanContentViewModel(private val repository: TerminalRepository) : ObservableViewModel() {

    /**
     * The setter notifies data binding so that views bound to planType redraw. The value also
     * decides which branch refreshState and submitPlan take.
     */
    var planType: TimePlanType = TimePlanType.DAY
        set(value) {
            field = value
            notifyPropertyChanged(BR.planType)
        }

    private val _daySpans = MutableLiveData<List<PlayScheduleSpan>>()
    val daySpans: LiveData<List<PlayScheduleSpan>>
        get() = _daySpans

    /**
     * Assigning a new list publishes it to daySpans and recomputes the save flags. Changing items
     * inside the list does neither, so refreshState has to be called separately after in-place
     * edits.
     */
    var daySpanList: MutableList<PlayScheduleSpan> = mutableListOf()
        set(value) {
            field = value
            _daySpans.value = value
            refreshState()
        }

    var weekSpanLists: MutableList<MutableList<PlayScheduleSpan>> = mutableListOf()
        set(value) {
            field = value
            // An empty assignment is padded to seven empty lists, one per weekday, with Monday at
            // index 0 and Sunday at 6. This keeps indices 0 to 6 valid after loading a plan that
            // has no week data.
            if (field.isEmpty()) {
                for (i in 0 until 7) {
                    field.add(mutableListOf())
                }
            }

            for (sublist in field) {
                totalSpanCount += sublist.size
            }
            refreshState()
        }

    private var totalSpanCount = 0

    var selectedIndex = 0

    /**
     * The setter raises the hasCheckedItems binding property, so views bound to that name follow
     * this flag.
     */
    var canSave = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasCheckedItems)
        }

    var canSubmit = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.canSubmit)
        }

    /**
     * In DAY mode, both flags follow whether the day list has any spans. Otherwise the spans of
     * all weekdays are recounted: lists of sizes 2, 0, 1, 0, 0, 0, 0 give 3, which enables saving,
     * while canSubmit is left as it was.
     */
    fun refreshState() {
        if (planType == TimePlanType.DAY) {
            canSave = daySpanList.isNotEmpty()
            canSubmit = daySpanList.isNotEmpty()
        } else {
            totalSpanCount = weekSpanLists.sumBy { it.size }
            canSave = totalSpanCount != 0
        }
    }

    val saveResultEvent = SingleLiveEvent<Boolean>()

    /**
     * Set only through loadPlan, and it selects which request submitPlan builds.
     */
    var isVolumePlan = false
        private set

    private val switchPlanLiveData = MutableLiveData<SwitchPlan>()
    /**
     * Each new SwitchPlan posted to switchPlanLiveData triggers a fresh repository call, and the
     * result switches to that call's LiveData. volumeResult below works the same way for
     * VolumePlan.
     */
    val switchResult = switchPlanLiveData.switchMap {
        repository.setSwitchPlan(it)
    }.toOneShot()

    private val volumePlanLiveData = MutableLiveData<VolumePlan>()
    val volumeResult = volumePlanLiveData.switchMap {
        repository.setVolumePlan(it)
    }.toOneShot()

    /**
     * Only the part that matches planType is filled. A WEEKLY plan sends null for the daily part,
     * and any other type sends null for the weekly part.
     */
    fun submitPlan() {
        if (isVolumePlan) {
            volumePlanLiveData.value = VolumePlan(
                planType,
                if (planType == TimePlanType.WEEKLY) {
                    null
                } else {
                    VolumeDailyPlan.toVolumeDailyPlan(daySpanList)
                },
                if (planType != TimePlanType.WEEKLY) {
                    null
                } else {
                    val days = mutableListOf<VolumeDay>()
                    // Days are numbered 1 to 7 and named from WEEK_DAYS. When weekSpanLists is
                    // empty, no days are built and the loop below does nothing, which gives an
                    // empty weekly plan.
                    if (weekSpanLists.isNotEmpty()) {
                        for (i in 0 until 7) {
                            days.add(
                                VolumeDay(
                                    i + 1,
                                    DayOfWeek.from(WEEK_DAYS[i]),
                                    mutableListOf()
                                )
                            )
                        }
                    }
                    for ((i, spans) in weekSpanLists.withIndex()) {
                        days[i].switchSpanList.clear()
                        spans.forEach {
                            // Each span keeps its id and volume. Its HH:mm start and end are
                            // prefixed with the date held in DATE_FORMATTER so that they parse as
                            // full date-times.
                            days[i].switchSpanList.add(
                                VolumeSpanItem(
                                    it.id,
                                    it.volume,
                                    DateTime.parse(
                                        "$DATE_FORMATTER ${it.start}",
                                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")
                                    ),
                                    DateTime.parse(
                                        "$DATE_FORMATTER ${it.end}",
                                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")
                                    )
                                )
                            )
                        }
                    }
                    VolumeWeeklyPlan(days)
                },
                true
            )
        } else {
            switchPlanLiveData.value = SwitchPlan(
                planType,
                if (planType == TimePlanType.WEEKLY) {
                    null
                } else {
                    DailyPlan.toDailyPlan(daySpanList)
                },
                if (planType != TimePlanType.WEEKLY) {
                    null
                } else {

                    val days = mutableListOf<Day>()
                    if (weekSpanLists.isNotEmpty()) {
                        for (i in 0 until 7) {
                            days.add(
                                Day(
                                    i + 1,
                                    DayOfWeek.from(WEEK_DAYS[i]),
                                    mutableListOf()
                                )
                            )
                        }
                    }
                    for ((i, spans) in weekSpanLists.withIndex()) {
                        (days[i].switchSpanList as MutableList).clear()
                        // Every span becomes two items: a SWITCH_ON item carrying the span id at
                        // its start, and a SWITCH_OFF item carrying id + 1 at its end. Times are
                        // formatted as yyyyMMdd'T'HHmm00 plus the zone offset, and the first two
                        // characters are dropped. A start of 08:30 therefore becomes a two-digit
                        // year, month and day, then T083000 and the offset.
                        spans.forEach {
                            (days[i].switchSpanList as MutableList).add(
                                SwitchSpanItem(
                                    it.id,
                                    SwitchType.SWITCH_ON,
                                    DateTime.parse(
                                        "$DATE_FORMATTER ${it.start}",
                                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")
                                    ).toString("yyyyMMdd'T'HHmm00Z").drop(2)
                                )
                            )
                            (days[i].switchSpanList as MutableList).add(
                                SwitchSpanItem(
                                    it.id + 1,
                                    SwitchType.SWITCH_OFF,
                                    DateTime.parse(
                                        "$DATE_FORMATTER ${it.end}",
                                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")
                                    ).toString("yyyyMMdd'T'HHmm00Z").drop(2)
                                )
                            )
                        }
                    }

                    WeeklyPlan(days)
                },
                true
            )
        }
    }

    /**
     * isVolumePlan and planType are set before the lists because the list setters call
     * refreshState, which branches on planType. Each span is copied, so edits made here leave the
     * caller's lists unchanged.
     */
    fun loadPlan(
        type: TimePlanType,
        dayList: List<PlayScheduleSpan>,
        weekList: List<List<PlayScheduleSpan>>,
        isVolume: Boolean
    ) {
        isVolumePlan = isVolume
        planType = type
        if (type == TimePlanType.DAY) {
            daySpanList = dayList.map { it.copy() }.toMutableList()
        } else {
            weekSpanLists = weekList.map { it.map { it.copy() }.toMutableList() }.toMutableList()
        }
    }

    fun selectWeekSpans(index: Int) {
        // Publishes the weekday's own list object, not a copy, so observers receive the same list
        // that weekSpanLists holds for that day.
        _daySpans.value = weekSpanLists[index]
    }

    private fun copyWeekSpans(from: Int, to: Int) {
        // Copying a day onto itself is skipped, because clearing the target first would otherwise
        // empty the source.
        if (from == to) return
        weekSpanLists[to].clear()
        for (span in weekSpanLists[from]) {
            weekSpanLists[to].add(span.copy())
        }
    }

    /**
     * Maps each checked WeekType to a list index, One to 0 through Six to 5 and Sun to 6. That day
     * is then overwritten with copies of the spans at index, and any other value is ignored. The
     * save flags are not refreshed here.
     */
    fun copyToWeekdays(list: List<MultipleCheckedDialog.CheckedItem<out WeekType>>, index: Int) {
        for (weekday in list) {
            when (weekday.value) {
                WeekType.One -> {
                    copyWeekSpans(index, 0)
                }
                WeekType.Two -> {
                    copyWeekSpans(index, 1)
                }
                WeekType.Three -> {
                    copyWeekSpans(index, 2)
                }
                WeekType.Four -> {
                    copyWeekSpans(index, 3)
                }
                WeekType.Five -> {
                    copyWeekSpans(index, 4)
                }
                WeekType.Six -> {
                    copyWeekSpans(index, 5)
                }
                WeekType.Sun -> {
                    copyWeekSpans(index, 6)
                }
                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * Indexed by weekday position 0 to 6, and turned into DayOfWeek values when weekly plans
         * are built.
         */
        private val WEEK_DAYS =
            kotlin.arrayOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")

        /**
         * Computed once, when the companion is initialised. It only supplies a date part so that
         * time-only span strings can be parsed, and the formatted switch times carry that date.
         */
        private var DATE_FORMATTER = DateTime().toString("yyyy-MM-dd")
    }
}
