/*
 * Carries one schedule, its optional label and the selection callback to a bound row. The header
 * title is the schedule's date as yyyy-MM-dd, or empty when modeTime is null.
 */
package app.injection.schedule

import android.app.Application
import android.graphics.Color
import app.decor.HeaderItem
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule

class ScheduleItemViewModel constructor(
  @JvmField val schedule: PlaySchedule,
  val application: Application,
  @JvmField val label: String?,
  val onSelected: (PlaySchedule, Int) -> kotlin.Unit,
) : HeaderItem {
  val date: String = schedule.modeTime?.toString("yyyy-MM-dd").orEmpty()

  override val title: String
    get() = date

  /**
   * The sticky state is ignored for these rows.
   */
  override fun setSticky(sticky: Boolean) {
  }

  companion object {
    @JvmField
    val SELECTED_COLOR: Int = Color.parseColor("#FF007AFE")
  }
}
