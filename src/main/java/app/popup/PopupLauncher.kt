package app.popup

import android.content.Context
import d.h.b.e.b
import d.h.b.e.d_2
import d.h.b.e.g
import d.h.b.f.e

object PopupLauncher {
    fun <T> showCheckedDialog(
        context: Context,
        title: String,
        items: List<MultipleCheckedDialog.CheckedItem<T>>,
        maxSelected: Int = items.size,
        confirmCallback: (List<MultipleCheckedDialog.CheckedItem<T>>) -> Unit
    ) {
        val layoutParams = g()
        // maxSelected defaults to items.size, which leaves the list height uncapped.
        val b: b = MultipleCheckedDialog(context, title, items, maxSelected, confirmCallback)
        // The e.Center / e.Bottom result is not stored, so only layoutParams reaches the popup.
        if (b is d_2)
            e.Center
        else
            e.Bottom
        b.a_4 = layoutParams
        b.q()
    }

    fun <T> showPickerDialog(
        context: Context,
        title: String,
        items: List<SingleCheckedPopup.Item<T>>,
        visibleCount: Int = items.size,
        onItemSelected: (T, Int) -> Unit
    ) {
        val layoutParams = g()
        val b: b = SingleCheckedPopup(context, title, items, visibleCount, onItemSelected)
        if (b is d_2)
            e.Center
        else
            e.Bottom
        b.a_4 = layoutParams
        b.q()
    }

    fun showTimeRangeDialog(
        context: Context,
        minTime: TimeContentRange, maxTime: TimeContentRange,
        rangeType: RangeEdge = RangeEdge.START,//是开始还是结束
        baseHour: Int = 30,
        confirmCallback: (timeRange: TimeContentRange?) -> Unit
    ) {
        val layoutParams = g()
        // baseHour defaults to 30, the minimum gap in minutes between start and end. rangeType
        // defaults to START.
        val b: b =
            TimeRangePicker(context, minTime, maxTime, rangeType, baseHour, confirmCallback)
        if (b is d_2)
            e.Center
        else
            e.Bottom
        b.a_4 = layoutParams
        b.q()
    }
}
