/*
 * Shows one weekday's play schedule spans in a draggable time grid and handles adding, editing,
 * deleting, clearing and copying them. onCreate takes the WeekSpanViewModel scoped to the parent
 * fragment, so every day page shares the same weekSpans lists, and derives dayIndex. onCreateView
 * inflates the binding before onActivityCreated wires the layout callbacks, buttons and observers.
 * Each change to a day edits viewModel.weekSpans[dayIndex] and then calls recountSpans and
 * updateVisibility, keeping layout, counts and buttons in step. Adds and edits go through
 * navigation to another screen and return through the back-stack entry's saved state.
 */
package app.schedule.content.day

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.di.ScopeMarker
import app.popup.MultipleCheckedDialog
import app.popup.PopupLauncher
import app.schedule.search.WeekSpanViewModel
import app.util.ViewUtils
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.ScheduleDayContentFragmentBinding
import com.hikvision.ralrato.obj.WeekType
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.infopub.ui.schedule.content.ScheduleWeekContentFragment
import com.hikvision.ralrato.util.AutoClearedValue
import com.hikvision.ralrato.widget.LockableNestedScrollView
import com.hjq.toast.ToastUtils
import log.core.LogRegistry
import widget.dialog.SimpleDialog

class ScheduleDayContentFragment: Fragment(), ScopeMarker {
  internal var binding: ScheduleDayContentFragmentBinding by AutoClearedValue(this)
  internal lateinit var viewModel: WeekSpanViewModel
  private lateinit var mTags: List<String>
  var dayIndex = 0
    private set
  private val dayNames by lazy {
    arrayListOf(getString(R.string.kMondayStr), getString(R.string.kTuesdayStr),
        getString(R.string.kWednesdayStr), getString(R.string.kThursdayStr),
        getString(R.string.kFridayStr), getString(R.string.kSaturdayStr),
        getString(R.string.kSundayStr))
  }
  private val weekItems by lazy {
    arrayListOf(
        MultipleCheckedDialog.CheckedItem(WeekType.One, getString(R.string.kMondayStr), false),
        MultipleCheckedDialog.CheckedItem(WeekType.Two, getString(R.string.kTuesdayStr), false),
        MultipleCheckedDialog.CheckedItem(WeekType.Three, getString(R.string.kWednesdayStr), false),
        MultipleCheckedDialog.CheckedItem(WeekType.Four, getString(R.string.kThursdayStr), false),
        MultipleCheckedDialog.CheckedItem(WeekType.Five, getString(R.string.kFridayStr), false),
        MultipleCheckedDialog.CheckedItem(WeekType.Six, getString(R.string.kSaturdayStr), false),
        MultipleCheckedDialog.CheckedItem(WeekType.Sun, getString(R.string.kSundayStr), false))
  }
  private val otherWeeks = arrayListOf<MultipleCheckedDialog.CheckedItem<WeekType>>()
  private val copyTargets = arrayListOf<MultipleCheckedDialog.CheckedItem<WeekType>>()
  private var weekType: WeekType = WeekType.One
  /**
   * This is a field rather than view state, so the first scroll to the hour happens once per
   * fragment instance even if the view is recreated.
   */
  private var firstLayout = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModelProvider(requireParentFragment()).get(
        WeekSpanViewModel::class.java)
    // The parent must be a ScheduleWeekContentFragment, or this cast throws ClassCastException.
    // This fragment's tag must also be in mTags: indexOf gives -1 for a missing tag, and dayIndex
    // must be 0 to 6 for the weekItems and dayNames lookups.
    mTags = (parentFragment as ScheduleWeekContentFragment).mTags
    // The page's position in the week follows from its fragment tag.
    dayIndex = mTags.indexOf(tag)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    binding.lifecycleOwner = viewLifecycleOwner
    // Example: dayIndex 2 gives weekType Three, and otherWeeks becomes the six other days offered
    // by the copy dialog. Clearing first keeps it at six if this runs again on the same instance.
    weekType = weekItems[dayIndex].value
    otherWeeks.clear()
    otherWeeks.addAll(weekItems.filter { it.value != weekType })
    binding.dragFrameLayout.setSpans(viewModel.weekSpans[dayIndex])
    updateVisibility(viewModel.weekSpans[dayIndex])
    // Every day page observes the shared spanLive, but only the page at viewModel.selectedIndex
    // reloads its spans, recounts and refreshes its buttons.
    viewModel.spanLive.observe(viewLifecycleOwner) {
      if (dayIndex == viewModel.selectedIndex) {
        binding.dragFrameLayout.setSpans(viewModel.weekSpans[dayIndex])
        viewModel.recountSpans()
        updateVisibility(viewModel.weekSpans[dayIndex])
      }
    }
    // post defers the scroll until the scroll view has been laid out.
    binding.scrollView.post {
      if (firstLayout) {
        binding.dragFrameLayout.scrollToHour(binding.scrollView)
        firstLayout = false
      }
    }
    binding.scrollView.onScrollListener = object :
        LockableNestedScrollView.OnScrollListener {
      override fun onScroll(scrollY: Int) {
        LogRegistry.logI("ScheduleDayContentFragment", scrollY.toString())
        binding.dragFrameLayout.dragFrameScrollY = scrollY
      }
    }
    // While the callback reports true, scrolling is locked, and false unlocks it.
    binding.dragFrameLayout.onDragDropListener = { isDrop ->
      if (isDrop) {
        binding.scrollView.scrollingEnabled = false
      } else {
        binding.scrollView.scrollingEnabled = true
      }
    }
    binding.dragFrameLayout.showMessage = {
      ToastUtils.show(R.string.kTimeUsedByOtherProgram)
    }
    // Asks before deleting. Cancel only closes the dialog, while confirm hands the view and span
    // to DeleteConfirmListener, which removes both and refreshes this page.
    binding.dragFrameLayout.onItemDeleteListener = { view, span ->
      val content = getString(R.string.kClearAllTimeFrameProgram)
      val cancel = getString(R.string.kCancel)
      val confirm = getString(R.string.kConfirm)
      val dialog = SimpleDialog(requireActivity())
      val contentView = TextView(this.requireActivity())
      val spacing = ViewUtils.styleText(contentView, R.color.text_color_normal, content, 17,
          16F)
      ViewUtils.layoutText(contentView, 24F, spacing, spacing, dialog,
          contentView)
      dialog.setLeftText(cancel)
      dialog.setRightText(confirm)
      dialog.leftListener = HideDialogListener()
      dialog.setRightTextColor(R.color.colorPrimary)
      dialog.rightListener = DeleteConfirmListener(this, view, span)
      dialog.show()
    }
    // Marks the span as edited before opening the add screen, so the result observer below skips
    // adding it a second time when it comes back. toTypedArray passes a new array of the day's
    // spans.
    binding.dragFrameLayout.onItemClickListener = { span ->
      span.isEdit = true
      val action = ScheduleWeekContentFragmentDirections.create(
          viewModel.weekSpans[dayIndex].toTypedArray(),
          span, viewModel.screenType)
      findNavController().navigate(action)
    }
    binding.fabAdd.setOnClickListener {
      // A day holds at most eight programs.
      if (viewModel.weekSpans[dayIndex].size < 8) {
        val action = ScheduleWeekContentFragmentDirections.create(
            viewModel.weekSpans[dayIndex].toTypedArray(),
            PlayScheduleSpan(), viewModel.screenType)
        findNavController().navigate(action)
      } else {
        ToastUtils.show(R.string.kMaxProgramAddError)
      }
    }
    // Passes the checked days and viewModel.selectedIndex to copyToWeekdays. An empty selection
    // leaves copyTargets and the view model untouched.
    binding.fabEmpty.setOnClickListener {
      PopupLauncher.showCheckedDialog(requireContext(), getString(R.string.kCopyTo),
          otherWeeks) { items ->
        if (items.isNotEmpty()) {
          copyTargets.clear()
          copyTargets.addAll(items)
          viewModel.copyToWeekdays(copyTargets, viewModel.selectedIndex)
        }
      }
    }
    // Clears the whole day after confirmation, naming the day in the message via
    // dayNames[dayIndex].
    binding.fabExtra.setOnClickListener {
      val content = getString(R.string.kClearSomeDayAllTimeFrameProgram,
          dayNames[dayIndex])
      val cancel = getString(R.string.kCancel)
      val confirm = getString(R.string.kConfirm)
      val dialog = SimpleDialog(requireActivity())
      val contentView = TextView(this.requireActivity())
      val spacing = ViewUtils.styleText(contentView, R.color.text_color_normal, content, 17,
          16F)
      ViewUtils.layoutText(contentView, 24F, spacing, spacing, dialog,
          contentView)
      dialog.setLeftText(cancel)
      dialog.setRightText(confirm)
      dialog.leftListener = HideDialogAction()
      dialog.setRightTextColor(R.color.colorPrimary)
      // Clears the layout and the stored list together, then hides fabEmpty and fabExtra because
      // the list is now empty.
      dialog.rightListener = SimpleDialog.OnButtonClickListener { dialog ->
        binding.dragFrameLayout.clearSpans()
        viewModel.weekSpans[dayIndex].clear()
        viewModel.recountSpans()
        updateVisibility(viewModel.weekSpans[dayIndex])
        dialog.dismissWithAnimation(false)
      }
      dialog.show()
    }
    // The add screen hands the span to the week's back-stack entry, which all day pages share:
    // only the selected day's page takes it and adds it; spans opened for editing are skipped.
    val results = findNavController().currentBackStackEntry!!.savedStateHandle
    // Removing the key before handling means a later delivery of the same Bundle fails the
    // contains check and is ignored, so each result is added at most once. A Bundle without
    // playScheduleSpan throws on the !!.
    results.getLiveData<Bundle>("ADD_TO_SCHEDUL").observe(viewLifecycleOwner) { result ->
      if (dayIndex == viewModel.selectedIndex && results.contains("ADD_TO_SCHEDUL")) {
        results.remove<Bundle>("ADD_TO_SCHEDUL")
        val span: PlayScheduleSpan = result.getParcelable<PlayScheduleSpan>("playScheduleSpan")!!
        if (!span.isEdit) {
          viewModel.weekSpans[dayIndex].add(span)
          viewModel.selectWeek(dayIndex)
          viewModel.recountSpans()
          updateVisibility(viewModel.weekSpans[dayIndex])
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater,
    container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = ScheduleDayContentFragmentBinding.inflate(inflater, container,
        false)
    return binding.root
  }

  /**
   * Only fabEmpty and fabExtra follow the list: an empty day hides both, any span shows both, and
   * fabAdd is left as it is.
   */
  fun updateVisibility(spans: List<PlayScheduleSpan>) {
    if (spans.isEmpty()) {
      binding.fabEmpty.visibility = View.GONE
      binding.fabExtra.visibility = View.GONE
    } else {
      binding.fabEmpty.visibility = View.VISIBLE
      binding.fabExtra.visibility = View.VISIBLE
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
