package app.calendar

import r1.b.a.b

class DateConfig(val date: b) : d.e.b.a {
    companion object {

        @JvmField
        var todayLabel: String = "Today"
        @JvmField
        var dateFormat: String = "MM月dd日 EEE"
        @JvmField
        val today = b()

        fun setDateFormat(format: String) {
            dateFormat = format
        }

        fun setTodayLabel(label: String) {
            todayLabel = label
        }

        /**
         * Compares only g() and a(); any other field of the two dates may differ.
         */
        fun isSameDay(a: b, b: b): Boolean {
            return a.g() == b.g() && a.a() == b.a()
        }

    }

}
