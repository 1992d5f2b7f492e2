package app.calendar

import org.joda.time.DateTime

class YearAdapter(val date: DateTime) : com.contrarywind.adapter.WheelAdapter<Any> {

    // Number of days in the year of [date].
    override fun getItemsCount(): Int {
        return if (date.chronology.year().isLeap(date.millis)) 366 else 365
    }

    override fun getItem(position: Int): Any {
        // Shifted by one, so items run from date.withDayOfYear(1) through
        // date.withDayOfYear(getItemsCount()), never date.withDayOfYear(0).
        return DateConfig(date.withDayOfYear(position + 1))
    }

    override fun indexOf(o: Any): Int {
        return (0 until getItemsCount()).firstOrNull { getItem(it) == o } ?: -1
    }

}
