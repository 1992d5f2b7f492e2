/*
 * Holds the type selectors for a window's material, a top-level MaterialType plus optional static,
 * dynamic and other subtypes, which Jackson reads with unknown fields skipped and writes with null
 * fields omitted.
 */
package com.hikvision.ralrato.obj.dto.window

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.OtherType
import com.hikvision.ralrato.obj.StaticType

/**
 * 窗口物料信息。
 *
 * @property materialType 窗口物料类型，参考 [MaterialType]
 * @property staticMaterialType 窗口静态物料类型
 * @property dynamicType 动态物料类型
 * @property otherType 其它物料类型
 *
 * @see Window
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Keep
data class WindowMaterialInfo(
    var materialType: MaterialType?,
    var staticMaterialType: StaticType?,
    var dynamicType: DynamicType? = null,
    var otherType: OtherType? = null,
) {

    /**
     * The empty constructor leaves all four types null, so a bare instance is written with no
     * fields.
     */
    constructor() : this(null, null)
}
