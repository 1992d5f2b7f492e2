/*
 * Shows a single-choice popup of time zones and hands the chosen value to the view model. Each
 * click rebuilds the item list from scratch and checks the entry equal to the view model's
 * timeZone2 at that moment, so reopening the popup reflects whatever value is held then. The popup
 * gets the fragment's context, a fresh PopupInfo and a selection callback that passes the chosen
 * TimeZoneConfig to updateHikTimeZone. This listener keeps no state of its own between clicks; the
 * view model is its only shared state.
 */
package app.terminal.directconnect

import android.view.View
import app.popup.SingleCheckedPopup
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.TimeZoneConfig
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

/**
 * 时区选择按钮监听函数
 *
 * @property fragment 当前子界面
 * @property callback 关联的视图模型
 */
class TimeZoneClickListener(private val fragment : DirectConnectTerminalFragment,
                            private val callback : DirectConnectTerminalViewModel) :
    View.OnClickListener {
    /**
     * requireContext throws IllegalStateException if the fragment is not attached to a context
     * when the click arrives, and both the labels and the popup depend on it.
     */
    override fun onClick(v: View?) {
        // Read once and compared by equality against every item; each TimeZoneConfig value appears
        // only once in the list, so at most one item is checked, and a value absent from the list
        // opens the popup with nothing checked.
        val currentType = callback.timeZone2
        // Labels are resolved through the application context's resources rather than the
        // fragment's; the with block returns the list built inside it, and that list becomes
        // timezoneItemList.
        val timezoneItemList = with(fragment.requireContext().applicationContext) {
            // The list has 33 entries in order from WestEleven through Zero to EastThirteen, and
            // the popup receives them in that order; entries whose names end in _Half, _Haft or
            // _FortyFive sit between their named neighbours, for example WestFourth_Half between
            // WestFifth and WestFourth. Each Item pairs the value passed back on selection with
            // its string label and its checked flag, so adding a zone means adding one Item with
            // its own string resource and equality test.
            listOf(SingleCheckedPopup.Item(TimeZoneConfig.WestEleven,
                                           getString(R.string.kWestEleven),
                                           currentType == TimeZoneConfig.WestEleven),
                   SingleCheckedPopup.Item(TimeZoneConfig.WestTenth,
                                           getString(R.string.kWestTenth),
                                           currentType == TimeZoneConfig.WestTenth),
                   SingleCheckedPopup.Item(TimeZoneConfig.WestNinth,
                                           getString(R.string.kWestNinth),
                                           currentType == TimeZoneConfig.WestNinth),
                   SingleCheckedPopup.Item(TimeZoneConfig.WestEighth,
                                           getString(R.string.kWestEighth),
                                           currentType == TimeZoneConfig.WestEighth),
                   SingleCheckedPopup.Item(TimeZoneConfig.WestSeventh,
                                           getString(R.string.kWestSeventh),
                                           currentType == TimeZoneConfig.WestSeventh),
                   SingleCheckedPopup.Item(TimeZoneConfig.WestSixth,
                                           getString(R.string.kWestSixth),
                                           currentType == TimeZoneConfig.WestSixth),
                   SingleCheckedPopup.Item(TimeZoneConfig.WestFifth,
                                           getString(R.string.kWestFifth),
                                           currentType == TimeZoneConfig.WestFifth),
                   SingleCheckedPopup.Item(TimeZoneConfig.WestFourth_Half,
                                           getString(R.string.kWestFourth_Half),
                                           currentType == TimeZoneConfig.WestFourth_Half),
                   SingleCheckedPopup.Item(TimeZoneConfig.WestFourth,
                                           getString(R.string.kWestFourth),
                                           currentType == TimeZoneConfig.WestFourth),
                   SingleCheckedPopup.Item(TimeZoneConfig.WestThird_Half,
                                           getString(R.string.kWestThird_Half),
                                           currentType == TimeZoneConfig.WestThird_Half),
                   SingleCheckedPopup.Item(TimeZoneConfig.WestThird,
                                           getString(R.string.kWestThird),
                                           currentType == TimeZoneConfig.WestThird),
                   SingleCheckedPopup.Item(TimeZoneConfig.WestSecond,
                                           getString(R.string.kWestSecond),
                                           currentType == TimeZoneConfig.WestSecond),
                   SingleCheckedPopup.Item(TimeZoneConfig.WestFirst,
                                           getString(R.string.kWestFirst),
                                           currentType == TimeZoneConfig.WestFirst),
                   SingleCheckedPopup.Item(TimeZoneConfig.Zero,
                                           getString(R.string.kZero),
                                           currentType == TimeZoneConfig.Zero),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastFirst,
                                           getString(R.string.kEastFirst),
                                           currentType == TimeZoneConfig.EastFirst),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastSecond,
                                           getString(R.string.kEastSecond),
                                           currentType == TimeZoneConfig.EastSecond),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastThird,
                                           getString(R.string.kEastThird),
                                           currentType == TimeZoneConfig.EastThird),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastThird_Half,
                                           getString(R.string.kEastThird_Half),
                                           currentType == TimeZoneConfig.EastThird_Half),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastFourth,
                                           getString(R.string.kEastFourth),
                                           currentType == TimeZoneConfig.EastFourth),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastFourth_Haft,
                                           getString(R.string.kEastFourth_Haft),
                                           currentType == TimeZoneConfig.EastFourth_Haft),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastFifth,
                                           getString(R.string.kEastFifth),
                                           currentType == TimeZoneConfig.EastFifth),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastFifth_Half,
                                           getString(R.string.kEastFifth_Half),
                                           currentType == TimeZoneConfig.EastFifth_Half),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastFifth_FortyFive,
                                           getString(R.string.kEastFifth_FortyFive),
                                           currentType == TimeZoneConfig.EastFifth_FortyFive),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastSixth,
                                           getString(R.string.kEastSixth),
                                           currentType == TimeZoneConfig.EastSixth),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastSixth_Half,
                                           getString(R.string.kEastSixth_Half),
                                           currentType == TimeZoneConfig.EastSixth_Half),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastSeventh,
                                           getString(R.string.kEastSeventh),
                                           currentType == TimeZoneConfig.EastSeventh),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastEighth,
                                           getString(R.string.kEastEighth),
                                           currentType == TimeZoneConfig.EastEighth),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastNinth,
                                           getString(R.string.kEastNinth),
                                           currentType == TimeZoneConfig.EastNinth),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastNinth_Half,
                                           getString(R.string.kEastNinth_Half),
                                           currentType == TimeZoneConfig.EastNinth_Half),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastTenth,
                                           getString(R.string.kEastTenth),
                                           currentType == TimeZoneConfig.EastTenth),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastEleven,
                                           getString(R.string.kEastEleven),
                                           currentType == TimeZoneConfig.EastEleven),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastTwelve,
                                           getString(R.string.kEastTwelve),
                                           currentType == TimeZoneConfig.EastTwelve),
                   SingleCheckedPopup.Item(TimeZoneConfig.EastThirteen,
                                           getString(R.string.kEastThirteen),
                                           currentType == TimeZoneConfig.EastThirteen))
        }
        // A new PopupInfo with its default settings is created on every click, so no popup options
        // carry over from an earlier opening.
        val popupInfo = PopupInfo()
        // The popup is typed on TimeZoneConfig, so the lambda receives the exact value stored in
        // the chosen Item; its second parameter is ignored, and this listener changes the time
        // zone only through updateHikTimeZone.
        val popup: BasePopupView = SingleCheckedPopup<TimeZoneConfig>(fragment.requireContext(),
                                           fragment.getString(R.string.kChoiceTimeZone),
                                           timezoneItemList,
                                           8) { timezone, _ ->
            // 选中的回调都是在这里处理的
            callback.updateHikTimeZone(timezone)
        }
        // 计算出的弹窗类型没有被使用
        // Attached before show() so the popup has its info when displayed.
        popup.popupInfo = popupInfo
        // The listener keeps no reference to the popup, so each click builds and shows a new
        // instance.
        popup.show()
    }
}
