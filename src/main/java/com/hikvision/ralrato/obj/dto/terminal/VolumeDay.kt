/*
 * One weekday's volume schedule. Jackson fills _switchSpanList from the wrapped XML, and the
 * ignored switchSpanList getter hands callers a MutableList. When that list is null, the getter
 * returns a fresh empty list on each call, so additions to it are not kept.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * 一天的音量计划表
 *
 * @property id Int
 * @property dayOfWeek [DayOfWeek]?
 * @property _switchSpanList [List]<VolumeSpanItem>?
 * @property switchSpanList [MutableList]<VolumeSpanItem>
 */

@Keep
data class VolumeDay(
        var id: Int,
        var dayOfWeek: DayOfWeek?,
        @JacksonXmlElementWrapper(localName = "VolumeSpanList", useWrapping = true)
        @JacksonXmlProperty(localName = "VolumeSpan")
        var _switchSpanList: List<VolumeSpanItem>? = null
) {
    /**
     * Lets Jackson create an instance before setting fields, with id 0 and no weekday.
     */
    constructor(): this(0, null)

    // 实际使用的是该成员
    @get:JsonIgnore
    val switchSpanList: MutableList<VolumeSpanItem>
        get() = (_switchSpanList as MutableList<VolumeSpanItem>?) ?: mutableListOf()
}
