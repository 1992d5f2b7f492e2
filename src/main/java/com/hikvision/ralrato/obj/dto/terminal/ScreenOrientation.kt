/*
 * Screen rotation in degrees, each constant paired with its degree string.
 */
package com.hikvision.ralrato.obj.dto.terminal

/**
 * 屏幕方向
 */
enum class ScreenOrientation(val value: String) {

    ZeroDegree("0"),
    NinetyDegree("90"),
    OneHundredDegree("180"),
    TwoHundredDegree("270");

    companion object {

        /**
         * Matching is exact, so "90" gives NinetyDegree while "90.0" or " 90" throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun from(s: String): ScreenOrientation = values().find {
            it.value == s
        } ?: throw IllegalArgumentException("unknown value $s for ScreenOrientation")
    }
}
