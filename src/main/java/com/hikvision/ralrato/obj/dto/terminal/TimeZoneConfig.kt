/*
 * Maps the fixed GMT offset strings a terminal uses to enum constants, each paired with an Android
 * string resource for its display label. The constants run in ascending offset order from
 * GMT-11:00 to GMT+13:00, including half-hour offsets and +5:45, so values() returns them in that
 * order for pickers. The from method turns a stored or received offset string back into its
 * constant.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.StringRes
import com.hikvision.focsign.mobile.R

/**
 * 时区配置表
 * @property value String
 */

enum class TimeZoneConfig(
        val value: String,
        @StringRes val res: Int) {
    WestEleven("GMT-11:00",  R.string.kWestEleven),
    WestTenth("GMT-10:00",   R.string.kWestTenth),
    WestNinth("GMT-9:00",    R.string.kWestNinth),
    WestEighth("GMT-8:00",   R.string.kWestEighth),
    WestSeventh("GMT-7:00",  R.string.kWestSeventh),
    WestSixth("GMT-6:00",    R.string.kWestSixth),
    WestFifth("GMT-5:00",    R.string.kWestFifth),
    WestFourth_Half("GMT-4:30", R.string.kWestFourth_Half),
    WestFourth("GMT-4:00",   R.string.kWestFourth),
    WestThird_Half("GMT-3:30", R.string.kWestThird_Half),
    WestThird("GMT-3:00",    R.string.kWestThird),
    WestSecond("GMT-2:00",   R.string.kWestSecond),
    WestFirst("GMT-1:00",    R.string.kWestFirst),
    /**
     * Only this value uses a two-digit hour, while the others use one digit up to 9 and two from
     * 10, so lookups must pass exactly this text.
     */
    Zero("GMT+00:00",        R.string.kZero),
    EastFirst("GMT+1:00",    R.string.kEastFirst),
    EastSecond("GMT+2:00",   R.string.kEastSecond),
    EastThird("GMT+3:00",    R.string.kEastThird),
    EastThird_Half("GMT+3:30",   R.string.kEastThird_Half),
    EastFourth("GMT+4:00",   R.string.kEastFourth),
    EastFourth_Haft("GMT+4:30", R.string.kEastFourth_Haft),
    EastFifth("GMT+5:00",    R.string.kEastFifth),
    EastFifth_Half("GMT+5:30",   R.string.kEastFifth_Half),
    EastFifth_FortyFive("GMT+5:45",  R.string.kEastFifth_FortyFive),
    EastSixth("GMT+6:00",    R.string.kEastSixth),
    EastSixth_Half("GMT+6:30",   R.string.kEastSixth_Half),
    EastSeventh("GMT+7:00",      R.string.kEastSeventh),
    EastEighth("GMT+8:00",       R.string.kEastEighth),
    EastNinth("GMT+9:00",        R.string.kEastNinth),
    EastNinth_Half("GMT+9:30",   R.string.kEastNinth_Half),
    EastTenth("GMT+10:00",       R.string.kEastTenth),
    EastEleven("GMT+11:00",      R.string.kEastEleven),
    EastTwelve("GMT+12:00",      R.string.kEastTwelve),
    EastThirteen("GMT+13:00",    R.string.kEastThirteen);

    companion object {
        /**
         * Makes the lookup callable from Java as TimeZoneConfig.from(...) without going through
         * Companion.
         */
        @JvmStatic
        fun from(value: String): TimeZoneConfig {
            // Linear scan with an exact, case-sensitive string match, so "GMT+5:45" returns
            // EastFifth_FortyFive but "GMT+05:45" matches nothing.
            for (config in values()) {
                if (config.value == value)
                    return config
            }
            // Reached for any text that matches no constant, including an empty string, so callers
            // must supply a listed offset or catch this exception.
            throw IllegalArgumentException("unknown value $value for TimeZoneConfig")
        }
    }
}
