/*
 * Resolution presets kept as strings like "1920*1080", plus selfDefine, and parsed back by from.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 分辨率
 */
enum class Resolution (@get:JsonValue val value : String) {
    R_1920_1080("1920*1080"),
    R_1080_1920("1080*1920"),
    R_3840_2160("3840*2160"),
    R_2160_3840("2160*3840"),
    R_SELF_DEFINE("selfDefine");

    companion object {

        @JvmStatic
        @JsonCreator
        fun from(s : String) : Resolution{
            // Matching is exact: "1920x1080" or "1920 * 1080" finds no constant and reaches the
            // throw below.
            for (res in values()) {
                if (res.value == s){
                    return res
                }
            }
            throw IllegalArgumentException("unknown value '$s' for Resolution")
        }
    }
}
