package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

/**
 * 分辨率比例参数
 *
 * @property resolutionType [String] 模式参数
 * @property imageWidth [Int] 图像宽度
 * @property imageHeight [Int] 图像高度
 * @property dvi [Boolean] TRUE表示DVI设备
 */

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonRootName("TerminalResolution")
data class TerminalResolutionRatio(
    /**
     * 模式参数
     */
    var resolutionType: String?,
    /**
     * 图像宽度
     */
    var imageWidth: Int,
    /**
     * 图像高度
     */
    var imageHeight: Int,
    /**
     * TRUE表示DVI设备
     */
    @JsonProperty("DVI")
    var dvi: Boolean = true
) {
    /**
     * Jackson uses this no-argument constructor; the fields start as null type, 0 by 0 size, and
     * dvi keeps its default of true.
     */
    constructor(): this(null, 0, 0)
}
