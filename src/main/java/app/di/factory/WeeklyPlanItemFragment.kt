/*
 * Shows one weekday's time spans in a drag layout inside the weekly plan, with one fragment per
 * day. In onCreate the day is found from this fragment's tag position in the parent
 * TimeWeeklyPlanFragment's mTags. That index selects both the day's list in the shared view
 * model's weekSpanLists and its WeekType. onActivityCreated draws the spans and redraws them on
 * daySpans changes while this day is the selected weekly page. It also wires the add, copy, clear,
 * delete and edit actions to listener classes.
 */
package app.di.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.popup.MultipleCheckedDialog.CheckedItem
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.WeekType
import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.infopub.ui.terminal.directconnect.timeplan.TimeWeeklyPlanFragment
import app.extensions.setBundleResultListener
import kotlinx.android.synthetic.main.fragment_time_plan_item.*

class WeeklyPlanItemFragment(
    val viewModel: TimePlanContentViewModel
) : Fragment() {
    // Tag list from the parent, whose order gives each page its dayIndex.
    lateinit var tags: List<String>

    var dayIndex = 0

    // Filled in onActivityCreated with every day except this fragment's own.
    val weekItems = arrayListOf<CheckedItem<WeekType>>()
    val weekItemsBackup = arrayListOf<CheckedItem<WeekType>>()

    var visible = true

    var weekType: WeekType = WeekType.One

    fun updateFabVisibility(spans: List<PlayScheduleSpan>) {
        // Copy and clear are hidden when the day has no spans, with null counting as empty.
        if (spans?.isEmpty() != false) {
            fab_copy.visibility = View.GONE
            fab_empty.visibility = View.GONE
        } else {
            fab_copy.visibility =
                View.VISIBLE
            fab_empty.visibility =
                View.VISIBLE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This local list of all seven days shadows the field, so the unqualified weekItems below
        // read it. It is built on first access.
        val weekItems by lazy {
            arrayListOf(
                CheckedItem(WeekType.One, getString(R.string.kMondayStr), false),
                CheckedItem(WeekType.Two, getString(R.string.kTuesdayStr), false),
                CheckedItem(WeekType.Three, getString(R.string.kWednesdayStr), false),
                CheckedItem(WeekType.Four, getString(R.string.kThursdayStr), false),
                CheckedItem(WeekType.Five, getString(R.string.kFridayStr), false),
                CheckedItem(WeekType.Six, getString(R.string.kSaturdayStr), false),
                CheckedItem(WeekType.Sun, getString(R.string.kSundayStr), false)
            )
        }
        // A dayIndex of 2, for example, picks WeekType.Three, and the field then holds the other
        // six days.
        weekType = weekItems[dayIndex].value
        this.weekItems.clear()
        this.weekItems.addAll(weekItems.filter { it.value != weekType })
        // weekSpanLists needs an entry at dayIndex, or this throws.
        dragFrameLayout.setSpans(viewModel.weekSpanLists[dayIndex])
        updateFabVisibility(viewModel.weekSpanLists[dayIndex])
        viewModel.daySpans.observe(viewLifecycleOwner, Observer { list ->
            if (dayIndex == viewModel.selectedIndex && viewModel.planType == TimePlanType.WEEKLY) {
                dragFrameLayout.setSpans(viewModel.weekSpanLists[dayIndex])
                viewModel.refreshState()
                updateFabVisibility(viewModel.weekSpanLists[dayIndex])
            }
        })
        val weekTitles = listOf(
            getString(R.string.kMondayStr),
            getString(R.string.kTuesdayStr),
            getString(R.string.kWednesdayStr),
            getString(R.string.kThursdayStr),
            getString(R.string.kFridayStr),
            getString(R.string.kSaturdayStr),
            getString(R.string.kSundayStr)
        )
        scrollView.post(ScrollRunnable(this))
        scrollView.onScrollListener = ScrollYChangeListener(this)
        dragFrameLayout.onDragDropListener = ScrollEnabledSetter(this)
        dragFrameLayout.showMessage = ShowTimeUsedToast(this)
        fab_empty.setOnClickListener(ClearTimeSectionClickListener(this))
        dragFrameLayout.onItemDeleteListener = ShowDeleteSpanDialog(this)

        dragFrameLayout.onItemClickListener = NavigateToEditSpan(this)

        fab_add.setOnClickListener(AddSpanClickListener(this))

        fab_copy.setOnClickListener(CopyToClickListener(this))


        fab_empty.setOnClickListener(ClearDayClickListener(this, weekTitles))

        setBundleResultListener("ADD_TO_SWITCH_PLAN", PlanSpanResultHandler(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent must be a TimeWeeklyPlanFragment or the cast throws. A tag missing from mTags
        // gives dayIndex -1, which later fails in the weekItems lookup.
        val container = parentFragment as TimeWeeklyPlanFragment
        tags = container.mTags
        dayIndex = tags.indexOf(tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Synthetic view properties such as fab_copy and dragFrameLayout resolve against this
        // inflated view, so they work only after onCreateView.
        return inflater.inflate(R.layout.fragment_time_plan_item, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
