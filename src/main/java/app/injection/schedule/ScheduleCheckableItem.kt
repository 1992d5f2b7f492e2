/*
 * Wraps a PlaySchedule as a selectable, data-bound list row whose header title is the schedule's
 * date. Checking the row stores the flag, notifies the binding's checked property and then passes
 * the new state and the item to the owner's callback. The sticky flag is kept as highlight.
 */
package app.injection.schedule

import android.app.Application
import androidx.databinding.BaseObservable
import app.decor.HeaderItem
import com.hikvision.focsign.mobile.BR
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import app.state.SelectedTerminalAdapter.SelectableItem

class ScheduleCheckableItem internal constructor(
  @JvmField val application: Application,
  @JvmField val schedule: PlaySchedule,
  private val onCheckedChanged: (Boolean, ScheduleCheckableItem) -> kotlin.Unit,
) : BaseObservable(), HeaderItem, SelectableItem {
  override val name: String? = schedule.scheduleName

  /**
   * modeTime is formatted as yyyy-MM-dd, or becomes an empty string when modeTime is null.
   */
  val date: String = schedule.modeTime?.toString("yyyy-MM-dd").orEmpty()

  @JvmField
  var checked: Boolean = false

  @JvmField
  var highlight: Boolean = false

  override val title: String
    get() = date

  override fun setChecked(checked: Boolean) {
    this.checked = checked
    // data-binding field id
    notifyPropertyChanged(BR.checked)

    // Runs after the notification, so the callback already sees the updated checked field.
    onCheckedChanged(checked, this)
  }

  override fun setSticky(sticky: Boolean) {
    highlight = sticky
  }

  fun isHighlighted(): Boolean = highlight
}
