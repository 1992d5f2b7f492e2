/*
 * Kinds of dynamic material, each written by Jackson as its camel-case value string and read back
 * through from.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.JsonValue

@JsonTypeName("dynamicMaterialType")
enum class DynamicType(@get:JsonValue val value: String) {

    Web("web"),
    Socket("socket"),
    Rss("rss"),
    Call("call"),
    RealStream("realStream"),
    GeneralData("generalData"),
    PicUrl("picUrl"),
    CapturePic("capturePic"),
    DynamicPic("dynamicPic"),
    Character("character");

    companion object {
        /**
         * The comparison is case-sensitive, so "realstream" does not match RealStream and gives
         * null.
         */
        @JvmStatic
        @JsonCreator
        fun from(value: String?): DynamicType? = values().find { it.value == value }

    }

}
