/*
 * Mirrors the dynamic Call material for Jackson. Unknown incoming properties are ignored, null
 * fields are left out when writing, the background picture id travels as backPicId, and both lists
 * are written with each element wrapped in an object named by its type. toCall and from copy the
 * same nine fields in matching positional order, so adding or reordering a Call constructor
 * parameter means updating both.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.program

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.AlignType
import com.hikvision.ralrato.obj.dto.material.dynamic.Call
import com.hikvision.ralrato.obj.dto.material.dynamic.HeadData
import com.hikvision.ralrato.obj.dto.material.dynamic.ItemStyle
import com.hikvision.ralrato.obj.dto.material.dynamic.RefreshDirection

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeName("Call")
@Keep
class CallCompat(
    var tableRow: Int = 0,
    var tableColumn: Int = 0,
    var tableDirection: String? = null,
    var tableType: String? = null,
    @JsonProperty("backPicId")
    var backgroundPicId: Int = 0,
    var alignType: AlignType? = null,
    var refreshDirection: RefreshDirection? = null,

    @JsonProperty("HeadDataList")
    @JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
    var headDataList: List<HeadData>? = null,

    @JsonProperty("ItemStyleList")
    @JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
    var itemStyleList: List<ItemStyle>? = null,
) {

    /**
     * Arguments are positional, so swapping tableRow with tableColumn, or tableDirection with
     * tableType, would still compile but silently exchange their values.
     */
    fun toCall(): Call = Call(
        tableRow,
        tableColumn,
        tableDirection,
        tableType,
        backgroundPicId,
        alignType,
        refreshDirection,
        headDataList,
        itemStyleList
    )

    companion object {
        // Fields are read from call through the with receiver. A null list stays null here and is
        // then dropped from the output because of NON_NULL.
        fun from(call: Call): CallCompat = with(call) {
            CallCompat(
                tableRow,
                tableColumn,
                tableDirection,
                tableType,
                backgroundPicId,
                alignType,
                refreshDirection,
                headDataList,
                itemStyleList,
            )
        }
    }
}
