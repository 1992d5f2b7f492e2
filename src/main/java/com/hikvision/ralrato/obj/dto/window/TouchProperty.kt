package com.hikvision.ralrato.obj.dto.window

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

import kotlinx.parcelize.Parcelize

/**
 * 窗口触控属性。
 *
 * @property hyperlinkType 跳转类型
 * @property windType 窗口触控类型
 * @property windowId 窗口 ID
 * @property pageId 场景 ID
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Keep
@Parcelize
data class TouchProperty(
    var windType: String?,
    var hyperlinkType: String?,
    var windowId: Int?,
    var pageId: Int?,
) : Parcelable {

    /**
     * No-argument constructor for Jackson, which sets the fields after construction. Every field
     * starts null, and NON_NULL leaves unset fields out of the output.
     */
    constructor() : this(null, null, null, null)
}
