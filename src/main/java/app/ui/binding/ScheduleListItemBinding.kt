/*
 * Binds one schedule card to a ScheduleItemViewModel. The card shows the schedule name with an
 * optional highlighted label match, approval text and colour, play type, mode time and shared or
 * private status. Only setViewModel (bit 1) and invalidateAll (bit 2) mark the card dirty. The
 * view model is never registered for observation and onFieldChange always returns false, so
 * changes inside a view model already set appear only after setViewModel is called again. Taps on
 * the card and the arrow reach onItemClick through two ItemClickListener objects.
 */
package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.injection.schedule.ScheduleItemViewModel
import app.ui.listeners.ItemClickListener
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import common.binding.BindingAdapters
import java.util.Locale

/**
 * The value 0 passed to the super constructor means this binding has no observable local fields.
 */
class ScheduleListItemBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  _bindings: Array<Any?>
) : ScheduleItemBinding(bindingComponent, root, 0, _bindings[9] as View, _bindings[10] as ImageView, _bindings[7] as ImageView, _bindings[4] as TextView, _bindings[3] as TextView, _bindings[5] as TextView, _bindings[6] as TextView, _bindings[8] as TextView, _bindings[2] as View), ItemClickListener.ItemClickCallback {
  /**
   * Starting at -1 reports pending work until the first executeBindings clears it.
   */
  @JvmField
  var dirtyFlags: Long = -1L

  val rootLayout: FrameLayout

  val cardView: CardView

  val detailClickListener: View.OnClickListener

  val editClickListener: View.OnClickListener

  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
      bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds))

  init {
    this.rootLayout = _bindings[0] as FrameLayout
    this.rootLayout.setTag(null)
    this.cardView = _bindings[1] as CardView
    this.cardView.setTag(null)
    this.more.setTag(null)
    this.scheduleInfo.setTag(null)
    this.scheduleName.setTag(null)
    this.scheduleStatus.setTag(null)
    this.schedulePlayType.setTag(null)
    this.shareStatus.setTag(null)
    this.colorBar.setTag(null)
    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    // Listener 1 goes on cardView and listener 2 on arrowIcon. That number becomes the position in
    // onItemClick.
    this.detailClickListener = ItemClickListener(this, 1)
    this.editClickListener = ItemClickListener(this, 2)
    invalidateAll()
  }

  override fun setViewModel(viewModel: ScheduleItemViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 1
    }
    notifyPropertyChanged(BR.viewModel)
    super.requestRebind()
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
      setViewModel(variable as ScheduleItemViewModel?)
    } else {
      variableSet = false
    }
    return variableSet
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
      return false
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2
    }
    requestRebind()
  }

  override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    return false
  }

  public override fun executeBindings() {
    var flags = 0L
    synchronized(this) {
      flags = dirtyFlags
      dirtyFlags = 0L
    }
    val viewModel: ScheduleItemViewModel? = this.viewModel
    var approveStateColor = 0
    var schedulePlayTypeText: String? = null
    var scheduleNameText: CharSequence? = null
    var approveStateText: String? = null
    var shareStatusText: String? = null
    var modeTimeText: String? = null
    // Mask 0x3 covers both a new view model and a full rebind. With a null view model, every text
    // stays null and the colour is 0. The colour bar then becomes transparent and the share label
    // shows the private text.
    if ((flags and 0x3L) != 0L) {
      var schedule: PlaySchedule? = null
      if (viewModel != null) {
        approveStateText = viewModel.application.getString(BindingAdapters.approveStateText(viewModel.schedule.approveState))
        approveStateColor = BindingAdapters.approveStateColor(viewModel.schedule.approveState)
        val label = viewModel.label
        if (label == null) {
          scheduleNameText = viewModel.schedule.scheduleName
        } else {
          // Highlight the first case-insensitive occurrence of the label in the schedule name.
          val span = ForegroundColorSpan(ScheduleItemViewModel.SELECTED_COLOR)
          val name = viewModel.schedule.scheduleName.orEmpty()
          // Example: the name "Morning Loop" with the label "loop" gives index 8, so characters 8
          // to 12 are coloured. With no match the plain name is kept.
          val index = name.lowercase(Locale.ROOT).indexOf(label.lowercase(Locale.ROOT))
          val highlightedName = SpannableString(name)
          if (index >= 0) {
            highlightedName.setSpan(span, index, label.length + index, 17)
          }
          scheduleNameText = highlightedName
        }
        // A null schedule type leaves the play-type text null, which clears that view.
        schedulePlayTypeText = when (viewModel.schedule.scheduleType) {
          ScheduleType.DAILY -> viewModel.application.getString(R.string.kPlayByDay)
          ScheduleType.WEEKLY -> viewModel.application.getString(R.string.kPlayByWeek)
          ScheduleType.LOOP -> viewModel.application.getString(R.string.kLoopPlay)
          ScheduleType.SELF_DEFINE -> viewModel.application.getString(R.string.kPlayByCustom)
          ScheduleType.DEFAULT -> viewModel.application.getString(R.string.kPlayByDefault)
          null -> null
        }
        schedule = viewModel.schedule
      }
      val shareProperty: ShareProperty? = schedule?.shareProperty
      val modeTime = schedule?.modeTime
      val isPublic = shareProperty == ShareProperty.PUBLIC
      flags = flags or (if (isPublic) 8L else 4L)
      // modeTime is formatted with the HH:mm:ss pattern, for example 08:05:00. A null modeTime
      // leaves the info text null.
      modeTimeText = modeTime?.toString("HH:mm:ss")
      shareStatusText = shareStatus.resources
          .getString(if (isPublic) R.string.kShared else R.string.kPrivate)
    }
    // Click listeners are attached only on a full rebind, since they never change after init.
    if ((flags and 0x2L) != 0L) {
      BindingAdapters.setOnClick(cardView, detailClickListener)
      BindingAdapters.setOnClick(arrowIcon, editClickListener)
    }
    if ((flags and 0x3L) != 0L) {
      TextViewBindingAdapter.setText(scheduleInfo, modeTimeText)
      TextViewBindingAdapter.setText(scheduleName, scheduleNameText)
      TextViewBindingAdapter.setText(scheduleStatus, approveStateText)
      scheduleStatus.setTextColor(approveStateColor)
      TextViewBindingAdapter.setText(schedulePlayType, schedulePlayTypeText)
      TextViewBindingAdapter.setText(shareStatus, shareStatusText)
      // The colour bar reuses the approval colour set on scheduleStatus, so the two always match.
      val drawable = ColorDrawable(approveStateColor)
      colorBar.background = drawable
    }
  }

  /**
   * Position 1 (card) sends code 2 and position 2 (arrow) sends code 1. Other positions, or a null
   * view model, do nothing.
   */
  public override fun onItemClick(position: Int, v: View?) {
    val viewModel: ScheduleItemViewModel? = this.viewModel
    if (position != 1) {
      if (position == 2) {
        if (viewModel != null) {
          viewModel.onSelected(viewModel.schedule, 1)
        }
      }
    } else {
      if (viewModel != null) {
        viewModel.onSelected(viewModel.schedule, 2)
      }
    }
  }

  companion object {
    private val includes: ViewDataBinding.IncludedLayouts?

    @JvmField
    val viewsWithIds: SparseIntArray

    init {
      includes = null
      viewsWithIds = SparseIntArray()
      // These views are found by id and placed in slots 9 and 10 of the 11-slot binding array.
      viewsWithIds.put(R.id.divider, 9)
      viewsWithIds.put(R.id.more, 10)
    }
  }
}
