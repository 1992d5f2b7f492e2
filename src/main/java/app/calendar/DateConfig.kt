/*
 * Wraps a date as a picker wheel entry. Its text is the shared today label when the date falls on
 * the same calendar day as the companion's today, and otherwise the date formatted with the shared
 * pattern. Both setters change the text of every instance.
 */
package app.calendar

import org.joda.time.DateTime

class DateConfig(val date: DateTime) : com.contrarywind.interfaces.IPickerViewData {
    companion object {

        @JvmField
        var todayLabel: String = "Today"
        @JvmField
        var dateFormat: String = "MM月dd日 EEE"
        @JvmField
        val today = DateTime()

        fun setDateFormat(format: String) {
            dateFormat = format
        }

        fun setTodayLabel(label: String) {
            todayLabel = label
        }

        /**
         * Compares only getYear() and getDayOfYear(); any other field of the two dates may differ.
         */
        fun isSameDay(a: DateTime, b: DateTime): Boolean {
            return a.year == b.year && a.dayOfYear == b.dayOfYear
        }

    }

    override fun getPickerViewText(): String {
        // With the default pattern, any other day shows as zero-padded month and day, then the
        // short weekday name.
        return if (isSameDay(date, today)) todayLabel else date.toString(dateFormat)
    }

}
