/*
 * Helpers build a multiple-choice popup, a single-choice picker or a time-range popup, attach a
 * fresh PopupInfo and show it at once. Each one follows the same order: create the view, set
 * popupInfo, then call show(). Default arguments let the list popups size themselves to every item
 * unless a smaller count is passed.
 */
package app.popup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupType

object PopupLauncher {
    /**
     * With the default maxSelected of items.size, the height check in MultipleCheckedDialog fails,
     * so the list keeps its layout height.
     */
    fun <T> showCheckedDialog(
        context: Context,
        title: String,
        items: List<MultipleCheckedDialog.CheckedItem<T>>,
        maxSelected: Int = items.size,
        confirmCallback: (List<MultipleCheckedDialog.CheckedItem<T>>) -> Unit
    ) {
        val layoutParams = PopupInfo()
        val b: BasePopupView = MultipleCheckedDialog(context, title, items, maxSelected, confirmCallback)
        // The PopupType.Center / PopupType.Bottom result is not stored, so only layoutParams
        // reaches the popup.
        if (b is CenterPopupView)
            PopupType.Center
        else
            PopupType.Bottom
        b.popupInfo = layoutParams
        b.show()
    }

    fun <T> showPickerDialog(
        context: Context,
        title: String,
        items: List<SingleCheckedPopup.Item<T>>,
        visibleCount: Int = items.size,
        onItemSelected: (T, Int) -> Unit
    ) {
        val layoutParams = PopupInfo()
        val b: BasePopupView = SingleCheckedPopup(context, title, items, visibleCount, onItemSelected)
        if (b is CenterPopupView)
            PopupType.Center
        else
            PopupType.Bottom
        b.popupInfo = layoutParams
        b.show()
    }

    /**
     * rangeType chooses which edge of the range is edited. baseHour is passed unchanged to
     * TimeRangePicker, which reads it as a gap in minutes between start and end.
     */
    fun showTimeRangeDialog(
        context: Context,
        minTime: TimeContentRange, maxTime: TimeContentRange,
        rangeType: RangeEdge = RangeEdge.START,//是开始还是结束
        baseHour: Int = 30,
        confirmCallback: (timeRange: TimeContentRange?) -> Unit
    ) {
        val layoutParams = PopupInfo()
        val b: BasePopupView =
            TimeRangePicker(context, minTime, maxTime, rangeType, baseHour, confirmCallback)
        if (b is CenterPopupView)
            PopupType.Center
        else
            PopupType.Bottom
        b.popupInfo = layoutParams
        b.show()
    }
}
