/*
 * Applies the result bundle from the week/day plan editor to the view model. key_plan_type true
 * selects the volume plan fields and false selects the switch plan fields; plan_week_or_day_type
 * true means a day plan. A day plan sets the spans and clears the schedules, and a weekly plan
 * clears the spans and sets the schedules.
 */
package app.terminal.directconnect

import android.os.Bundle
import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType
import com.hikvision.ralrato.obj.vo.terminal.TimePlanDayVo
import com.hikvision.ralrato.obj.vo.terminal.TimePlanWeekVo

/**
 * 处理周计划/日计划的返回结果，把数据设置到视图模型中
 *
 * @property planEditor 关联的视图模型
 */
class TimePlanTypeSelector(private val planEditor: DirectConnectTerminalViewModel) :
    (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        val isDayType = bundle.getBoolean(
            "plan_week_or_day_type")
        // Both parcelables must be present even though only one is used, or the assertions throw;
        // example: key_plan_type false with plan_week_or_day_type true sets timePlanType to DAY
        // and switchSpans to the day list, and leaves the switch schedules empty.
        val timePlanDayVo = bundle.getParcelable<TimePlanDayVo>("key_plan")!!
        val timePlanWeekVo = bundle.getParcelable<TimePlanWeekVo>("key_week")!!
        if (bundle.getBoolean("key_plan_type")) {
            if (isDayType) {
                planEditor.volumeTimePlanType = TimePlanType.DAY
                planEditor.volumeSpans = timePlanDayVo.switchSpanList
                planEditor.setVolumeSchedules(listOf())
            } else {
                planEditor.volumeTimePlanType = TimePlanType.WEEKLY
                planEditor.volumeSpans = listOf()
                planEditor.setVolumeSchedules(timePlanWeekVo.switchSpanList)
            }
        } else {
            if (isDayType) {
                planEditor.timePlanType = TimePlanType.DAY
                planEditor.switchSpans = timePlanDayVo.switchSpanList
                planEditor.setSwitchSchedules(listOf())
            } else {
                planEditor.timePlanType = TimePlanType.WEEKLY
                planEditor.switchSpans = listOf()
                planEditor.setSwitchSchedules(timePlanWeekVo.switchSpanList)
            }
        }
    }

}
