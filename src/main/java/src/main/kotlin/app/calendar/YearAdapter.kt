package app.calendar

import r1.b.a.b

class YearAdapter(val date: b) : d.e.a.a {

    // Number of days in the year of [date].
    override fun a(): Int {
        return if (date.b.H().b(date.a)) 366 else 365
    }

    override fun getItem(position: Int): Any {
        // Shifted by one, so items run from date.a(1) through date.a(a()), never date.a(0).
        return DateConfig(date.a(position + 1))
    }

}
